/*
 * Draws a shop entry button every frame and, while the shop is open, a scene2d panel where coins
 * buy mushrooms or lives and ad buttons earn free coins. load(MainGame) must run first, because
 * the private constructor pulls textures and the font from that game's asset manager when get()
 * first builds the shared instance. Purchases change Player and save it right away, and render()
 * then moves the panel's counters toward the stored values frame by frame. Ad rewards come back
 * through the PayCallBack methods, which add the granted coins and save. dispose() frees the batch
 * and stage and stops get() from rebuilding until load() runs again.
 */
package com.norretor.mario.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.norretor.mario.util.Log;
import com.norretor.mario.util.Constant;

import java.util.HashMap;

public class Shop extends MarioUI implements Pay.PayCallBack {
	private static Shop shop;
	/**
	 * Set by load(); the constructor and every listener reach assets, sound and payment through
	 * it.
	 */
	private static MainGame game;
	private BitmapFont font;
	private Texture shopTexture;
	private Texture shopNewTexture;
	private Texture buyTexture;
	private TextureRegion gold;
	private OrthographicCamera cam;
	private SpriteBatch batch;
	private Stage shopStage;
	private Label coinPic;
	private Label lifePic;
	private Label mushPic;
	private Label.LabelStyle ls;
	private Image backGame;
	private TextureRegion shopInButton;
	/**
	 * Displayed counts that lag behind Player's real values; render() moves them toward those
	 * values.
	 */
	private int coinCount;
	private int lifeCount;
	private int mushCount;
	/**
	 * Set by dispose() so that get() returns null instead of rebuilding; load() clears it.
	 */
	public static boolean dispose = false;

	private Shop() {
		shopTexture = game.manager.get("data/menu.png", Texture.class);
		shopNewTexture = game.manager.get("data/shopMain.png", Texture.class);
		buyTexture = game.manager.get("data/loading.png", Texture.class);
		font = game.manager.get("data/font/mario.fnt", BitmapFont.class);
		// The asset manager hands out one cached font, so this 0.7 scale also applies wherever
		// else that font is drawn.
		font.getData().setScale(0.7f);
		ls = new Label.LabelStyle(font, null);
		this.gold = new TextureRegion(shopTexture, 448, 448, 35, 35);
		cam = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		cam.position.set(400, 240, 0);
		batch = new SpriteBatch();
		shopStage = new Stage(new StretchViewport(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT));
		shopStage.getViewport().setCamera(cam);
		TextureRegion backgroundRes = new TextureRegion(shopNewTexture, 0, 0,
				528, 384);
		Image back = new Image(backgroundRes);

		back.setWidth(528);
		back.setHeight(384);
		back.setX((Constant.SCREEN_WIDTH - back.getWidth()) / 2);
		// Centered horizontally but placed one fifth of the spare height up, not halfway. For
		// example, with 96 spare units the panel sits about 19 above the bottom.
		back.setY((Constant.SCREEN_HEIGHT - back.getHeight()) / 5);
		shopStage.addActor(back);
		final TextureRegion jihuo = new TextureRegion(shopNewTexture, 448, 384,
				128, 107);
		TextureRegion backGameText = new TextureRegion(shopTexture, 0, 256,
				256, 64);
		backGame = new Image(backGameText);
		backGame.setWidth(256);
		backGame.setHeight(64);
		backGame.setX(back.getX() + (back.getWidth() - backGame.getWidth()) / 2);
		backGame.setY(back.getY() + 375);
		backGame.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Closing only clears the open flag; render() then stops updating and drawing the
				// panel but still draws the entry button.
				if (open) {
					open = false;
					game.play("data/music/bubbling.ogg");
				}

			}

		
		});
		final TextureRegion btn1 = new TextureRegion(buyTexture, 240, 360, 85,
				85);
		final TextureRegion btn2 = new TextureRegion(buyTexture, 240, 240, 85,
				85);
		TextureRegion btn3 = new TextureRegion(buyTexture, 120, 360, 85, 85);
		Image freeCoin1 = new Image(jihuo);
		freeCoin1.setRotation(270);
		freeCoin1.setWidth(120);
		freeCoin1.setHeight(138);
		freeCoin1.setX(back.getX() + 360-30);
		freeCoin1.setY(back.getY() + 225+100);
		Label buy1 = new Label("免费金币",ls);
		buy1.setX(freeCoin1.getX() + 20);
		buy1.setY(freeCoin1.getY() -40);
		// Labels over buttons ignore touches, so a tap on the text still reaches the image beneath
		// it.
		buy1.setTouchable(Touchable.disabled);
		freeCoin1.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Passes this shop as the callback, so the result arrives through success() or
				// fail().
				game.pay.payByAd(Shop.this, null);
				game.play("data/music/bubbling.ogg");
			}

			

		});
		Image freeCoin2 = new Image(jihuo);
		freeCoin2.setRotation(270);
		freeCoin2.setWidth(120);
		freeCoin2.setHeight(138);
		freeCoin2.setX(back.getX() + 216-30);
		freeCoin2.setY(back.getY() + 225+100);
		Label buy2 = new Label("免费金币",ls);
		buy2.setX(freeCoin2.getX() + 20);
		buy2.setY(freeCoin2.getY() -40);
		buy2.setTouchable(Touchable.disabled);
		freeCoin2.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				game.pay.payByAd(Shop.this, null);
				game.play("data/music/bubbling.ogg");

			}

		
		});
		Image freeCoin3 = new Image(jihuo);
		freeCoin3.setRotation(270);
		freeCoin3.setWidth(120);
		freeCoin3.setHeight(138);
		freeCoin3.setX(back.getX() + 72-30);
		freeCoin3.setY(back.getY() + 225+100);
		Label buy3 = new Label("免费金币",ls);
		buy3.setX(freeCoin3.getX() + 30);
		buy3.setY(freeCoin3.getY() - 40);
		buy3.setTouchable(Touchable.disabled);
		freeCoin3.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				game.pay.payByAd(Shop.this, null);
				game.play("data/music/bubbling.ogg");

			}

	
		});
		Image jihuoI = new Image(jihuo);
		jihuoI.setRotation(270);
		jihuoI.setWidth(120);
		jihuoI.setHeight(138);
		jihuoI.setX(back.getX() + 330);				   
		jihuoI.setY(back.getY() + 180);
		Label jihuoF = new Label("免费金币",ls);
		jihuoF.setX(jihuoI.getX() + 25);
		jihuoF.setY(jihuoI.getY() - 65);
		jihuoF.setTouchable(Touchable.disabled);
		
		// 在线参数 showWall 为 "false" 时不显示免费金币按钮
		HashMap<String, String> params = game.pay.getApiParams();
		if (params != null) {
			String show = params.get("showWall");
			System.out.println("showWall");
			if (show != null && show.equals("false")) {
				System.out.println("showWall的false,"+show);
			}else{ 
				System.out.println("showWall的true,"+show);
				
				shopStage.addActor(freeCoin1);
				shopStage.addActor(freeCoin3);
				shopStage.addActor(freeCoin2);
				shopStage.addActor(buy1);
				shopStage.addActor(buy2);
				shopStage.addActor(buy3);
				shopStage.addActor(jihuoI);
				shopStage.addActor(jihuoF);
			}
		}else{
			System.out.println("showWall的null,");
			shopStage.addActor(freeCoin1);
			shopStage.addActor(freeCoin3);
			shopStage.addActor(freeCoin2);
			shopStage.addActor(buy1);
			shopStage.addActor(buy2);
			shopStage.addActor(buy3);
			shopStage.addActor(jihuoI);
			shopStage.addActor(jihuoF);
		}
		TextureRegion mushRes = new TextureRegion(shopNewTexture, 768, 43, 90,
				85);
		Image mush = new Image(mushRes);
		mush.setWidth(90);
		mush.setHeight(85);
		mush.setX(back.getX() + 77);
		mush.setY(back.getY() + 85);
		TextureRegion lifeRes = new TextureRegion(shopNewTexture, 896, 43, 90,
				85);
		Image life = new Image(lifeRes);
		life.setWidth(90);
		life.setHeight(85);
		life.setX(back.getX() + 210);
		life.setY(back.getY() + 85);
		shopInButton = new TextureRegion(shopTexture, 320, 256, 64, 64);
		Player player = Player.get();
		coinCount = player.getCoin();
		lifeCount = player.getLife();
		mushCount = player.getMushCount();
		coinPic = new Label("金币: " + coinCount,ls);
		lifePic = new Label("生命: " + lifeCount,ls);
		mushPic = new Label("蘑菇: " + mushCount,ls);
		coinPic.setX(back.getX() + 92);
		coinPic.setY(back.getY() + 187);
		lifePic.setX(back.getX() + 250);
		lifePic.setY(back.getY() + 187);
		mushPic.setX(back.getX() + 360);
		mushPic.setY(back.getY() + 187);

		Image goldI = new Image(gold);
		goldI.setWidth(35);
		goldI.setHeight(35);
		goldI.setX(mush.getX() - 8);
		goldI.setY(mush.getY() - 30);
		// The price labels are fixed text and must stay in step with the 150 and 300 costs in the
		// click listeners below.
		Label goldIF = new Label("150",ls);
		goldIF.setX(goldI.getX() + 28);
		goldIF.setY(goldI.getY() + 10);
		shopStage.addActor(goldIF);
		shopStage.addActor(goldI);
		shopStage.addActor(life);
		Image gold2 = new Image(gold);
		gold2.setWidth(35);
		gold2.setHeight(35);
		gold2.setX(life.getX());
		gold2.setY(life.getY() - 30);
		Label gold2F = new Label("300",ls);
		gold2F.setX(gold2.getX() + 28);
		gold2F.setY(gold2.getY() + 10);

		shopStage.addActor(gold2F);
		shopStage.addActor(gold2);
		shopStage.addActor(life);
		shopStage.addActor(mush);
		shopStage.addActor(coinPic);
		shopStage.addActor(lifePic);
		shopStage.addActor(mushPic);
		Label infoTex = new Label("欢迎到商店来，点击图标就可以完成购买",
				ls);
		infoTex.setX(back.getX() + 60);
		infoTex.setY(back.getY() + 35);
		shopStage.addActor(infoTex);
		Label coinTex = new Label("购买蘑菇",ls);
		Label lifeTex = new Label("购买生命",ls);
		coinTex.setX(back.getX() + 64);
		coinTex.setY(back.getY() + 130);
		coinTex.setTouchable(Touchable.disabled);
		lifeTex.setX(back.getX() + 210);
		lifeTex.setY(back.getY() + 130);
		lifeTex.setTouchable(Touchable.disabled);
		shopStage.addActor(coinTex);
		shopStage.addActor(lifeTex);
		shopStage.addActor(backGame);
		Label exitF = new Label("返回游戏",ls);
		exitF.setX(backGame.getX() + 80);
		exitF.setY(backGame.getY()+22);
		exitF.setTouchable(Touchable.disabled);
		shopStage.addActor(exitF);

		mush.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (!open)
					return;
				// The purchase runs only when checkGold returns false and the coins still cover
				// the price. For example, 200 coins becomes 50 coins plus one mushroom, and the
				// result is saved at once.
				if (!checkGold(150)) {
					if (Player.get().getCoin() >= 150) {
						Player.get().setCoin(Player.get().getCoin() - 150);
						Player.get().setMushCount(
								Player.get().getMushCount() + 1);
						Player.save();
					}
				}

			}

		});
		// Fourth ad button. It ignores clicks while the shop is closed and plays the sound before
		// requesting the ad.
		jihuoI.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (open) {
					game.play("data/music/bubbling.ogg");
					game.pay.payByAd(Shop.this, null);
				}

			}

		
		});
		life.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (!open)
					return;
				// Same pattern as the mushroom purchase: 300 coins buy one extra life.
				if (!checkGold(300)) {
					if (Player.get().getCoin() >= 300) {
						Player.get().setCoin(Player.get().getCoin() - 300);
						Player.get()
								.setLife(Player.get().getLife() + 1);
						Player.save();
					}
				}

			}

			

		});
	}

	// 金币不足时弹出提示并返回true
	protected boolean checkGold(int price) {
		// Returns true when the player has fewer coins than price, after opening a dialog whose
		// yes and no handlers are both empty.
		boolean bool = false;
		if (Player.get().getCoin() < price) {
			MarioDialog.get().showDialog("金币不足", "确定", "取消",
					new MarioDialog.Dialog() {

						@Override
						public void yes() {

						}

						@Override
						public void no() {

						}
					});
			bool = true;
		}

		return bool;
	}

	public static void dispose() {
		// Does nothing when no shop exists. Otherwise it frees the batch and stage and clears the
		// instance, so a later load() and get() build a fresh one.
		if (shop != null) {
			shop.batch.dispose();
			dispose = true;
			shop.shopStage.dispose();
			shop = null;
		}

	}

	public static Shop get() {
		// Returns null after dispose() until load() clears the flag, so callers can't assume a
		// shop exists.
		if (shop == null && !dispose) {
			shop = new Shop();
		}
		return shop;
	}

	public static void load(MainGame game) {
		dispose = false;
		Shop.game = game;
	}

	public void render(float delta) {
		// Converts the first pointer from window pixels to the virtual size and flips y, because
		// input y grows downward. For example, in a window twice the virtual size, a touch at
		// pixel (100, 40) maps to x = 50 and y = SCREEN_HEIGHT - 20.
		float x = ((float) Gdx.input.getX(0) / Gdx.graphics.getWidth()) * Constant.SCREEN_WIDTH;
		float y = Constant.SCREEN_HEIGHT - ((float) Gdx.input.getY(0) / Gdx.graphics.getHeight())
				* Constant.SCREEN_HEIGHT;
		// The hit area matches the entry button drawn below at (730, 410), 64 by 64.
		Rectangle re = new Rectangle(730, 410, 64, 64);

		if (Gdx.input.justTouched() && re.contains(x, y)) {
			show();
		}

		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		batch.draw(shopInButton, 730, 410, 64, 64);
		batch.end();
		if (open == true) {
			// The coin counter moves by one per frame but is first pulled to within 50 of the real
			// value. For example, going from 100 to 300 stored, the gap of 200 jumps it to 250 and
			// then 251, and it then climbs by one per frame to 300.
			if (coinCount < Player.get().getCoin()) {
				if (Player.get().getCoin() - coinCount > 51) {
					coinCount = Player.get().getCoin() - 50;
				}
				coinCount++;
			} else if (coinCount > Player.get().getCoin()) {
				if (coinCount - Player.get().getCoin() > 51)
					coinCount = Player.get().getCoin() + 50;
				coinCount--;
			}
			coinPic.setText("金币: " + coinCount);
			if (lifeCount < Player.get().getLife()) {
				lifeCount++;
			} else if (lifeCount > Player.get().getLife()) {
				// Lives rise by one per frame but fall by up to five per frame. Math.max keeps the
				// counter from dropping below the stored value.
				lifeCount = Math.max(lifeCount - 5, Player.get().getLife());
			}
			lifePic.setText("生命: " + lifeCount);
			if (mushCount < Player.get().getMushCount()) {
				mushCount++;
			} else if (mushCount > Player.get().getMushCount()) {
				mushCount = Math.max(mushCount - 5, Player.get().getMushCount());
			}
			mushPic.setText("蘑菇: " + mushCount);
			// While attention is set, the stage claims input on every frame. Once attention is
			// lost, it is set again only when the dialog is no longer open, and input returns on
			// the next frame.
			if (attention) {
				Gdx.input.setInputProcessor(shopStage);

			} else if (!MarioDialog.get().open) {
				attention = true;
			}
			shopStage.act(delta);
			shopStage.draw();
		}

	}

	@Override
	public void success(int coinCount) {
		Log.log("付款成功",this);
		Player.get().setCoin(Player.get().getCoin() + coinCount);
		Player.save();
		
		
	}

	public void show() {
		// On opening, plays the sound, takes input focus, hides the dialog and the config panel,
		// and calls showScore on the payment object. Calling show() while the shop is already open
		// changes nothing.
		if (!open) {
			game.play("data/music/bubbling.ogg");
			attention = true;
			MarioDialog.get().loseAttention();
			MarioDialog.get().hide();
			ConfigPanel.get().loseAttention();
			ConfigPanel.get().hide();
			game.pay.showScore();
		}
		open = true;
	}

	@Override
	public void fail(String failInfo) {
		Log.log("付款失败",this);
		
	}
}

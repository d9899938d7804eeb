/*
 * Level-select screen built on a scene2d stage. It first shows two difficulty buttons and a
 * settings button. Picking a difficulty stores that level on Player, then swaps the difficulty
 * buttons for a scrolling grid of level tiles and keeps the settings button. Unlocked tiles start
 * a pass through the game's transition screen, and locked tiles only show the lock image. Tile
 * clicks check the hide flag, which show and hide toggle, so tiles do nothing while the screen is
 * hidden.
 */
package com.norretor.mario.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.norretor.mario.game.AdBanner;
import com.norretor.mario.game.ConfigPanel;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.Player;
import com.norretor.mario.util.Constant;

public class ChosePassScreen extends MarioScreen {
	private BitmapFont font;
	private Stage stage;
	private TextButton easyButton;
	private TextButton hardButton;
	private TextButton menu;
	private Table container;
	private Table container2;
	private TextureRegion bar;
	private TextureRegion home;
	Texture panel;
	public OrthographicCamera cam;

	public ChosePassScreen(MainGame game) {
		super(game);
		init();
	}

	public void init() {
		// With showShop off, the base render skips the shop and counts it as closed when it
		// decides whether to pause the game.
		showShop = false;
		stage = new Stage(new StretchViewport(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT));
		Gdx.input.setInputProcessor(stage);
		cam = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		cam.position.set(400, 240, 0);
		// The stage draws through this camera, which is centred on 400,240, the point the buttons
		// are laid out around.
		stage.getViewport().setCamera(cam);

		font = game.manager.get("data/font/mario1.fnt", BitmapFont.class);
		Texture panelTexture = game.manager.get("data/panel.png", Texture.class);
		bar = new TextureRegion(panelTexture, 256, 128, 240, 68);

		Texture shopTexture = game.manager.get("data/menu.png", Texture.class);
		home = new TextureRegion(shopTexture, 256, 256, 64, 64);

		panel = game.manager.get("data/panel.png", Texture.class);
		// Image shown on every locked level tile; it is final so the click listeners below can use
		// it.
		final TextureRegion lock = new TextureRegion(panel, 256, 0, 118, 118);
		container = new Table();
		container.setWidth(Constant.SCREEN_WIDTH);
		container.setHeight(Constant.SCREEN_HEIGHT);

		container2 = new Table();
		container2.setWidth(Constant.SCREEN_WIDTH);
		container2.setHeight(Constant.SCREEN_HEIGHT);

		TextButtonStyle tbsN0 = new TextButtonStyle();
		tbsN0.font = font;
		NinePatchDrawable npN0 = new NinePatchDrawable(new NinePatch(home));
		tbsN0.up = npN0;
		tbsN0.down = npN0;
		menu = new TextButton("", tbsN0);
		menu.setX(20);
		menu.setY(410);
		menu.setWidth(64);
		menu.setHeight(64);
		// Plays a sound, then opens the shared settings panel, which the base render draws and
		// which pauses the game while it is open.
		menu.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.play("data/music/bubbling.ogg");
				ConfigPanel.get().showPanel();
			}
		});

		// 难度按钮
		TextButtonStyle tbsN1 = new TextButtonStyle();
		tbsN1.font = font;
		NinePatchDrawable npN1 = new NinePatchDrawable(new NinePatch(bar));
		tbsN1.up = npN1;
		tbsN1.down = npN1;
		easyButton = new TextButton("简单", tbsN1);
		// Centres the button horizontally on x=400, the camera's centre.
		easyButton.setX(400 - easyButton.getWidth() / 2);
		easyButton.setY(320);

		TextButtonStyle tbsN2 = new TextButtonStyle();
		tbsN2.font = font;
		NinePatchDrawable npN2 = new NinePatchDrawable(new NinePatch(bar));
		tbsN2.up = npN2;
		tbsN2.down = npN2;
		hardButton = new TextButton("困难", tbsN2);
		hardButton.setX(easyButton.getX());
		// Puts the hard button 20 units below the bottom edge of the easy button.
		hardButton.setY(easyButton.getY() - hardButton.getHeight() - 20);

		// Actors added later are drawn over earlier ones.
		stage.addActor(container2);
		stage.addActor(menu);
		stage.addActor(hardButton);
		stage.addActor(easyButton);

		easyButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Level 2 is the easy track: PlayScreen keeps its progress in highPass2 and
				// numbers its passes from 100.
				Player.get().setLevel(2);
				easyButton.remove();
				hardButton.remove();
				container2.remove();
				// The menu button is removed and then added again after container, so it is drawn
				// above the level grid.
				menu.remove();

				stage.addActor(container);
				stage.addActor(menu);

				Table table = new Table();
				ScrollPane scroll = new ScrollPane(table);
				// container is the full screen size, and the scroll pane fills it, so a grid
				// taller than the view can scroll.
				container.add(scroll).expand().fill();
				TextureRegion passTile = new TextureRegion(panel, 0, 0, 205,
						215);
				TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
				tbs.font = font;
				NinePatchDrawable np = new NinePatchDrawable(new NinePatch(passTile));
				tbs.up = np;
				tbs.down = np;

				TextButton.TextButtonStyle tbs1 = new TextButton.TextButtonStyle();
				tbs1.font = font;
				NinePatchDrawable np1 = new NinePatchDrawable(new NinePatch(lock));
				tbs1.up = np1;
				tbs1.down = np1;

				for (int i = 0; i < 13; i++) {
					TextButton im;
					final int j;
					int highPass = Player.get().getHighPass2();
					// With highPass 3, i=0 and i=1 pass the test (3>1, 3>2) and i=2 fails, so
					// levels 1 and 2 are open. A highPass of 1 or 2 opens only level 1.
					if (highPass > i + 1 || (highPass == 1 && i == 0)) {
						j = i + 1;
						im = new TextButton(j + "关卡", tbs);
						im.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x, float y) {
								if (hide == false) {
									// Easy passes are offset by 99, so easy level 1 plays pass
									// 100, and PlayScreen.init then loads mary100.tmx.
									Player.get().setNowPass(j + 99);
									game.changeToGameTransition();
								}
							}
						});
					} else {
						im = new TextButton("", tbs1);
					}
					// Starts a new row before tiles i=0, 8, 16 and so on, so the 13 easy tiles
					// form rows of 8 and 5.
					if ((i + 1) % 8 == 1) {
						table.row();
					}
					table.add(im).height(72).width(72).spaceLeft(30);
				}
			}
		});

		hardButton.addListener(new ClickListener() {

			public void clicked(InputEvent event, float x, float y) {
				// Level 1 is the hard track. Its progress lives in highPass, and its pass numbers
				// are used without an offset.
				Player.get().setLevel(1);
				easyButton.remove();
				hardButton.remove();
				container2.remove();
				menu.remove();

				stage.addActor(container);
				stage.addActor(menu);

				Table table = new Table();
				ScrollPane scroll = new ScrollPane(table);
				container.add(scroll).expand().fill();
				TextureRegion passTile = new TextureRegion(panel, 0, 0, 205,
						215);
				TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
				tbs.font = font;
				NinePatchDrawable np = new NinePatchDrawable(new NinePatch(passTile));
				tbs.up = np;
				tbs.down = np;

				TextButton.TextButtonStyle tbs1 = new TextButton.TextButtonStyle();
				tbs1.font = font;
				NinePatchDrawable np1 = new NinePatchDrawable(new NinePatch(lock));
				tbs1.up = np1;
				tbs1.down = np1;

				// Uses the same layout and unlock rule as the easy list, over 39 tiles read
				// against getHighPass. This gives four rows of 8 and one of 7.
				for (int i = 0; i < 39; i++) {
					TextButton im;
					final int j;
					int highPass = Player.get().getHighPass();
					if (highPass > i + 1 || (highPass == 1 && i == 0)) {
						j = i + 1;
						im = new TextButton(j + "关卡", tbs);
						im.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x, float y) {
								if (hide == false) {
									Player.get().setNowPass(j);
									game.changeToGameTransition();
								}
							}
						});
					} else {
						im = new TextButton("", tbs1);
					}
					if ((i + 1) % 8 == 1) {
						table.row();
					}
					table.add(im).height(72).width(72).spaceLeft(30);
				}

			}
		});

	}

	@Override
	public void show() {
		hide = false;
		// The ad banner is shown at the top each time this screen becomes visible.
		game.adBanner.show(AdBanner.LOCATION.TOP);
	}

	public boolean hide = false;

	@Override
	public void hide() {
		hide = true;
	}

	@Override
	public void render(float delta) {
		// Registers the stage as the input processor again every frame, so clicks reach it even
		// after something else has set its own processor.
		Gdx.input.setInputProcessor(stage);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();

		// Runs after the stage draws, so the fade and overlays appear above the buttons.
		super.render(delta);
	}

	@Override
	public void resize(int width, int height) {

	}

}

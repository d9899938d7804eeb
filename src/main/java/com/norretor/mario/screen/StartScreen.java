/*
 * Main menu screen that draws a background, version text and five button labels in
 * Constant.SCREEN_WIDTH by SCREEN_HEIGHT virtual units. Each frame, render first calls update
 * unless paused; update maps the first touch into virtual coordinates and hit-tests the button
 * rectangles and a separate score area, then starts a new game, opens another screen, opens the
 * config panel or calls the pay service. After drawing, render syncs the start music with the
 * Setting music flag and the pause and hide flags. show and hide toggle the hide flag, which
 * limits render to stopping the music.
 */
package com.norretor.mario.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.norretor.mario.game.AdBanner;
import com.norretor.mario.game.ConfigPanel;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.Pay;
import com.norretor.mario.game.Player;
import com.norretor.mario.game.Setting;
import com.norretor.mario.game.Shop;
import com.norretor.mario.map.Map;
import com.norretor.mario.util.Constant;

import java.util.HashMap;

public class StartScreen extends MarioScreen {
	/**
	 * Shared size of the five menu hit rectangles.
	 */
	public static final float BUTTON_WIDTH = 207;
	public static final float BUTTON_HEIGHT = 54;

	public TextureRegion[][] buttons;

	float stateTime = 0;

	/**
	 * Set by hide() only while the game is not over and cleared by show(); while true, render may
	 * stop the music but never starts it.
	 */
	boolean hide = false;

	public BitmapFont font;

	public OrthographicCamera cam;
	SpriteBatch batch;
	Music music;

	private Texture shopTexture;

	TextureRegion backText;

	TextureRegion back;
	public Rectangle newGame;
	public Rectangle loadGame;
	public Rectangle highScore;
	public Rectangle helpGame;
	public Rectangle aboutOus;
	public Rectangle score;

	public StringBuffer loadGameStr;
	public StringBuffer newGameStr;
	public StringBuffer highScoreStr;
	public StringBuffer helpGameStr;
	public StringBuffer aboutOusStr;

	public StartScreen(MainGame game) {
		super(game);

		// Font, music and both textures are fetched by path from the game's manager, so those
		// paths must be available there before this constructor runs.
		this.font = game.manager.get("data/font/mario.fnt", BitmapFont.class);

		cam = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		// Centering the camera at half the virtual size puts the origin at the bottom-left corner,
		// so every rectangle and draw position here uses y-up virtual units.
		cam.position.set(Constant.SCREEN_WIDTH * 0.5f, Constant.SCREEN_HEIGHT * 0.5f, 0);
		this.batch = new SpriteBatch();
		music = game.manager.get("data/music/start.ogg", Music.class);

		Texture homeTexture = game.manager.get("data/home.png", Texture.class);
		shopTexture = game.manager.get("data/menu.png", Texture.class);

		backText = new TextureRegion(shopTexture, 256, 448, 147, 53);

		this.tile = new Texture(Gdx.files.internal("data/tile.png"));

		// Region from the texture's top-left corner, 800 by 480; render stretches it over the
		// whole virtual screen.
		back = new TextureRegion(homeTexture, 800, 480);

		// Buttons stack down the left edge at y 365, 296, 218, 140 and 60, all at x 31.
		newGame = new Rectangle(31, 365, BUTTON_WIDTH, BUTTON_HEIGHT);
		loadGame = new Rectangle(31, 296, BUTTON_WIDTH, BUTTON_HEIGHT);
		highScore = new Rectangle(31, 218, BUTTON_WIDTH, BUTTON_HEIGHT);
		helpGame = new Rectangle(31, 140, BUTTON_WIDTH, BUTTON_HEIGHT);
		aboutOus = new Rectangle(31, 60, BUTTON_WIDTH, BUTTON_HEIGHT);

		// The score area is never labelled here; tapping it submits the high score.
		score = new Rectangle(400, 350, 185, 70);

		// The second button's label depends on "showWall": only the exact text "false" picks the
		// first label, while a null map, a missing key or any other value picks the other. update
		// repeats this test, so the label matches what a tap does.
		HashMap<String, String> apiParams = game.pay.getApiParams();
		if (apiParams != null) {
			String str = apiParams.get("showWall");
			if (str != null && str.equals("false")) {
				loadGameStr = new StringBuffer("建议意见");
			} else {
				loadGameStr = new StringBuffer("免费金币");
			}
		} else {
			loadGameStr = new StringBuffer("免费金币");
		}
		newGameStr = new StringBuffer("开始游戏");
		highScoreStr = new StringBuffer("设置");
		helpGameStr = new StringBuffer("关于帮助");
		aboutOusStr = new StringBuffer("关于我们");
		showShop = false;
	}

	@Override
	public void render(float delta) {
		// When paused, input and the camera are frozen, but the frame is still drawn.
		if (!pause) {
			update();
			cam.update();
		}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);

		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		// The scale is set to 1 for the menu labels and left at 0.7 afterward, so later draws with
		// this shared font start at 0.7 unless they reset it.
		font.getData().setScale(1);
		batch.draw(back, 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);

		font.draw(batch, "Version:" + Constant.version, 450, 400);
		// Labels sit at fixed offsets from each rectangle's corner; the offsets differ per button.
		font.draw(batch, loadGameStr, loadGame.x + 50, loadGame.y + 40);
		font.draw(batch, newGameStr, newGame.x + 50, newGame.y + 40);
		font.draw(batch, highScoreStr, highScore.x + 70, highScore.y + 40);
		font.draw(batch, helpGameStr, helpGame.x + 50, helpGame.y + 40);
		font.draw(batch, aboutOusStr, aboutOus.x + 40, aboutOus.y + 45);

		font.getData().setScale(0.7f);

		batch.end();

		stateTime += delta;
		super.render(delta);
		// When game.over is true nothing changes. While hidden, music stops only if the setting is
		// off; while visible and running it plays or stops to match the setting; while paused it
		// stops either way.
		if (Setting.getSetting() != null && music != null) {
			if (hide) {
				if (!game.over && !Setting.getSetting().isMusic()) {
					if (music.isPlaying())
						music.stop();
				}
			} else {
				if (!pause) {
					if (!game.over && Setting.getSetting().isMusic()) {
						if (!music.isPlaying())
							music.play();
					} else if (!game.over && !Setting.getSetting().isMusic()) {
						if (music.isPlaying())
							music.stop();
					}
				} else {
					if (!game.over && Setting.getSetting().isMusic()) {
						if (music.isPlaying())
							music.stop();
					} else if (!game.over && !Setting.getSetting().isMusic()) {
						if (music.isPlaying())
							music.stop();
					}
				}
			}
		}

	}

	/**
	 * Acts only on the frame a touch begins and only while pointer 0 is down.
	 */
	public void update() {
		if (Gdx.input.justTouched() && Gdx.input.isTouched(0)) {
			// Scales pixels to virtual units and flips y, since touch y grows downward. With a
			// virtual height of 480 on a 960-pixel-high display, touch y 200 becomes 480 - 100 =
			// 380, inside newGame (365 to 419).
			float x = Gdx.input.getX(0) / (float) Gdx.graphics.getWidth() * Constant.SCREEN_WIDTH;
			float y = Constant.SCREEN_HEIGHT - Gdx.input.getY(0) / (float) Gdx.graphics.getHeight() * Constant.SCREEN_HEIGHT;
			if (newGame.contains(x, y)) {
				game.play("data/music/bubbling.ogg");
				// If a play screen already exists, its dialog is shown and its map's dispenser and
				// mario are reset too; otherwise only the player and Map.time are reset. Both
				// paths then go to the choose screen.
				if (game.playScreen != null) {
					game.playScreen.showDialog();
					Player.get().reset();
					Map.time = 0;
					game.playScreen.map.activeDispenser = null;
					game.playScreen.map.mario.reset();
				}else{
					Player.get().reset();
					Map.time = 0;
				}
				game.changeToChoose();
			} else if (loadGame.contains(x, y)) {
				game.play("data/music/bubbling.ogg");
				// Parameters are read again on each tap with the same rule as the constructor.
				HashMap<String, String> apiParams = game.pay.getApiParams();
				if (apiParams != null) {
					String str = apiParams.get("showWall");
					if (str != null && str.equals("false")) {
						game.pay.commitScore(1);
					} else {
						// Coins granted by the ad go to the shop; a failure is ignored.
						game.pay.payByAd(new Pay.PayCallBack() {

							@Override
							public void success(int coinCount) {
								Shop.get().success(coinCount);
							}

							@Override
							public void fail(String failInfo) {
							}
						}, null);
					}
				} else {
					game.pay.payByAd(new Pay.PayCallBack() {

						@Override
						public void success(int coinCount) {
							Shop.get().success(coinCount);
						}

						@Override
						public void fail(String failInfo) {
						}
					}, null);
				}
			} else if (highScore.contains(x, y)) {
				game.play("data/music/bubbling.ogg");
				ConfigPanel.get().showPanel();
			} else if (aboutOus.contains(x, y)) {
				game.play("data/music/bubbling.ogg");
				game.changeToAbout();
			} else if (score.contains(x, y)) {
				// The current score is copied into the high score if larger, so the submitted
				// value is never below the current score.
				if (Player.get().getScore() > Player.get().getHighScore()) {
					Player.get().setHighScore(Player.get().getScore());
				}
				game.pay.commitScore(Player.get().getHighScore());
				game.pay.showScore();
			} else if (helpGame.contains(x, y)) {
				game.play("data/music/bubbling.ogg");
				game.changeToHelp();
			}
		}
	}

	@Override
	public void show() {
		// Clearing hide lets render start the music again on the next frame.
		game.adBanner.show(AdBanner.LOCATION.TOP);
		hide = false;
	}

	@Override
	public void hide() {
		// After game over, hide leaves both the music and the hide flag as they are.
		if (!game.over) {
			music.stop();
			hide = true;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
		buttons = null;
		music.dispose();
	}
}

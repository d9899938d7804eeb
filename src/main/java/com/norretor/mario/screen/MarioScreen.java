/*
 * Base class for the game's screens. Its render draws a fade-in: the tile texture is stretched
 * over the view, and its opacity falls by 0.01 each frame until ready turns true. While
 * Shop.dispose is false, it also renders the shop, dialog and config panel singletons. It pauses
 * the game while any of them is open and resumes it otherwise, and it opens a quit dialog on P or
 * Back. Subclasses draw their content first and then call super.render so these layers land on
 * top.
 */
package com.norretor.mario.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.game.ConfigPanel;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.MarioDialog;
import com.norretor.mario.game.MarioState;
import com.norretor.mario.game.Player;
import com.norretor.mario.game.Shop;
import com.norretor.mario.util.Log;
import com.norretor.mario.util.Constant;

/**
 * MarioScreen类，定义了所有要显示画面对象需要的共性
 * 
 */
public abstract class MarioScreen implements Screen {
	protected boolean pause = false;
	protected Texture tile;
	protected TextureRegion tileRegion;
	protected SpriteBatch animalBatch;
	public OrthographicCamera camAnil;
	/**
	 * Stays true while P or Back is held, so holding the key opens the quit dialog only once.
	 */
	private boolean pressed = false;

	public MainGame game;
	protected boolean showShop = true;

	public MarioScreen(MainGame game) {
		this.game = game;
		tile = new Texture(Gdx.files.internal("data/tile.png"));
		tileRegion = new TextureRegion(tile);
		animalBatch = new SpriteBatch();
		camAnil = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		camAnil.position.set(400, 240, 0);
	}

	float time = 0;
	public boolean ready = false;
	/**
	 * Opacity multiplier for the fade. It starts at 1, and subclasses set it back to 1 to replay
	 * the fade.
	 */
	public float a = 1.0f;

	@Override
	public void render(float delta) {
		// The batch tint is copied so it can be restored after the faded draw.
		Color color = animalBatch.getColor().cpy();
		// From 1.0 in steps of 0.01, it takes about 100 frames to reach 0.01 and set ready, after
		// which the overlay is no longer drawn.
		if (a <= 0.01f) {
			ready = true;
		} else {
			a -= 0.01f;
		}
		if (!ready) {
			camAnil.update();
			animalBatch.setProjectionMatrix(camAnil.combined);
			animalBatch.begin();
			animalBatch.setColor(color.r, color.g, color.b, color.a * a);

			animalBatch.draw(tile, 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
			animalBatch.setColor(color);
			animalBatch.end();

		}

		if (Shop.dispose == false) {
			boolean shopVisible;
			if (showShop) {
				Shop.get().render(delta);
			}

			MarioDialog.get().render(delta);
			ConfigPanel.get().render(delta);

			if (showShop) {
				shopVisible = Shop.get().isOpen();
			} else {
				shopVisible = false;
			}

			// Checked every frame, so closing the last open overlay resumes the game on the next
			// frame.
			if (shopVisible || MarioDialog.get().isOpen()
					|| ConfigPanel.get().isOpen()) {
				this.game.pause();
			} else {
				this.game.resume();
			}

			if (Gdx.input.isKeyPressed(Keys.P)
					|| Gdx.input.isKeyPressed(Keys.BACK)) {
				if (!pressed) {
					MarioDialog.get().showDialog("退出游戏?", "确定", "取消",
							new MarioDialog.Dialog() {

								@Override
								public void yes() {
									Player.get().setRefresh(false);
									Player.save();
									// Blood and fire count are read from the play screen's Mario,
									// so they are saved only when that screen exists.
									if (game.playScreen != null) {
										MarioState.get().setBlood(
												game.playScreen.map.mario.station.blood);
										MarioState.get().setFireCount(
												game.playScreen.map.mario.fireCount);
										MarioState.save();
									}
									// The shared UI singletons are disposed before assets are
									// unloaded and the app exits.
									Shop.dispose();
									MarioDialog.dispose();
									ConfigPanel.dispose();
									game.unLoad();
									Gdx.app.exit();

								}

								@Override
								public void no() {
									Log.log("点击NO按钮", this);
								}
							});
					pressed = true;
				}

			} else {
				pressed = false;
			}
		}
	}

	public void renderAnimal() {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
		// PlayScreen reads this flag to skip map updates, achievement updates and pop-ups.
		this.pause = true;
	}

	@Override
	public void resume() {
		this.pause = false;
	}

	@Override
	public void dispose() {
		tile.dispose();
		animalBatch.dispose();
	}

}

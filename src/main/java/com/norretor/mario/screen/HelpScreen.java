/*
 * Shows a help page: a full-screen image with Chinese labels drawn at fixed coordinates beside the
 * controls it pictures. It returns to the start screen on the A key or a touch. Its render does
 * not call the base render, so the fade-in and overlay handling of MarioScreen do not run here.
 */
package com.norretor.mario.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.util.Constant;

public class HelpScreen extends MarioScreen {
	public SpriteBatch batch = new SpriteBatch();
	public Texture texture;
	public TextureRegion region;
	public BitmapFont font;
	public OrthographicCamera cam;

	public HelpScreen(MainGame game) {
		super(game);
		texture = game.manager.get("data/help.png", Texture.class);
		// The 800×480 top-left region fills the view when drawn at 0,0 through this camera.
		region = new TextureRegion(texture, 800, 480);
		font = game.manager.get("data/font/mario.fnt", BitmapFont.class);

		cam = new OrthographicCamera(Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
		cam.position.set(400,240,0);
	}

	public void show() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		batch.draw(region, 0, 0);

		// Resets the scale because the font is a shared asset-manager object whose scale other
		// code may change.
		font.getData().setScale(1);
		font.draw(batch, "暂停", 20, 330);
		font.draw(batch, "蘑菇,吃的越多,子弹威力越大", 200, 330);
		font.draw(batch, "商店", 720, 330);
		font.draw(batch, "向左", 35, 230);
		font.draw(batch, "向右", 180, 230);
		font.draw(batch, "发射", 570, 230);
		font.draw(batch, "跳起", 690, 280);
		batch.end();

		if (Gdx.input.isKeyPressed(Keys.A)
				|| Gdx.input.justTouched()) {
			game.changeToStart();
		}
		cam.update();
	}

	public void hide() {

	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
	}

}

/*
 * Shows a static about page: a full-screen background image with three lines of text drawn over
 * it. It returns to the start screen when the A key is held or the screen is touched. The base
 * class render runs after this screen's own drawing, so its fade-in and overlays appear on top.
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

public class AboutScreen extends MarioScreen {
	public SpriteBatch batch = new SpriteBatch();
	public Texture texture;
	public TextureRegion region;
	public BitmapFont font;
	public OrthographicCamera cam;

	public AboutScreen(MainGame game) {
		super(game);
		texture = game.manager.get("data/about.png", Texture.class);
		// Takes the 800×480 region from the texture's top-left corner, so drawing it at 0,0 covers
		// the camera's view.
		region = new TextureRegion(texture, 800, 480);
		font = game.manager.get("data/font/mario.fnt", BitmapFont.class);

		cam = new OrthographicCamera(Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
		// Centring the camera at 400,240 maps world x 0..800 and y 0..480 onto the view.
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
		font.draw(batch, "作者: 示例作者", 100, 400);
		font.draw(batch, "邮箱: author@mario-game.example", 100, 300);
		font.draw(batch, "bbs: http://bbs.mario-game.example", 100, 250);
		batch.end();

		if (Gdx.input.isKeyPressed(Keys.A)
				|| Gdx.input.justTouched()) {
			game.changeToStart();
		}
		cam.update();
		super.render(delta);
	}

	public void hide() {

	}

}

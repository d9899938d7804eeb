/*
 * Draws the heads-up display in fixed screen pixels with its own SpriteBatch, independent of the
 * world cameras. Five touch buttons pick pressed or released images from public flags that render
 * only reads, then player stats from Player.get(), every spirit in map.dynamicObjects_all, icons
 * and a timed help dialog are drawn. The constructor pulls textures from the asset manager reached
 * through map.playScreen.game.manager, so those files must already be loaded before construction.
 */
package com.norretor.mario.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.norretor.mario.game.Player;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.util.Constant;

public class OnscreenControlRenderer {
	SpriteBatch batch;
	TextureRegion leftUp;
	TextureRegion leftDown;
	TextureRegion rightUp;
	TextureRegion rightDown;
	TextureRegion downDOWN;
	TextureRegion downUP;
	TextureRegion jumpUp;
	TextureRegion jumpDown;
	TextureRegion fireUp;
	TextureRegion fireDown;
	TextureRegion cubeControl;
	TextureRegion cubeFollow;
	TextureRegion dpad;
	TextureRegion jihuo;
	public TextureRegion dialog;
	/**
	 * Grows only while the dialog is shown and returns to 0 when it is hidden.
	 */
	float time = 0;// 对话框已显示的时间

	/**
	 * Read by render to choose pressed images; nothing in this class sets them.
	 */
	public boolean isLeft, isRight, isJump, isFire, isDown;
	Map map;

	public OnscreenControlRenderer(Map map) {
		this.map = map;
		loadAssets();
	}

	private void loadAssets() {
		Texture texture = map.playScreen.game.manager.get(
				"data/control.png", Texture.class);
		TextureRegion[][] buttonLeft = TextureRegion.split(texture, 120, 120);
		// Split a second time so flipping these regions horizontally leaves the left grid
		// unmirrored; the right arrow is the mirrored left arrow cell.
		TextureRegion[][] buttonRight = TextureRegion.split(texture, 120, 120);
		for (int i = 0; i < buttonRight.length; i++) {
			for (int j = 0; j < buttonRight[0].length; j++) {
				buttonRight[i][j].flip(true, false);
			}
		}
		this.leftUp = buttonLeft[0][0];
		this.leftDown = buttonLeft[0][1];
		this.downUP = buttonRight[1][2];
		this.downDOWN = buttonRight[1][3];
		this.rightUp = buttonRight[0][0];
		this.rightDown = buttonRight[0][1];
		this.jumpUp = buttonLeft[1][0];
		this.jumpDown = buttonLeft[1][1];
		this.fireUp = buttonLeft[0][2];
		this.fireDown = buttonLeft[0][3];
		// Cell [1][2] of a 64-pixel grid starts at pixel (128, 64).
		cubeFollow = TextureRegion.split(texture, 64, 64)[1][2];
		dpad = new TextureRegion(texture, 0, 64, 128, 128);
		batch = new SpriteBatch();
		// Maps one batch unit to one screen pixel with the origin at bottom left, so HUD positions
		// ignore camera movement.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		Texture t = map.playScreen.game.manager.get(
				"data/dialog.png", Texture.class);
		Texture shopNewTexture = map.playScreen.game.manager.get(
				"data/shopMain.png", Texture.class);
		// A 128x128 region at pixel (896, 384) of the shop texture.
		jihuo = new TextureRegion(shopNewTexture, 14 * 64, 6 * 64, 2 * 64,
				2 * 64);
		// A 171x167 region at (42, 50), later drawn scaled to 150x150.
		dialog = new TextureRegion(t, 42, 50, 171, 167);
	}

	public void render(float deta) {
		batch.begin();
		{ // 左方向
			if (isLeft) {
				batch.draw(leftDown, 10, 10, 120, 120);
			} else {
				batch.draw(leftUp, 10, 10, 120, 120);
			}
		}
		{ // //右方向
			if (isRight) {
				batch.draw(rightDown, 150, 10, 120, 120);
			} else {
				batch.draw(rightUp, 150, 10, 120, 120);
			}
		}
		{// 跳
			if (isJump) {
				batch.draw(jumpDown, 670, 70, 120, 120);
			} else {
				batch.draw(jumpUp, 670, 70, 120, 120);
			}
		}
		{
			// 发射
			if (isFire) {
				batch.draw(fireDown, 550, 10, 120, 120);
			} else {
				batch.draw(fireUp, 550, 10, 120, 120);
			}
		}
		{// 下方向
			if (!isDown) {
				batch.draw(downUP, 420, 10, 120, 120);

			} else {
				batch.draw(downDOWN, 420, 10, 120, 120);
			}
		}

		int life = Player.get().getLife();
		int coinCount = Player.get().getCoin();
		int mark = Player.get().getScore();
		int mushCount = Player.get().getMushCount();
		// Scales the shared font, so the 0.7 scale remains for any other code drawing with
		// map.res.font.
		map.res.font.getData().setScale(0.7f);
		// Drawn with this batch, so these spirits' coordinates are read as screen pixels.
		for (Spirit s : map.dynamicObjects_all) {
			s.render(batch, map.res);
		}
		map.res.font.draw(batch,
				"生命:" + life, 70,
				Constant.SCREEN_HEIGHT - 40, 150, Align.center, true);
		map.res.font.draw(batch,
				"金币:" + coinCount, 200,
				Constant.SCREEN_HEIGHT - 40, 150, Align.center, true);
		map.res.font.draw(batch,
				"分数:" + mark, 420,
				Constant.SCREEN_HEIGHT - 40, 250, Align.left, true);
		// The cast truncates elapsed time: at Map.time 12.9 the display shows TIMEALL minus 12.
		map.res.font.draw(batch,
				"时间:" + (Constant.TIMEALL - (int) Map.time), 600,
				Constant.SCREEN_HEIGHT - 40, 150, Align.center, true);
		// 渲染小房子
		batch.draw(map.res.home, 20, Constant.SCREEN_HEIGHT - 70, 64, 64);
		// Origin 0, scale 1 and rotation 0 make this a plain 64x64 draw.
		batch.draw(map.res.mush, 368, Constant.SCREEN_HEIGHT - 70, 0, 0, 64, 64, 1, 1, 0);
		{// 显示文本
			if (map.playScreen.showDialog) {
				batch.draw(dialog, 300, Constant.SCREEN_HEIGHT - 190, 150, 150);
				batch.draw(dialog, 650, Constant.SCREEN_HEIGHT - 220, 150, 150);
				map.res.font.draw(batch,
						"点击这个蘑菇 可以获更绚丽的 子弹哈~", 300, Constant.SCREEN_HEIGHT - 100, 150,
						Align.center, true);
				map.res.font.draw(batch, "点击商店可 以购买更多 生命和蘑菇哦~", 650,
						Constant.SCREEN_HEIGHT - 130, 150, Align.center, true);
				time += deta;
				// Clearing the flag on playScreen keeps the dialog hidden until it is set again.
				if (time > 20) {
					time = 0;
					map.playScreen.showDialog = false;
				}
			}
		}
		// The 100-wide box starting at 350 is centred at 400, the centre of the 64-wide icon at
		// 368.
		map.res.font.draw(batch,
				mushCount + "",
				368 - 18, Constant.SCREEN_HEIGHT - 40, 100, Align.center, true);
		batch.end();
	}

	public void dispose() {
		// Only the batch is owned here; textures obtained from the asset manager are not disposed.
		batch.dispose();
	}
}

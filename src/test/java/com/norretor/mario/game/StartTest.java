package com.norretor.mario.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.norretor.mario.Harness;
import com.norretor.mario.screen.StartScreen;

import org.junit.Test;

public class StartTest {

	@Test
	public void startOpensTheWindowLoadsThroughTheTransitionAndShowsTheStartScreen() {
		MainGame game = Harness.start();
		assertEquals(800, (int) Harness.call(() -> Gdx.graphics.getWidth()));
		assertEquals(480, (int) Harness.call(() -> Gdx.graphics.getHeight()));
		assertSame(game.startScreen, Harness.call(() -> game.getScreen()));
		assertTrue(Harness.call(() -> game.manager.isLoaded("data/font/mario.fnt", BitmapFont.class)));
		// a first start counts play 1 on top of the stored default of 1
		assertEquals(2, (int) Harness.call(() -> Player.get().getPlayCount()));
	}

	/** The five labels and the version line, each glyph of them in the screen's font. */
	@Test
	public void startScreenLabelsItsFiveButtonsInItsFont() {
		StartScreen start = Harness.start().startScreen;
		String labels = Harness.call(() -> start.newGameStr + " " + start.loadGameStr + " " + start.highScoreStr + " "
				+ start.helpGameStr + " " + start.aboutOusStr);
		assertEquals("开始游戏 免费金币 设置 关于帮助 关于我们", labels);
		for (char c : (labels + "Version:").replace(" ", "").toCharArray()) {
			assertTrue("glyph " + c, start.font.getData().hasGlyph(c));
		}
	}

	/** 免费金币 credits the coins its payByAd brings, and saves them. */
	@Test
	public void freeCoinsOnTheStartScreenCreditWhatTheAdBrings() {
		MainGame game = Harness.start();
		Harness.run(() -> game.changeToStart());
		int coins = Harness.call(() -> Player.get().getCoin());
		Harness.tap(130, 323);
		assertEquals(coins + 300, (int) Harness.call(() -> Player.get().getCoin()));
		assertEquals(coins + 300, (int) Harness.call(() -> Gdx.app.getPreferences("Player").getInteger("coin")));
	}

	/** 关于帮助 and 关于我们 open their screens; a touch or A goes back. */
	@Test
	public void helpAndAboutOpenFromTheStartScreenAndGoBack() {
		MainGame game = Harness.start();
		Harness.tap(130, 167);
		Harness.until(() -> game.getScreen() == game.helpScreen);
		Harness.tap(400, 240);
		Harness.until(() -> game.getScreen() == game.startScreen);
		Harness.tap(130, 87);
		Harness.until(() -> game.getScreen() == game.aboutScreen);
		Harness.key(Keys.A, true);
		Harness.until(() -> game.getScreen() == game.startScreen);
		Harness.key(Keys.A, false);
	}
}

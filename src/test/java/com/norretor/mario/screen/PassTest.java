/*
 * Checks what happens when a pass ends: the flag tally, how highPass and highPass2 rise, the
 * dialog after the last pass of each level, a boss map, and game over with no lives left. Only the
 * first test walks Mario to a flag; the others mostly call clear, which sets nowPass and calls
 * changeToTransition(true) directly. Player values are set right before each step, so every assert
 * compares against a known starting point.
 */
package com.norretor.mario.screen;

import static com.norretor.mario.Harness.dialog;
import static com.norretor.mario.Harness.map;
import static com.norretor.mario.Harness.mario;
import static com.norretor.mario.Harness.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.norretor.mario.Harness;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.MarioState;
import com.norretor.mario.game.Player;
import com.norretor.mario.game.Shop;
import com.norretor.mario.map.Map;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.behaviour.BehBoss;

import org.junit.Test;

/** PlayScreen.changeToTransition's rules, after the flag and after a boss. */
public class PassTest {
	MainGame game = Harness.start();

	/** Clears pass from inside the play screen, as the flag does, and waits for the next pass to play. */
	void clear(int pass) {
		Harness.run(() -> {
			Player.get().setNowPass(pass);
			// Setting nowPass just before the call makes the given pass, rather than the one enter
			// loaded, count as cleared.
			game.playScreen.changeToTransition(true);
		});
		Harness.until(() -> game.getScreen() == game.playScreen);
	}

	@Test
	public void theFlagTalliesTheTimeAndClearsThePassIntoTheNextOne() {
		Harness.enter(true, 1);
		Harness.run(() -> {
			Player.get().setHighPass(2);
			// Growing Mario sets blood and fire count to 2, which are the values the next pass
			// must keep.
			map().mario.grow();
		});
		// Pass 1 ends at endX 3232, and the last assert compares against it to show that a new map
		// was built.
		assertEquals(3232, Harness.call(() -> map().endX), 0);
		int score = Harness.call(() -> Player.get().getScore());
		// Mario is placed at x 3150, 82 short of endX, at the ground height of 128.01 that
		// PlayTest also reads.
		place(3150, 128.01f);
		// Setting Map.time to 20 gives the tally a known amount, and below the score rises by
		// exactly 20.
		Harness.run(() -> Map.time = 20);
		Harness.key(Keys.D, true);
		// Losing control marks that the flag was reached; the D key is released only after that.
		Harness.until(() -> !map().mario.controlable);
		Harness.key(Keys.D, false);
		Harness.until(() -> Map.time >= 180);
		Harness.until(() -> game.getScreen() == game.playScreen && Player.get().getNowPass() == 2);
		assertEquals(score + 20, (int) Harness.call(() -> Player.get().getScore()));
		// highPass goes from 2 to 3, one past the new pass 2.
		assertEquals(3, (int) Harness.call(() -> Player.get().getHighPass()));
		assertEquals("2 2", Harness.call(() -> MarioState.get().getBlood() + " " + MarioState.get().getFireCount()));
		// MarioState keeps blood and fire count at 2 in memory and writes blood to the
		// "MarioState" preferences.
		assertEquals(2, (int) Harness.call(() -> Gdx.app.getPreferences("MarioState").getInteger("blood")));
		// the next pass starts with the Mario that cleared the last one
		assertEquals(2, (int) Harness.call(() -> mario().blood));
		assertTrue(Harness.call(() -> map().endX != 3232));
	}

	@Test
	public void highPassRulesOfBothLevelsAndTheDialogAfterTheLastPass() {
		Harness.enter(true, 1);
		// highPass 10 is above the pass reached, so clearing 3 leaves it at 10, which shows
		// highPass is never lowered.
		Harness.run(() -> Player.get().setHighPass(10));
		clear(3);
		assertEquals("4 10", Harness.call(() -> Player.get().getNowPass() + " " + Player.get().getHighPass()));
		// With highPass 4, clearing 3 moves to pass 4 and raises highPass to 5, one past the new
		// pass.
		Harness.run(() -> Player.get().setHighPass(4));
		clear(3);
		assertEquals("4 5", Harness.call(() -> Player.get().getNowPass() + " " + Player.get().getHighPass()));
		// Clearing 38 into 39, the last of the 39 hard tiles, leaves highPass at 39 rather than 40
		// and brings up the dialog.
		Harness.run(() -> Player.get().setHighPass(39));
		clear(38);
		assertEquals("39 39", Harness.call(() -> Player.get().getNowPass() + " " + Player.get().getHighPass()));
		assertEquals("定期更新，未完待续", dialog());
		Harness.click("主菜单");
		Harness.until(() -> game.getScreen() == game.startScreen);
		// 主菜单 after this dialog resets the run to pass 1 with three lives.
		assertEquals("1 3", Harness.call(() -> Player.get().getNowPass() + " " + Player.get().getLife()));

		Harness.enter(false, 3);
		// Easy passes raise highPass2 instead: starting from 4, clearing 102 into 103 raises it to
		// 5.
		Harness.run(() -> Player.get().setHighPass2(4));
		clear(102);
		assertEquals("103 5", Harness.call(() -> Player.get().getNowPass() + " " + Player.get().getHighPass2()));
		// Clearing 111 into 112 leaves highPass2 at 5 and shows the same dialog as after hard pass
		// 39.
		clear(111);
		assertEquals("112 5", Harness.call(() -> Player.get().getNowPass() + " " + Player.get().getHighPass2()));
		assertEquals("定期更新，未完待续", dialog());
		Harness.click("主菜单");
		Harness.until(() -> game.getScreen() == game.startScreen);
	}

	/** mary10 is a boss map: it ends when its BehBoss, stomped twice, has sunk out of the map. */
	@Test
	public void aBossMapPassesOnTheBossDeath() {
		Harness.enter(true, 10);
		assertTrue(Harness.call(() -> map().isBoss));
		Spirit boss = Harness.call(() -> map().dynamicObjects.stream().filter(s -> s.behaviour instanceof BehBoss).findFirst().get());
		// Mario is placed on the ground at x 2750, and the strikes below begin only once
		// boss.station.breakup is set.
		place(2750, 128.01f);
		Harness.until(() -> boss.station.breakup);
		// The first strike leaves blood at 1; the second is made only after isStrikable is true
		// again, and it ends in isBossDead.
		Harness.run(() -> boss.onStrike(map().mario, 5));
		assertEquals(1, (int) Harness.call(() -> boss.station.blood));
		Harness.until(() -> boss.station.isStrikable);
		Harness.run(() -> boss.onStrike(map().mario, 5));
		Harness.until(() -> map().isBossDead);
		// Passing a boss map moves from pass 10 to 11, as a flag does.
		Harness.until(() -> game.getScreen() == game.playScreen && Player.get().getNowPass() == 11);
	}

	@Test
	public void withNoLivesLeftGameOverOffersTheShopOrTheMainMenu() {
		Harness.enter(true, 1);
		// With one life, the death below takes the last one, so life drops to 0 and the game over
		// dialog appears.
		Harness.run(() -> Player.get().setLife(1));
		place(700, 128.01f);
		// the first goomba walks into Mario
		Harness.until(() -> mario().state == Mario.DYING);
		Harness.waitFor(() -> dialog().equals("Game Over!商店购买生命可以继续游戏"));
		assertEquals(0, (int) Harness.call(() -> Player.get().getLife()));
		Harness.click("主菜单");
		Harness.until(() -> game.getScreen() == game.startScreen);
		// 主菜单 from game over resets pass, lives and score to 1, 3 and 0, and no dispenser is left
		// active on the map.
		assertEquals("1 3 0", Harness.call(() -> Player.get().getNowPass() + " " + Player.get().getLife() + " " + Player.get().getScore()));
		assertNull(Harness.call(() -> map().activeDispenser));

		Harness.enter(true, 1);
		// Setting life to 0 during play is enough to bring up the game over dialog, without any
		// death first.
		Harness.run(() -> Player.get().setLife(0));
		Harness.waitFor(() -> dialog().startsWith("Game Over!"));
		// Buying with 301 coins gives one life and leaves 1 coin, so a life costs 300 here.
		Harness.run(() -> Player.get().setCoin(301));
		Harness.click("商店买命");
		assertTrue(Harness.call(() -> Shop.get().isOpen()));
		Harness.click(391, 147);
		assertEquals("1 1", Harness.call(() -> Player.get().getLife() + " " + Player.get().getCoin()));
		// (400, 426) closes the shop, the same point PlayTest uses; with a life bought, the dialog
		// is gone and play resumes with Mario not dying.
		Harness.click(400, 426);
		Harness.frames(20);
		assertEquals("", dialog());
		assertFalse(Harness.call(() -> Shop.get().isOpen()));
		assertTrue(Harness.call(() -> game.getScreen() == game.playScreen && mario().state != Mario.DYING));
		assertEquals(1, (int) Harness.call(() -> Player.get().getLife()));
	}
}

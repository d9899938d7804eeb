/*
 * Two tests of coins during hard level 1: buying in the shop with its free-coin button, and the
 * 50-coin reward when the coin or kill count reaches 100. Both share the game started once per JVM
 * and set the Player fields they rely on first, since earlier tests leave their own values. Shop
 * buttons are hit at fixed coordinates, so a change in the shop layout breaks these tests.
 */
package com.norretor.mario.game;

import static com.norretor.mario.Harness.map;
import static com.norretor.mario.Harness.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.norretor.mario.Harness;
import com.norretor.mario.map.Map;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;

import org.junit.Test;

/** The shop's prices, 金币不足, free coins and counters; the coin and kill achievements. */
public class ShopTest {
	/**
	 * Each test instance runs this, but Harness.start starts the game only once.
	 */
	MainGame game = Harness.start();

	String player() {
		return Harness.call(() -> Player.get().getCoin() + " " + Player.get().getLife() + " " + Player.get().getMushCount());
	}

	/** The coin count the open shop shows. */
	int shownCoins() {
		// The label reads "金币: N"; substring(4) drops those four leading characters, so "金币: 320"
		// gives 320.
		Label label = Harness.actors(Label.class, l -> l.getText().toString().startsWith("金币: ")).get(0);
		// the game thread sets the text every frame, so it is read there
		return Harness.call(() -> Integer.parseInt(label.getText().toString().substring(4)));
	}

	@Test
	public void theShopSellsMushroomsAndLivesAndCreditsFreeCoins() {
		// With 470 coins, a mushroom at 150 leaves 320 and a life at 300 leaves 20; a second life
		// then fails with 20 coins.
		Harness.run(() -> Player.get().setCoin(470));
		Harness.enter(true, 1);
		Harness.run(() -> {
			Player.get().setLife(3);
			Player.get().setMushCount(3);
		});
		Harness.tap(762, 442);
		assertTrue(Harness.call(() -> Shop.get().isOpen()));
		// Captured to show the open shop holds Map.time still and closing it lets the time run on.
		float time = Harness.call(() -> Map.time);
		Harness.click(258, 147);
		assertEquals("320 3 4", player());
		Harness.click(391, 147);
		assertEquals("20 4 4", player());
		// Reading Preferences shows the purchase was saved at once.
		assertEquals(20, (int) Harness.call(() -> Gdx.app.getPreferences("Player").getInteger("coin")));
		Harness.click(391, 147);
		assertEquals("金币不足", Harness.dialog());
		assertEquals("20 4 4", player());
		Harness.click("确定");
		assertFalse(Harness.call(() -> MarioDialog.get().isOpen()));

		// Free coins add 300, 20 to 320, while the shown count catches up over several frames.
		Harness.click(535, 284);
		assertEquals("320 4 4", player());
		int shown = shownCoins();
		assertTrue(shown >= 270 && shown < 320);
		Harness.waitFor(() -> shownCoins() == 320);
		assertEquals(time, Harness.call(() -> Map.time), 0);
		Harness.click(400, 426);
		assertFalse(Harness.call(() -> Shop.get().isOpen()));
		Harness.frames(5);
		assertTrue(Harness.call(() -> Map.time > time));
	}

	/** A coin from a brick makes 100 coins and a goomba shot with a fireball makes 100 kills: 50 coins each. */
	@Test
	public void achievementsPayFiftyCoinsAtAHundredCoinsAndAHundredKills() {
		// At 99 each, one more coin or kill crosses 100.
		Harness.run(() -> {
			Player.get().setCoin(99);
			Player.get().setKillMonster(99);
		});
		Harness.enter(true, 1);
		Spirit brick = Harness.call(() -> map().brickObjects.get(0));
		place(brick.station.bounds.x + 2, 128.01f);
		// Holding W jumps Mario into the brick above; the wait ends once the brick's state
		// changes.
		Harness.key(Keys.W, true);
		Harness.until(() -> brick.station.state != 50);
		Harness.key(Keys.W, false);
		// The reward's effect appears in animals and is gone once it ends.
		Harness.until(() -> !game.playScreen.animals.isEmpty());
		Harness.until(() -> game.playScreen.animals.isEmpty());
		// 99 plus the brick's coin is 100, and the reward adds 50.
		assertEquals(150, (int) Harness.call(() -> Player.get().getCoin()));

		Harness.run(() -> {
			Player.get().setCoin(120);
			// Growing twice lets Mario fire with K, which kills the goomba.
			map().mario.grow();
			map().mario.grow();
		});
		Monster goomba = Harness.call(() -> (Monster) map().dynamicObjects.stream().filter(s -> s instanceof Monster)
				.filter(s -> s.station.pos.x > 2000).findFirst().get());
		place(2050, 128.01f);
		Harness.until(() -> goomba.station.breakup);
		Harness.key(Keys.K, true);
		Harness.until(() -> Player.get().getKillMonster() == 100);
		Harness.key(Keys.K, false);
		Harness.until(() -> !game.playScreen.animals.isEmpty());
		Harness.until(() -> game.playScreen.animals.isEmpty());
		// 120 plus the 50 reward; the kill itself adds no coins.
		assertEquals(170, (int) Harness.call(() -> Player.get().getCoin()));

		// spending the coins down to 0 pays nothing
		Harness.run(() -> Player.get().setCoin(150));
		Harness.frames(2);
		Harness.tap(762, 442);
		// The 150-coin mushroom spends the coins down to exactly 0.
		Harness.click(258, 147);
		Harness.click(400, 426);
		Harness.frames(5);
		assertEquals(0, (int) Harness.call(() -> Player.get().getCoin()));
		assertTrue(Harness.call(() -> game.playScreen.animals.isEmpty()));
	}
}

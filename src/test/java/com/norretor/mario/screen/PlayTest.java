/*
 * Plays pass 1, entered with Harness.enter(true, 1), through keys, touches and HUD taps, reading
 * Mario's bounds, state and dir and the play screen's fields. x() reads Mario's left edge, and
 * paused() compares Map.time across five frames, so it is true only when the clock did not move.
 * NAME_ASCENDING makes the methods run in name order, which puts the tips test first and the exit
 * test last; the exit test disposes the shared panels, so no later test in this class uses them.
 */
package com.norretor.mario.screen;

import static com.norretor.mario.Harness.mario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.norretor.mario.Harness;
import com.norretor.mario.game.ConfigPanel;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.MarioDialog;
import com.norretor.mario.game.Player;
import com.norretor.mario.game.Shop;
import com.norretor.mario.info.DaoJuMush;
import com.norretor.mario.map.Map;
import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.Mario;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Keys, on-screen buttons, HUD icons, tips and the exit dialog in pass 1. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
	MainGame game = Harness.start();

	float x() {
		return Harness.call(() -> mario().bounds.x);
	}

	/** Map.time stands still while a panel or dialog pauses the game. */
	boolean paused() {
		float time = Harness.call(() -> Map.time);
		Harness.frames(5);
		// An unchanged Map.time compares exactly equal, while any tick within the five frames
		// makes the two values differ.
		return time == Harness.call(() -> Map.time);
	}

	@Test
	public void keysRunJumpAndCrouchMarioOnTheGround() {
		Harness.enter(true, 1);
		// 128.01 is the height Mario rests at on the ground, and the second read after 30 frames
		// shows he neither sinks nor rises.
		assertEquals(128.01, Harness.call(() -> mario().bounds.y), 0.01);
		Harness.frames(30);
		assertEquals(128.01, Harness.call(() -> mario().bounds.y), 0.01);
		float x = x();
		Harness.key(Keys.D, true);
		// Moving 40 right and 20 left past the starting x shows that each key moves Mario, and dir
		// then matches the key last held.
		Harness.until(() -> mario().bounds.x > x + 40);
		Harness.key(Keys.D, false);
		assertEquals(Mario.RIGHT, (int) Harness.call(() -> mario().dir));
		float x1 = x();
		Harness.key(Keys.A, true);
		Harness.until(() -> mario().bounds.x < x1 - 20);
		Harness.key(Keys.A, false);
		assertEquals(Mario.LEFT, (int) Harness.call(() -> mario().dir));
		Harness.key(Keys.W, true);
		// A jump is shown by y passing 200, and the landing by grounded together with y back under
		// 129, that is, at 128.01.
		Harness.until(() -> mario().bounds.y > 200);
		Harness.key(Keys.W, false);
		Harness.until(() -> mario().grounded && mario().bounds.y < 129);
		Harness.key(Keys.S, true);
		// S keeps Mario in HUNKER only while it is pressed.
		Harness.until(() -> mario().state == Mario.HUNKER);
		Harness.key(Keys.S, false);
		Harness.until(() -> mario().state != Mario.HUNKER);
	}

	@Test
	public void onScreenButtonsRunAndJump() {
		Harness.enter(true, 1);
		float x = x();
		// The touch at (210, 70) sets controlRenderer.isRight, (70, 70) sets isLeft, and (730,
		// 130) makes Mario jump; each move is checked as in the key test.
		Harness.touch(210, 70, true);
		Harness.until(() -> game.playScreen.map.controlRenderer.isRight && mario().bounds.x > x + 40);
		float x1 = x();
		Harness.touch(70, 70, true);
		Harness.until(() -> game.playScreen.map.controlRenderer.isLeft && mario().bounds.x < x1 - 20);
		Harness.touch(730, 130, true);
		Harness.until(() -> mario().bounds.y > 200);
		Harness.touch(730, 130, false);
		Harness.until(() -> mario().grounded && mario().bounds.y < 129);
	}

	/** Each stored mushroom flies to Mario and grows him; at fire count 3, K fires. */
	@Test
	public void mushroomIconGrowsMarioUntilKFiresAndWithoutMushroomsOffersTheShop() {
		Harness.enter(true, 1);
		Harness.run(() -> Player.get().setMushCount(2));
		// K pressed before any mushroom, while fire count is below 3, makes no Bullet.
		Harness.key(Keys.K, true);
		Harness.frames(5);
		Harness.key(Keys.K, false);
		assertFalse(Harness.call(() -> game.playScreen.map.dynamicObjects.stream().anyMatch(s -> s instanceof Bullet)));
		for (int blood = 2; blood <= 3; blood++) {
			// Each tap on (400, 442) spends one of the two stored mushrooms, and blood and fire
			// count then reach 2 and then 3.
			Harness.tap(400, 442);
			assertTrue(Harness.call(() -> game.playScreen.map.dynamicObjects.stream().anyMatch(s -> s instanceof DaoJuMush)));
			// grown copies blood into an effectively final local so that the lambda can read it.
			int grown = blood;
			Harness.until(() -> mario().blood == grown && game.playScreen.map.mario.fireCount == grown);
		}
		assertEquals(0, (int) Harness.call(() -> Player.get().getMushCount()));
		Harness.key(Keys.K, true);
		Harness.until(() -> game.playScreen.map.dynamicObjects.stream().anyMatch(s -> s instanceof Bullet));
		Harness.key(Keys.K, false);

		// With the count at 0, the same tap opens the dialog instead, and 确定 then opens the shop
		// and closes the dialog.
		Harness.tap(400, 442);
		assertEquals("请使用游戏中金币购买", Harness.dialog());
		Harness.click("确定");
		assertTrue(Harness.call(() -> Shop.get().isOpen() && !MarioDialog.get().isOpen()));
		Harness.click(400, 426);
		assertFalse(Harness.call(() -> Shop.get().isOpen()));
	}

	/**
	 * A new game shows the tips, which hide on a touch (or by themselves after 20 s of
	 * play in all, hence first in this class); the home icon opens the settings panel, which pauses.
	 */
	@Test
	public void aNewGameShowsTipsThatHideOnATouchAndTheHomeIconOpensTheSettingsPanel() {
		Harness.enter(true, 1);
		assertTrue(Harness.call(() -> game.playScreen.showDialog));
		// A touch at (375, 365) clears showDialog.
		Harness.tap(375, 365);
		assertFalse(Harness.call(() -> game.playScreen.showDialog));
		// (52, 442) opens ConfigPanel, which holds Map.time still until (400, 359) closes it.
		Harness.tap(52, 442);
		assertTrue(Harness.call(() -> ConfigPanel.get().isOpen()));
		assertTrue(paused());
		Harness.click(400, 359);
		assertFalse(Harness.call(() -> ConfigPanel.get().isOpen()));
		assertFalse(paused());
	}

	/** P slides in the exit dialog, which pauses the game; 取消 closes it. */
	@Test
	public void pOpensTheExitDialogAndCancelResumes() {
		Harness.enter(true, 1);
		// P is held for two frames before being released.
		Harness.key(Keys.P, true);
		Harness.frames(2);
		Harness.key(Keys.P, false);
		assertEquals("退出游戏?", Harness.dialog());
		assertTrue(paused());
		Harness.click("取消");
		assertFalse(Harness.call(() -> MarioDialog.get().isOpen()));
		assertFalse(paused());
		assertTrue(Harness.call(() -> game.getScreen() == game.playScreen));
	}

	/** What 确定 releases before quitting leaves the manager's textures and font alive for a new shop. */
	@Test
	public void theExitReleasesKeepTheManagersTexturesAndFont() {
		Harness.enter(true, 1);
		Harness.run(() -> {
			// This test runs last in name order, so disposing the three shared panels leaves the
			// other tests in this class untouched.
			Shop.dispose();
			MarioDialog.dispose();
			ConfigPanel.dispose();
			Shop.load(game);
		});
		Harness.frames(2);
		// libgdx sets a texture's GL handle to 0 when it is disposed, so a non-zero handle on both
		// textures and on the font's page texture shows that the three dispose calls released none
		// of them.
		assertTrue(Harness.call(() -> game.manager.get("data/menu.png", Texture.class).getTextureObjectHandle() != 0
				&& game.manager.get("data/shopMain.png", Texture.class).getTextureObjectHandle() != 0
				&& game.manager.get("data/font/mario.fnt", BitmapFont.class).getRegion().getTexture().getTextureObjectHandle() != 0));
	}
}

/*
 * Drives the game from the start screen into the pass grid and then into a loaded map, checking
 * Player, Map.time and the saved "Player" preferences along the way. Every test shares the
 * MainGame from Harness.start, so newGame brings back the start screen whatever an earlier step
 * left showing, and only then opens the grid. Pass tiles are picked out as TextButtons inside a
 * Table, and their labels show which passes are open.
 */
package com.norretor.mario.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.norretor.mario.Harness;
import com.norretor.mario.game.ConfigPanel;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.Player;
import com.norretor.mario.info.Daos;
import com.norretor.mario.map.Map;
import com.norretor.mario.spirit.Brick;
import com.norretor.mario.spirit.Prop;

import java.util.List;

import org.junit.Test;

/** 开始游戏, the pass grid of both levels and the game transition into a pass. */
public class ChosePassTest {
	MainGame game = Harness.start();

	/** From the start screen, 开始游戏 resets the run and shows the two level buttons. */
	void newGame() {
		// Switching to the start screen first lets newGame run from any screen that a previous
		// test or step left behind.
		Harness.run(() -> game.changeToStart());
		Harness.frames(2);
		Harness.tap(130, 390);
		Harness.until(() -> game.getScreen() == game.chosePassScreen);
	}

	/**
	 * Only TextButtons whose direct parent is a Table count as tiles, and the counts checked
	 * below, 13 and 39, rely on no other such button being on the stage.
	 */
	List<TextButton> tiles() {
		return Harness.actors(TextButton.class, b -> b.getParent() instanceof Table);
	}

	@Test
	public void newGameResetsThePlayerAndOpensTheChoosePassScreen() {
		// Each value set here differs from its default, so the assert after newGame shows that
		// each one was reset.
		Harness.run(() -> {
			Player.get().setNowPass(7);
			Player.get().setLife(1);
			Player.get().setScore(99);
			Map.time = 42;
		});
		newGame();
		// The expected "1 3 0 0.0" is pass 1, three lives, score 0, and Map.time printed as a
		// float.
		assertEquals("1 3 0 0.0", Harness.call(() -> Player.get().getNowPass() + " " + Player.get().getLife() + " "
				+ Player.get().getScore() + " " + Map.time));
		// The reset is also written to the "Player" preferences, not only held in memory.
		assertEquals(1, (int) Harness.call(() -> Gdx.app.getPreferences("Player").getInteger("nowPass")));
		assertEquals(3, (int) Harness.call(() -> Gdx.app.getPreferences("Player").getInteger("life")));
	}

	@Test
	public void passTilesOpenBelowTheHighPassOfEachLevelAndTheMenuIconOpensSettings() {
		// The 困难 grid follows highPass and the 简单 grid follows highPass2; clicking 简单 sets level 2
		// and clicking 困难 sets level 1.
		Harness.run(() -> {
			Player.get().setHighPass(5);
			Player.get().setHighPass2(1);
		});
		newGame();
		Harness.click("简单");
		assertEquals(2, (int) Harness.call(() -> Player.get().getLevel()));
		List<TextButton> easy = tiles();
		assertEquals(13, easy.size());
		assertEquals("1关卡", easy.get(0).getText().toString());
		// With highPass2 at 1, only the first of the 13 easy tiles has a label and the other 12
		// have empty text.
		assertEquals(12, easy.stream().filter(b -> b.getText().length() == 0).count());

		newGame();
		Harness.click("困难");
		assertEquals(1, (int) Harness.call(() -> Player.get().getLevel()));
		List<TextButton> hard = tiles();
		assertEquals(39, hard.size());
		// With highPass 5, tiles 1 to 4 are labelled and tiles 5 to 39 are blank: for example i =
		// 3 expects "4关卡" and i = 4 expects "".
		for (int i = 0; i < 39; i++) {
			assertEquals(i < 4 ? i + 1 + "关卡" : "", hard.get(i).getText().toString());
		}
		// the pass grid draws no debug outline
		assertTrue(Harness.actors(Table.class, t -> t.getDebug()).isEmpty());
		// a locked tile does nothing
		Harness.click(hard.get(4));
		assertSame(game.chosePassScreen, Harness.call(() -> game.getScreen()));

		// The click at (52, 442) opens ConfigPanel from this screen and the one at (400, 359)
		// closes it; PlayTest uses the same two points.
		Harness.click(52, 442);
		assertTrue(Harness.call(() -> ConfigPanel.get().isOpen()));
		Harness.click(400, 359);
		assertTrue(Harness.call(() -> !ConfigPanel.get().isOpen()));
	}

	@Test
	public void anOpenTileLoadsItsMapThroughTheTransitionAndBuildsTheLevel() {
		// highPass 6 leaves tile 5 open, so clicking it starts pass 5 and the AssetManager loads
		// mary5.tmx.
		Harness.run(() -> Player.get().setHighPass(6));
		newGame();
		Harness.click("困难");
		Harness.click("5关卡");
		assertEquals(5, (int) Harness.call(() -> Player.get().getNowPass()));
		Harness.until(() -> game.getScreen() == game.playScreen);
		assertTrue(Harness.call(() -> game.manager.isLoaded("data/tiledmap/mary5.tmx", TileMapRenderer.class)));
		Map map = game.playScreen.map;
		Harness.run(() -> {
			assertEquals(40, map.tiles.length);
			assertEquals(133, map.tiles[0].length);
			assertEquals(3456, map.endX, 0);
			assertEquals(2, map.dispensers.size());
			assertEquals(64, map.activeDispenser.pos.x, 0);
			assertEquals(64, map.mario.station.pos.x, 0);
			assertEquals(2, map.daoss.size());
			// Each Daos starts with its getJin side reporting isIn and its getOut side not.
			for (Daos daos : map.daoss) {
				assertTrue(daos.getJin().isIn() && !daos.getOut().isIn());
			}
			assertTrue(map.brickObjects.stream().allMatch(s -> s instanceof Brick) && map.brickObjects.size() > 0);
			assertTrue(map.propObjects.stream().anyMatch(s -> s instanceof Prop));
			assertNotNull(map.backtiles);
		});

		newGame();
		Harness.click("简单");
		Harness.click("1关卡");
		Harness.until(() -> game.getScreen() == game.playScreen);
		// Tile 1 of the easy level is pass 100, so easy passes are numbered from 100.
		assertEquals(100, (int) Harness.call(() -> Player.get().getNowPass()));
		// map still refers to the Map object taken during pass 5, so the new width of 122 columns
		// shows that the play screen refills that same object for the next pass.
		assertEquals(122, (int) Harness.call(() -> map.tiles[0].length));
	}
}

package com.norretor.mario.map;

import static com.norretor.mario.Harness.map;
import static com.norretor.mario.Harness.mario;
import static com.norretor.mario.Harness.place;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.Harness;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.Player;
import com.norretor.mario.spirit.BulletBulider;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.behaviour.BehBoss1;
import com.norretor.mario.spirit.behaviour.BehHelmet;
import com.norretor.mario.util.Utils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The level world, through the running game's update and collision code. */
public class WorldTest {
	MainGame game = Harness.start();

	/** mary8 has a barrier tile with an up inset of 16 at column 90, row 34 (y 160). */
	@Test
	public void barrierTilesCarryMarioAtTheTopOfTheirInsetRects() {
		Harness.enter(true, 8);
		place(2882, 230);
		Harness.until(() -> mario().grounded && mario().bounds.y < 200);
		Harness.frames(20);
		assertEquals(176.01, Harness.call(() -> mario().bounds.y), 0.01);
		Harness.run(() -> {
			Rectangle r = new Rectangle();
			Utils.makeRec(map(), r, 9, 3, 2);
			assertEquals(new Rectangle(96, 84, 32, 12), r);
			Utils.makeRec(map(), r, 15, 3, 2);
			assertEquals(new Rectangle(109, 64, 6, 32), r);
			Utils.makeRec(map(), r, 1, 3, 2);
			assertEquals(new Rectangle(96, 64, 32, 32), r);
			Utils.makeRec(map(), r, Map.TILE, 3, 2);
			assertEquals(new Rectangle(-1000, -1000, 0, 0), r);
			Rectangle[][] rects = Utils.fetchCollidableRects(new Rectangle(2882, 170, 28, 28), map());
			assertTrue(Arrays.stream(rects).flatMap(Arrays::stream).anyMatch(new Rectangle(2880, 160, 32, 16)::equals));
			// a box whose top touches the map's top samples the row above it as off the map
			rects = Utils.fetchCollidableRects(new Rectangle(2882, map().height - 28, 28, 28), map());
			assertEquals(new Rectangle(-1000, -1000, 0, 0), rects[1][0]);
		});
	}

	@Test
	public void stompingAMonsterSquashesItAndScores() {
		Harness.enter(true, 1);
		Monster goomba = Harness.call(() -> (Monster) map().dynamicObjects.stream().filter(s -> s instanceof Monster).findFirst().get());
		place(600, 128.01f);
		Harness.until(() -> goomba.station.breakup);
		int score = Harness.call(() -> Player.get().getScore());
		Harness.run(() -> {
			mario().bounds.setPosition(goomba.station.bounds.x, goomba.station.bounds.y + 36);
			mario().vel.set(0, 0);
		});
		Harness.until(() -> goomba.station.state == 2);
		assertFalse(goomba.station.isStrikable);
		assertEquals(score + 100, (int) Harness.call(() -> Player.get().getScore()));
		// The stomp's bounce is a per-frame step, so it stays a short hop only at the capped 60 fps.
		float[] peak = { 0 };
		float top = Harness.call(() -> goomba.station.bounds.y) + 36 + Mario.JUMP_VELOCITY * Mario.JUMP_VELOCITY / (2 * Mario.GRAVITY);
		Harness.until(() -> {
			peak[0] = Math.max(peak[0], mario().bounds.y);
			return goomba.station.state == 3 && mario().grounded;
		});
		assertTrue(peak[0] < top);
		// the squashed goomba's fade leaves the batch's own colour as it was
		assertEquals(1, Harness.call(() -> map().mapRender.batch.getColor().a), 0);
		assertEquals(1, (int) Harness.call(() -> mario().blood));
		assertTrue(Harness.call(() -> mario().state != Mario.DYING && mario().state != Mario.DEAD));
	}

	/** mary21: a stomp kicks a still helmet shell away from Mario's middle. */
	@Test
	public void stompingAStillShellKicksItAwayFromMariosMiddle() {
		Harness.enter(true, 21);
		Monster helmet = Harness.call(() -> (Monster) map().dynamicObjects.stream().filter(s -> s.behaviour instanceof BehHelmet).findFirst().get());
		place(helmet.station.bounds.x - 150, helmet.station.bounds.y + 40);
		Harness.until(() -> helmet.station.breakup && mario().grounded);
		Harness.run(() -> {
			helmet.station.state = 7;
			helmet.station.vel.set(0, 0);
			Rectangle shell = helmet.station.bounds;
			// Mario's middle 1 right of the shell's
			mario().bounds.setPosition(shell.x + shell.width / 2 - mario().bounds.width / 2 + 1, shell.y + shell.height + 20);
			mario().vel.set(0, 0);
		});
		Harness.until(() -> helmet.station.state == 8);
		assertEquals(-1, (int) Harness.call(() -> helmet.station.dir));
	}

	/** mary20: an attacking BehBoss1 reaches 100 toward its dir on every frame of the attack, not only the first. */
	@Test
	public void theAttackingBossReachesMarioWhoComesWithinItsReachLater() {
		Harness.enter(true, 20);
		Monster boss = Harness.call(() -> (Monster) map().dynamicObjects.stream().filter(s -> s.behaviour instanceof BehBoss1).findFirst().get());
		place(boss.station.bounds.x - 400, 128.01f);
		Harness.until(() -> boss.station.state == 1 && mario().grounded);
		Harness.run(() -> {
			boss.station.state = 11;
			boss.station.stateTime = 0;
			boss.station.dir = -1;
		});
		Harness.frames(5);
		Harness.run(() -> mario().bounds.x = boss.station.bounds.x - 60);
		Harness.frames(5);
		assertEquals(Mario.DYING, (int) Harness.call(() -> mario().state));
	}

	/** At fire count 9 the water skill casts six effects 66 apart. */
	@Test
	public void theWaterSkillCastsSixEvenlySpacedEffects() {
		Harness.enter(true, 1);
		float[] xs = Harness.call(() -> {
			map().temdynamicObjects.clear();
			BulletBulider.getBulletMagic4(map().mario);
			float[] x = new float[map().temdynamicObjects.size()];
			for (int i = 0; i < x.length; i++) x[i] = map().temdynamicObjects.get(i).station.pos.x;
			return x;
		});
		assertEquals(6, xs.length);
		for (int i = 1; i < xs.length; i++) assertEquals(66, xs[i] - xs[i - 1], 0.01);
	}

	/** mary5: pipe 1 (in, jing) takes a crouching Mario down; pipe 2 (in) sends him up out of its pair. */
	@Test
	public void pipesCarryMarioFromTheirInToTheirOut() {
		Harness.enter(true, 5);
		place(1428, 200);
		Harness.until(() -> mario().grounded && mario().bounds.y < 195);
		Harness.key(Keys.S, true);
		Harness.until(() -> mario().state == Mario.DOWN);
		Harness.key(Keys.S, false);
		assertFalse(Harness.call(() -> map().deleteAble));
		Harness.until(() -> mario().bounds.x == 1440 && mario().bounds.y > 800);
		assertFalse(Harness.call(() -> map().deleteAble));

		// pipe 2's out stands on the pipe at x 1984-2048 whose top is y 192
		place(1700, 900);
		Harness.until(() -> mario().state == Mario.UP);
		Harness.until(() -> mario().state != Mario.UP && mario().grounded && mario().bounds.y < 193);
		assertEquals(192.01, Harness.call(() -> mario().bounds.y), 0.01);
		assertTrue(Harness.call(() -> mario().bounds.x > 1984 - 28 && mario().bounds.x < 2048 && map().deleteAble));
	}

	@Test
	public void theTimeLimitKillsMarioWhoComesBackAtTheLastCheckpoint() {
		Harness.enter(true, 1);
		place(1404, 128.01f);
		Harness.until(() -> map().activeDispenser.pos.x == 1408);
		Harness.run(() -> Map.time = 179.9f);
		Harness.until(() -> mario().state == Mario.DYING);
		Harness.until(() -> game.getScreen() == game.playScreen && Player.get().getLife() == 2 && mario().pos.x == 1408);
		assertEquals(1, (int) Harness.call(() -> Player.get().getNowPass()));
		assertEquals(1, (int) Harness.call(() -> mario().blood));
		assertTrue(Harness.call(() -> Map.time < 1));
	}

	/** mary1: stairs fill columns 93-97 of rows 32-35 above the ground (row 36). */
	@Test
	public void routeFindingClimbsOverTheStairsThroughOpenCells() {
		Harness.enter(true, 1);
		Harness.run(() -> {
			int[][] tiles = map().tiles;
			int[] init = Utils.getMapFromXY(map(), new Vector2(2880, 128));
			int[] aim = { 35, 99 };
			assertArrayEquals(new int[] { 35, 90 }, init);
			List<int[]> route = Utils.getRoute(tiles, init, aim, map().mario);
			assertArrayEquals(aim, route.get(0));
			assertArrayEquals(init, route.get(route.size() - 1));
			for (int i = 1; i < route.size(); i++) {
				int[] a = route.get(i - 1), b = route.get(i);
				assertEquals(1, Math.abs(a[0] - b[0]) + Math.abs(a[1] - b[1]));
				assertTrue(tiles[a[0]][a[1]] == 0 && map().backtiles[a[0]][a[1]] == 0);
			}
			assertTrue(route.stream().anyMatch(c -> c[0] <= 31));
			assertEquals(1, Utils.getRoute(tiles, init, new int[] { 37, 95 }, map().mario).size());
		});
	}
}

/*
 * Homing fireball. Given a route of [row, column] cells, it flies in a straight line at 500 units
 * per second along each leg, from route[count] to route[count + 1], and advances count when the
 * cell under it matches the leg's end. At the final cell it picks the nearest live Monster within
 * 480 vertical and 800 horizontal units and asks Utils.getRoute for a new route. With no route it
 * falls back to a parent-style bounce. While following a route, any crash disposes it; in the
 * fallback bounce, only a wall does.
 */
package com.norretor.mario.spirit.behaviour;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.map.Map;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.util.Utils;
import com.norretor.mario.spirit.Bullet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 玛丽子弹的行为特征 **/
public class BehBulletMarAuto extends BehBulletMar {

	/**
	 * Cells as [row, column]; null switches to plain bouncing flight.
	 */
	private List<int[]> route;
	/**
	 * Index of the current leg's start cell.
	 */
	private int count = 0;
	/**
	 * Target picked at the last re-route, or null.
	 */
	public Spirit s;
	int[] start, end;

	public BehBulletMarAuto(List<int[]> route) {
		this.route = route;
	}

	@Override
	public void behave(final Spirit spr, float delta) {
		// check state
		Rectangle bounds = spr.station.bounds;
		if (bounds.x < 10 || bounds.y < 10 || bounds.y > spr.map.height - 30) {
			die(spr);
		}

		float camx = spr.map.mapRender.cam1.position.x;
		float screen = 400;
		if (bounds.x > camx + screen || bounds.x < camx - screen) {
			die(spr);
		}

		// move
		if (spr.station.state == 5) {
			if (route != null) {
				spr.station.rotation += 20;
				// 将r:c转xy
				if (count < route.size() - 1) {
					start = route.get(count);
					end = route.get(count + 1);
				} else {
					start = route.get(route.size() - 1);
					end = route.get(route.size() - 1);
				}
				// Converts a cell to world coordinates: x is column * TILE_SIZE + 16, and y flips
				// the row, since rows count from the top, e.g. on a map 15 tiles high row 14 maps
				// to y 0. The velocity is end minus start, normalized and scaled to 500, so it
				// follows the leg's direction and does not correct drift.
				spr.station.vel.set(end[1] * Map.TILE_SIZE + 16f,
						(spr.map.tileMapHelp.tiledmap.height - end[0] - 1) * Map.TILE_SIZE);

				spr.station.vel
						.sub(start[1] * Map.TILE_SIZE + 16f,
								(spr.map.tileMapHelp.tiledmap.height - start[0] - 1) * Map.TILE_SIZE)
						.nor().scl(500);
				spr.station.vel.scl(delta);
				SpiritMoving.tryMove(new Crash() {

					@Override
					public void onRect(int crashType, int crashdir) {
						BehBulletMarAuto.this.die(spr);
					}
				}, spr);

				// Cell under a point 16 units below pos, compared with the leg's end.
				int[] tile = Utils.getMapFromXY(spr.map, new Vector2(spr.station.pos.x,
						spr.station.pos.y - 16f));

				// A zero-length leg drops the route and ends the frame, unless count is 1.
				if (end[0] == start[0] && end[1] == start[1] && count != 1) {
					System.out.println("ffffffffffffffff");
					route = null;
					return;
				}

				// The leg advances only on an exact cell match.
				if (tile[0] == end[0] && tile[1] == end[1]) {
					count++;
					// 获取索引count的节点

					if (count >= route.size() - 1) {
						System.out.println("sssssssssssssssssss");
						// 抵达目标
						// begin new route to the nearest monster

						List<Spirit> monsters = new ArrayList<Spirit>();
						for (Spirit spiritS : spr.map.dynamicObjects) {
							if (spiritS instanceof Monster
									&& Math.abs(spiritS.station.bounds.y - spr.station.bounds.y) < 480
											&& Math.abs(spiritS.station.bounds.x - spr.station.bounds.x) < 800) {
								// Excludes ORIGINAL, states 2 and 3, and ABOLISH.
								if (spiritS.station.state != Spirit.ORIGINAL && spiritS.station.state != 3 && spiritS.station.state != 2 && spiritS.station.state != Spirit.ABOLISH) {
									monsters.add(spiritS);
								}
							}
						}
						if (monsters != null) {
							int i = 0;
							// Keeps the nearest candidate; with none found s is null.
							s = null;
							// Takes the first candidate, then any closer one by pos distance.
							for (Spirit spiritR : monsters) {
								i++;
								if (i == 1) {
									s = spiritR;
								} else {
									if (spiritR.station.pos.dst(spr.station.pos) < s.station.pos.dst(spr.station.pos)) {
										s = spiritR;
									}
								}

							}
						}
						// No target, or one already overlapping: drop the route and bounce
						// instead.
						if (s == null || s.station.bounds.overlaps(spr.station.bounds)) {
							route = null;
						} else {
							route = Utils.getRoute(spr.map.tiles,
									Utils.getMapFromXY(spr.map,
											new Vector2(spr.station.bounds.x, spr.station.bounds.y)),
									Utils.getMapFromXY(spr.map, new Vector2(s.station.bounds.x,
											s.station.bounds.y)), spr);
							count = 0;
							// The list from getRoute is reversed and then followed from index 0,
							// with count reset.
							Collections.reverse(route);

						}

					}
				}
			} else {
				spr.station.rotation += 20;
				spr.station.accel.y = -Bullet.GRAVITY;

				spr.station.accel.scl(delta);
				spr.station.vel.x = 600 * spr.station.dir;
				spr.station.vel.add(spr.station.accel.x, spr.station.accel.y);
				spr.station.vel.scl(delta);

				SpiritMoving.tryMove(new Crash() {

					@Override
					public void onRect(int crashType, int crashdir) {
						if (crashType == Crash.CrashType.X) {
							BehBulletMarAuto.this.die(spr);
						}
					}

				}, spr);

				spr.station.vel.scl(1 / delta);

				// check state
				if (spr.station.grounded) {
					// Rebounds at 450, higher than the parent's 400.
					spr.station.vel.y = 450;
					spr.station.grounded = false;
				}
			}
		}

		spr.station.stateTime += delta;
	}

}

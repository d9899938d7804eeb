/*
 * A projectile that stays near Mario and hits what it touches. In the first frame in which it
 * overlaps any eligible monster, boss or bullet, it strikes each of them; after that it spirals
 * around Mario and ends. Each update picks one motion relative to Mario's box corner. After a hit
 * it spirals faster each frame. Farther than 100 units away it approaches at 200 units per second.
 * Closer than 90 it drifts toward the point 100 units right of Mario at a random speed. Between
 * those distances it orbits. map.countFeiDie goes up at construction and down when the object ends
 * by hit or timeout.
 */
package com.norretor.mario.info;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.appearance.AppBoss;
import com.norretor.mario.spirit.appearance.AppBossBullet;
import com.norretor.mario.spirit.appearance.AppCannon;
import com.norretor.mario.spirit.appearance.AppCannonBullet;
import com.norretor.mario.spirit.appearance.AppCloud;
import com.norretor.mario.spirit.appearance.AppHelmet;
import com.norretor.mario.spirit.appearance.AppPropFlower;
import com.norretor.mario.spirit.appearance.AppPropMushroom;
import com.norretor.mario.spirit.appearance.AppPropStair;

import java.util.Random;

public class FeiDie extends Spirit {

	private float alt = 1.0f;
	public boolean hit = false;
	/**
	 * Rotation step in degrees for the spiral after a hit; it grows by one per frame, and reaching
	 * 100 ends the object.
	 */
	public int route = 5;
	/**
	 * Rebuilt from Mario's corner on every update, so the constructor value only matters before
	 * the first update.
	 */
	public Vector2 org;
	public Vector2 end;

	public FeiDie(Map map, float x, float y) {
		super(map);
		this.org = new Vector2(x, y);
		// Spawns 100 units right of x, the same distance the orbit keeps from Mario.
		station.bounds.x = 100 + x;
		station.bounds.y = y;
		station.bounds.width = 40;
		station.bounds.height = 40;
		map.countFeiDie++;

	}

	@Override
	public void update(float deltaTime) {

		if (station.state != ABOLISH) {
			if (!hit) {

				for (Spirit spirit : map.dynamicObjects) {
					// Ordinary monsters exclude the listed appearances and are skipped in states
					// ORIGINAL, 2, 3 and ABOLISH; bosses and boss bullets are checked separately
					// below.
					if (spirit instanceof Monster
							&& !(spirit.appearance instanceof AppCloud)
							&& !(spirit.appearance instanceof AppPropFlower)
							&& !(spirit.appearance instanceof AppPropMushroom)
							&& !(spirit.appearance instanceof AppHelmet)
							&& !(spirit.appearance instanceof AppCannon)
							&& !(spirit.appearance instanceof AppPropStair)
							&& !(spirit.appearance instanceof AppBoss)
							&& !(spirit.appearance instanceof AppBossBullet)) {
						if (station.bounds.overlaps(spirit.station.bounds)
								&& spirit.station.state != ORIGINAL
								&& spirit.station.state != 3
								&& spirit.station.state != 2
								&& spirit.station.state != ABOLISH) {
							Monster monster = (Monster) spirit;
							monster.shooted(true);
							hit = true;
						}
					}
					if (spirit.appearance instanceof AppBoss) {

						if (spirit.station.state != ABOLISH) {
							if (station.bounds.overlaps(spirit.station.bounds)) {
								Monster m = (Monster) spirit;
								m.shooted(true, true);
								hit = true;
							}

						}

					}
					
					if (spirit.appearance instanceof AppCannonBullet) {

						if (spirit.station.state != ABOLISH) {
							if (station.bounds.overlaps(spirit.station.bounds)) {
								Monster monster = (Monster) spirit;
								// Cannon bullets are struck through onStrike with this object and
								// 6, rather than through shooted.
								monster.onStrike(this, 6);
								hit = true;
							}

						}

					}
					if (spirit.appearance instanceof AppBossBullet) {

						if (spirit.station.state != ABOLISH) {
							if (station.bounds.overlaps(spirit.station.bounds)) {
								Monster m = (Monster) spirit;
								m.shooted(true,true);
								hit = true;
							}

						}

					}

				}

			}

			org = new Vector2(map.mario.station.bounds.x,
					map.mario.station.bounds.y);
			Vector2 v2 = new Vector2(station.bounds.x, station.bounds.y);

			// The offset from Mario rotates by route degrees each frame, starting at 6 on the
			// first frame after the hit and reaching 100 on the frame the object ends.
			if (hit) {
				v2.sub(org);
				++route;
				v2.rotate(route);
				v2.add(org);
				station.bounds.y = v2.y;
				station.bounds.x = v2.x;
				if (route == 100) {
					station.state = ABOLISH;
					map.countFeiDie--;
				}
			} else if (v2.dst(org) > 100) {

				// org.sub changes org in place, which is harmless because org is rebuilt on the
				// next update.
				v2 = org.sub(v2).nor().scl(deltaTime).scl(200);

				station.bounds.y = station.bounds.y + v2.y;
				station.bounds.x = station.bounds.x + v2.x;
			}

			else if (v2.dst(org) < 90) {
				Vector2 v3 = new Vector2(org.x + 100, org.y);
				// The speed is a fresh random value from 0 to 199 units per second on each frame.
				int i = new Random().nextInt(200);
				v2 = v3.sub(v2).nor().scl(deltaTime).scl(i);

				station.bounds.y = station.bounds.y + v2.y;
				station.bounds.x = station.bounds.x + v2.x;

			}

			else {

				// Orbits Mario's corner by 2 degrees per frame at the current radius.
				v2.sub(org);
				v2.rotate(2);
				v2.add(org);
				station.bounds.y = v2.y;
				station.bounds.x = v2.x;
			}

			if (station.stateTime > 40 && !hit) {
				alt = alt - 0.7f * deltaTime;
			}
			// Only an object with no hit times out after 50 seconds; a hit object ends through
			// route instead.
			if (station.stateTime > 50 && !hit) {
				station.state = ABOLISH;
				map.countFeiDie--;
			}

			station.stateTime = station.stateTime + deltaTime;

		}
	}

	@Override
	public void render(SpriteBatch batch, Resource res) {
	}
}

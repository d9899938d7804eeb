/*
 * Moves Mario's bouncing fireball. In state 5, on each frame it spins, falls under 2000 gravity,
 * travels at 600 units per second in dir, and rebounds upward at 400 whenever it is grounded. die
 * disposes it when it leaves the map margins, strays more than 400 units from the camera's x, hits
 * a wall, or hits something above it; subclasses override die to change how it is disposed.
 */
package com.norretor.mario.spirit.behaviour;

import com.badlogic.gdx.math.Rectangle;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;

/** 玛丽子弹的行为特征 **/
public class BehBulletMar extends Behaviour {

	@Override
	public void behave(final Spirit spr, float delta) {
		// check state
		Rectangle bounds = spr.station.bounds;
		// Map margins: 10 units at the left and bottom, 30 below the map's top.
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
			spr.station.rotation += 20;
			spr.station.accel.y = -2000;

			spr.station.accel.scl(delta);
			// Horizontal speed is reset each frame, so only the vertical component builds up.
			spr.station.vel.x = 600 * spr.station.dir;
			spr.station.vel.add(spr.station.accel.x, spr.station.accel.y);
			
			spr.station.vel.scl(delta);

			SpiritMoving.tryMove(new Crash() {

				@Override
				public void onRect(int crashType, int crashdir) {
					if (crashType == Crash.CrashType.X) {
						BehBulletMar.this.die(spr);
					} else if (crashType == Crash.CrashType.Y) {
						// Only an upward Y crash kills the fireball; a downward one is left to the
						// grounded check, which makes it bounce.
						if (crashdir == CrashDir.POSITIVE) {
							BehBulletMar.this.die(spr);
						}
					}
				}

			}, spr);

			spr.station.vel.scl(1 / delta);

			// check state
			if (spr.station.grounded) {
				spr.station.vel.y = 400;
				spr.station.grounded = false;
			}
		}

		spr.station.stateTime += delta;
	}

	/**
	 * Disposes only Bullet instances; other spirits are left as they are.
	 */
	public void die(Spirit spr) {
		if (spr instanceof Bullet) {
			Bullet spiritBullet = (Bullet) spr;
			spiritBullet.dispose();
		}
	}

	@Override
	public void breakUp(Spirit spr) {
	}

	@Override
	public void onStrike(Spirit spr, Object ob, int crashType) {
	}

}

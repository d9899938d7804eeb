/*
 * Makes a brick shatter when a big Mario (blood above 1) hits it from below (crash type 6).
 * onStrike sets state 5; on the next frame behave launches the brick at 1000 units per second,
 * gives it an acceleration whose sign follows Mario's horizontal acceleration, and spins it in
 * state 11 until it drops below y 0 and is abolished. Other contact directions only zero Mario's
 * matching velocity component.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Brick;

public class BehBrickFly extends Behaviour {

	@Override
	public void behave(Spirit spr, float delta) {
		if (spr.station.state == 4 || spr.station.state == Spirit.ABOLISH) {
			return;
		}
		if (spr.station.state == 5) {
			spr.station.isStrikable = true;
			if (spr.map.mario.station.accel.x > 0) {
				spr.station.accel.x = Brick.ACCELERATION;
			} else if (spr.map.mario.station.accel.x < 0) {
				spr.station.accel.x = -Brick.ACCELERATION;
			} else {
				spr.station.accel.x = 0;
			}
			spr.station.accel.y = -Brick.GRAVITY;
			// Zeroing Mario's vertical velocity ends his upward jump at the brick.
			spr.map.mario.station.vel.y = 0;
			spr.station.vel.y = 1000;
			spr.station.vel.x = 0;

			spr.station.state = 11;
		}

		if (spr.station.state == 11) {
			// Stays strikable until it has risen 16 units above its origin.
			if (spr.station.bounds.y - spr.station.org.y >= 16) {
				spr.station.isStrikable = false;
			}
			spr.station.isStrikableWithMap = false;
			spr.station.rotation += 20;
			// Acceleration and velocity are scaled to per-frame values and scaled back afterwards,
			// so the stored values stay per-second for the next frame.
			spr.station.accel.scl(delta);
			spr.station.vel.add(spr.station.accel.x, spr.station.accel.y);
			spr.station.vel.scl(delta);
			spr.station.bounds.x += spr.station.vel.x;
			spr.station.bounds.y += spr.station.vel.y;

			spr.station.vel.scl(1 / delta);
			spr.station.accel.scl(1 / delta);
		}

		if (spr.station.bounds.y < 0) {
			spr.station.state = Spirit.ABOLISH;
			spr.station.isStrikable = false;
		}
	}

	@Override
	public void breakUp(Spirit spr) {
	}

	@Override
	public void onStrike(Spirit spr, Object object, int crashType) {
		if (object instanceof Mario && spr.station.state != 7) {
			switch (crashType) {
			case 5:
				spr.map.mario.station.vel.y = 0;
				break;
			case 3:
				spr.map.mario.station.vel.x = 0;
				break;
			case 4:
				spr.map.mario.station.vel.x = 0;
				break;
			case 6:
				// A small Mario (blood 1) only bumps the brick and does not break it.
				if (spr.map.mario.station.blood > 1) {
					spr.station.state = 5;
					spr.map.res.play("data/music/m_hitbrick.ogg", false);
					spr.map.mario.station.vel.y = 0;
				}
				break;
			}
		}
	}

}

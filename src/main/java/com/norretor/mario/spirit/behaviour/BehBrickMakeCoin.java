/*
 * Brick that pays out one coin. The first hit from below while the brick is ORIGINAL bounces it up
 * at MAX_Y under gravity, spawns a flying coin Prop 50 units above it, plays a sound and adds a
 * 100-point mark. behave animates the bounce in state 5 and settles the brick at its origin in
 * state 8. Every later hit finds it no longer ORIGINAL and only plays the collide sound.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.info.Mark;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Prop;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.spirit.appearance.AppPropAnimal;
import com.norretor.mario.spirit.Brick;

public class BehBrickMakeCoin extends Behaviour {

	/**
	 * Initial upward bounce speed, in units per second.
	 */
	public static final float MAX_Y = 380f;

	@Override
	public void behave(Spirit spr, float delta) {
		if (spr.station.state == 5) {
			spr.station.accel.scl(delta);
			spr.station.isStrikable = true;
			spr.station.vel.add(spr.station.accel.x, spr.station.accel.y);
			spr.station.vel.scl(delta);
			spr.station.bounds.x += spr.station.vel.x;
			spr.station.bounds.y += spr.station.vel.y;

			spr.station.vel.scl(1 / delta);
			spr.station.accel.scl(1 / delta);

			// Snaps exactly to the origin, cancelling the overshoot from the last frame's step.
			if (spr.station.bounds.y < spr.station.org.y) {
				spr.station.bounds.y = spr.station.org.y;
				spr.station.accel.y = 0;
				spr.station.vel.y = 0;
				spr.station.state = 8;
				spr.station.isStrikable = true;
			}
		}
	}

	@Override
	public void breakUp(Spirit spr) {
	}

	@Override
	public void onStrike(Spirit spr, Object object, int crashType) {
		if (object instanceof Mario) {

			switch (crashType) {
			case 6:
				// Only ORIGINAL pays out, so the coin is given once.
				if (spr.station.state == Spirit.ORIGINAL) {
					spr.station.accel.y = -Brick.GRAVITY;
					spr.station.vel.y = MAX_Y;
					spr.station.state = 5;
					Appearance app = new AppPropAnimal();
					Behaviour be = new BehPropCoinFly();
					Prop c = new Prop(spr.map, Station.getStation(spr.station.bounds.x,
							spr.station.bounds.y + 50), be, app);
					c.breakUp(this);
					spr.map.temdynamicObjects.add(c);
					spr.map.res.play("data/music/coin.ogg", false);
					spr.map.marks.add(new Mark(spr.map, 100, spr.station.bounds.x,
							spr.station.bounds.y));

				} else {
					spr.map.res.play("data/music/upCollide.ogg", false);
				}
				break;
			}
		}
	}
}

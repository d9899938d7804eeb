/*
 * Brick that pays out several coins. Each hit from below adds to coin, spawns a flying coin, plays
 * a sound, adds a 100-point mark and sets state 5. behave turns state 5 into a short bump (state
 * 11) that settles back at the origin as ORIGINAL. On the fourth hit the brick instead goes
 * straight to state 7 at its origin, which behave skips and onStrike ignores.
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

public class BehBrickRepeat extends Behaviour {

	/**
	 * Coins paid so far; onStrike compares it with 4.
	 */
	public int coin = 0;

	@Override
	public void behave(Spirit spr, float delta) {
		// ORIGINAL is the resting state and 7 the exhausted one; neither moves.
		if (spr.station.state == 7 || spr.station.state == Spirit.ORIGINAL) {
			return;
		}
		if (spr.station.state == 5) {
			// Starting up at 1000 against -9000, the bump peaks after about 0.11 s, roughly 55
			// units above the origin.
			spr.station.accel.y = -9000;
			spr.map.mario.station.vel.y = 0;
			spr.station.vel.y = 1000;
			spr.station.vel.x = 0;

			spr.station.state = 11;
		}
		if (spr.station.state == 11) {
			spr.station.accel.scl(delta);
			spr.station.vel.add(spr.station.accel.x, spr.station.accel.y);
			spr.station.vel.scl(delta);
			spr.station.bounds.y += spr.station.vel.y;

			spr.station.vel.scl(1 / delta);
			spr.station.accel.scl(1 / delta);

			if (spr.station.bounds.y < spr.station.org.y) {
				spr.station.bounds.y = spr.station.org.y;
				spr.station.state = Spirit.ORIGINAL;
				spr.station.isStrikable = true;
			}
		}

	}

	@Override
	public void breakUp(Spirit spr) {
	}

	@Override
	public void onStrike(Spirit spr, Object object, int crashType) {
		if (object instanceof Mario && spr.station.state != 7) {
			switch (crashType) {
			// Side and top contacts only stop Mario's matching velocity.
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
				spr.station.state = 5;
				coin++;
				spr.map.res.play("data/music/coin.ogg", false);
				spr.map.marks.add(new Mark(spr.map, 100, spr.station.bounds.x,
						spr.station.bounds.y));
				Appearance app = new AppPropAnimal();
				Behaviour be = new BehPropCoinFly();
				Prop c = new Prop(spr.map, Station.getStation(spr.station.bounds.x,
						spr.station.bounds.y + 50), be, app);
				c.breakUp(this);
				spr.map.temdynamicObjects.add(c);

				// The fourth coin overrides the state 5 set above, so the last hit has no bump and
				// the brick is pinned at its origin.
				if (coin >= 4) {
					spr.station.state = 7;
					spr.station.bounds.y = spr.station.org.y;
					spr.station.isStrikable = true;
				}
				break;
			}
		}
	}
}

/*
 * Brick that releases a power-up instead of a coin. The first hit from below while ORIGINAL starts
 * the same bounce as the parent. When the bounce lands, the brick goes to state 28, and on the
 * following frame it spawns one Monster prop 2 units above itself and moves to state 8 for good.
 * The prop is a walking mushroom if Mario's blood is 1 and a stationary flower otherwise, so
 * Mario's size when the bounce ends decides it, not his size at the hit.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.spirit.appearance.AppPropFlower;
import com.norretor.mario.spirit.appearance.AppPropMushroom;
import com.norretor.mario.spirit.Brick;

public class BehBrickMakeProp extends BehBrickMakeCoin {

	/**
	 * Holds the most recently spawned prop.
	 */
	Spirit prop;
	/**
	 * Hides the parent's MAX_Y with the same value; onStrike here reads this one.
	 */
	public static final float MAX_Y = 380f;

	@Override
	public void behave(Spirit spr, float delta) {
		// Set on every frame, in every state including spent state 8.
		spr.station.isStrikable = true;

		if (spr.station.state == 5) {
			spr.station.accel.scl(delta);
			spr.station.vel.add(spr.station.accel.x, spr.station.accel.y);
			spr.station.vel.scl(delta);
			spr.station.bounds.x += spr.station.vel.x;
			spr.station.bounds.y += spr.station.vel.y;

			spr.station.vel.scl(1 / delta);
			spr.station.accel.scl(1 / delta);

			if (spr.station.bounds.y < spr.station.org.y) {
				spr.station.bounds.y = spr.station.org.y;
				spr.station.accel.y = 0;
				spr.station.vel.y = 0;
				spr.station.state = 28;
				
			}
		} else if (spr.station.state == 28) {
			Behaviour behaviour;
			Appearance appearance;
			if(spr.map.mario.station.blood == 1){
				behaviour = new BehPropWalk();
				appearance = new AppPropMushroom();
			}else{
				behaviour = new BehPropStop();
				appearance = new AppPropFlower();
			}
			prop = new Monster(spr.map,
					Station.getStation(spr.station.bounds.x, spr.station.bounds.y + 2), behaviour, appearance);
			prop.station.isStrikable = false;
			spr.map.temdynamicObjects.add(prop);
			spr.map.res.play("data/music/makeProp.ogg", false);
			prop.breakUp(this);
			spr.station.state = 8;
		}
	}

	@Override
	public void onStrike(Spirit spr, Object object, int crashType) {
		if (object instanceof Mario) {

			switch (crashType) {
			case 6:
				// Overrides the parent's onStrike, so this brick spawns no coin on the hit.
				if (spr.station.state == Spirit.ORIGINAL) {
					spr.station.accel.y = -Brick.GRAVITY;
					spr.station.vel.y = MAX_Y;
					spr.station.state = 5;

				} else {
					spr.map.res.play("data/music/upCollide.ogg", false);
				}
				break;
			}
		}
	}
}

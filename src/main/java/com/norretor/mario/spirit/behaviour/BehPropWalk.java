/*
 * After breakUp sets state 13, the item rises one unit per frame until it is more than its height
 * above pos. Then, in state 14, it walks at 100 units per second under Prop gravity and reverses
 * on horizontal hits. It is marked ABOLISH near the map edges. Mario touching it in any state but
 * ORIGINAL also marks it ABOLISH, plays a sound, calls grow and adds marks of 10 and 500.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.info.Mark;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Prop;

public class BehPropWalk extends Behaviour {

	@Override
	public void behave(Spirit spirit, float deltaTime) {
		if (spirit.station.state != Spirit.ABOLISH && spirit.station.breakup) {
			if (spirit.station.state == Spirit.ORIGINAL) {
				spirit.station.vel.x = 100;
				spirit.station.isStrikable = false;
			}
			if (spirit.station.bounds.y > spirit.map.height - 50
					|| spirit.station.bounds.x < 10
					|| spirit.station.bounds.y < 10) {
				spirit.station.state = Spirit.ABOLISH;
			}
			if (spirit.station.state == 13) {
				spirit.station.isStrikable = true;
				spirit.station.bounds.y +=1;
				if (spirit.station.bounds.y - spirit.station.pos.y > spirit.station.bounds.height) {
					spirit.station.state = 14;
				}
			} else if (spirit.station.state == 14) {
				spirit.station.isStrikable = true;
				spirit.station.vel.x = spirit.station.dir * 100;
				spirit.station.accel.x = 0;
				spirit.station.accel.y = -Prop.GRAVITY;
				// accel is turned into a per-frame change and added to vel. vel is then scaled to
				// a per-frame step for tryMove and restored after. Because vel.x is reset every
				// frame, only vel.y builds up gravity across frames.
				spirit.station.accel.scl(deltaTime);
				spirit.station.vel.add(spirit.station.accel.x,spirit.station.accel.y);
				spirit.station.vel.scl(deltaTime);
				
				SpiritMoving.tryMove(new Crash() {

					public void onRect(int region, int dir) {
						// A horizontal hit reverses dir, which the next frame turns into vel.x;
						// any other hit clears vertical speed.
						if (region == Crash.CrashType.X) {
							if (dir == Crash.CrashDir.NEGATIVE) {
								spirit.station.dir = 1;

							} else {
								spirit.station.dir = -1;
							}
						} else {
							spirit.station.vel.y = 0;
						}

					}
				}, spirit);
				
				spirit.station.vel.scl(1/deltaTime);
				
			}
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {
		if (obj instanceof Mario && spirit.station.state != Spirit.ORIGINAL) {
			spirit.map.marks.add(new Mark(spirit.map, 10, spirit.station.bounds.x, spirit.station.bounds.y));
			spirit.station.state = Spirit.ABOLISH;
			spirit.station.isStrikable = false;
			spirit.map.res.play("data/music/eatMushroom.ogg", false);
			spirit.map.mario.grow();
			spirit.map.marks.add(new Mark(spirit.map, 500, spirit.station.bounds.x, spirit.station.bounds.y));
			
		}
	}

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.state = 13;

	}

}

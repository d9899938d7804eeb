/*
 * Runs a 128 by 19 platform that moves vertically at 150 units per second along dir and wraps from
 * one end of its track to the other. The ends come from the "up" and "down" properties, in 32-unit
 * steps measured against a fixed 1280. Movement goes through SpiritMoving.tryMove with an empty
 * crash handler. onStrike holds a touching mario against the platform's top or bottom edge.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;

public class BehPropStairDU extends Behaviour {
	public static final String UP = "up";
	public static final String  DOWN = "down";

	/**
	 * 100 also means "not yet read": both properties are re-read on every frame while either value
	 * is 100. Integer.valueOf throws if a property is missing or not a number.
	 */
	int up = 100; //往上移动的限制
	int  down = 100; //往下移动的长度限制
	
	
	@Override
	public void behave(Spirit spirit, float deltaTime) {
		spirit.station.hitMarioOnly = true;
		spirit.station.isStrikable = true;
		spirit.station.testBrick = false;
		spirit.station.keepUpdate = true;
		if (up == 100 || down == 100) {
			String u  = spirit.station.properties.get(UP);
			String d  = spirit.station.properties.get(DOWN);
			up = Integer.valueOf(u);
			down = Integer.valueOf(d);
		}
		spirit.station.isTestMarioAllTime = true;
		if (spirit.station.state == Spirit.ORIGINAL) {
			spirit.station.state = 6;
			spirit.station.bounds.x +=10;
			spirit.station.bounds.y +=10;
			spirit.station.bounds.width = 128;
			spirit.station.bounds.height = 19;
			// 设置主体移动的起点为自己
			spirit.station.org.x = spirit.station.bounds.x;
			spirit.station.org.y = spirit.station.bounds.y;
		}
		if (spirit.station.state == 6) {
			// 到达一端后回到另一端
			if (spirit.station.dir == 1) {
				// Example with up=5 and down=3: moving with dir 1, at y >= 1280-160=1120 it jumps
				// to 96; moving with dir -1, at y <= 64 it jumps back to 1120.
				if (spirit.station.bounds.y >= 1280 -  up * 32) {
					spirit.station.bounds.y = down * 32;
				}
			}
			if (spirit.station.dir == -1) {
				if (spirit.station.bounds.y <= (down - 1) * 32) {
					spirit.station.bounds.y = 1280 - up * 32;
				}
			}
			spirit.station.vel.y = 150 * spirit.station.dir;
			spirit.station.vel.x = 0;
			// vel becomes a per-frame step for tryMove and is scaled back to per-second
			// afterwards.
			spirit.station.vel.scl(deltaTime);
			SpiritMoving.tryMove(new Crash() {
				
				@Override
				public void onRect(int region, int dir) {
					
				}
			}, spirit);
			spirit.station.vel.scl(1 / deltaTime);
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {
		if (obj instanceof Mario) {
			Mario mario = spirit.map.mario;
			// In both regions loseWeight is set on mario. In region 5, while dir is 1, mario's
			// bottom is placed on the platform's top edge.
			if (region == 5) {
				Spirit s = (Spirit)obj;
				s.station.loseWeight = true;
				if (spirit.station.dir == 1) {
					s.station.bounds.y = spirit.station.bounds.y + spirit.station.bounds.height;
				}
			}
			// In region 6, mario's top is placed at the platform's bottom, and 10 lower when dir
			// is not 1.
			if (region == 6) {
				Spirit s = (Spirit) obj;
				s.station.loseWeight = true;
				if (spirit.station.dir == 1) {
					s.station.bounds.y = spirit.station.bounds.y - s.station.bounds.height;
				} else {
					if (mario.station.blood != 1) {
						s.station.bounds.y = spirit.station.bounds.y - s.station.bounds.height - 10;
					} else if (mario.station.blood ==1) {
						s.station.bounds.y = spirit.station.bounds.y - s.station.bounds.height - 10;
					}
				}
			}
		}
		
	}

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.breakup = true;
	}


}

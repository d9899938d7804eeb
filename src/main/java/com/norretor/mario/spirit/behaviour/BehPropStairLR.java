/*
 * Runs a 128 by 19 platform that slides 1.3 units per frame along x. It turns back once it passes
 * the "right" property times 32 beyond its origin, or the "left" property times 32 before it.
 * onStrike gives mario the same x velocity when mario's state is 7, 3 or 6.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;

public class BehPropStairLR extends Behaviour {
	public static final String  LEFT= "left";
	public static final String  RIGHT= "right";
	/**
	 * 0 means "not yet read": the properties are re-read on every frame while either is 0, so a
	 * property set to 0 is parsed every frame. A missing or non-numeric property makes
	 * Integer.valueOf throw.
	 */
	int left = 0;
	int right = 0;
	@Override
	public void behave(Spirit spirit, float deltaTime) {
		spirit.station.hitMarioOnly = true;
		spirit.station.isStrikable = true;
		spirit.station.keepUpdate = true;
		spirit.station.isTestMarioAllTime = true;
		if (left == 0 || right == 0) {
			String l  = spirit.station.properties.get(LEFT);
			String r  = spirit.station.properties.get(RIGHT);
			left = Integer.valueOf(l);
			right = Integer.valueOf(r);
		}
		
		if (spirit.station.state == Spirit.ORIGINAL) {
			spirit.station.state = 6;
			spirit.station.bounds.width = 128;
			spirit.station.bounds.height = 19;
			// 设置主体移动的起点为自己
			spirit.station.org.x = spirit.station.bounds.x;
			spirit.station.org.y = spirit.station.bounds.y;
		}
		if (spirit.station.state == 6) {
			spirit.station.bounds.x += 1.3f *spirit.station.dir;
			System.out.println(spirit.station.dir);
			if (spirit.station.dir == 1) {
				if (spirit.station.bounds.x - spirit.station.org.x > right*32) {
					spirit.station.dir = -1;
				} 
			} else {
				if ( spirit.station.org.x - spirit.station.bounds.x > left*32) {
					spirit.station.dir = 1;
				}
			}
		}
	
	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {
		if (obj instanceof Mario) {
			if (spirit.map.mario.station.state == 7 || spirit.map.mario.station.state == 3
					|| spirit.map.mario.station.state == 6) {

				spirit.map.mario.station.vel.x = 1.3f *spirit.station.dir;
			} 
		} 
	}

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.breakup=true;
		
	}

}

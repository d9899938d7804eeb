/*
 * Circles the spirit around its origin. On the first update it is placed Prop.RADIUS to the right
 * of org and put in state 21. Each frame after that it adds 10 to its rotation, turns 2 degrees
 * about org, and hurts mario when they overlap.
 */
package com.norretor.mario.spirit.behaviour;

import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Prop;

public class BehPropDisk extends Behaviour {

	@Override
	public void behave(Spirit spirit, float deltaTime) {
		if (spirit.station.state == Spirit.ORIGINAL) {
			spirit.station.state = 21;
			spirit.station.bounds.x = spirit.station.org.x + Prop.RADIUS;
		}

		if (spirit.station.state == 21) {
			spirit.station.rotation += 10;
			
			Vector2 vec = new Vector2(spirit.station.bounds.x, spirit.station.bounds.y);
			vec.sub(spirit.station.org);
			// The offset from org is rotated and then org is added back, which moves the point
			// along a circle. Example: an offset of (R, 0) becomes about (0.9994R, 0.0349R) after
			// one frame.
			vec.rotate(2);
			vec.add(spirit.station.org);
			spirit.station.bounds.x = vec.x;
			spirit.station.bounds.y = vec.y;
			
			if (spirit.map.mario.station.isStrikable && !spirit.map.mario.wudi&& spirit.station.bounds.overlaps(spirit.map.mario.station.bounds)) {
				spirit.map.mario.reduce();
			}
		}

	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {
		
	}

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.breakup = true;	
	}

}

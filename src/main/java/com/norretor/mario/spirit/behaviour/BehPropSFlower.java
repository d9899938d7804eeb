/*
 * Keeps the spirit unstrikable. Once station.breakup is true, it advances stateTime each frame and
 * hurts mario whenever their bounds overlap while mario is strikable and mario.wudi is false.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Spirit;

public class BehPropSFlower extends Behaviour {

	@Override
	public void behave(Spirit spirit, float deltaTime) {
		spirit.station.isStrikable = false;
		if (spirit.station.breakup) {
			if (spirit.map.mario.station.isStrikable && !spirit.map.mario.wudi&& spirit.station.bounds.overlaps(spirit.map.mario.station.bounds)) {
				spirit.map.mario.reduce();
			}
			spirit.station.stateTime += deltaTime;
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {

	}

	@Override
	public void breakUp(Spirit spirit) {
	}

}

/*
 * Adds one coin to the player when constructed. Each frame it lifts the spirit at 200 units per
 * second in state 6, and once the spirit is more than 50 above its origin it switches to state 4.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.game.Player;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Spirit;

public class BehPropCoinFly extends Behaviour {
	
	public BehPropCoinFly() {
		super();

		Player.get().setCoin(Player.get().getCoin() + 1);
	}
	@Override
	public void behave(Spirit spirit, float deltaTime) {
		spirit.station.isStrikable = false;
		if (spirit.station.state == Spirit.ORIGINAL) {
			spirit.station.state = 6;
		}
		if (spirit.station.state == 6) {
			spirit.station.vel.y = 200;
			// vel is scaled to a per-frame step before moving and restored after, so it keeps its
			// per-second value of 200.
			spirit.station.vel.scl(deltaTime);
			spirit.station.bounds.y += spirit.station.vel.y;
			spirit.station.vel.scl(1 / deltaTime);
			
			if (spirit.station.bounds.y - spirit.station.org.y > 50) {
				spirit.station.state = 4;
			}
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {
		
	}

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.state = 6;	
	}

}

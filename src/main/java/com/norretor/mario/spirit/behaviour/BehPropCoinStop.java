/*
 * Keeps the spirit unstrikable and in state 6. When mario is strikable and overlaps it, it adds
 * one coin, plays the coin sound and marks the spirit ABOLISH.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.game.Player;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Spirit;

public class BehPropCoinStop extends Behaviour {

	@Override
	public void behave(Spirit spirit, float deltaTime) {
		if (spirit.station.state == Spirit.ORIGINAL) {
			spirit.station.state = 6;
		}
		spirit.station.isStrikable = false;
		
		// The ABOLISH check stops a second coin on later frames while mario still overlaps the
		// spirit.
		if (spirit.map.mario.station.isStrikable && spirit.station.state != Spirit.ABOLISH) {
			if (spirit.station.bounds.overlaps(spirit.map.mario.station.bounds)) {
				Player.get().setCoin(Player.get().getCoin() + 1);
				spirit.map.res.play("data/music/coin.ogg", false);
				spirit.station.state = Spirit.ABOLISH;
		
			}
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {
		
	}

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.breakup = true;
		spirit.station.state = 6;
	}

}

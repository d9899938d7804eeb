/*
 * Builds a coin prop at (x, y) on the same map as the given spirit, pairing a coin appearance with
 * a stop behaviour.
 */
package com.norretor.mario.spirit;

import com.norretor.mario.spirit.appearance.AppPropCoin;
import com.norretor.mario.spirit.behaviour.BehPropCoinStop;

public class PropBulider {

	public static Prop getCoin(Spirit spirit, float x, float y) {
		Station s = Station.getStation(x, y);
		Appearance app = new AppPropCoin();
		Behaviour beh = new BehPropCoinStop();
		
		return new Prop(spirit.map, s, beh, app);
	}

}

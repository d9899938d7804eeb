/*
 * Fireball that moves like its parent, but whose die calls dispose(true) on the Bullet instead of
 * dispose(); strikes and break-ups do nothing.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.Spirit;

public class BehBulletMarCoin extends BehBulletMar {

	@Override
	public void die(Spirit spr) {
		if (spr instanceof Bullet) {
			Bullet spiritBullet = (Bullet) spr;
			spiritBullet.dispose(true);
		}
	}

	@Override
	public void onStrike(Spirit spr, Object ob, int crashType) {
	}

	@Override
	public void breakUp(Spirit spr) {
	}

}

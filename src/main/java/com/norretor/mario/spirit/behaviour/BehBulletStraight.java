/*
 * Cannon bullet that flies horizontally at VELOCITY in station.dir while in state 1, with an empty
 * collision handler. When it strikes Mario it calls Mario.reduce and marks itself ABOLISH;
 * striking a FeiDie object also marks it ABOLISH.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.info.FeiDie;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Station;

/**
 * 加农炮的子弹，直线飞
 * @文件名 BehBulletStraight.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehBulletStraight extends Behaviour{

	/**
	 * Horizontal speed in units per second, multiplied by dir, which BehCannon.fire sets to -1 or
	 * 1.
	 */
	public static final float VELOCITY = 100;

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.state = 1;
	}

	@Override
	public void behave(final Spirit spirit, float deltime) {
		Station sta = spirit.station;

		// Set on every call, so any outside change to these flags is undone on the next frame.
		sta.hitMarioOnly = true;
		sta.isStrikable = true;
		if (sta.state == 1) {
			sta.vel.x = VELOCITY * sta.dir;
			sta.vel.scl(deltime);
			SpiritMoving.tryMove(new Crash() {
				// Empty handler: wall hits neither stop nor remove the bullet.
				public void onRect(int crashType,int crashDir) {
				
				}
			}, spirit);
			sta.vel.scl(1f / deltime);
		}
	}

	@Override
	public void onStrike(Spirit spirit,Object object, int crashType) {
		if( object instanceof Mario ){
			Mario mario = spirit.map.mario;
			mario.reduce();
			spirit.station.state = Spirit.ABOLISH;
		}else if( object instanceof FeiDie) {
			System.out.println("炮弹死掉");
			spirit.station.state = Spirit.ABOLISH;
		}
	}

}

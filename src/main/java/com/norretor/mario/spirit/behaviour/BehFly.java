/*
 * Flying enemy that breakUp launches upward at JUMP_VELOCITY in state 9, where it falls under
 * Monster.GRAVITY while moving right at VELOCITY, with an empty collision handler. A stomp (crash
 * type 5) bounces Mario and sends it to state 2, where it moves down 5 units per call until it
 * drops below y -20, which sets state 3. A bullet sets state 4, and a BehTortoise monster in state
 * 8 sets state 2.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Station;

/**
 * 会飞的趴趴兔
 * 
 * @文件名 BehFly.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehFly extends Behaviour {

	public static final float JUMP_VELOCITY = 700;
	public static final float VELOCITY = 200;

	@Override
	public void behave(final Spirit spirit, float deltime) {
		boolean activate = spirit.activate();
		if (activate) {
			breakUp(spirit);
			spirit.breakUp(null);
		}
		Station sta = spirit.station;
		sta.hitMarioOnly = true;
		if (!sta.breakup)
			return;
		// Runs before the state branches, so this frame's branch sees state 3, which behave does
		// not handle.
		if (sta.pos.y < -20)
			sta.state = 3;
		// 掉落
		if (sta.state == 9) {
			sta.accel.y = -Monster.GRAVITY;
			sta.accel.scl(deltime);
			// Always positive, so state 9 ignores dir.
			sta.vel.x = VELOCITY;
			sta.vel.add(sta.accel.x, sta.accel.y);
			sta.vel.scl(deltime);
			SpiritMoving.tryMove(new Crash() {
				public void onRect(int crashType,int crashDir) {
				}
			}, spirit);
			sta.vel.scl(1f / deltime);
		}
		// 飞走
		if (sta.state == 2) {
			// Shifts pos.y directly with no collision checks; the y -20 check above then ends it
			// with state 3.
			sta.pos.y -= 5;
		}
	}

	@Override
	public void breakUp(Spirit spirit) {
		Station sta = spirit.station;
		sta.state = 9;
		sta.isStrikable = false;
		sta.isStrikableWithMap = false;
		sta.vel.y = JUMP_VELOCITY;
	}

	@Override
	public void onStrike(Spirit spirit, Object object, int crashType) {
		Mario mario = spirit.map.mario;
		Station sta = spirit.station;
		if( object instanceof Mario ){
			// Any crash type other than 5 hurts Mario.
			switch (crashType) {
			default:
				mario.reduce();
				break;
			case 5:
				mario.station.state = 2;
				mario.station.vel.y = 5;
				sta.isStrikable = false;
				sta.state = 2;
				sta.stateTime = 0;
				break;
			}
		}else if( object instanceof Bullet && sta.breakup) {
			Bullet bullet = (Bullet)object;
			sta.state = 4;
			sta.vel.y = 150;
			sta.dir = bullet.station.dir;
			bullet.dispose();
			spirit.map.res.play("data/music/hitMonster.ogg", false);
		}else if( object instanceof Monster) {
			Monster mon = (Monster)object;
			// Only a BehTortoise monster in state 8 knocks it away.
			if(mon.behaviour instanceof BehTortoise && mon.station.state == 8){
				sta.state = 2;
			}
		}
	}
}

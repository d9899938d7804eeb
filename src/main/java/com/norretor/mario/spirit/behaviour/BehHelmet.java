/*
 * Shelled enemy whose state machine is shared by behave and onStrike. In state 5 it walks at
 * Monster.VELOCITY under gravity, and a stomp turns it into a still shell in state 7. A touch or
 * stomp on a still shell sends it sliding at 300 units per second in state 8, and stomping a
 * sliding shell stops it again. A shell left in state 7 for over 3 seconds moves to 6, then after
 * another 3 seconds back to 5. HelmetCrash reads the sta field to reverse on horizontal hits and
 * to zero vertical speed on other hits.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.spirit.Monster;

/**
 * 顶壳趴趴兔
 * @文件名 BehHelmet.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehHelmet extends Behaviour{

	/**
	 * Null until breakUp runs; behave uses it only after breakup, which relies on breakUp having
	 * been called first.
	 */
	public HelmetCrash crash;
	/**
	 * Reassigned on each behave and breakUp call so HelmetCrash reads the current spirit's
	 * station; spirits sharing one instance would share this field.
	 */
	public Station sta;

	@Override
	public void behave(Spirit spirit, float deltime) {
		boolean activate = spirit.activate();
		if(activate){
			breakUp(spirit);
			spirit.breakUp(null);
		}
		sta = spirit.station;
		if(!sta.breakup)
			return;
		dead(spirit);
		checkScope(spirit);
		int state = sta.state;
		// 在空中下落
		if (sta.state == 5) {
			sta.accel.y = -Monster.GRAVITY;
			sta.accel.scl(deltime);
			// Gravity accumulates in vel.y, while vel.x is overwritten each frame with walking
			// speed in dir.
			sta.vel.add(sta.accel.x, sta.accel.y);
			sta.vel.x = Monster.VELOCITY * sta.dir;
			sta.vel.scl(deltime);
			SpiritMoving.tryMove(crash, spirit);
			sta.vel.scl(1f / deltime);
		} else if (sta.state == 2) {
			// 壳躺在地上
			if (sta.stateTime > 3) {
				sta.state = 3;
			}
		} else if (sta.state == 7) {
			// Each 3-second step resets stateTime so the next step is timed from zero.
			if (sta.stateTime > 3) {
				sta.state = 6;
				sta.stateTime = 0;
			}
		} else if (sta.state == 6) {
			if (sta.stateTime > 3) {
				sta.state = 5;
				sta.stateTime = 0;
			}
		} else if (sta.state == 8) {
			// 在空中下落
			sta.accel.y = -Monster.GRAVITY;
			sta.accel.scl(deltime);
			sta.vel.add(sta.accel.x, sta.accel.y);
			// 水平移动
			sta.vel.x = 300 * sta.dir;
			sta.vel.scl(deltime);
			SpiritMoving.tryMove(crash, spirit);
			sta.vel.scl(1f / deltime);
		}
	}

	@Override
	public void breakUp(Spirit spirit) {
		sta = spirit.station;
		sta.state = 5;
		crash = new HelmetCrash();
	}

	private class HelmetCrash implements Crash {
		public void onRect(int crashType,int crashDir) {
			if (crashType == Crash.CrashType.X) {
				// A dir equal to CrashDir.NEGATIVE becomes 1; any other value becomes -1.
				if(sta.dir == CrashDir.NEGATIVE)
					sta.dir = 1;
				else 
					sta.dir = -1;
				sta.vel.x = 0;
			} else
				sta.vel.y = 0;
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object object, int crashType) {
		final Station sta = spirit.station;
		Mario mario = spirit.map.mario;
		if( object instanceof Mario ){
			switch (crashType) {
			// Types 3 and 4 send a still shell sliding with dir 1 and -1 respectively; in any
			// other state Mario takes damage.
			case 3:
				if (sta.state == 7) {
					sta.dir = 1;
					sta.state = 8;
				} else {
					mario.reduce();
				}
				sta.stateTime = 0;
				break;
			case 4:
				if (sta.state == 7) {
					sta.dir = -1;
					sta.state = 8;
				} else {
					mario.reduce();
				}
				sta.stateTime = 0;
				break;
			case 5:
				mario.station.vel.y = 5;
				if (sta.state == 5) {
					sta.state = 7;
				} else if (sta.state == 7) {
					// The stomped shell slides away from Mario's centre; e.g. Mario's centre at
					// 110 and the shell's at 100 give dir -1.
					float marioXMiddle = mario.station.bounds.x + mario.station.bounds.width / 2;
					float tortoiseXMiddle  = sta.bounds.x + sta.bounds.width / 2 ;
					if(marioXMiddle > tortoiseXMiddle ){
						sta.dir = -1;
					}else {
						sta.dir = 1;
					}
					sta.state = 8;
				} else if(sta.state == 8) {
					sta.state = 7;
				}
				sta.stateTime = 0;
				break;
			}
		}else if( object instanceof Bullet && sta.breakup) {
			// A bullet is disposed without changing the shell's state.
			Bullet bullet = (Bullet)object;
			bullet.dispose();
		}
	}
}

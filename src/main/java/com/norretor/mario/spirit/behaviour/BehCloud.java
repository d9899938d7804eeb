/*
 * Cloud enemy that, once broken up, paces within 100 units of Mario at 500 units per second. It
 * drops a BehBackStab monster when it is more than 80 units right of Mario and its stateTime is
 * above 1. Spitting switches it to state 11 for a one-second pause before it returns to state 1.
 * Once Mario passes map.endX it enters state 2 and shifts left 5 units per call.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.spirit.appearance.AppBackStab;

/**
 * 云彩，会吐出背后刺
 * @文件名 BehCloud.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehCloud extends Behaviour{

	/**
	 * Patrol limits, recomputed from Mario's x on every state-1 frame.
	 */
	public float left,right;
	
	@Override
	public void behave(final Spirit spirit, float deltime) {
		boolean activate = spirit.activate();
		if(activate){
			breakUp(spirit);
			spirit.breakUp(null);
		}
		final Station sta = spirit.station;
		Mario mario = spirit.map.mario;
		if(!sta.breakup)return;
		dead(spirit);
		// Checked before the state branches, so state 2 replaces 1 or 11 within the same frame.
		if (mario.station.pos.x > spirit.map.endX) {
			sta.state = 2;
		}
		// 不停的转向,移动
		if (sta.state == 1) {
			this.left = mario.station.pos.x - 100;
			this.right = mario.station.pos.x + 100;
			// E.g. with Mario at 1000, the cloud turns right below 900 and left above 1100;
			// between those limits its direction is kept.
			if(sta.pos.x < left){
				sta.dir = 1;
			}
			if(sta.pos.x > right){
				sta.dir = -1;
			}
			sta.vel.x = 500 * sta.dir;
			sta.vel.scl(deltime);
			SpiritMoving.tryMove(new Crash() {
				public void onRect(int crashType,int crashDir) {
					if (crashType == Crash.CrashType.X) {
						sta.dir *= -1;
						// Only flips dir; vel.x is rebuilt from dir on the next frame.
						sta.vel.x = 0;
					} else
						sta.vel.y = 0;
				}
			}, spirit);
			spirit.station.vel.scl(1f / deltime);

			// 吐出背后刺
			float a = sta.pos.x - mario.station.pos.x;
			// a > 80 means the cloud is more than 80 units right of Mario; stateTime > 1 spaces
			// out spits.
			if (sta.stateTime > 1 && a > 80) {
				bornBackStab(spirit);
			}
		}
		if(sta.state == 11){
			if(sta.stateTime > 1){
				sta.state = 1;
				sta.stateTime = 0;
			}
		}
		// 飞走
		if (sta.state == 2) {
			// Moves pos directly, with no collision checks.
			sta.pos.x -= 5;
		}
	}
	
	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.state = 1;
		spirit.station.isStrikable = false;
		spirit.station.isStrikableWithMap = false;
	}
	
	/**
	 *  从云朵里向外吐出背后刺
	 */
	public void bornBackStab(Spirit spirit){
		// Entering state 11 with stateTime 0 gives the one-second pause before state 1 resumes.
		spirit.station.state = 11;
		spirit.station.stateTime = 0;
		Behaviour backStabBeh = new BehBackStab();
		AppBackStab backStabApp = new AppBackStab();
		// Spawns 33 units right of the cloud at the same y, with empty strings for the remaining
		// parameters.
		Station backStabSta = Station.getStation(
				spirit.station.pos.x + 33, spirit.station.pos.y, "", "", "", "");
		Spirit backStab = new Monster(spirit.map, backStabSta,backStabBeh,backStabApp);
		spirit.map.temdynamicObjects.add(backStab);
	}

	@Override
	public void onStrike(Spirit spirit, Object object, int crashType) {
		
	}

}

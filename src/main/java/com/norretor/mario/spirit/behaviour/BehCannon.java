/*
 * Cannon that, once broken up, fires a straight bullet toward Mario whenever its stateTime exceeds
 * 3 and then resets stateTime. Each shot builds a Station 32 units toward Mario's side, a
 * BehBulletStraight and an AppCannonBullet, wraps them in a Monster and queues it in
 * map.temdynamicObjects.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.spirit.appearance.AppCannonBullet;

/**
 * 加农炮，会发射子弹
 * @文件名 BehCannon.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehCannon extends Behaviour{

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.state = 1;
	}

	@Override
	public void behave(Spirit spirit, float deltime) {
		boolean activate = spirit.activate();
		spirit.station.isTestMarioAllTime = true;
		if(activate){
			breakUp(spirit);
			spirit.breakUp(null);
		}
		Station sta = spirit.station;
		// No shots are fired until the breakup flag is set.
		if(!sta.breakup)return;
		// stateTime is only reset here, never advanced, so the 3-second spacing depends on it
		// growing elsewhere.
		if(sta.stateTime > 3){
			fire(spirit);
			sta.stateTime = 0;
		}
	}
	
	public void fire(Spirit spirit){
		Station sta = spirit.station;

		float y = sta.pos.y;
		float x;
		String dir;
		// A tie fires left; e.g. cannon at x 500 and Mario at 300 gives a bullet at 468 with dir
		// "-1".
		if(sta.pos.x >= spirit.map.mario.station.pos.x){
			x = sta.pos.x - 32;
			dir = "-1";
		}else {
			x = sta.pos.x + 32;
			dir = "1";
		}
		// Station.getStation takes string arguments, which is why dir is held as "-1" or "1".
		Station station = Station.getStation(x, y,"",dir,"false","false");
		station.state = 1;
		// 子弹的状态,初始为1
		Behaviour beh = new BehBulletStraight();
		AppCannonBullet app = new AppCannonBullet();
		Spirit bullet = new Monster(spirit.map, station, beh, app);
		spirit.map.temdynamicObjects.add(bullet);
	}

	@Override
	public void onStrike(Spirit spirit, Object object, int crashType) {
		
	}

}

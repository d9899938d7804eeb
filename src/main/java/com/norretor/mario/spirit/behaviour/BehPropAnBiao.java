/*
 * Prop that bobs from its origin. On the first call it leaves ORIGINAL for state 21 with upward
 * speed MAX_Y. Each later frame, gravity slows it and bounds.y moves directly without map
 * collisions, with rotation set to 180 while falling. It is relaunched whenever it returns to
 * org.y. While in state 21 it hurts Mario on overlap if Mario is strikable and not wudi.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.spirit.Prop;

/**
 * 框里的道具，到达某一高度时会返回去
 * @文件名 BehPropAnBiao.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehPropAnBiao extends Behaviour{
	
	/**
	 * Used as the launch speed, not a position; peak height follows from it and Prop.GRAVITY as
	 * MAX_Y squared over twice the gravity.
	 */
	public static final float MAX_Y = 500;

	@Override
	public void breakUp(Spirit spirit) {

	}

	@Override
	public void behave(Spirit spirit, float deltime) {
		Station sta = spirit.station;
		if(sta.state == Spirit.ORIGINAL){
			sta.state = 21;
			sta.isStrikable = false;
			sta.vel.y = MAX_Y;
		}
		if(sta.state == 21){
			sta.accel.y = -Prop.GRAVITY;
			sta.accel.scl(deltime);
			sta.vel.add(sta.accel.x, sta.accel.y);
			sta.vel.scl(deltime);
			// Only bounds moves; pos is not updated here.
			sta.bounds.y += sta.vel.y;
			sta.vel.scl(1f / deltime);
			
			if(sta.vel.y > 0){
				sta.rotation = 0;
			}else sta.rotation = 180;
			
			// With <=, an overshoot below org.y still relaunches, but bounds.y is not snapped
			// back, so the prop can sit slightly below its origin.
			if(sta.bounds.y <= sta.org.y){
				sta.vel.y = MAX_Y;
			}
			Mario mario = spirit.map.mario;
			// Checked every frame in state 21, with no cooldown here, so reduce runs on each frame
			// the boxes overlap.
			if(mario.station.isStrikable && !mario.wudi && sta.bounds.overlaps(mario.station.bounds)){
				mario.reduce();
			}
		}

	}

	@Override
	public void onStrike(Spirit spirit, Object object, int crashType) {
	}

}

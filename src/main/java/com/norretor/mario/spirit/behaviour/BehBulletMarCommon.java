/*
 * Moves a bullet in a fixed direction each frame. It dies when its bounds enter a margin of the
 * map or drift more than 400 units left or right of the camera. While in state 5 it spins and
 * travels along unitV at 500 units per second, and it dies on any collision that
 * SpiritMoving.tryMove reports.
 */
package com.norretor.mario.spirit.behaviour;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;

/**
 * 普通的子弹
 * @文件名 BehBulletMarCommon.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehBulletMarCommon extends BehBulletMar{

	/**
	 * Direction of travel, scaled to 500 each frame, so it should be unit length to keep the speed
	 * at 500; BehBulletMarSplit passes (0,1), (1,0) and (-1,0).
	 */
	private Vector2 unitV;
	
	public BehBulletMarCommon(Vector2 unitV) {
		this.unitV = unitV;
	}

	@Override
	public void behave(final Spirit spirit, float deltime) {
		
		Rectangle r = spirit.station.bounds;
		if(r.x < 10 || r.y < 10 || r.y > spirit.map.height - 30){
			die(spirit);
		}
		float camx = spirit.map.mapRender.cam1.position.x;
		float scope = 400;
		if(r.x > camx + scope){
			die(spirit);
		}else if(r.x < camx - scope){
			die(spirit);
		}
		if(spirit.station.state == 5){
			spirit.station.rotation += 20;
			spirit.station.vel.set(unitV);
			spirit.station.vel.scl(500);
			
			// vel is turned into this frame's displacement for tryMove, then restored to a
			// per-second value; e.g. unitV (1,0) at deltime 0.02 moves 10 units.
			spirit.station.vel.scl(deltime);
			SpiritMoving.tryMove(new Crash() {
				public void onRect(int crashType,int crashdir) {
					die(spirit);
				}

			}, spirit);
			spirit.station.vel.scl(1 / deltime);
		}
		spirit.station.stateTime += deltime;
	}

}

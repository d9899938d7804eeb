/*
 * Bouncing bullet that uses the same map-margin and 400-unit camera checks as the common bullet.
 * In state 5 it moves at 600 units per second in station.dir under Bullet.GRAVITY and is
 * relaunched upward at 450 each time it lands. On each horizontal wall hit it spawns a bullet
 * through BulletBulider.getBulletMagic4, reverses, and dies once it has hit walls more than three
 * times.
 */
package com.norretor.mario.spirit.behaviour;

import com.badlogic.gdx.math.Rectangle;
import com.norretor.mario.spirit.BulletBulider;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Bullet;

/**
 * 魔法炮，可以在地面反弹
 * 
 * @文件名 BehBulletMarReflex.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehBulletMarReflex extends BehBulletMar {

	/**
	 * Counts horizontal wall hits across frames; it lives on the behaviour object, so every spirit
	 * sharing this instance adds to the same count.
	 */
	private int i = 0;
	@Override
	public void behave(final Spirit spirit, float deltime) {
		Rectangle r = spirit.station.bounds;
		if (r.x < 10 || r.y < 10 || r.y > spirit.map.height - 30) {
			die(spirit);
		}
		float camx = spirit.map.mapRender.cam1.position.x;
		float scope = 400;
		if (r.x > camx + scope) {
			die(spirit);
		} else if (r.x < camx - scope) {
			die(spirit);
		}
		if (spirit.station.state == 5) {
			spirit.station.rotation += 20;
			// accel holds this frame's velocity change, gravity times deltime, and is added to vel
			// before vel becomes a displacement.
			spirit.station.accel.y = -Bullet.GRAVITY;
			spirit.station.accel.scl(deltime);
			spirit.station.vel.x = 600 * spirit.station.dir;
			spirit.station.vel.add(spirit.station.accel.x, spirit.station.accel.y);
			spirit.station.vel.scl(deltime);
			SpiritMoving.tryMove(new Crash() {
				public void onRect(int crashType,int crashDir) {
					if(crashType == Crash.CrashType.X){
						BulletBulider.getBulletMagic4(spirit);
						i++;
						spirit.station.dir *=-1;
						// i reaches 4 on the fourth wall hit, so the bullet survives three
						// reversals.
						if(i > 3)die(spirit);
					}
				}

			}, spirit);
			spirit.station.vel.scl(1 / deltime);
			
			// After the move, a grounded station gets a fresh 450 upward speed and the flag is
			// cleared, so the bounce fires once per landing.
			if(spirit.station.grounded){
				spirit.station.vel.y = 450;
				spirit.station.grounded = false;
			}
		}
		spirit.station.stateTime += deltime;
	}

}

/*
 * On death, spawns three common bullets 32 units above, right of and left of its bounds corner,
 * each flying in its offset direction, then disposes itself with dispose(false); a spirit that is
 * not a Bullet is left untouched.
 */
package com.norretor.mario.spirit.behaviour;

import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.BulletBulider;
import com.norretor.mario.spirit.Spirit;

/**
 * 魔法炮，可以分裂炮弹
 * @文件名 BehBulletMarSplit.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehBulletMarSplit extends BehBulletMar{

/**
 * Each vector is both the fragment's direction and its offset multiplier; e.g. (1,0) places a
 * fragment at x + 32, y.
 */
private Vector2[] unitV = {new Vector2(0,1),new Vector2(1,0),new Vector2(-1,0)};
	
	@Override
	public void die(Spirit spirit) {		
		if(spirit instanceof Bullet){
			for(Vector2 unit : this.unitV){
				spirit.map.temdynamicObjects.add(BulletBulider.getBulletCommon(spirit,
						spirit.station.bounds.x + unit.x * 32,spirit.station.bounds.y + unit.y * 32,unit));
			}
			Bullet spiritBullet = (Bullet)spirit;
			spiritBullet.dispose(false);
		}
	}

}

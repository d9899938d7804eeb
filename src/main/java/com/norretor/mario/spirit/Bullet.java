/*
 * Projectile spirit that runs its behaviour every frame and advances its own state timer. Removing
 * it sets the state to ABOLISH, lowers the map's bullet count without going below zero, and,
 * unless told otherwise, adds an explosion at its bounds to the map.
 */
package com.norretor.mario.spirit;

import com.norretor.mario.info.Explosion;
import com.norretor.mario.map.Map;

/**
 * information of everything will show on map as image.
 */
public class Bullet extends Spirit {

	public static final float GRAVITY = 5000;
	
	public static final int FLYING = 5;

	public Bullet(Map map, Station station, Behaviour behaviour, Appearance appearance) {
		super(map, station, behaviour, appearance);
		station.keepUpdate = true;
	}
	
	@Override
	public void update(float delta){
		behaviour.behave(this, delta);
		station.stateTime += delta;
	}
	
	public void dispose(){
		station.state = ABOLISH;
		// The check keeps the count from going negative if a bullet is removed twice.
		if(map.bulletcount >= 1){
			map.bulletcount --;
		}
		Explosion e;
		// Moving right (dir 1), the explosion starts at the bullet's corner; otherwise it is
		// shifted 32 units left.
		if (station.dir == 1) {
			e = ExplosionBulider.bulid(station.bounds.x, station.bounds.y);
		} else {
			e = ExplosionBulider.bulid(station.bounds.x - 32, station.bounds.y);
		}
		map.explosions.add(e);
	}
	
	/**
	 * dispose(false) removes the bullet without an explosion; dispose(true) matches dispose().
	 */
	public void dispose(boolean explosions){
		station.state = ABOLISH;
		if(map.bulletcount >= 1){
			map.bulletcount --;
		}
		if(explosions){
			Explosion e;
			if (station.dir == 1) {
				e = ExplosionBulider.bulid(station.bounds.x, station.bounds.y);
			} else {
				e = ExplosionBulider.bulid(station.bounds.x - 32, station.bounds.y);
			}
			map.explosions.add(e);
		}
	}

}

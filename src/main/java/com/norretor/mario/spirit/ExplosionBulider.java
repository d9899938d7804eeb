/*
 * Wraps a Station made at the given point in a new Explosion, so callers place effects by
 * coordinates alone.
 */
package com.norretor.mario.spirit;

import com.norretor.mario.info.Explosion;

public class ExplosionBulider {

    public static Explosion bulid(float x,float y){
        Station station = Station.getStation(x,y);
        return new Explosion(station);
    }
}

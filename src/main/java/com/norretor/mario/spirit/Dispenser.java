/*
 * Holds one mutable position, set from the constructor's coordinates.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.math.Vector2;

public class Dispenser {
    public Vector2 pos;

    public Dispenser(float x,float y){
        pos = new Vector2(x,y);
    }
}

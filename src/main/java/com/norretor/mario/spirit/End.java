/*
 * A 32-square exit object that bobs between its spawn height and 150 below it until Mario touches
 * it while he is controllable. The first touch posts a score mark scaled by its height, and from
 * then on it falls under gravity while moving right. breakUp returns it to bobbing.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.info.Mark;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;

public class End extends Spirit{

    public static final float GRAVITY = 1200;

    public static final int LIVING = 12;
    public static final int FLYING = 13;
    public static final float ACCELERATION = 200;
    public static final float HEIGHT = 150;
    public static final float VEL_X = 150;
    public static final float VELOCITY = 100;


    public float low = 0;
    public float tar = 0;
    public boolean up = false;

    boolean ok = false;

    public End(Map map, float x, float y) {
        super(map);
        station = new Station();
        station.state = LIVING;
        station.bounds.x = x - 22;
        station.bounds.y = y;
        station.bounds.width = 32;
        station.bounds.height = 32;
        // low starts at 0, so it ends up 150 below the spawn y, while tar keeps the spawn y as the
        // top of the bob.
        low += station.bounds.y - HEIGHT;
        tar = y;
        station.isStrikable = false;
    }

    @Override
    public void render(SpriteBatch batch, Resource res) {
        batch.draw(res.door,station.bounds.x,station.bounds.y);
    }

    @Override
    public void update(float deltaTime) {
        if (map.mario.station.bounds.overlaps(station.bounds) && map.mario.controlable){
            if (!ok){
                // The score runs from 0 at low to 500 at the top; for example, 75 above low gives
                // 75/150*500 = 250. The ok flag keeps this to one mark, even though overlap sets
                // FLYING on every frame.
                int score = (int)((station.bounds.y - low)/HEIGHT * 500);
                map.marks.add(new Mark(map,score,station.bounds.x,station.bounds.y));
                ok = true;
            }
            station.state = FLYING;
        }
        if (station.state==LIVING){
            // It moves 100 units per second, downward first because up starts false, and reverses
            // on reaching or passing either end.
            float lucheng = VELOCITY * deltaTime;
            if (up){
                station.bounds.y += lucheng;
            }else{
                station.bounds.y -= lucheng;
            }
            if (station.bounds.y<=low){
                up = true;
            }
            if (station.bounds.y>=tar){
                up = false;
            }
        }else if (station.state==FLYING){
            station.accel.y = -GRAVITY;
            // accel becomes this frame's velocity change (-1200*dt); vel is then scaled into a
            // displacement, applied, and scaled back so it carries over as a per-second speed.
            station.accel.scl(deltaTime);
            // vel.x is reset to 200 before accel is added each frame, so the horizontal speed does
            // not build up.
            station.vel.x = ACCELERATION;
            station.vel.add(station.accel.x,station.accel.y);
            station.vel.scl(deltaTime);
            station.bounds.x += station.vel.x;
            station.bounds.y += station.vel.y;
            station.vel.scl(1/deltaTime);
        }
        station.stateTime += deltaTime;
    }

    @Override
    public void breakUp(Object object) {
        station.state = LIVING;
    }
}

/*
 * Only in state 21, draws res.cross at bounds with the station's origin and rotation at a fixed 32
 * by 32, then res.tone at station.org, also 32 by 32.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

/**
 * 钻石
 */
public class AppPropDisk extends Appearance{

    public void appear(Spirit spirit, SpriteBatch batch, Resource res) {

        if (spirit.station.state == 21)
        {//在砖块中
            batch.draw(res.cross, spirit.station.bounds.x, spirit.station.bounds.y, spirit.station.originX, spirit.station.originY,
                    32f, 32f, 1f, 1f, spirit.station.rotation);
            // Drawn after the cross at org rather than bounds, so it stays put while the rotated
            // region moves, and it covers the cross where they overlap.
            batch.draw(res.tone, spirit.station.org.x, spirit.station.org.y, 32f,32f);
        }
    }

}

/*
 * Draws a flower prop from its station state. In state 13 it draws the rotated res.floor region at
 * bounds and then res.scoreBrick at org. In state 15 it draws res.floor alone, unrotated, at the
 * bounds size. Other states draw nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

/**
 * 花外貌
 */
public class AppPropFlower extends Appearance {
    
    public void appear(Spirit spirit, SpriteBatch batch, Resource res) {
        if (spirit.station.state == 13)
        {//在砖块中
            TextureRegion texture = res.floor;

            batch.draw(texture, spirit.station.bounds.x, spirit.station.bounds.y, spirit.station.originX, spirit.station.originY,
                    spirit.station.bounds.width, spirit.station.bounds.height, 1f, 1f, spirit.station.rotation);

            // The brick shares the flower's origin, size and rotation but sits at org; because it
            // is drawn second, it hides the flower wherever the two overlap.
            batch.draw(res.scoreBrick, spirit.station.org.x, spirit.station.org.y, spirit.station.originX, spirit.station.originY,
                    spirit.station.bounds.width, spirit.station.bounds.height, 1f, 1f, spirit.station.rotation);
        }
        else if (spirit.station.state == 15)
        {//在地上
            batch.draw(res.floor,spirit.station.bounds.x,spirit.station.bounds.y, spirit.station.bounds.width, spirit.station.bounds.height);
        }

    }
}

/*
 * Draws a mushroom prop from its station state. In state 13 it draws the rotated res.mushroom
 * region at bounds and then res.scoreBrick at org. In state 14 it draws res.mushroom alone,
 * unrotated, at the bounds size. Other states draw nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

/**
 * 蘑菇外貌
 */
public class AppPropMushroom extends Appearance {

    public void appear(Spirit spirit, SpriteBatch batch, Resource res) {
        if (spirit.station.state == 13)
        {//在砖块中
            TextureRegion texture = res.mushroom;

            batch.draw(texture, spirit.station.bounds.x, spirit.station.bounds.y, spirit.station.originX, spirit.station.originY,
                    spirit.station.bounds.width, spirit.station.bounds.height, 1f, 1f, spirit.station.rotation);

            // The brick uses the mushroom's origin, size and rotation but is placed at org; drawn
            // last, it covers the mushroom where they overlap.
            batch.draw(res.scoreBrick, spirit.station.org.x, spirit.station.org.y, spirit.station.originX, spirit.station.originY,
                    spirit.station.bounds.width, spirit.station.bounds.height, 1f, 1f, spirit.station.rotation);
        }
        else if (spirit.station.state == 14)
        {//在地上
            batch.draw(res.mushroom, spirit.station.bounds.x, spirit.station.bounds.y, spirit.station.bounds.width, spirit.station.bounds.height);
        }
    }

}

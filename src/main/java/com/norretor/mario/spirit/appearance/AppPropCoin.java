/*
 * Draws a coin only while the station state is 6, looping res.coinAnimation by stateTime at the
 * bounds position; in any other state nothing is drawn.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

/**
 * 硬币外貌
 */
public class AppPropCoin extends Appearance
{
    public void appear(Spirit spirit, SpriteBatch batch, Resource res) {

        if (spirit.station.state == 6)
        {// 金币在砖块中
            TextureRegion tr = res.coinAnimation.getKeyFrame(spirit.station.stateTime, true);

            // This SpriteBatch overload draws at the region's own size and ignores bounds width,
            // height and rotation.
            batch.draw(tr, spirit.station.bounds.x, spirit.station.bounds.y);
        }
    }
}

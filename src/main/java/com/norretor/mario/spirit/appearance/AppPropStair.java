/*
 * Only in state 6, draws res.stairway twice side by side, at bounds x and at bounds x plus 64,
 * each 64 by 64, for a 128-wide entrance.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

/**
 * 楼梯入口
 */
public class AppPropStair extends Appearance
{
    public void appear(Spirit spirit, SpriteBatch batch, Resource res)
    {
        if (spirit.station.state == 6)
        {
            batch.draw(res.stairway, spirit.station.bounds.x, spirit.station.bounds.y, 64f, 64f);
            batch.draw(res.stairway, spirit.station.bounds.x + 64, spirit.station.bounds.y, 64f, 64f);
        }
    }
}

/*
 * Draws a looping res.sFlower frame, chosen by stateTime, at the bounds position with a fixed 32
 * by 32 size in every station state.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

/**
 * sFlower 动画外貌
 */
public class AppPropSFlow extends Appearance
{

    public void appear(Spirit spirit, SpriteBatch batch, Resource res) {
	TextureRegion tex = res.sFlower.getKeyFrame(spirit.station.stateTime,true);
        batch.draw(tex, spirit.station.bounds.x, spirit.station.bounds.y,32,32);
    }

}

/*
 * Draws a looping res.magma frame chosen by stateTime at the station's pos, always 32 by 32,
 * whatever the state or bounds size.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

/**
 * 岩浆外貌
 */
public class AppSceneMagma extends Appearance
{
    
    public void appear(Spirit spirit, SpriteBatch batch, Resource res)
    {

        TextureRegion texture = res.magma.getKeyFrame(spirit.station.stateTime, true);

        batch.draw(texture, spirit.station.pos.x, spirit.station.pos.y, 32f, 32f);

    }

}

/*
 * Draws a spirit according to its station state. In state 6 it loops res.coint. In state 4 it
 * plays res.cointFlying without looping and marks the spirit Spirit.ABOLISH once the frame shown
 * is res.object[4][5]. Both draws use the station's bounds, origin and rotation at scale 1, and
 * other states draw nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

/**
 * 生物类动物类
 */
public class AppPropAnimal extends Appearance {

    @Override
    public void appear(Spirit spirit, SpriteBatch batch, Resource res) {

        //金币在砖块中
        if (spirit.station.state == 6) {
            TextureRegion tr = res.coint.getKeyFrame(spirit.station.stateTime, true);
            batch.draw(tr, spirit.station.bounds.x, spirit.station.bounds.y, spirit.station.originX, spirit.station.originY, spirit.station.bounds.width, spirit.station.bounds.height, 1f, 1f, spirit.station.rotation);
        }
        else if(spirit.station.state == 4) {
            TextureRegion tr = res.cointFlying.getKeyFrame(spirit.station.stateTime, false);
            batch.draw(tr,spirit.station.bounds.x,spirit.station.bounds.y, spirit.station.originX, spirit.station.originY, spirit.station.bounds.width, spirit.station.bounds.height, 1f, 1f, spirit.station.rotation);
            // Because the flying animation does not loop, this test trips on the frame that comes
            // back as that exact region once stateTime reaches it.
            if(tr.equals(res.object[4][5]))
                spirit.station.state = Spirit.ABOLISH;
        }
    }

}

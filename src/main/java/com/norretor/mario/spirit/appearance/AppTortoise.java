/*
 * Draws a tortoise according to its station state. It picks among a static holed-up region, a
 * looping holed-up animation, and walk or fly animations that face left when dir is -1 and right
 * otherwise. Most states draw at pos; only state 4 draws at bounds with origin and rotation. State
 * 3 and any state not listed draw nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

public class AppTortoise extends Appearance {


    public void appear(Spirit spirit, SpriteBatch batch, Resource res)
    {

        //绘制对象
        TextureRegion texture = null;

        Station sta = spirit.station;
        // The origin is reset on every call to 16,16, the centre of a 32 by 32 region, so the
        // rotation used in state 4 turns the shell about its middle.
        sta.originX = 16f;
        sta.originY = 16f;

        //普通陆龟
        if (sta.state == 2)
        {
            texture = res.tortoiseHoledUpStatic;

            batch.draw(texture, sta.pos.x, sta.pos.y, 32f, 32f);
        }
        else if (sta.state == 4)
        {
            texture = res.tortoiseHoledUpStatic;

            // Only this state follows bounds and rotation; the other shell states draw unrotated
            // at pos.
            batch.draw(texture, sta.bounds.x, sta.bounds.y, sta.originX, sta.originY,32f, 32f, 1f, 1f, sta.rotation);
        }
        else if (sta.state == 3) {}
        else if (sta.state == 5)
        {//走动
            Animation<TextureRegion> tortoiseWalk;//走路动画

            if (sta.dir == -1)
            {
                tortoiseWalk = res.tortoiseWalkLeft;
            }
            else
            {
                tortoiseWalk = res.tortoiseWalkRight;
            }

            texture = tortoiseWalk.getKeyFrame(sta.stateTime, true);


            // Walk and fly frames are drawn at 64 by 64, twice the 32 by 32 used for the shell
            // states.
            batch.draw(texture, sta.pos.x, sta.pos.y, 64f, 64f);

        }
        else if (sta.state == 7)
        {
            texture = res.tortoiseHoledUpStatic;

            batch.draw(texture, sta.pos.x, sta.pos.y, 32f, 32f);
        }
        else if (sta.state == 6)
        {
            texture = res.tortoiseHoledUpStatic;

            batch.draw(texture, sta.pos.x, sta.pos.y, 32f, 32f);
        }
        else if (sta.state == 8)
        {
            // State 8 animates the holed-up shell, where states 2, 6 and 7 show the static region.
            texture = res.tortoiseHoledUp.getKeyFrame(sta.stateTime, true);

            batch.draw(texture, sta.pos.x, sta.pos.y, 32f, 32f);
        }
        else if (sta.state == 9 || sta.state == 10)
        {//飞翔状态
            Animation<TextureRegion> tortoiseFly;//飞翔动画

            if (sta.dir == -1)
            {
                tortoiseFly = res.tortoiseFlyLeft;
            }
            else
            {
                tortoiseFly = res.tortoiseFlyRight;
            }

            texture = tortoiseFly.getKeyFrame(sta.stateTime, true);


            batch.draw(texture, sta.pos.x, sta.pos.y, 64f, 64f);

        }
    }
}

/*
 * Draws the piranha every frame whatever its state: a looping res.piranha frame at pos, then a
 * background region at org, both 64 by 64. The background is chosen from the station's "color"
 * property, and a missing or unrecognised value keeps the green one.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.util.Log;

/**
 * 食人植物外貌
 */
public class AppPropPiranha extends Appearance {

    public void appear(Spirit spirit, SpriteBatch batch, Resource res) {

	//绘制对象
	TextureRegion texture = null;

        //绘制前置
        texture = res.piranha.getKeyFrame(spirit.station.stateTime, true);
        // Drawn before the background, so the background covers the plant wherever the two
        // overlap.
        batch.draw(texture, spirit.station.pos.x, spirit.station.pos.y, 64, 64);

        //背景颜色
        String color = spirit.station.properties.get("color");

	//背景
	TextureRegion back = res.backPiranhaGreen;

	if(color != null) {

		if(color.equals("green")) {
                	back = res.backPiranhaGreen;
		}
		else if(color.equals("blue")) {
			Log.log("sss", this);
                	back = res.backPiranhaBlue;
		}
		else if(color.equals("gray")) {
                	back = res.backPiranhaGray;
		}
	}

	//绘制背景
	batch.draw(back, spirit.station.org.x, spirit.station.org.y, 64, 64);
    }

}

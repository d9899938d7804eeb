/*
 * Draws the looping fly animation as a 32x32 square at pos only while state is 9, with stateTime
 * choosing the frame.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

/**
 * 飞
 * */
public class AppFly extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		Station sta = spirit.station;
		if (spirit.station.state == 9)
		{
			TextureRegion texture = res.fly.getKeyFrame(sta.stateTime, true);
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
		}
	}
}

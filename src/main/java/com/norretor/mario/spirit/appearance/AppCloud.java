/*
 * Draws a 64x64 cloud at pos. State 1 cycles the cloud animation, state 11 shows the still
 * bornBackStab image in the same place, and other states draw nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

public class AppCloud extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		Station sta = spirit.station;
		TextureRegion texture;
		if (sta.state == 1)
		{
			texture = res.cloud.getKeyFrame(sta.stateTime, true);
			batch.draw(texture, sta.pos.x, sta.pos.y, 64, 64);
		}
		else if (sta.state == 11)
		{
			texture = res.bornBackStab;
			batch.draw(texture, sta.pos.x, sta.pos.y,64, 64);
		}
	}
}

/*
 * Draws the static cannon image as a 32x32 square at pos only in state 1; in any other state the
 * cannon draws nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

public class AppCannon extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		Station sta = spirit.station;
		if (spirit.station.state == 1)
		{
			TextureRegion texture = res.cannon;
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
		}
	}
}

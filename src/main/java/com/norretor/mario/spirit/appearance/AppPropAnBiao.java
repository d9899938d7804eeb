/*
 * Draws the looping anbiao animation at the bounds rectangle, scaled by 1 and rotated by rotation
 * about originX/originY, only while state is 21; every other state draws nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

public class AppPropAnBiao extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		if (spirit.station.state == 21)
		{
			batch.draw(res.anbiao.getKeyFrame(spirit.station.stateTime, true), 
					spirit.station.bounds.x, spirit.station.bounds.y,
					spirit.station.originX,spirit.station.originY,
					spirit.station.bounds.width,spirit.station.bounds.height, 1, 1, spirit.station.rotation);
		}

	}
}

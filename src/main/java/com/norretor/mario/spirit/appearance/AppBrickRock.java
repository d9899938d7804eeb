/*
 * Draws a plain brick at its bounds, rotated about its origin. State 7 swaps in the scoreBrick
 * image, Spirit.ABOLISH draws nothing, and a hidden station is skipped first.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

public class AppBrickRock extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		if(spirit.station.isHidden())
			return;

		if (spirit.station.state == 7) {
			batch.draw(res.scoreBrick, spirit.station.bounds.x, spirit.station.bounds.y, spirit.station.originX,spirit.station.originY,
					spirit.station.bounds.width, spirit.station.bounds.height, 1, 1, spirit.station.rotation);
		}
		else if( spirit.station.state != Spirit.ABOLISH){
			batch.draw(res.brick, spirit.station.bounds.x, spirit.station.bounds.y, spirit.station.originX,spirit.station.originY,
					spirit.station.bounds.width, spirit.station.bounds.height, 1, 1, spirit.station.rotation);
		}
	}
}

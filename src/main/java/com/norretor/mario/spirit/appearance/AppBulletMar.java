/*
 * Draws the bullet image at the bounds rectangle, scaled by 1 and rotated by rotation about
 * originX/originY, only while state is 5; any other state leaves the bullet invisible.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

public class AppBulletMar extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		if(spirit.station.state == 5){
			batch.draw(res.bullet,spirit.station.bounds.x,spirit.station.bounds.y,spirit.station.originX,spirit.station.originY,
					spirit.station.bounds.width,spirit.station.bounds.height, 1, 1, spirit.station.rotation);
		}
	}
}

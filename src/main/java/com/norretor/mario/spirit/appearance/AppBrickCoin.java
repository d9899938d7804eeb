/*
 * Draws a coin brick at its bounds rectangle, scaled by 1 and rotated about originX/originY. The
 * animated score frames show in Spirit.ORIGINAL and state 5, and the static scoreBrick image shows
 * in state 8. Other states draw nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

public class AppBrickCoin extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		// Checked first, so a brick whose "hide" property is true stays invisible until its state
		// leaves Spirit.ORIGINAL.
		if(spirit.station.isHidden())
			return;
		
		if(spirit.station.state == Spirit.ORIGINAL || spirit.station.state == 5){
			TextureRegion texture = res.score.getKeyFrame(spirit.station.stateTime, true);
			// The drawn size comes from bounds, so the width and height in the map's bounds string
			// set the on-screen size.
			batch.draw(texture,spirit.station.bounds.x,spirit.station.bounds.y,spirit.station.originX,spirit.station.originY,
					spirit.station.bounds.width,spirit.station.bounds.height, 1, 1, spirit.station.rotation);
		}else if (spirit.station.state == 8) {
			batch.draw(res.scoreBrick, spirit.station.bounds.x, spirit.station.bounds.y,spirit.station.originX,spirit.station.originY,
					spirit.station.bounds.width, spirit.station.bounds.height, 1, 1, spirit.station.rotation);
		}
	}
}

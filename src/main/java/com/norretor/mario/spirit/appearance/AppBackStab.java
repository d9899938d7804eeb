/*
 * Draws the back-stab sprite as a 32x32 image picked by station state. State 7 shows the looping
 * hold-up animation at pos, and state 1 shows a direction-dependent walk animation at pos. State 4
 * draws the same walk frames at the bounds corner, rotated about the origin. Any other state draws
 * nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

/**
 * 暗杀者
 * */
public class AppBackStab extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		Station sta = spirit.station;
		// Resets the pivot on every call to the centre of a 32-pixel frame, replacing the
		// bounds-derived value from getStation, so state 4 always rotates about (16, 16).
		sta.originX =  32 / 2.0F;
		sta.originY =  32 / 2.0F;
		if (sta.state == 7)
		{
			TextureRegion texture = res.backStabHoldUp.getKeyFrame(sta.stateTime, true);
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
		}
		else if (spirit.station.state == 1)
		{
			TextureRegion texture = null;
			// A dir of -1 selects left-facing frames, and any other value selects right-facing
			// ones.
			if(sta.dir == -1)
				texture = res.backStabWalkLeft.getKeyFrame(sta.stateTime, true);
			else
				texture = res.backStabWalkRight.getKeyFrame(sta.stateTime, true);
			
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
		}
		else if (sta.state == 4)
		{
			TextureRegion texture = null;
			if (sta.dir == -1)
				texture = res.backStabWalkLeft.getKeyFrame(sta.stateTime, true);
			else
				texture = res.backStabWalkRight.getKeyFrame(sta.stateTime, true);
			batch.draw(texture, sta.bounds.x, sta.bounds.y, sta.originX, sta.originY, 32, 32, 1, 1, sta.rotation);
		}
	}
}

/*
 * Draws the cannon bullet as a looping 32x32 animation at pos in states 1 and 2. Left-facing
 * frames are used when dir is -1 and right-facing frames for any other value.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

public class AppCannonBullet extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		Station sta = spirit.station;
		// The early return for Spirit.ABOLISH is followed by the state 1 or 2 test, so every other
		// state also draws nothing.
		if (sta.state == Spirit.ABOLISH)
			return;

		if (sta.state == 1 || sta.state == 2)
		{
			TextureRegion texture;
			if (sta.dir == -1)
				texture = res.cannonBulletLeft.getKeyFrame(sta.stateTime, true);
			else
				texture = res.cannonBulletRight.getKeyFrame(sta.stateTime, true);
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
		}
	}
}

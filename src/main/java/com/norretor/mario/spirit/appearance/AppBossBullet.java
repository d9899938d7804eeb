/*
 * Draws the boss bullet as a looping 64x64 animation at pos whatever its state, using left-facing
 * frames when dir is -1 and right-facing frames for any other dir.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

public class AppBossBullet extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		TextureRegion texture;
		Station sta = spirit.station;
		if (sta.dir == -1)
			texture = res.bossBulletLeft.getKeyFrame(sta.stateTime, true);
		else
			texture = res.bossBulletRight.getKeyFrame(sta.stateTime, true);
		batch.draw(texture, sta.pos.x, sta.pos.y, 64, 64);
	}
}

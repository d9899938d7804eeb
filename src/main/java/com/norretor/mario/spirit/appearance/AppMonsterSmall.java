/*
 * Draws the small monster by state. State 1 cycles its animation at pos as a 32x32 square. State 4
 * draws the same frames at bounds, rotated about the origin. State 2 shows the still death image
 * with a fade that grows on each frame.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

/**
 * 小蘑菇
 * */
public class AppMonsterSmall extends Appearance
{
	/**
	 * Multiplied by 0.99 on each frame drawn in state 2, so after n frames it is 0.99^n, for
	 * example about 0.37 after 100 frames; nothing here resets it, so a later return to state 2
	 * continues the fade.
	 */
	float fadeAlpha = 1f;
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		Station sta = spirit.station;
		TextureRegion texture;
		if (sta.state == 2)
		{
			texture = res.monster0Die;
			
			// The copy keeps the original colour, so the faded alpha can be restored after this
			// one draw and does not dim later sprites.
			Color o = batch.getColor().cpy();
			fadeAlpha *= 0.99f;
			batch.setColor(o.r, o.g, o.b,o.a * fadeAlpha);
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
			batch.setColor(o);
		}
		else if (sta.state == 4)
		{
			texture = res.monster0.getKeyFrame(sta.stateTime, true);
			batch.draw(texture, sta.bounds.x, sta.bounds.y,sta.originX,sta.originY,
					sta.bounds.width,sta.bounds.height, 1, 1, sta.rotation);
		}
		else if (sta.state == 1)
		{
			texture = res.monster0.getKeyFrame(sta.stateTime, true);
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
		}
	}
}

/*
 * Draws the black small monster. State 1 cycles its animation as a 32x32 square at pos. State 4
 * draws the same frames at the bounds rectangle, rotated by rotation about the origin. State 2
 * shows the still death image fading out; any other state draws nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;

/**黑蘑菇*/
public class AppMonsterSmallBlack extends Appearance
{
	/**
	 * Shrinks by a factor of 0.99 on each state-2 frame, so after 50 frames the death image has
	 * about 0.61 of the batch's alpha; it is a per-instance field and is not reset in this class.
	 */
	float fadeAlpha = 1f;
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		TextureRegion texture;
		if (spirit.station.state == 2)
		{
			texture = res.monster1Die;
			// The batch colour is copied so that only this draw uses the reduced alpha, and the
			// original is set back right after.
			Color o = batch.getColor().cpy();
			fadeAlpha *= 0.99f;
			batch.setColor(o.r, o.g, o.b,o.a * fadeAlpha);
			batch.draw(texture, spirit.station.pos.x, spirit.station.pos.y, 32, 32);
			batch.setColor(o);
		}
		else if(spirit.station.state == 4){
			texture = res.monster1.getKeyFrame(spirit.station.stateTime, true);
			batch.draw(texture, spirit.station.bounds.x, spirit.station.bounds.y,
					spirit.station.originX,spirit.station.originY,
					spirit.station.bounds.width,spirit.station.bounds.height, 1, 1, spirit.station.rotation);
		}
		else if (spirit.station.state == 1)
		{
			texture = res.monster1.getKeyFrame(spirit.station.stateTime, true);
			batch.draw(texture, spirit.station.pos.x, spirit.station.pos.y, 32, 32);
		}
	}
}

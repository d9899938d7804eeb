/*
 * Draws the 32x32 helmet at pos according to state. State 2 returns at once, and state 5 plays a
 * walk animation facing by dir. States 6 and 7 show the still helmet image, and state 8 plays the
 * hold-up walk animation. Any other state draws nothing.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

/** 龟壳 */
public class AppHelmet extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		Station sta = spirit.station;
		if(sta.state == 2)
			return;
		
		if (sta.state == 5)
		{
			Animation<TextureRegion> animation;
			// A dir of -1 selects the left walk frames, and any other value selects the right
			// ones.
			if (sta.dir == -1)
			{
				animation = res.helmetWalkLeft;
			}
			else
			{
				animation = res.helmetWalkRight;
			}
			TextureRegion texture = animation.getKeyFrame(sta.stateTime, true);
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
		}
		else if (sta.state == 7 || sta.state == 6)
		{
			TextureRegion texture = res.helmet;
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
		}
		else if (sta.state == 8)
		{
			TextureRegion texture = res.helmetHoldUpWalk.getKeyFrame(sta.stateTime, true);
			batch.draw(texture, sta.pos.x, sta.pos.y, 32, 32);
		}
	}
}

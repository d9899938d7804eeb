/*
 * Draws the second boss at 169x169 and faces it toward the map's mario: left when the boss's x is
 * greater than mario's x, right otherwise. States 1, 11 and 2 select the looping walk, attach and
 * dead animations. Every other state leaves texture null and draws nothing. While change is set,
 * each frame gets a random red or blue tint.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Appearance;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

public class AppBoss1 extends Appearance
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		TextureRegion texture = null;
		Station sta = spirit.station;
		Mario mario = spirit.map.mario;
		float spiritX = sta.pos.x;
		float marioX = mario.station.pos.x;

		if (sta.state == 1)
		{
			if (spiritX > marioX)
			{
				texture = res.boss1WalkLeft.getKeyFrame(sta.stateTime, true);
			}
			else
			{
				texture = res.boss1WalkRight.getKeyFrame(sta.stateTime, true);
			}
		}
		else if (sta.state == 11)
		{
			if (spiritX > marioX)
				texture = res.boss1attachLeft.getKeyFrame(sta.stateTime, true);
			else
				texture = res.boss1attachRight.getKeyFrame(sta.stateTime, true);
		}
		else if (sta.state == 2)
		{
			if (spiritX > marioX)
			{
				texture = res.boss1DeadLeft.getKeyFrame(sta.stateTime, true);
			}
			else
			{
				texture = res.boss1DeadRight.getKeyFrame(sta.stateTime, true);
			}
		}

		// State 3 returns before the null check, though it would draw nothing anyway because no
		// branch above assigns a texture for it.
		if (sta.state == 3)
			return;
		
		if (texture == null)
			return;

		if (sta.change)
		{
			// The current colour is copied and put back after drawing, so the random tint only
			// affects this sprite.
			Color c = batch.getColor().cpy();
			if (Math.random() > 0.5)
				batch.setColor(Color.RED);
			else
				batch.setColor(Color.BLUE);
			batch.draw(texture, sta.pos.x, sta.pos.y, 169, 169);
			batch.setColor(c);
		}
		else
			batch.draw(texture, sta.pos.x, sta.pos.y, 169, 169);
	}
}

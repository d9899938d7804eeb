/*
 * Hidden variant of the coin brick: it draws the scoreBrick image only in state 8 and never calls
 * the parent, so Spirit.ORIGINAL and state 5 draw nothing whatever the "hide" property holds.
 */
package com.norretor.mario.spirit.appearance;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Spirit;

/**隐藏砖块*/
public class AppBrickCoinHide extends AppBrickCoin
{
	@Override
	public void appear(Spirit spirit, SpriteBatch batch, Resource res)
	{
		if (spirit.station.state == 8) {
			batch.draw(res.scoreBrick, spirit.station.bounds.x, spirit.station.bounds.y,spirit.station.originX,spirit.station.originY,
					spirit.station.bounds.width, spirit.station.bounds.height, 1, 1, spirit.station.rotation);
		}
	}
}

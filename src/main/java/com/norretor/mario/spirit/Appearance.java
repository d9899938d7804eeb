/*
 * Drawing strategy: subclasses draw a Spirit into a SpriteBatch using map Resource.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Resource;

public abstract class Appearance {
	
	/**绘制实体**/
	public abstract void appear(Spirit spirit, SpriteBatch batch, Resource res);
}

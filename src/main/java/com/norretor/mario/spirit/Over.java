/*
 * Marks the end of the level: construction stores x in map.endX, and the spirit then neither
 * updates nor draws anything.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;

public class Over extends Spirit {
	
	public Over(Map map,float x, float y) {
		super(map);
		map.endX = x;
	}
	
	@Override
	public void update(float deltaTime) {
		
	}
	
	@Override
	public void render(SpriteBatch batch,Resource res) {
		
	}

}

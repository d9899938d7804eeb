/*
 * Scene is a decorative spirit with a null behaviour that is never strikable. Its update only
 * advances stateTime so animations keep moving, and render goes through the appearance.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;

public class Scene extends Spirit {
	
	public Scene(Map map, Station station, Appearance appearance) {
		super(map,station,null,appearance);
		this.station.isStrikable = false;
	}
	
	/**
	 * This override keeps Spirit.update from calling breakUp or behave on the null behaviour.
	 */
	@Override
	public void update(float deltaTime) {
		station.stateTime += deltaTime;
	}
	
	@Override
	public void render(SpriteBatch batch,Resource res) {
		appearance.appear(this,batch,res);
	}

}

/*
 * Prop is an item spirit that draws through its appearance and hands every collision to its
 * behaviour. It inherits Spirit.update, so it stays idle until camera activation triggers breakUp.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;

public class Prop extends Spirit {
	
	/**
	 * This class reads none of these state codes and tuning values. FLYING here is 6, unlike
	 * Monster.FLYING.
	 */
	public static final int FLYING = 6;
	
	public static final float GRAVITY = 750;
	public static final int HIDE = 12;
	
	public static final float MAX_X = 100;
	public static final int MAX_HEIGHT = 4;
	public static final int CROSSING = 21;
	
	public static final int RISE = 13;
	public static final int RUN = 14;
	public static final int SITE = 15;
	public static final float MAX_Y = 200;
	public static final int RADIUS = 70;
	
	
	
	public Prop(Map map, Station station, Behaviour behaviour, Appearance appearance) {
		super(map,station,behaviour,appearance);
	}
	
	@Override
	public void render(SpriteBatch batch,Resource res) {
		appearance.appear(this,batch,res);
	}
	
	@Override
	public void onStrike(Object object,int crashType) {
		// Unlike Spirit.onStrike there is no null check, so a Prop must be built with a behaviour.
		behaviour.onStrike(this,object,crashType);
	}

}

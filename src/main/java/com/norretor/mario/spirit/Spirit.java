/*
 * Spirit is the common base for map entities. Each one holds its map, a mutable Station state, a
 * behaviour for logic and an appearance for drawing. By default an ORIGINAL spirit near the camera
 * is broken up, and from then on the behaviour runs every frame while stateTime keeps growing.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;

public abstract class Spirit {
	
	public static final int UP = 1;
	/**
	 * DOWN and LEFT are -1, so multiplying a speed by a direction flips its sign, as in 250 × dir.
	 */
	public static final int DOWN = -UP;
	public static final int RIGHT = 1;
	public static final int LEFT = -RIGHT;
	public static final int ORIGINAL = 50;
	public static final int ABOLISH = 51;
	
	public Map map;
	public Station station;
	public Behaviour behaviour;
	public Appearance appearance;
	public Rectangle[][] collidableRects;
	
	public Spirit(Map map, Station station, Behaviour behaviour, Appearance appearance) {
		this.map = map;
		this.station = station;
		this.behaviour = behaviour;
		this.appearance = appearance;
	}
	
	/**
	 * This constructor leaves behaviour and appearance null, so subclasses using it must override
	 * update and render, as Over does.
	 */
	public Spirit(Map map) {
		this.map = map;
		this.station = new Station();
	}

	public void onStrike(Object object,int crashType){
		if(behaviour != null)
			behaviour.onStrike(this,object,crashType);
	}
	
	public void render(SpriteBatch batch,Resource res) {
		appearance.appear(this,batch,res);
	}
	public void update(float deltaTime){
		if(activate()){
			breakUp(null);
		}
		// The behaviour runs only once breakup is set, so a spirit stays frozen until breakUp.
		if(station.breakup){
			behaviour.behave(this,deltaTime);
		}
		station.stateTime += deltaTime;
	}
	
	public void breakUp(Object object) {
		station.breakup = true;
		behaviour.breakUp(this);
	}
	
	// an untouched spirit wakes up once it comes within range of the camera
	public boolean activate(){
		// Only upper bounds are checked, so spirits left of or below the camera also qualify. For
		// example, pos.x 1000 with the camera at 650 gives 350 ≤ 400.
		return station.state == ORIGINAL 
				&& station.pos.x - map.mapRender.cam1.position.x <= 400.0F
				&& (station.pos.y - map.mapRender.cam1.position.y <= 240.0F);
	}

}

package com.norretor.mario.achieve;

import com.norretor.mario.map.Map;

//成就父类
public abstract class Achieve {
	/**
	 * The map is shared so subclasses can read map.achieveCheckable and reach the play screen.
	 */
	protected Map map;
	public boolean test;
	
	public Achieve(Map map){
		this.map=map;
		test=true;
	}
	/**
	 * Subclasses compare player stats and queue an AnimalAchieve on a milestone.
	 */
	public abstract void update();
}

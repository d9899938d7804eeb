/*
 * Block spirit whose collision handling first pushes a strike back onto a monster while the brick
 * is in any state other than ORIGINAL, ORGLOCATION or UNSTUCK, using crash type 6, and then always
 * passes the strike to its Behaviour. Drawing is handed to its Appearance; the constants name
 * state codes and physics values for code that drives the brick.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;

/**
 * information of everything will show on map as image.
 */
public class Brick extends Spirit {

	/** 状态：物体向上开始弹跳 **/
	public static final int STARTHIT = 5;

	/** 状态：物体向上持续弹跳 **/
	public static final int ONGITING = 4;
	
	public static final int UNSTUCK = 7;

	/**
	 * 状态：物体恢复原样
	 **/
	public static final int ORGLOCATION = 8;
	
	/**状态：积木摇摇晃晃**/
	public static final int FLYING = 11;

	/** 状态：生长出蘑菇 **/
	public static final int RUSHMUSH = 28;
	
	/**设定重力加速度值**/
	public static final float GRAVITY = 4500;
	
	/**设定加速度力度值**/
	public static final float ACCELERATION = 800;
	
	Map map;

	
	public Brick(Map map, Station station, Behaviour behaviour, Appearance appearance) {
		super(map, station,behaviour, appearance);
	}
	
	@Override
	public void onStrike(Object obj, int crashType) {
		if (obj instanceof Monster) {
			// ORIGINAL, ORGLOCATION and UNSTUCK are resting states, so a monster is hit only while
			// the brick is in some other state, such as bouncing.
			if(station.state != ORIGINAL && station.state != ORGLOCATION && station.state != UNSTUCK){
				System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaa");
				((Spirit) obj).onStrike(this, 6);
			}
		}
		// The behaviour runs for every strike, including one already passed back to a monster.
		behaviour.onStrike(this, obj, crashType);
	}


	@Override
	public void render(SpriteBatch batch, Resource res) {
		appearance.appear(this, batch, res);
	}
}

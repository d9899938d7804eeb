/*
 * Base behaviour strategy for spirits: subclasses supply movement, removal and collision handling.
 * The shared helpers keep a spirit within per-side tile ranges read from its station properties,
 * flipping the horizontal or vertical direction at a border, and mark a spirit that has fallen off
 * the map with state 3.
 */
package com.norretor.mario.spirit;

import com.norretor.mario.map.Map;

import java.util.HashMap;

public abstract class Behaviour {
	
	/**执行实体的行为，比如执行jump和walk等方法**/
	public abstract void behave(Spirit spirit, float delta);
	
	/**实体从地图上销毁来，比如角色死亡等**/
	public abstract void breakUp(Spirit spirit);
	
	/**实体基本类型的冲突行为，比如碰撞到主角或碰到其他怪物**/
	public abstract void onStrike(Spirit spirit, Object obj, int crashType);
	
	/**检测实体的活动范围，超出范围时掉头**/
	public void checkScope(Spirit spirit){
		// The range check runs only for spirits that collide with the map or with others.
		if(spirit.station.isStrikableWithMap || spirit.station.isStrikable){
			float orgx = spirit.station.org.x;
			float orgy = spirit.station.org.y;
			float x = spirit.station.pos.x;
			float y = spirit.station.pos.y;
			HashMap<String, String> properties = spirit.station.properties;
			// A missing key becomes "", which getScope turns into 0, leaving that side unbounded.
			if(properties != null){
				int leftScope = getScope(properties.get("leftScope")==null?"":properties.get("leftScope"));
				int rightScope = getScope(properties.get("rightScope")==null?"":properties.get("rightScope"));
				int upScope = getScope(properties.get("upScope")==null?"":properties.get("upScope"));
				int downScope = getScope(properties.get("downScope")==null?"":properties.get("downScope"));
				// Borders are measured in tiles from the spawn point. If TILE_SIZE were 32, with
				// org.x 320 and leftScope 3 the left border is 224, and any x below 224 sets dir
				// to 1.
				float leftBorder = orgx - Map.TILE_SIZE * leftScope;
				float rightBorder = orgx + Map.TILE_SIZE * rightScope;
				float upBorder = orgy + Map.TILE_SIZE * upScope;
				float downBorder = orgy - Map.TILE_SIZE * downScope;
				
				// Only the direction changes, not the position, so a spirit can pass the border
				// slightly before turning back.
				if (leftScope!=0 && x < leftBorder) {
					spirit.station.dir = 1;
				}
				if (rightScope!=0 && x > rightBorder) {
					spirit.station.dir = -1;
				}
				if(upScope!=0 && y > upBorder){
					spirit.station.verticalDir = -1;
				}
				if(downScope!=0 && y < downBorder){
					spirit.station.verticalDir = 1;
				}
			}
		}
	}
	
	private int getScope(String scopeStr){
		int scope = 0;
		if(scopeStr!=null && !scopeStr.equals("")){
			// Non-numeric text makes Integer.valueOf throw NumberFormatException.
			scope = Integer.valueOf(scopeStr);
		}
		return scope;
	}
	
	/**实体掉出地图时标记为死亡**/
	public void dead(Spirit spirit){
			// Only the bottom edge (y below -100) and the left edge (x below -10) are checked.
			if(spirit.station.pos.y<-100||spirit.station.pos.x<-10){
				spirit.station.state = 3;
			}
	}
	
}

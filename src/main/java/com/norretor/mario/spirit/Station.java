/*
 * Holds the mutable data for one sprite that the appearance classes read on every frame: position,
 * velocity, acceleration, start point, collision rectangle, state code, state timer and behaviour
 * flags. The static getStation factories build a Station from map-style string attributes. They
 * parse a bracketed bounds list and fall back to defaults for any missing value. getBoolean reads
 * the optional properties map, and isHidden combines one of those properties with the current
 * state.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.map.Map;
import com.norretor.mario.util.Utils;

import java.util.HashMap;

public class Station
{
	/**
	 * May stay null; getBoolean then treats every property as absent.
	 */
	public HashMap<String, String> properties;
	public int state = 0;
	/**是否进行碰撞检测*/
	public boolean testProp = true;
	/**
	 * The appearance classes pass this to Animation.getKeyFrame with looping on, so it selects the
	 * current frame of a cycling animation.
	 */
	public float stateTime = 0;
	public Vector2 pos;
	public Vector2 vel;
	public Vector2 accel;
	public Vector2 org;
	public Rectangle bounds;
	/**测试中是否需要判断是怪物*/
	public boolean testMonster = false;
	/**测试中是否需要判断是砖块*/
	public boolean testBrick = true;
	public int dir = -1;
	public int verticalDir = -1; // 上下
	public boolean grounded = false;
	/**是否可以击打*/
	public boolean isStrikable = true;
	public boolean isTestMarioAllTime = false;
	public boolean isStrikableWithMap = true;
	/**是否可以碎掉*/
	public boolean breakup = false;
	/**可以发射子弹*/
	public boolean canfire;
	/**是否只与马里奥碰撞*/
	public boolean hitMarioOnly;
	public boolean loseWeight;
	/**偏移坐标*/
	public float offsetX = 0, offsetY = 0;
	public float rotation = 0;
	public float originX, originY;
	public int blood = 1;
	public boolean change = false;
	public boolean keepUpdate = false;

	public Station()
	{
		this.pos = new Vector2();
		this.accel = new Vector2();
		this.vel = new Vector2();
		this.org = new Vector2();
		this.bounds = new Rectangle();
	}
	
	/**
	 * Returns false when properties is null, the key is missing or the value is empty, and
	 * otherwise uses Boolean.valueOf, so only "true" in any letter case gives true; for example
	 * "yes" or "1" give false.
	 */
	public boolean getBoolean(String name)
	{
		boolean result = false;
		if (this.properties != null)
		{
			String value = properties.get(name);
			if (value != null && !value.equals(""))
			{
				result = Boolean.valueOf(value);
			}
		}
		return result;
	}

	public boolean isHidden()
	{
		boolean hide = getBoolean("hide");
		// A station counts as hidden only while its state is Spirit.ORIGINAL, so a "hide" property
		// stops mattering as soon as the state changes.
		return state == Spirit.ORIGINAL && hide;
	}

	public int[] getOrgXY(Map map)
	{
		return Utils.getMapFromXY(map, pos);
	}
	
	/**
	 * A null or empty argument falls back to a default: a 32x32 bounds at (x, y), dir -1, and both
	 * strikable flags true; x and y are unboxed, so a null Float throws a NullPointerException.
	 */
	public static Station getStation(Float x, Float y, String bounds, String dir, String isStrikable, String isStrikableWithMap)
	{
		Station s = new Station();
		s.pos = new Vector2(x, y);
		// Example: bounds "[4,0,24,30]" at x=100, y=64 gives Rectangle(104, 64, 24, 30).
		if ((bounds != null) && (!bounds.equals("")))
		{
			// bounds is a bracketed list of offsetX,offsetY,width,height
			s.bounds = new Rectangle(x + getOrgValue(bounds, 0), y + getOrgValue(bounds, 1), getOrgValue(bounds, 2), getOrgValue(bounds, 3));
		}
		else
		{
			s.bounds = new Rectangle(x, y, 32, 32);
		}
		// Integer.valueOf throws NumberFormatException on non-numeric text, and the same goes for
		// the float parsing of bounds.
		s.dir = ((dir != null) && (!dir.equals("")) ? Integer.valueOf(dir) : -1);
		s.isStrikable = ((isStrikable != null) && (!isStrikable.equals("")) ? Boolean.valueOf(isStrikable) : true);
		s.isStrikableWithMap = ((isStrikableWithMap != null) && (!isStrikableWithMap.equals("")) ? Boolean.valueOf(isStrikableWithMap) : true);

		// A copy, so later moves of pos leave the recorded start point unchanged.
		s.org = s.pos.cpy();
		s.breakup = false;
		s.offsetX = 0;
		s.offsetY = 0;
		s.rotation = 0;
		s.canfire = false;

		// The rotation pivot is the centre of bounds; the 32x32 default gives (16, 16).
		s.originX = (s.bounds.width / 2.0F);
		s.originY = (s.bounds.height / 2.0F);
		s.state = Spirit.ORIGINAL;
		return s;
	}

	public static Station getStation(Float x, Float y)
	{
		return getStation(x, y, null, null, null, null);
	}

	/**
	 * Drops the first and last characters, which are expected to be brackets, splits on commas and
	 * parses the entry at index count; an index past the last entry throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Float getOrgValue(String org, int count)
	{
		String posOrg = org.substring(1, org.length() - 1);
		String[] posOrgArr = posOrg.split(",");

		return Float.valueOf(posOrgArr[count]);
	}

}

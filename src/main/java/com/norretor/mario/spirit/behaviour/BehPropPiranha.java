/*
 * Raises and lowers the spirit once station.breakup is true; spirit.activate() triggers the
 * breakUp calls. While broken up it is in state FLYING and hurts mario on overlap. It is marked
 * ABOLISH when any Magic spirit in temdynamicObjects overlaps it. It climbs until 64 above its
 * origin, comes back down, and pauses for over two seconds after dropping below the origin.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.info.Magic;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Spirit;

/**
 * 花读/上升和下降
 * 
 */
public class BehPropPiranha extends Behaviour {
	/**
	 * 决定向上向下还是停住
	 */
	public static final int UP = 1;
	public static final int DOWN = -1;
	/**
	 * 飞行状态
	 */
	public static final int FLYING = 10;
	/**
	 * 向上的时候是否停止的标志
	 */
	boolean stop = false;
	/**
	 * Seconds spent paused; it is reset to 0 when a pause longer than 2 seconds ends.
	 */
	float time = 0;

	@Override
	public void behave(Spirit spirit, float deltaTime) {
		boolean activite = spirit.activate();
		if (spirit.station.state == Spirit.ORIGINAL) {
			spirit.station.dir = UP;
			spirit.station.isStrikable = true;
			// This setup runs on every frame while state stays ORIGINAL, and state only becomes
			// FLYING inside the breakup branch.
			spirit.station.isStrikableWithMap = false;
			// 限制节点识别的宽度和高度
			spirit.station.bounds.width = 30;
			spirit.station.bounds.height = 40;
		}
		if (activite) {
			breakUp(spirit);
			spirit.breakUp(null);
		}
		if (spirit.station.breakup ) {
			spirit.station.state = FLYING;
			if (spirit.map.mario.station.isStrikable&& !spirit.map.mario.wudi&& spirit.station.bounds.overlaps(spirit.map.mario.station.bounds)) {
				spirit.map.mario.reduce();
			}
			
			for (Spirit tem : spirit.map.temdynamicObjects) {
				if (tem instanceof Magic && tem.station.bounds.overlaps(spirit.station.bounds)) {
					spirit.station.state = Spirit.ABOLISH;
				}
			}
			if (stop == false) {
				// Moves one unit per call, not scaled by deltaTime.
				spirit.station.pos.y += spirit.station.dir * 1;
				// Dropping below the origin starts the pause and flips dir back to UP for the next
				// climb.
				if (spirit.station.pos.y - spirit.station.org.y < 0) {
					stop = true;
					spirit.station.dir = spirit.station.dir * (-1);
				}
				if (spirit.station.pos.y - spirit.station.org.y >= 64) {
					spirit.station.dir = spirit.station.dir * (-1);
				}
				// bounds is kept 17 units above pos, whatever the climb does to pos.
				spirit.station.bounds.y = spirit.station.pos.y+17;
			} else {
				time += deltaTime;
				if (time > 2) {
					stop = false;
					time = 0;

				}
			}
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {
		
	}

	@Override
	public void breakUp(Spirit spirit) {
		
	}

}

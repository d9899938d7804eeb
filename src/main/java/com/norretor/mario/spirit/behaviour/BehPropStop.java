/*
 * Acts only when station.breakup is true and the spirit is not ABOLISH, and marks it ABOLISH near
 * the map edges. In state 13, set by breakUp, it rises one unit per frame until bounds.y exceeds
 * pos.y by its own height, then becomes strikable in state 15. Mario touching it in state 15 marks
 * it ABOLISH, plays a sound, calls grow and adds marks of 10 and 500.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.info.Mark;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Spirit;

public class BehPropStop extends Behaviour {


	@Override
	public void behave(Spirit spirit, float deltaTime) {
		if (spirit.station.state != Spirit.ABOLISH && spirit.station.breakup) {
			spirit.station.hitMarioOnly = true;
			if (spirit.station.bounds.y > spirit.map.height - 50
					|| spirit.station.bounds.x < 10
					|| spirit.station.bounds.y < 10) {
				spirit.station.state = Spirit.ABOLISH;
			}
			if (spirit.station.state == 13) {
				spirit.station.bounds.y +=1;
				if (spirit.station.bounds.y - spirit.station.pos.y > spirit.station.bounds.height) {
					spirit.station.state = 15;
					spirit.station.isStrikable = true;
				}
			} 
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {
		if (obj instanceof Mario && spirit.station.state == 15 ) {
			spirit.map.marks.add(new Mark(spirit.map, 10, spirit.station.bounds.x, spirit.station.bounds.y));
			spirit.station.state = Spirit.ABOLISH;
			spirit.station.isStrikable = false;
			spirit.map.res.play("data/music/eatMushroom.ogg", false);
			spirit.map.mario.grow();
			spirit.map.marks.add(new Mark(spirit.map, 500, spirit.station.bounds.x, spirit.station.bounds.y));
			
		}
	}

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.state = 13;
	}

}

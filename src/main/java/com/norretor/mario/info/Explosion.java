/*
 * A brief effect that takes over an existing Station and makes it unstrikable. It draws
 * res.explosion until stateTime passes 0.1 seconds, then marks itself ABOLISH. It is built with a
 * null map, and neither update nor render touches map.
 */
package com.norretor.mario.info;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;

public class Explosion extends Spirit {

	public Explosion(Station station) {
		super(null);
		this.station = station;
		station.isStrikable = false;

	}

	@Override
	public void update(float deltaTime) {
		station.stateTime = station.stateTime + deltaTime;
		if (station.stateTime > 0.1f) {
			station.state = ABOLISH;
		}

	}

	@Override
	public void render(SpriteBatch batch, Resource res) {
		// The image is drawn 16 units right of the box at half its width and height, so a 64x64
		// box gives a 32x32 image.
		if (station.state != ABOLISH) {
			// 爆炸
			batch.draw(res.explosion, 16 + station.bounds.x, station.bounds.y,
					station.bounds.width / 2, station.bounds.height / 2);
		}

	}

}

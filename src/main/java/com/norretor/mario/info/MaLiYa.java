/*
 * A timed effect that runs for about 2 seconds of stateTime. On each update it calls map.res.play
 * with back.ogg and true and with haliluya.ogg and false, and keeps map.heiye true. When time is
 * up it makes the same two calls with the flags reversed, clears map.heiye and marks itself
 * ABOLISH.
 */
package com.norretor.mario.info;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Spirit;

public class MaLiYa extends Spirit {

	private float alt = 0.01f;
	public MaLiYa(Map map, float x, float y) {
		super(map);
		station.pos.x = x;
		station.pos.y = y;
		station.state = ORIGINAL;
	}

	@Override
	public void update(float deltaTime) {
		if (station.state != ABOLISH) {
			map.res.play("data/music/back.ogg",true);
			map.res.play("data/music/haliluya.ogg",false);
			map.heiye=true;

			// These reset calls run once, because the ABOLISH check skips every later update.
			if (station.stateTime > 2.0f ) {
				station.state = ABOLISH;
				map.res.play("data/music/haliluya.ogg",true);
				map.res.play("data/music/back.ogg",false);
				map.heiye=false;
			}
			// alt rises by 0.7 per second during the first second and falls at the same rate after
			// that.
			if (station.stateTime < 1.0f) {
				alt = (float) (alt + 0.7 * deltaTime);
			} else {
				alt = alt - 0.7f * deltaTime;
			}

			station.stateTime = station.stateTime + deltaTime;
		}
	}

	@Override
	public void render(SpriteBatch batch, Resource res) {
	}

}

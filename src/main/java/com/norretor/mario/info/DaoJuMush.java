/*
 * A collectible that spins and homes in on Mario each frame from its spawn point. On contact it
 * calls mario.grow(), then stops moving and drawing. It starts in ORIGINAL with a 45x45 box that
 * other objects cannot strike, and ARRIVE marks the finished state.
 */
package com.norretor.mario.info;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Spirit;

public class DaoJuMush extends Spirit{

	public static final int ARRIVE = 29;

	public DaoJuMush(Map map, float x, float y) {
		super(map);

		this.station.bounds.x = x;
		this.station.bounds.y = y;
		this.station.state = ORIGINAL;
		this.station.isStrikable = false;
		this.station.isStrikableWithMap = false;
		this.station.bounds.width = 45;
		this.station.bounds.height = 45;

	}

	@Override
	public void update(float deltaTime) {
		// 如果状态是刚生成
		if (station.state == ORIGINAL) {
			// Adds 2 degrees per frame, so the spin speed follows the frame rate rather than
			// deltaTime.
			station.rotation = station.rotation + 2;
			// 移动向量
			Vector2 org = new Vector2(station.bounds.x, station.bounds.y);
			station.vel.set(map.mario.station.pos);
			// A unit vector toward Mario's pos, scaled to 300 units per second and then by
			// deltaTime; at 1/60 s the step is 5 units.
			station.vel.sub(org).nor().scl(300);
			station.vel.scl(deltaTime);
			station.bounds.x = station.bounds.x + station.vel.x;
			station.bounds.y = station.bounds.y + station.vel.y;

			// Growth happens once, since this block only runs while state is ORIGINAL.
			if (station.bounds.overlaps(map.mario.station.bounds)) {
				station.state = DaoJuMush.ARRIVE;
				map.mario.grow();
			}

		}
		station.stateTime += deltaTime;
	}

	@Override
	public void render(SpriteBatch batch, Resource res) {
		if (station.state == ORIGINAL) {

			batch.draw(res.daoju, station.bounds.x, station.bounds.y, 43, 43,
					45, 45, 1, 1, station.rotation);
		}

	}
}

/*
 * An area effect with its own Station that damages overlapping enemies on every update while
 * active, drawn as a 192x192 animation. Each update scans map.dynamicObjects but only acts on
 * spirits whose station.breakup is set. Ordinary monsters get shooted(true), both boss appearances
 * get shooted(true, true), and boss bullets get shooted(true, false). The four-argument
 * constructor makes a one-shot effect that ends when its animation finishes. The six-argument one
 * makes a timed effect that recentres on Mario each frame, loops its animation, ends after timelim
 * seconds and then clears map.countBao.
 */
package com.norretor.mario.info;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.spirit.appearance.AppBoss;
import com.norretor.mario.spirit.appearance.AppBoss1;
import com.norretor.mario.spirit.appearance.AppBossBullet;
import com.norretor.mario.spirit.appearance.AppCannon;
import com.norretor.mario.spirit.appearance.AppCloud;
import com.norretor.mario.spirit.appearance.AppHelmet;
import com.norretor.mario.spirit.appearance.AppPropFlower;
import com.norretor.mario.spirit.appearance.AppPropMushroom;
import com.norretor.mario.spirit.appearance.AppPropStair;

// 爆炸
public class Magic extends Spirit {
	/**
	 * Lifetime in seconds for timed effects; it is 0 for one-shot effects, which end with the
	 * animation instead.
	 */
	public float timelim;
	public Animation<TextureRegion> animal;
	boolean test = false;
	public TextureRegion texture;
	public boolean time = false;

	public Magic(Station station, Map map, Animation<TextureRegion> animal,
			TextureRegion texture) {

		super(map);
		this.station = station;

		this.animal = animal;
		this.timelim = 0.0f;
		this.texture = texture;
		this.station.isStrikable = false;

	}

	public Magic(Station station, Map map, Animation<TextureRegion> animal,
			TextureRegion texture, boolean time, float timelim) {

		super(map);
		this.station = station;
		this.timelim = timelim;
		this.animal = animal;
		this.texture = texture;
		this.station.isStrikable = false;
		this.time = true;

	}

	@Override
	public void update(float deltaTime) {
		if (station.state != ABOLISH) {
			test = true;
			if (test) {

				// Nothing records a hit, so a target that stays inside the box is shot again on
				// every update.
				for (Spirit spirit : map.dynamicObjects) {

					if (spirit.station.breakup) {
						if (spirit instanceof Monster
								&& !(spirit.appearance instanceof AppCloud)
								&& !(spirit.appearance instanceof AppPropFlower)
								&& !(spirit.appearance instanceof AppPropMushroom)
								&& !(spirit.appearance instanceof AppHelmet)
								&& !(spirit.appearance instanceof AppCannon)
								&& !(spirit.appearance instanceof AppPropStair)
								&& !(spirit.appearance instanceof AppBoss1)
								&& !(spirit.appearance instanceof AppBoss)
								&& !(spirit.appearance instanceof AppBossBullet)) {
							// Ordinary monsters in states ORIGINAL, 2, 3 or ABOLISH are skipped,
							// but bosses and boss bullets below get no state check.
							if (station.bounds.overlaps(spirit.station.bounds)
									&& spirit.station.state != ORIGINAL
									&& spirit.station.state != 3
									&& spirit.station.state != 2
									&& spirit.station.state != ABOLISH) {
								Monster monster = (Monster) spirit;
								monster.shooted(true);
							}
						}
						if (spirit.appearance instanceof AppBoss) {

							if (station.bounds
									.overlaps(spirit.station.bounds)) {
								Monster m = (Monster) spirit;
								m.shooted(true, true);
							}

						}

						if (spirit.appearance instanceof AppBoss1) {

							if (station.bounds
									.overlaps(spirit.station.bounds)) {
								Monster m = (Monster) spirit;
								m.shooted(true, true);
							}

						}
						if (spirit.appearance instanceof AppBossBullet) {

							if (station.bounds
									.overlaps(spirit.station.bounds)) {
								Monster m = (Monster) spirit;
								m.shooted(true, false);
							}

						}
					}

				}

			}
			if (time && station.state != ABOLISH) {
				Station s = Station
						.getStation(
								map.mario.station.bounds.x - 80,
								map.mario.station.bounds.y - 50);
				// The box is 77x77 and sits at pos plus (50, 39), where pos comes from Mario's
				// corner minus (80, 50); with pos at (320, 150), the box corner is (370, 189).
				s.bounds.width = 77;
				s.bounds.height = 77;
				s.offsetX = 50;
				s.offsetY = 39;
				s.bounds.x = s.pos.x + s.offsetX;
				s.bounds.y = s.pos.y + s.offsetY;
				// Replacing bounds and pos on every frame keeps both the damage box and the
				// drawing spot following Mario.
				station.bounds = s.bounds;
				station.pos = s.pos;
			}
			// Only an expiring timed effect clears map.countBao.
			if (time && station.stateTime > timelim) {
				station.state = ABOLISH;
				test = false;
				map.countBao = false;
				
			}
			// A one-shot effect ends on the first update at which the non-looping animation has
			// finished for the current stateTime.
			if (!time && animal.isAnimationFinished(station.stateTime)) {
				station.state = ABOLISH;
				test = false;

			}

			station.stateTime = station.stateTime + deltaTime;

		}
	}

	@Override
	public void render(SpriteBatch batch, Resource res) {
		// Timed effects loop the animation, while one-shot effects hold their last frame.
		TextureRegion texture = this.animal.getKeyFrame(station.stateTime,
				false);
		if (time) {
			texture = this.animal.getKeyFrame(station.stateTime, true);
		}
		if (station.state != ABOLISH)
			batch.draw(texture, station.pos.x, station.pos.y, 192, 192);

	}
}

/*
 * Runs a boss each frame. When Mario comes within 800 horizontal units of a still-ORIGINAL boss,
 * breakUp wakes it into state 1 with 5 blood, and behave then walks it, applies gravity and
 * switches to a standing attack (state 11) near Mario. onStrike takes one blood when Mario lands
 * on top (crash type 5), which opens a window of about two seconds in which it can't be struck,
 * tracked by change and changeTime. At zero blood it enters state 2 and sinks; below y -50 it
 * becomes state 3 and the map's boss is marked dead.
 */
package com.norretor.mario.spirit.behaviour;

import com.badlogic.gdx.math.Rectangle;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Station;

public class BehBoss1 extends Behaviour {

	/**
	 * Seconds added up on every frame while the boss is broken up.
	 */
	public float jumpInterval = 0, fireInterval = 0;
	public static final float JUMP_VELOCITY = 300;

	/**
	 * Seconds spent in the current post-stomp window; reset to 0 once it passes 2.
	 */
	public float changeTime;

	@Override
	public void behave(Spirit spirit, float delta) {
		final Station sta = spirit.station;
		// Fires only once, because breakUp moves the state off ORIGINAL.
		if (sta.state == Spirit.ORIGINAL && Math.abs(sta.pos.x - spirit.map.mario.station.pos.x) < 800) {
			breakUp(spirit);
			spirit.breakUp(null);
			sta.hitMarioOnly = true;
		}
		// Checked before movement, so a boss hit down to zero blood stops taking hits and map
		// collisions from this frame on.
		if (sta.blood <= 0) {
			sta.state = 2;
			sta.isStrikable = false;
			sta.isStrikableWithMap = false;
		}

		if (sta.breakup) {
			spirit.map.playScreen.meetboss = true;
			// die
			if (sta.pos.y < -50) {
				sta.state = 3;
				spirit.map.isBossDead = true;
			}

			checkScope(spirit);

			if (sta.change) {
				// The test comes before the increment, so the window ends on the first frame after
				// changeTime has already passed 2, and isStrikable is restored then.
				if (changeTime > 2) {
					sta.change = false;
					sta.isStrikable = true;
					changeTime = 0;
				}
				changeTime += delta;
			}
			// move
			if (sta.state == 1 || sta.state == 11) {

				if (sta.state == 1) {
					spirit.station.bounds.width = 120;
					spirit.station.bounds.height = 120;
				} else {
					spirit.station.bounds.width = 120;
					spirit.station.bounds.height = 120;
				}

				sta.accel.y = -750;

				// Scaled to this frame's velocity change, e.g. -750 * 0.016 = -12; accel.y is set
				// to -750 again on every frame, so it is never scaled back.
				sta.accel.scl(delta);
				sta.vel.add(sta.accel.x, sta.accel.y);

				if (sta.state == 11) {
					sta.vel.x = 0;
				} else {
					sta.vel.x = 50;
				}

				sta.vel.x *= sta.dir;

				// Velocity becomes a per-frame step for tryMove and is scaled back after it, so
				// delta must be non-zero.
				sta.vel.scl(delta);

				// move
				SpiritMoving.tryMove(new Crash() {

					@Override
					public void onRect(int crashType, int crashDir) {
						if (crashType == Crash.CrashType.X) {
							sta.dir *= -1;
							sta.vel.x = 0;
							
						} else {
							sta.vel.y = 0;
						}
					}

				}, spirit);

				sta.vel.scl(1 / delta);

				// attack
				if (sta.dir == 1 && sta.pos.dst(spirit.map.mario.station.pos) < 160) {
					sta.state = 11;

				}

				if (sta.dir == -1 && sta.pos.dst(spirit.map.mario.station.pos) < 50) {
					sta.state = 11;

				}

				// Turns toward Mario only when both have exactly the same y and are more than 50
				// apart.
				if (sta.pos.y == spirit.map.mario.station.pos.y && sta.pos.dst(spirit.map.mario.station.pos) > 50
						&& sta.pos.x > spirit.map.mario.station.pos.x) {
					sta.dir = -1;
				} else if (sta.pos.y == spirit.map.mario.station.pos.y && sta.pos.dst(spirit.map.mario.station.pos) > 50
						&& sta.pos.x < spirit.map.mario.station.pos.x) {
					sta.dir = 1;
				}

				float x = sta.bounds.x, y = sta.bounds.y, width = sta.bounds.width, height = sta.bounds.height;
				if (sta.state == 11) {

					Rectangle posLoc = null;
					// Leaves the attack once stateTime exceeds 3 and Mario is more than 50 away.
					if (sta.pos.dst(spirit.map.mario.station.pos) > 50 && sta.stateTime > 3) {
						sta.state = 1;
						sta.stateTime = 0;
						
					}

					// The attack reaches 100 units toward dir on every frame of the attack.
					if (sta.dir == -1) {
						x = x - 100;
					} else {
						x = x + 100;
					}
					posLoc = new Rectangle(x, y, width, height);

					// Kills Mario at once unless he is in his own change window or his state is 4.
					if (!spirit.map.mario.change && spirit.map.mario.station.state != 4
							&& posLoc.overlaps(spirit.map.mario.station.bounds)) {
						spirit.map.mario.dyingImmediately();
					}

				}
			}
			// if blood <0 drop
			if (sta.state == 2) {
				sta.change = false;
				sta.isStrikable = false;
				// Sinks 5 units per frame regardless of delta, so the speed of the fall depends on
				// frame rate.
				sta.pos.y = sta.pos.y - 5;
				
			}

			jumpInterval += delta;

			fireInterval += delta;

		}
	}

	@Override
	public void onStrike(Spirit spirit, Object object, int crashType) {
		Mario mario = spirit.map.mario;
		Station sta = spirit.station;
		if (object instanceof Mario) {
			switch (crashType) {
			case 5:
				mario.station.state = 2;
				mario.station.vel.y = 5;
				sta.isStrikable = false;
				sta.blood--;
				sta.change = true;
				sta.vel.y = 0;
				break;
			default:
				mario.reduce();
				break;
			}

		} else {
			if (object instanceof Bullet && sta.breakup) {
				Bullet bullet = (Bullet) object;
				bullet.dispose();
				((Monster) spirit).shooted(true, true);
			}
		}

	}

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.state = 1;
		spirit.station.blood = 5;
	}

}

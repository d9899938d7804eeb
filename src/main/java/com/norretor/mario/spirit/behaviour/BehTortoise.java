/*
 * Drives a monster through numbered states. On frames where spirit.activate() is true, breakUp
 * picks the start state from properties. Once breakup is true, each frame calls dead and
 * checkScope and then runs the branch for the current state. State 5 walks under gravity, 7 sits
 * still, 6 waits to return to 5, 8 slides at 300 and tests monsters, 9 moves vertically, 10 hops,
 * and 4 hands over to Monster.shooted. onStrike switches states on bullets, stomps and side hits,
 * and TortoiseCrash shares sta to reverse or stop motion.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.info.Mark;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.util.Log;

public class BehTortoise extends Behaviour {
	public static final float JUMP_VELOCITY = 300;
	/**
	 * Read from the "downScope" and "upScope" properties by breakUp only when the start state is
	 * "9". Float.valueOf throws if either is missing.
	 */
	public float downScope = 100;
	public float upScope = 200;
	public int verticalDir = -1;
	/**
	 * Assigned at the start of every behave and read by resize, breakUp and TortoiseCrash, so
	 * those depend on behave having run for this spirit.
	 */
	public Station sta;
	/**
	 * Created by breakUp and passed to every tryMove call in behave.
	 */
	public TortoiseCrash tortoiseCrash;

	@Override
	public void behave(Spirit spirit, float deltaTime) {
		sta = spirit.station;
		sta.testMonster = false;
		boolean activity = spirit.activate();
		if (activity) {
			breakUp(spirit);
			spirit.breakUp(null);
			sta.offsetX = 16;
			sta.offsetY = 0;
		}
		if (sta.breakup) {
			dead(spirit);
			checkScope(spirit);
			if (sta.state == 4) {
				Monster m = (Monster) spirit;
				m.shooted(deltaTime);
			}
			// 掉落状态
			if (sta.state == 5) {
				sta.accel.y = -Monster.GRAVITY;
				sta.accel.scl(deltaTime);
				sta.vel.add(sta.accel.x, sta.accel.y);
				sta.vel.x = Monster.VELOCITY * sta.dir;
				// vel is scaled to a per-frame step for tryMove, which moves the spirit and may
				// call tortoiseCrash, then restored to per-second.
				sta.vel.scl(deltaTime);
				SpiritMoving.tryMove(tortoiseCrash, spirit);
				sta.vel.scl(1 / deltaTime);
			} else if (sta.state == 2) {
				// stateTime is reset to 0 by onStrike and by the 7 to 6 and 6 to 5 switches.
				if (sta.stateTime > 3) {
					sta.state = 3;
				}
			} else if (sta.state == 7) {
				sta.accel.y = -Monster.GRAVITY;
				sta.accel.scl(deltaTime);
				sta.vel.x = 0;
				sta.vel.add(sta.accel.x, sta.accel.y);
				sta.vel.scl(deltaTime);
				SpiritMoving.tryMove(tortoiseCrash, spirit);
				sta.vel.scl(1 / deltaTime);

				// Example: once stateTime passes 3, state 7 becomes 6. After 2 more seconds it
				// returns to 5, and resize gives back the 46-high box.
				if (sta.stateTime > 3) {
					sta.state = 6;
					sta.stateTime = 0;
				}
			} else if (sta.state == 6) {
				if (sta.stateTime > 2) {
					sta.state = 5;
					sta.stateTime = 0;
					resize();
				}
			} else if (sta.state == 8) {
				// testMonster is true only in this state, because every behave clears it first.
				sta.testMonster =true;
				sta.accel.y = -Monster.GRAVITY;
				sta.accel.scl(deltaTime);
				sta.vel.add(sta.accel.x, sta.accel.y);
				sta.vel.x = sta.dir * 300;
				sta.vel.scl(deltaTime);
				SpiritMoving.tryMove(tortoiseCrash, spirit);
				sta.vel.scl(1 / deltaTime);
			} else if (sta.state == 9) {
				sta.accel.x = 0;
				sta.accel.y = 0;
				sta.accel.scl(deltaTime);
				sta.vel.add(sta.accel.x, sta.accel.y);
				// Acceleration is zeroed here, so vel.x keeps its previous value, and vel.y is set
				// fresh to 80 along sta.verticalDir.
				sta.vel.y = 80 * sta.verticalDir;
				sta.vel.scl(deltaTime);
				SpiritMoving.tryMove(tortoiseCrash, spirit);
				sta.vel.scl(1 / deltaTime);
			} else if (sta.state == 10) {
				sta.accel.y = -Monster.GRAVITY;
				sta.accel.scl(deltaTime);
				sta.vel.add(sta.accel.x, sta.accel.y);
				sta.vel.x = 100 * sta.dir;
				sta.vel.scl(deltaTime);
				SpiritMoving.tryMove(tortoiseCrash, spirit);
				sta.vel.scl(1 / deltaTime);
				if (sta.grounded) {
					// The jump is set after this frame's move, so the rise starts with the next
					// frame's step.
					sta.vel.y = JUMP_VELOCITY;
					sta.grounded = false;
				}
			}
		}
	}
	
	/**
	 * Uses a 46-high box for states 5 and 10 and a 27-high box for every other state, moving pos.x
	 * by 16 in each direction. Calls must alternate between the two groups, or pos.x shifts by 16
	 * per extra call.
	 */
	public void resize() {
		if (sta.state == 5 || sta.state == 10) {
			sta.bounds.height = 46;
			sta.pos.x -= 16;
			sta.offsetX = 16;
		} else {
			sta.bounds.height = 27;
			sta.pos.x +=16;
			sta.offsetX = 0;
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object obj, int region) {
		Station sta = spirit.station;
		Mario m = spirit.map.mario;

		// A bullet counts only after breakup: it sets state 4 with an upward 150, disposes the
		// bullet, plays a sound and adds a 200 mark.
		if (obj instanceof Bullet) {
			if (sta.breakup) {
				Bullet b = (Bullet) obj;
				sta.state = 4;
				sta.vel.y = 150;
				// 根据子弹碰撞的方向来决定被击退的方向
				sta.dir = b.station.dir;
				b.dispose();
				spirit.map.res.play("data/music/hitMonster.ogg", false);
				spirit.map.marks.add(new Mark(spirit.map, 200, spirit.station.bounds.x, spirit.station.bounds.y));
			}
		}
		if (obj instanceof Mario) {
			switch (region) {
			// Regions 3 and 4 kick a still shell (state 7) into state 8 moving right or left; in
			// any other state mario is hurt.
			case 3:
				Log.log("左", this);
				if (sta.state == 7) {
					sta.dir = 1;
					sta.state = 8;
				} else {
					m.reduce();

				}
				sta.stateTime = 0;
				break;
			case 4:
				Log.log("右", this);
				if (sta.state == 7) {
					sta.dir = -1;
					sta.state = 8;
				} else {
					m.reduce();
				}
				sta.stateTime = 0;

				break;
			case 5:
				// A stomp puts mario in state 2 with a small upward 5, then steps the monster: 5
				// to 7 with resize, 7 to 8 heading away from mario, 8 back to 7, and 9 or 10 to 5
				// with vertical speed cleared.
				m.station.state = 2;
				m.station.vel.y = 5;
				if (sta.state == 5) {
					spirit.map.res.play("data/music/trampleTortoise.ogg", false);
					sta.state = 7;
					resize();
				} else if (sta.state == 7) {
					// Example: mario's centre at 120 and the shell's at 100 give dir -1, so the
					// shell moves away from mario.
					float mMiddle = m.station.bounds.x + m.station.bounds.width / 2;
					float dMiddle = sta.bounds.x + sta.bounds.width / 2;
					if (mMiddle > dMiddle) {
						sta.dir = -1;
					} else {
						sta.dir = 1;
					}
					sta.state = 8;
					spirit.map.res.play("data/music/trampleTortoise.ogg", false);
				} else if (sta.state == 8) {
					sta.state = 7;
					spirit.map.res.play("data/music/trampleTortoise.ogg", false);
				} else if (sta.state == 9) {
					spirit.map.res.play("data/music/trampleTortoise.ogg", false);
					sta.state = 5;
					sta.vel.y =  0;
				} else if (sta.state == 10) {
					spirit.map.res.play("data/music/trampleTortoise.ogg", false);
					sta.state = 5;
					sta.vel.y =  0;
				}
				sta.stateTime = 0;
				break;
			case 6:
				// Region 6 hurts mario in every state.
				m.reduce();
				break;
			default:
			}
		}
	}

	@Override
	public void breakUp(Spirit spirit) {
		// A non-empty "state" property sets the start state, while a null or empty one gives 5;
		// state 9 also reads downScope and upScope. Integer.valueOf throws on a non-number. sta
		// must already be set by behave.
		String temp = sta.properties.get("state");
		if (temp != null && !temp.equals("")) {
			spirit.station.state = Integer.valueOf(temp);
			if (temp.equals("9")) {
				// 说明是上下移动
				downScope = Float.valueOf(sta.properties.get("downScope"));
				upScope = Float.valueOf(sta.properties.get("upScope"));
			}
		} else {
			spirit.station.state = 5;
		}
		tortoiseCrash = new TortoiseCrash();
	}

	private class TortoiseCrash implements Crash {

		/**
		 * If sta.dir equals CrashDir.NEGATIVE it becomes 1, otherwise -1. vel.x is zeroed, and
		 * states 5, 8 and 10 set it again next frame.
		 */
		public void onRect(int region, int dir) {
			if (region == Crash.CrashType.X) {
				if (sta.dir == Crash.CrashDir.NEGATIVE) {
					sta.dir = 1;
				} else {
					sta.dir = -1;
				}
				sta.vel.x = 0;
			} else {
				// Any non-horizontal hit clears vertical speed.
				sta.vel.y = 0;
			}
		}
	}
}

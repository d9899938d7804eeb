/*
 * Small walking enemy that, after breakup, walks at VELOCITY under gravity in state 1 and turns
 * around at horizontal walls. A stomp (crash type 5) flattens it into state 2, which becomes 3
 * after 2 seconds. A bullet or a BehTortoise monster in state 8 knocks it into state 4, where
 * Monster.shooted moves it. Stomps and knockouts add a Mark built with 100 and its bounds
 * position, and play a sound.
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

/**
 * 小怪，两种形态：1.会走路 2.死掉了
 * @文件名 BehMonsterSmall.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehMonsterSmall extends Behaviour{

	public static final float VELOCITY = 50;
	
	/**
	 * Counts wall turns; it is only incremented here.
	 */
	int count=0;

	@Override
	public void breakUp(Spirit spirit) {
		spirit.station.state = 1;
	}

	@Override
	public void behave(final Spirit spirit,float deltime) {
		boolean activate = spirit.activate();
		if(activate){
			breakUp(spirit);
			spirit.breakUp(null);
		}
		// 测试是否在打碎状态
		if(!spirit.station.breakup)
			return;
		
		// dead and checkScope run every frame before the state logic.
		dead(spirit);
		checkScope(spirit);
		// 在空中下落
		if (spirit.station.state == 1) {
			spirit.station.accel.y = -Monster.GRAVITY;
			spirit.station.accel.scl(deltime);
			spirit.station.vel.add(spirit.station.accel.x, spirit.station.accel.y);
			// Set after gravity is added, so horizontal speed stays VELOCITY times dir while vel.y
			// keeps accumulating.
			spirit.station.vel.x = VELOCITY * spirit.station.dir;
			spirit.station.vel.scl(deltime);
			/* 通过SpiritMoving模块进行移动和碰撞检测 */
			SpiritMoving.tryMove(new Crash() {
				public void onRect(int crashType,int crashDir) {
					if (crashType == Crash.CrashType.X){
						spirit.station.dir *= -1;
						// Zeroes this frame's leftover horizontal displacement; the next frame
						// rebuilds vel.x from the flipped dir.
						spirit.station.vel.x = 0;
						count++;
					}else
						spirit.station.vel.y = 0;
				}
			},spirit);
			spirit.station.vel.scl(1f / deltime);
			/*
			 * 1. 在空中掉落，坠出屏幕 2. 在地上左右移动，转向 3. 在地上碰到Mario，踩掉了
			 */
		} else if (spirit.station.state == 2) {
			// stateTime was reset by the stomp in onStrike, so the flattened body lasts just over
			// 2 seconds.
			if (spirit.station.stateTime > 2) {
				// 被踩扁一段时间后，清除怪物
				spirit.station.state = 3;
			}
		} else if (spirit.station.state == 4) {
			// 在空中下落
			Monster monster = (Monster)spirit;
			monster.shooted(deltime);
		}
	}

	@Override
	public void onStrike(Spirit spirit, Object object, int crashType) {
		Mario mario = spirit.map.mario;
		Station sta = spirit.station;
		Log.log("crashType" + crashType, this);
		if( object instanceof Mario ){
			switch (crashType) {
			// Every crash type except 5 hurts Mario.
			default:
				mario.reduce();
				break;
			case 5:
				mario.station.state = 2;
				mario.station.vel.y = 5;
				// Clearing isStrikable after a stomp stops the flattened body from striking again.
				sta.isStrikable = false;
				sta.state = 2;
				sta.stateTime = 0;
				spirit.map.marks.add(new Mark(spirit.map,
						100,spirit.station.bounds.x,spirit.station.bounds.y));
				spirit.map.res.play("data/music/trampleMonster.ogg", false);
				break;
			}
		}else if( object instanceof Bullet && sta.state != Spirit.ABOLISH && sta.breakup) {
			Bullet bullet = (Bullet)object;
			sta.state = 4;
			sta.vel.y = 150;
			sta.dir = bullet.station.dir;
			bullet.dispose();
			spirit.map.res.play("data/music/hitMonster.ogg", false);
			spirit.map.marks.add(new Mark(spirit.map,100,spirit.station.bounds.x,spirit.station.bounds.y));
		}else if( object instanceof Monster && sta.breakup) {
			Monster mon = (Monster)object;
			if(mon.behaviour instanceof BehTortoise && mon.station.state == 8){
				// Knocked away in the shell's travel direction.
				sta.dir = mon.station.dir;
				sta.state = 4;
				sta.vel.y = 150;
				spirit.map.res.play("data/music/hitMonster.ogg", false);
				spirit.map.marks.add(new Mark(spirit.map,100,spirit.station.bounds.x,spirit.station.bounds.y));
			}
		}
	}
}

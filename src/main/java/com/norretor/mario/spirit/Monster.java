/*
 * Monster is a map enemy: update runs its behaviour and then advances stateTime, and render draws
 * it through its appearance. onStrike filters collisions before passing them to the behaviour. A
 * knock from a brick from below, under crash type 6, sends it into the SHOOTED state. The shooted
 * overloads add kills to the Player tally and move station.state toward SHOOTED, ABOLISH or DYING,
 * and some also drop a 100 score mark.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.game.Player;
import com.norretor.mario.info.Mark;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.appearance.AppPropMushroom;
import com.norretor.mario.util.Log;

public class Monster extends Spirit {
	
	
	/**
	 * State codes kept in station.state. They sit below Spirit's ORIGINAL (50) and ABOLISH (51),
	 * so the values do not collide.
	 */
	public static final int LIVE = 1;
	public static final int DYING = 2;
	public static final int SHOOTED = 4;
	public static final int WALK = 5;
	public static final int REVIVE = 6;
	public static final int HOLEDUP = 7;
	public static final int HOLEDUPWALK = 8;
	public static final int FLYING = 9;
	
	public static final int JUMP = 10;
	public static final int FIRE = 11;
	public static final int READYTOFIRE = 12;
	
	//通用怪物参数
	public static final float VELOCITY = 50;
	public static final float GRAVITY = 850;
	public static final float ACCELERATION = 800;
	public static final int DEAD = 3;
	
	
	/**
	 * Only the per-frame shooted(float) reads this flag, so the kill counts once across all frames
	 * of the fall.
	 */
	public boolean killCounted = false;
	
	public Monster(Map map, Station station, Behaviour behaviour, Appearance appearance) {
		super(map,station,behaviour,appearance);
	}
	
	@Override
	public void render(SpriteBatch batch,Resource res) {
		appearance.appear(this,batch,res);
	}
	
	@Override
	public void update(float deltaTime) {
		behaviour.behave(this,deltaTime);
		station.stateTime += deltaTime;
	}
	
	@Override
	public void onStrike(Object object,int crashType) {
		// Mushroom-looking monsters are exempt from brick knock-outs.
		if(object instanceof Brick && !(appearance instanceof AppPropMushroom)){
			if(crashType == 6){
				Log.log("被撞", this);
				shooted();
			}
		}
		// bullets are ignored when this monster is close to and well above mario
		if(!(object instanceof Bullet && 
				Math.abs(station.bounds.x - map.mario.station.bounds.x) < 64 && station.bounds.y - map.mario.station.bounds.y > 57)){
			// A brick knock-out also reaches here, so the behaviour still sees that strike after
			// shooted().
			behaviour.onStrike(this,object,crashType);
		}
	}
	
	/**
	 * Per-frame knockout fall. The kill is counted once through killCounted, and strike checks are off so
	 * the body falls through everything. It also spins 10 degrees on each call.
	 */
	public void shooted(float deltaTime){
		if(!killCounted){
			Player.get().setKillMonster(Player.get().getKillMonster()+1);
			killCounted = true;
		}
		station.isStrikable = false;
		station.isStrikableWithMap = false;
		station.rotation += 10;
		station.accel.x = 0;
		station.accel.y = -GRAVITY;
		// Scaling turns acceleration into this frame's velocity change. With deltaTime 0.02, vel.y
		// changes by -850 × 0.02 = -17.
		station.accel.scl(deltaTime);
		// Horizontal speed is reset on every call, so the body drifts at a steady 250 × dir.
		station.vel.x = 250 * station.dir;
		station.vel.add(station.accel.x,station.accel.y);
		// tryMove works in per-frame displacement. At deltaTime 0.02 it moves 250 × 0.02 = 5 px
		// sideways.
		station.vel.scl(deltaTime);
		// The empty callback means the fall ignores every collision report.
		SpiritMoving.tryMove(new Crash(){
			@Override
			public void onRect(int crashType, int crashDir) {}
		}, this);	
		// Undoes the earlier scaling so vel holds units per second again for the next frame.
		station.vel.scl(1/deltaTime);
	}
	
	/**
	 * Adds a kill on every call, because nothing checks killCounted here.
	 */
	public void shooted(){
		Player.get().setKillMonster(Player.get().getKillMonster()+1);
		station.state = SHOOTED;
	}
	
	public void shooted(boolean magic) {
		// The 100 mark appears only on the first switch into SHOOTED, yet the kill is still
		// counted on every call.
		if(station.state != SHOOTED){
			map.marks.add(new Mark(map, 100, station.bounds.x, station.bounds.y));
		}
		station.state = SHOOTED;
		Player.get().setKillMonster(Player.get().getKillMonster()+1);
	}
	
	public void shooted(boolean magic,boolean boss){
		Player.get().setKillMonster(Player.get().getKillMonster()+1);
		if(boss){
			// station.change blocks repeat damage until something clears it. With blood 2, two
			// separate hits lead to DYING.
			if(!station.change){
				station.isStrikable = false;
				station.blood--;
				station.change = true;
				// DYING is set only when blood hits exactly zero.
				if(station.blood == 0){
					station.state = DYING;
				}
			}
		}else{
			if(station.state != ABOLISH){
				map.marks.add(new Mark(map, 100, station.bounds.x, station.bounds.y));
			}
			station.state = ABOLISH;
		}
	}

}

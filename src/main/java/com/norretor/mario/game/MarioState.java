/*
 * Keeps Mario's blood and fire count as a single instance backed by the libGDX preferences store
 * "MarioState". load reads both values, using 1 for any missing key, and replaces the instance;
 * get loads on first use; save writes the current values and flushes them. The setters change only
 * the in-memory values until save is called.
 */
package com.norretor.mario.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * 马里奥状态数据储存类
 */
public class MarioState {

	private static MarioState marioState;
	/**马里奥生命*/
	private int blood;
	/**马里奥火球数*/
	private int fireCount;
	
	private MarioState(int blood,int fireCount){
		this.blood = blood; 
		this.fireCount=fireCount;
	}
	
	public int getBlood() {
		return blood;
	}

	public void setBlood(int blood) {
		this.blood = blood;
	}
	
	public int getFireCount() {
		return fireCount;
	}

	public void setFireCount(int fireCount) {
		this.fireCount = fireCount;
	}

	/**
	 * 得到马里奥状态数据单例
	 * @return 马里奥状态数据单例
	 */
	public static MarioState get(){
		// Loads lazily, so get still works even if load was never called.
		if(marioState == null){
			load();
		}
		return marioState;
	}
	
	/**
	 * 载入游戏马里奥状态数据
	 */
	public static void load(){
		Preferences prefs = Gdx.app.getPreferences("MarioState");
		// On a first run, with no stored keys, both blood and fireCount start at 1.
		int blood = prefs.getInteger("blood", 1);
		int fireCount = prefs.getInteger("fireCount", 1);
		// A new instance replaces the old one. A caller still holding the old instance changes
		// values that save no longer writes.
		marioState = new MarioState(blood,fireCount);
	}
	
	/**
	 * 保存游戏马里奥状态数据
	 */
	public static void save(){
		// save writes marioState, which is null until load or get has run once.
		Preferences prefs = Gdx.app.getPreferences("MarioState");
		prefs.putInteger("blood", marioState.getBlood());
		prefs.putInteger("fireCount", marioState.getFireCount());
		// Values given to putInteger are written to storage only by flush.
		prefs.flush();
	}
}

/*
 * Holds the player's progress, currency and flags in one lazily created shared instance, backed by
 * a libGDX Preferences store named "Player". get() builds the instance through load() on first
 * use. load() reads every stored key with a default and hands the values to the constructor.
 * save() writes each field back through get() and flushes. Setters only change memory, so callers
 * must call save() for a change to survive a restart. The level field is neither loaded nor saved,
 * so it starts at 1 on each launch.
 */
package com.norretor.mario.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Player {
	/**
	 * Shared instance; null until get() or load() runs, and replaced outright by each call to
	 * load().
	 */
	private static Player palyer;
	/**
	 * Kept only in memory: it is not among the stored keys, so it returns to 1 after a restart.
	 */
	private int level=1; // 关卡编号
	private int coin; // 金币数目
	private int highPass;
	private int yjfCoin;
	private boolean noAd;// 是否去广告
	private int nowPass; // 当前关卡
	private int score; // 分数
	private int life; // 生命
	private int mushCount; // 蘑菇数目
	private boolean activePass;// 其中的某一个关卡是否开放
	private int highScore;// 最高纪录
	private boolean firstIn;// 是否第一次进入
	private boolean refresh;// 是否刷新界面
	private int killMonster;// 消灭的怪物的数目
	private int highPass2;
	private int highPass3;
	private int playCount;// 玩的次数

	/**
	 * Argument order must match the call in load(). Many int parameters sit side by side, so
	 * swapping two of them still compiles but puts values into the wrong fields.
	 */
	public Player(int coin,int yjfCoin, boolean noAd, int nowPass,int highPass, int highPass2,int highPass3,  int score, int life,
			int mushCount, boolean activePass, int highScore, boolean firstIn,
			boolean refresh, int killMonster,int playCount) {
		super();
		this.coin = coin;
		this.highPass = highPass;
		this.yjfCoin=yjfCoin;
		this.noAd = noAd;
		this.nowPass = nowPass;
		this.score = score;
		this.life = life;
		this.mushCount = mushCount;
		this.activePass = activePass;
		this.highScore = highScore;
		this.firstIn = firstIn;
		this.refresh = refresh;
		this.killMonster = killMonster;
		this.highPass2 = highPass2;
		this.highPass3 = highPass3;
		this.playCount = playCount;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public int getYjfCoin() {
		return yjfCoin;
	}

	public void setYjfCoin(int yjfCoin) {
		this.yjfCoin = yjfCoin;
	}

	public boolean isNoAd() {
		return noAd;
	}

	public void setNoAd(boolean noAd) {
		this.noAd = noAd;
	}

	public int getNowPass() {
		return nowPass;
	}

	public void setNowPass(int nowPass) {
		this.nowPass = nowPass;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLife() {
		return life;
	}

	public void setLife(int life) {
		this.life = life;
	}

	public int getMushCount() {
		return mushCount;
	}

	public void setMushCount(int mushCount) {
		this.mushCount = mushCount;
	}

	// 获取player,勿用new,get为单例模式
	public static Player get() {

		// The first call reads the stored values; later calls return the same object until load()
		// runs again.
		if (palyer == null)
			load();
		return palyer;
	}

	/**
	 * Starts a new run with stage 1, score 0, three lives and a refresh request, then persists at
	 * once. Coins, mushrooms, high scores and the kill count are kept.
	 */
	public void reset() {
		nowPass = 1;
		score=0;
		life=3;
		refresh=true;
		save();
	}

	public static void load() {
		Preferences pre = Gdx.app.getPreferences("Player");
		int c = pre.getInteger("coin", 0);
		int yjfC=pre.getInteger("yjfCoin", 0);
		int kill=pre.getInteger("killMonster", 0);
		// These defaults give the state of a fresh install: three lives, stage 1, and highest
		// passes of 1.
		int li = pre.getInteger("life", 3);
		int nPass = pre.getInteger("nowPass", 1);
		int hPass2 = pre.getInteger("highPass2", 1);
		int hPass3 = pre.getInteger("highPass3", 1);
		int hPass = pre.getInteger("highPass", 1);
		int score = pre.getInteger("score", 0);
		int count = pre.getInteger("mushCount", 0);
		boolean noAd = pre.getBoolean("noAd", false);
		boolean pass = pre.getBoolean("activePass", false);
		int highScore=pre.getInteger("highScore", 0);
		boolean firstIn = pre.getBoolean("firstIn", true);
		boolean refresh = pre.getBoolean("refresh", true);
		int playCount=pre.getInteger("playCount", 1);
		// 第一次进入时赠送金币和蘑菇
		if (firstIn) {
			c += 500;
			count += 3;
			firstIn = false;
		}

		palyer = new Player(c,yjfC, noAd, nPass,hPass,hPass2,hPass3, score, li, count,
				pass, highScore, firstIn, refresh,kill,playCount);
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	// 保存
	public static void save() {
		// Every value comes from get(), so calling save() before anything has loaded first loads
		// the stored values, including any first-entry bonus, and then writes them straight back.
		Preferences pre = Gdx.app.getPreferences("Player");
		pre.putInteger("coin", Player.get().getCoin());
		pre.putInteger("yjfCoin", Player.get().getYjfCoin());
		pre.putInteger("life", Player.get().getLife());
		pre.putInteger("nowPass", Player.get().getNowPass());
		pre.putInteger("highPass", Player.get().getHighPass());
		pre.putInteger("score", Player.get().getScore());
		pre.putInteger("mushCount", Player.get().getMushCount());
		pre.putBoolean("noAd", Player.get().isNoAd());
		pre.putBoolean("activePass", Player.get().isActivePass());
		pre.putInteger("highScore", Player.get().getHighScore());
		pre.putBoolean("firstIn", Player.get().isFirstIn());
		pre.putBoolean("refresh", Player.get().isRefresh());
		pre.putInteger("killMonster", Player.get().getKillMonster());
		pre.putInteger("highPass2", Player.get().getHighPass2());
		pre.putInteger("highPass3", Player.get().getHighPass3());
		pre.putInteger("playCount", Player.get().getPlayCount());
		// flush() is what commits the puts to storage; without it the writes stay pending.
		pre.flush();

	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public int getKillMonster() {
		return killMonster;
	}

	public void setKillMonster(int killMonster) {
		this.killMonster = killMonster;
	}
 

	public int getHighPass() {
		return highPass;
	}

	public void setHighPass(int highPass) {
		this.highPass = highPass;
	}

	public boolean isFirstIn() {
		return firstIn;
	}

	public void setFirstIn(boolean firstIn) {
		this.firstIn = firstIn;
	}

	public int getHighScore() {
		return highScore;
	}

	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}

	public boolean isActivePass() {
		return activePass;
	}

	public void setActivePass(boolean activePass) {
		this.activePass = activePass;
	}

	public int getHighPass2() {
		return highPass2;
	}

	public void setHighPass2(int highPass2) {
		this.highPass2 = highPass2;
	}

	public int getHighPass3() {
		return highPass3;
	}

	public void setHighPass3(int highPass3) {
		this.highPass3 = highPass3;
	}

}

/*
 * Keeps the sound and music switches in one lazily loaded shared instance, stored under the
 * Preferences name "Setting". getSetting() loads on first use, with both switches on by default.
 * The toggle methods only change memory, and save() writes both flags and flushes.
 */
package com.norretor.mario.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * 
 * 操作控制类,控制音效和音乐的开启或者关闭
 * 
 */
public class Setting {
	private static Setting setting=null;
	private boolean isMusic;
	private boolean isSound;

	public boolean isMusic() {
		return isMusic;
	}

	public void setMusic(boolean isMusic) {
		this.isMusic = isMusic;
	}

	/**
	 * Not used by load(); it turns sound on and leaves music at false.
	 */
	private Setting() {

		isSound = true;
	}

	private Setting(boolean s, boolean m) {

		isSound = s;
		isMusic = m;
	}

	public boolean isSound() {
		return isSound;
	}

	public void setSound(boolean isSound) {
		this.isSound = isSound;
	}

	public static Setting getSetting() {

		if (setting == null) {
			load();
		}

		return setting;

	}

	/**
	 * Flips the flag in memory only; it stays unsaved until save() runs.
	 */
	public void changeSound() {

		if (isSound) {
			isSound = false;
		} else {
			isSound = true;
		}
	}

	public void changeMusic() {

		if (isMusic) {
			isMusic = false;

		} else {
			isMusic = true;
		}

	}

	public static void load() {
		Preferences pre = Gdx.app.getPreferences("Setting");
		boolean s = pre.getBoolean("isSound", true);
		boolean m = pre.getBoolean("isMusic", true);

		setting = new Setting(s, m);
	}

	public static void save() {
		Preferences pre = Gdx.app.getPreferences("Setting");
		pre.putBoolean("isSound", Setting.getSetting().isSound);
		pre.putBoolean("isMusic", Setting.getSetting().isMusic());
	    pre.flush();
	}

}

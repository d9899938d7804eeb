package com.norretor.mario.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.util.Constant;

/**
 * 桌面启动类：打开800x480的窗口运行游戏
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		new Lwjgl3Application(new MainGame(), config());
	}

	/**
	 * The window, capped at 60 frames a second as on the device the game was written for: many of
	 * its rules count frames, not seconds, and vsync is not given everywhere.
	 */
	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Mario");
		config.setWindowedMode(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		config.setForegroundFPS(60);
		return config;
	}
}

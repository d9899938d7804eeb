package com.norretor.mario.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.norretor.mario.game.MainGame;

/**
 * 桌面启动类：打开800x480的窗口运行游戏
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Mario");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new MainGame(), config);
	}
}

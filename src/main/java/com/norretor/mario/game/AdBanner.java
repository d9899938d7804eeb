/*
 * Lets game code show an ad banner at top or bottom, or hide it.
 */
package com.norretor.mario.game;

public interface AdBanner {
	public static enum LOCATION {
		TOP,
		BOTTOM
	}
	//显示广告条
	public void show(LOCATION lo);
	//关闭广告条
	public void hide();
}

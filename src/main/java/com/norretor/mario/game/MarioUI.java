/*
 * Base class for overlay widgets, with two separate flags: open, which subclasses check before
 * drawing, and attention, which MarioDialog checks before taking input. hide clears only open and
 * loseAttention clears only attention, so a widget can stay visible after losing attention.
 */
package com.norretor.mario.game;

/**
 * 程序UI控件的父类
 */
public abstract class MarioUI {

	protected boolean 	open 		= false;
	protected boolean   attention = false;

	public boolean isAttention() {
		return attention;
	}

	public void setAttention(boolean attention) {
		this.attention = attention;
	}
	
	abstract public void render(float delta);

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	/**
	 * 隐藏
	 */
	public void hide(){
		open = false;
	}
	
	/**
	 * 失去焦点
	 */
	public void loseAttention(){
		attention = false;
	}
}

/*
 * Contract with one method, init(), for an implementation that starts an SDK.
 */
package com.norretor.mario.game;

public interface SDKInit {
	public void init();
}

/*
 * Declares the dispose call that resource-holding classes implement for cleanup.
 */
package com.norretor.mario.map;

public interface Resourceable {
	public void dispose();
}

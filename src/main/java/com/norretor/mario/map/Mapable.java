/*
 * Adds an update method taking elapsed time to Resourceable.
 */
package com.norretor.mario.map;

public interface Mapable extends Resourceable {
	public void update(float delaTime);

}

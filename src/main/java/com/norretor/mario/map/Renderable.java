/*
 * Adds a render method taking elapsed time to Resourceable.
 */
package com.norretor.mario.map;

public interface Renderable extends Resourceable {
	public void render(float deltaTime);

}

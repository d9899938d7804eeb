/*
 * Stand-in for the old libgdx tiled API (com.badlogic.gdx.graphics.g2d.tiled), which libgdx 1.11.0 no
 * longer has: the members the game calls, filled from a map that 1.11.0's TmxMapLoader parsed.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

import java.util.ArrayList;

/** One object group of a map. */
public class TiledObjectGroup {
	public String name;
	public ArrayList<TiledObject> objects = new ArrayList<TiledObject>();
}

/*
 * Stand-in for the old libgdx tiled API (com.badlogic.gdx.graphics.g2d.tiled), which libgdx 1.11.0 no
 * longer has: the members the game calls, filled from a map that 1.11.0's TmxMapLoader parsed.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

import java.util.HashMap;

/** One map object: x and y in Tiled's own pixels, y counted down from the map's top. */
public class TiledObject {
	public String name;
	public int x, y;
	public HashMap<String, String> properties;
}

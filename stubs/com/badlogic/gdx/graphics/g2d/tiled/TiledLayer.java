/*
 * Stand-in for the old libgdx tiled API (com.badlogic.gdx.graphics.g2d.tiled), which libgdx 1.11.0 no
 * longer has: the members the game calls, filled from a map that 1.11.0's TmxMapLoader parsed.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

/** One tile layer: tiles[row][col] hold global tile ids, row 0 at the map's top, 0 for empty. */
public class TiledLayer {
	public String name;
	public int[][] tiles;
}

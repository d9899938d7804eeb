/*
 * Stand-in for the old libgdx tiled API (com.badlogic.gdx.graphics.g2d.tiled), which libgdx 1.11.0 no
 * longer has: the members the game calls, filled from a map that 1.11.0's TmxMapLoader parsed.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.maps.tiled.TiledMapTile;

import java.util.ArrayList;
import java.util.HashMap;

/** A parsed .tmx map: its size in tiles, map properties, tile layers and object groups in file order. */
public class TiledMap {
	public int height, tileWidth, tileHeight;
	public HashMap<String, String> properties;
	public ArrayList<TiledLayer> layers = new ArrayList<TiledLayer>();
	public ArrayList<TiledObjectGroup> objectGroups = new ArrayList<TiledObjectGroup>();
	/** The map as libgdx 1.11.0 holds it, which TileMapRenderer draws. */
	final com.badlogic.gdx.maps.tiled.TiledMap map;

	TiledMap(com.badlogic.gdx.maps.tiled.TiledMap map) {
		this.map = map;
	}

	/** The named property of the tile with this global id, or null. */
	public String getTileProperty(int id, String property) {
		TiledMapTile tile = map.getTileSets().getTile(id);
		Object value = tile == null ? null : tile.getProperties().get(property);
		return value == null ? null : value.toString();
	}
}

/*
 * Stand-in for the old libgdx tiled API (com.badlogic.gdx.graphics.g2d.tiled), which libgdx 1.11.0 no
 * longer has. 1.11.0's TmxMapLoader already loads the tileset images beside the map in
 * TiledLoader.createMap, so this atlas has nothing left to load.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;

public class TileAtlas {

	public TileAtlas(TiledMap map, FileHandle imageDirectory) {
	}
}

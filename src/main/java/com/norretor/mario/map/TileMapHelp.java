/*
 * Holds a Tiled map together with its tile atlas and renderer. It builds them by loading a named
 * .tmx file from the internal data/tiledmap folder, or it takes them over from an existing
 * renderer.
 */
package com.norretor.mario.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.tiled.TileAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.badlogic.gdx.graphics.g2d.tiled.TiledLoader;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;

public class TileMapHelp {

	public TiledMap tiledmap;
	public TileAtlas atlas;
	public TileMapRenderer tileMapRenderer;

	public TileMapHelp(String name) {
		FileHandle map = Gdx.files.internal("data/tiledmap/" + name + ".tmx");
		FileHandle map_commom = Gdx.files.internal("data/tiledmap/");
		tiledmap = TiledLoader.createMap(map);
		atlas = new TileAtlas(tiledmap, map_commom);
		// The renderer takes 30 by 30 tiles per render block, and the 32f arguments make each tile
		// 32 units wide and high.
		int w = 30;
		int h = 30;
		tileMapRenderer = new TileMapRenderer(tiledmap, atlas, w, h, 32f, 32f);

	}

	public TileMapHelp(TileMapRenderer tileMapRenderer) {
		this.tiledmap = tileMapRenderer.getMap();
		// Sets the tile size of the taken-over map to 32, which changes the map object the
		// renderer itself uses.
		tiledmap.tileWidth=32;
		tiledmap.tileHeight=32;
		this.atlas = tileMapRenderer.getAtlas();
		this.tileMapRenderer = tileMapRenderer;

	}

}

/*
 * Stand-in for the old libgdx tiled API (com.badlogic.gdx.graphics.g2d.tiled), which libgdx 1.11.0 no
 * longer has: draws through 1.11.0's OrthogonalTiledMapRenderer. Its Loader lets an AssetManager load
 * a .tmx file as a TileMapRenderer, as the old AssetManager did.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class TileMapRenderer {
	private final TiledMap map;
	private final TileAtlas atlas;
	private final OrthogonalTiledMapRenderer renderer;
	/** For each tile layer, in file order, its index among all of the map's layers. */
	private final IntArray tileLayerIndexes = new IntArray();

	public TileMapRenderer(TiledMap map, TileAtlas atlas, int tilesPerBlockX, int tilesPerBlockY, float unitsPerTileX,
			float unitsPerTileY) {
		this.map = map;
		this.atlas = atlas;
		renderer = new OrthogonalTiledMapRenderer(map.map, unitsPerTileX / map.tileWidth);
		MapLayers layers = map.map.getLayers();
		for (int i = 0; i < layers.getCount(); i++) {
			if (layers.get(i) instanceof TiledMapTileLayer) {
				tileLayerIndexes.add(i);
			}
		}
	}

	public TiledMap getMap() {
		return map;
	}

	public TileAtlas getAtlas() {
		return atlas;
	}

	/** Draws the given tile layers, counted among the tile layers in file order, as the camera sees them. */
	public void render(OrthographicCamera cam, int[] layers) {
		int[] indexes = new int[layers.length];
		for (int i = 0; i < layers.length; i++) {
			indexes[i] = tileLayerIndexes.get(layers[i]);
		}
		renderer.setView(cam);
		renderer.render(indexes);
	}

	/** Loads a .tmx file into a TileMapRenderer the way the game's TileMapHelp builds one. */
	public static class Loader extends SynchronousAssetLoader<TileMapRenderer, Loader.Parameters> {
		public static class Parameters extends AssetLoaderParameters<TileMapRenderer> {
		}

		public Loader(FileHandleResolver resolver) {
			super(resolver);
		}

		@Override
		public TileMapRenderer load(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
			TiledMap map = TiledLoader.createMap(file);
			return new TileMapRenderer(map, new TileAtlas(map, file.parent()), 30, 30, 32f, 32f);
		}

		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameters parameter) {
			return null;
		}
	}
}

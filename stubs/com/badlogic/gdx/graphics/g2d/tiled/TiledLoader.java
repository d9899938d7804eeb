/*
 * Stand-in for the old libgdx tiled API (com.badlogic.gdx.graphics.g2d.tiled), which libgdx 1.11.0 no
 * longer has: createMap hands the parsing to 1.11.0's TmxMapLoader and reads the result back into the
 * old form.
 */
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMapImageLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;

import java.util.HashMap;
import java.util.Iterator;

public class TiledLoader {

	/** Loads a .tmx map and the tileset images it names, found beside it. */
	public static TiledMap createMap(FileHandle file) {
		com.badlogic.gdx.maps.tiled.TiledMap tmx = new TmxMapLoader(path -> Gdx.files.getFileHandle(path, file.type())).load(file.path());
		TiledMap map = new TiledMap(tmx);
		MapProperties props = tmx.getProperties();
		map.height = props.get("height", Integer.class);
		map.tileWidth = props.get("tilewidth", Integer.class);
		map.tileHeight = props.get("tileheight", Integer.class);
		// Unlike the old loader, these hold TmxMapLoader's own keys, such as width and tilewidth,
		// beside the custom properties, each value as a string.
		map.properties = strings(props);
		int heightPx = map.height * map.tileHeight;
		for (MapLayer layer : tmx.getLayers()) {
			if (layer instanceof TiledMapTileLayer) {
				TiledMapTileLayer tileLayer = (TiledMapTileLayer) layer;
				TiledLayer tiledLayer = new TiledLayer();
				tiledLayer.name = layer.getName();
				tiledLayer.tiles = new int[tileLayer.getHeight()][tileLayer.getWidth()];
				for (int row = 0; row < tileLayer.getHeight(); row++) {
					for (int col = 0; col < tileLayer.getWidth(); col++) {
						TiledMapTileLayer.Cell cell = tileLayer.getCell(col, tileLayer.getHeight() - 1 - row);
						if (cell != null && cell.getTile() != null) {
							tiledLayer.tiles[row][col] = cell.getTile().getId();
						}
					}
				}
				map.layers.add(tiledLayer);
			} else if (!(layer instanceof TiledMapImageLayer)) {
				TiledObjectGroup group = new TiledObjectGroup();
				group.name = layer.getName();
				for (MapObject mapObject : layer.getObjects()) {
					TiledObject object = new TiledObject();
					MapProperties p = mapObject.getProperties();
					object.name = mapObject.getName();
					object.x = Math.round(p.get("x", Float.class));
					// TmxMapLoader turns y to count up from the bottom; this turns it back.
					float height = mapObject instanceof TiledMapTileMapObject ? 0 : p.get("height", Float.class);
					object.y = Math.round(heightPx - p.get("y", Float.class) - height);
					// Likewise these carry TmxMapLoader's object keys, such as x, y and width,
					// with floats as strings like "32.0".
					object.properties = strings(p);
					group.objects.add(object);
				}
				map.objectGroups.add(group);
			}
		}
		return map;
	}

	private static HashMap<String, String> strings(MapProperties props) {
		HashMap<String, String> strings = new HashMap<String, String>();
		Iterator<String> keys = props.getKeys();
		while (keys.hasNext()) {
			String key = keys.next();
			strings.put(key, String.valueOf(props.get(key)));
		}
		return strings;
	}
}

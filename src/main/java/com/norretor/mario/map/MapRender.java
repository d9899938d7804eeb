/*
 * Draws one frame of the level and keeps two cameras following Mario. render clears the screen,
 * draws tile layers 0–3 through cam2, which trails at half Mario's speed as a parallax backdrop,
 * and layers 4–5 through cam1. It then draws every sprite in a single SpriteBatch pass under
 * cam1's projection, skipping objects that are ABOLISH or 850 or more units from Mario on either
 * axis. updateCam moves both cameras and refreshes their matrices, so calling it before render
 * keeps the frame aligned with Mario.
 */
package com.norretor.mario.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.norretor.mario.info.Daos;
import com.norretor.mario.info.Explosion;
import com.norretor.mario.info.Mark;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.util.Log;
import com.norretor.mario.util.Constant;

public class MapRender implements Renderable {

	/**
	 * Divides the screen size to set the dead-zone margins and edge clamps in updateCam, so
	 * changing it shifts every camera threshold.
	 */
	public static int SIZE = 6;
	float stateTime = 0;
	public OrthographicCamera cam2;
	public OrthographicCamera cam1;
	FPSLogger fps = new FPSLogger();;
	TileMapHelp tileMapHelp;
	/**
	 * 8191 sprites per flush is the largest size SpriteBatch accepts.
	 */
	public SpriteBatch batch = new SpriteBatch(8191);
	public Resource res;
	Vector3 lerpTarget = new Vector3();
	
	public static final int UNIT_WIDTH = 57;
	public static final int UNIT_HEIGHT = 57;
	
	public float last;
	public boolean ok;
	Map map;

	public MapRender(final Map map, TileMapHelp tileMapHelp, Resource res) {
		this.map = map;
		this.res = res;
		this.tileMapHelp = tileMapHelp;
		// 主摄像机
		cam1 = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		// Same centre updateCam snaps both cameras back to near the level's left and bottom edges.
		cam1.position.set(400, 240, 0);
		// 副摄像机
		cam2 = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		cam2.position.set(400, 240, 0);
	}

	@Override
	public void render(float deltaTime) {
		// 禁用混合。
		Gdx.gl.glDisable(GL20.GL_BLEND);
		GL20 gl = Gdx.gl;
		// When heiye is set the clear colour is not touched here, so the black set after the
		// previous clear is used.
		if (!map.heiye) {
			gl.glClearColor(0.3372549f, 0.5294118f, 0.99607843f, 1f);
		}
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		/* 瓷片地图渲染 */
		tileMapRender(); // 地图背景
		/* 批处理渲染 */
		batch.setProjectionMatrix(cam1.combined);
		batch.begin();
		/* 精灵类渲染 */
		renderBrick(); // 渲染所有砖块
		renderMark();// 渲染标识
		rebderExplosion(); // 渲染集合中的爆炸动画
		map.mario.render(batch, res);
		renderDao(); // 渲染管道
		batch.end();
		stateTime += deltaTime;
	}

	/* 渲染管道 */
	private void renderDao() {
		for (Daos daos : map.daoss) {
			daos.render(batch, res);
		}
	}

	/** 渲染该集合中的爆炸动画 */
	private void rebderExplosion() {
		for (Explosion e : map.explosions) {
			// Culling window is 850 on each axis: with Mario at x 1000, an explosion draws only if
			// bounds.x is strictly between 150 and 1850.
			if (e.station.state != Spirit.ABOLISH && Math.abs(e.station.bounds.x - map.mario.station.pos.x) < 850
					&& Math.abs(e.station.bounds.y - map.mario.station.pos.y) < 850)
				e.render(batch, res);
		}
	}

	public void renderMark() {
		// 渲染标识
		for (Mark mark : map.marks) {
			mark.render(batch, res);
		}
	}

	/** 渲染该集合中所有的砖块 */
	public void renderBrick() {
		// 取得动态集合中的物体
		for (Spirit brick : map.dynamicObjects) {
			// The four collections are drawn in a fixed order, each later collection covering the
			// earlier ones, all with the same 850-unit cull.
			if (Math.abs(brick.station.bounds.x - map.mario.station.pos.x) < 850
					&& Math.abs(brick.station.bounds.y - map.mario.station.pos.y) < 850
					&& brick.station.state != Spirit.ABOLISH) {
				brick.render(batch, res);
			}
		}
		// .取得砖块集合中的物体
		for (Spirit brick : map.brickObjects) {
			if (Math.abs(brick.station.bounds.x - map.mario.station.pos.x) < 850
					&& Math.abs(brick.station.bounds.y - map.mario.station.pos.y) < 850
					&& brick.station.state != Spirit.ABOLISH) {
				brick.render(batch, res);
			}
		}

		// 取得场景集合中的物体
		for (Spirit brick : map.sceneObjects) {
			if (Math.abs(brick.station.bounds.x - map.mario.station.pos.x) < 850
					&& Math.abs(brick.station.bounds.y - map.mario.station.pos.y) < 850
					&& brick.station.state != Spirit.ABOLISH) {
				brick.render(batch, res);
			}
		}

		// 取得最后的集合
		for (Spirit brick : map.propObjects) {
			if (Math.abs(brick.station.bounds.x - map.mario.station.pos.x) < 850
					&& Math.abs(brick.station.bounds.y - map.mario.station.pos.y) < 850
					&& brick.station.state != Spirit.ABOLISH) {
				brick.render(batch, res);
			}
		}
	}

	/** 更新摄像机 */
	public void updateCam(float delaTime) {
		float x = map.mario.station.pos.x;
		float y = map.mario.station.pos.y;
		float left = cam1.position.x - Constant.SCREEN_WIDTH / SIZE;// 背景的左边
		float up = cam1.position.y + Constant.SCREEN_HEIGHT / SIZE;
		float right = cam1.position.x + 50;
		float down = cam1.position.y - Constant.SCREEN_HEIGHT / SIZE;
		// cam2 only moves by half Mario's displacement, so it can end up far from him; in the
		// first half second of Map.time it is snapped to cam1.
		if (Map.time < 0.5f && x > 800 && Math.abs(x - cam2.position.x) > 400) {
			cam2.position.x = cam1.position.x;
			Log.log("调整摄像头", this);
		}
		// 给cam1主摄像机赋值
		if (x < Constant.SCREEN_WIDTH / SIZE * 2) {
			cam1.position.x = 400;
			cam2.position.x = 400;
		} else
			if (x < left) {
				cam1.position.x = Constant.SCREEN_WIDTH / SIZE + x;
				// 背景跟着跑
				cam2.position.x += map.mario.station.vel.x * delaTime * 0.5;
			}
		// Mario may move freely between left and right; past right, cam1 keeps him 50 units right
		// of centre.
		if (x > right) {
			cam1.position.x = x - 50;
			cam2.position.x += map.mario.station.vel.x * delaTime * 0.5;

		}
		// 悬崖
		if (y < Constant.SCREEN_HEIGHT / SIZE * 2) {
			cam1.position.y = 240;
			cam2.position.y = 240;
		} else if (y < down) {
			cam1.position.y = Constant.SCREEN_HEIGHT / SIZE + y;
			cam2.position.y = Constant.SCREEN_HEIGHT / SIZE + y;
		}
		// 如果他在空中
		if (y > 1280 - Constant.SCREEN_HEIGHT / SIZE * 2) {
			cam1.position.y = 1280 - Constant.SCREEN_HEIGHT / SIZE * 3;
			cam2.position.y = 1280 - Constant.SCREEN_HEIGHT / SIZE * 3;
		} else if (y > up) {
			cam1.position.y = y - Constant.SCREEN_HEIGHT / SIZE;
			cam2.position.y = y - Constant.SCREEN_HEIGHT / SIZE;
		}
		// Recomputes the combined matrices; without it render and the tile renderer would use last
		// frame's projection.
		cam1.update();
		cam2.update();
	}

	public void tileMapRender() {
		// The index arrays choose which tile layers each camera draws.
		tileMapHelp.tileMapRenderer.render(cam2, new int[] { 0, 1, 2, 3 });
		tileMapHelp.tileMapRenderer.render(cam1, new int[] {4,5});
	}

	@Override
	public void dispose() {
		// map is nulled, so render must not run after dispose.
		map = null;
		res.dispose();
		batch.dispose();
	}
}

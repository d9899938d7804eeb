/*
 * Draws a full-screen loading picture with one tip while the shared asset manager loads what is
 * queued, and moves to the start or play screen once loading is done. init must run before this
 * screen renders: it sets where to go next and, for play, queues the current level's tile map. The
 * constructor registers the loader that queued .tmx files need, and sets up a camera over the
 * 800x480 window.
 */
package com.norretor.mario.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.badlogic.gdx.utils.Align;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.Player;
import com.norretor.mario.util.Constant;

/**
 * 过渡场景：显示背景和提示，同时由资源管理器加载MainGame排好的资源，加载完后进入下一个场景。
 */
public class TransitionScreen extends MarioScreen {
	public String[] tips = { "按A、D键左右移动，W键跳起，S键下蹲，K键发射子弹",
			"蘑菇吃的越多，子弹威力越大", "点击商店可以购买更多生命和蘑菇哦~",
			"点击上方的蘑菇可以使用储存的蘑菇", "每得到100个金币或消灭100个怪物，可以获得成就奖励",
			"按P键可以退出游戏" };
	/**
	 * Indexes tips, so it must stay within 0 to 5 or render throws ArrayIndexOutOfBoundsException.
	 */
	public int tipIndex;
	/** true: 加载完进入主界面；false: 加载完进入游戏 */
	private boolean other;
	private SpriteBatch batch = new SpriteBatch();
	private OrthographicCamera cam;
	// The first show comes before the manager holds anything, so this screen loads what it draws.
	private Texture texture = new Texture(Gdx.files.internal("data/loading.png"));
	private BitmapFont font = new BitmapFont(Gdx.files.internal("data/font/mario.fnt"));

	public TransitionScreen(MainGame game) {
		super(game);
		game.manager.setLoader(TileMapRenderer.class, new TileMapRenderer.Loader(new InternalFileHandleResolver()));
		cam = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		// Centring on (400, 240) puts the world origin at the window's bottom-left corner, so the
		// background drawn at (0, 0) fills the screen.
		cam.position.set(400, 240, 0);
		showShop = false;
	}

	/**
	 * @param other true 进入主界面前的过渡；false 进入游戏前的过渡，同时加载当前关卡的地图
	 */
	public void init(boolean other) {
		this.other = other;
		if (!other) {
			// For example, pass 3 queues data/tiledmap/mary3.tmx; the load itself happens in
			// render.
			game.manager.load("data/tiledmap/mary" + Player.get().getNowPass() + ".tmx", TileMapRenderer.class);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		batch.draw(texture, 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		// Wrapped and centred in a 720-wide box from x 40, so the tip sits between x 40 and 760.
		font.draw(batch, tips[tipIndex], 40, 100, 720, Align.center, true);
		batch.end();
		// Shop, MarioDialog and ConfigPanel get the game only in the first changeToStart().
		if (game.startScreen != null) {
			super.render(delta);
		}
		// Each call loads a further step and returns true only once everything queued is loaded,
		// so the switch happens on the first frame after loading ends.
		if (game.manager.update()) {
			if (other) {
				game.changeToStart();
			} else {
				game.changeToPlay();
			}
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}
}

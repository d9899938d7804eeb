/*
 * Main gameplay screen. It owns a Map, built once in the constructor and re-initialised by init
 * for the current pass. Each frame it updates the map unless paused, draws the map and controls,
 * runs the achievement checks and animated pop-ups, then lets the base class draw its overlays.
 * changeToTransition settles the end of a pass: it handles game over, records progress per
 * difficulty and saves Mario's state. The changeToStart methods return to the start screen and
 * dispose this screen.
 */
package com.norretor.mario.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.norretor.mario.achieve.Achieve;
import com.norretor.mario.achieve.AnimalAchieve;
import com.norretor.mario.achieve.CoinTen;
import com.norretor.mario.achieve.KillMonster;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.MarioDialog;
import com.norretor.mario.game.MarioState;
import com.norretor.mario.game.Player;
import com.norretor.mario.game.Shop;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.TileMapHelp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 主游戏界面
 * 
 */
public class PlayScreen extends MarioScreen {

	public Map map;// 地图
	public boolean meetboss = false;

	public PlayScreen(MainGame game) {
		super(game);
		map = new Map(this);
		list.add(new CoinTen(map));
		list.add(new KillMonster(map));
		animals = new ArrayList<AnimalAchieve>();
	}

	public boolean init() {
		// Resetting a and ready replays the base fade-in each time a pass starts.
		a = 1.0f;
		meetboss = false;
		ready=false;
		// The map file follows the pass number: hard pass 3 loads data/tiledmap/mary3.tmx, and
		// easy level 1 (pass 100) loads mary100.tmx.
		TileMapRenderer tileMapRenderer = game.manager.get(
				"data/tiledmap/mary" + Player.get().getNowPass() + ".tmx",
				TileMapRenderer.class);
		TileMapHelp tileMapHelp = new TileMapHelp(tileMapRenderer);
		boolean res = false;
		// res is true exactly when the refresh flag is set, which changeToTransition does after a
		// failed pass.
		if (Player.get().isRefresh()) {
			res = true;
		}
		Player.save();
		map.init(tileMapHelp, res);
		return true;
	}

	public boolean showDialog = false;

	public void showDialog() {
		this.showDialog = true;
	}

	public List<Achieve> list = new ArrayList<Achieve>();
	public List<AnimalAchieve> animals;

	@Override
	public void render(float delta) {
		if (!game.over) {
			if (pause) {
				// The boolean given to play follows the pause flag.
				map.res.play("data/music/back.ogg", true);
			} else {
				map.res.play("data/music/back.ogg", false);
			}
		}
		if (!pause) {
			game.adBanner.hide();
			// Caps the step at 0.06 s, so a 0.2 s frame advances the map by only 0.06.
			delta = Math.min(0.06f, Gdx.graphics.getDeltaTime());
			map.update(delta);
		}
		map.mapRender.render(delta);
		map.controlRenderer.render(delta);
		if (!pause) {
			for (Achieve a : list) {
				a.update();
			}

			// Pop-ups that are no longer active are removed through the iterator, which avoids a
			// ConcurrentModificationException during the walk.
			Iterator<AnimalAchieve> it = animals.iterator();
			AnimalAchieve animal;
			while (it.hasNext()) {
				animal = it.next();
				animal.render(delta);
				if (!animal.active) {
					it.remove();
				}
			}
		}
		super.render(delta);
	}

	public void changeToTransition(boolean result) {
		map.res.play("data/music/back.ogg", true);
		int life = Player.get().getLife();
		// With no lives left, yes opens the shop and no resets the player and goes to the start
		// screen. No transition starts in this case.
		if (life <= 0) {
			MarioDialog.get().showDialog("Game Over!商店购买生命可以继续游戏",
					"商店买命", "主菜单", new MarioDialog.Dialog() {

						@Override
						public void yes() {
							Shop.get().show();
						}

						@Override
						public void no() {
							Player.get().reset();
							map.activeDispenser = null;
							map.res.play("data/music/back.ogg", true);
							game.changeToStart();
						}
					});
		} else {
			if (result) {
				int nowPass = Player.get().getNowPass();
				// Clearing hard pass 5 gives nowPass 6. If highPass is at most 6, it becomes 7,
				// which the select screen reads as levels 1 to 6 open.
				nowPass += 1;
				Player.get().setNowPass(nowPass);
				switch (Player.get().getLevel()) {
				case 1:// 困难
					if (nowPass != 39) {
						if (nowPass >= Player.get().getHighPass()) {
							Player.get().setHighPass(nowPass + 1);
						}
					}
					break;
				case 2:// 简单
					int passHigh2 = Player.get().getHighPass2();
					// Easy passes start at 100, so clearing pass 104 makes nowPass 105 and pass2
					// 6. That raises highPass2 to 7 if it was lower.
					int pass2 = nowPass - 99;
					if (pass2 != 13) {
						if (pass2 >= passHigh2) {
							Player.get().setHighPass2(pass2 + 1);
						}
					}
					break;
				case 3:
					if (nowPass >= Player.get().getHighPass3()) {
						// This track stores nowPass itself, without the +1 the other two tracks
						// add.
						Player.get().setHighPass3(nowPass);
					}
					break;
				}
				Player.get().setRefresh(false);
				MarioState.get().setBlood(game.playScreen.map.mario.station.blood);
				MarioState.get().setFireCount(game.playScreen.map.mario.fireCount);
				MarioState.save();
				
				map.activeDispenser = null;
				// Reaching pass 39 on hard, or 112 (easy level 13), shows a dialog whose two
				// buttons both reset the player and go to the start screen.
				if ((Player.get().getLevel() == 1 && Player.get().getNowPass() == 39)
						|| (Player.get().getLevel() == 2 && Player.get()
								.getNowPass() == 112)) {
					MarioDialog.get()
							.showDialog("定期更新，未完待续", "主菜单", "主菜单",
									new MarioDialog.Dialog() {

										@Override
										public void yes() {
											Player.get().reset();
											map.activeDispenser = null;
											map.res.play("data/music/back.ogg",
													true);
											game.changeToStart();
										}

										@Override
										public void no() {
											Player.get().reset();
											map.activeDispenser = null;
											map.res.play("data/music/back.ogg",
													true);
											game.changeToStart();
										}
									});
				}
			} else {
				// A failed pass costs one life and sets refresh, which the next init passes to
				// map.init.
				Player.get().setLife(Player.get().getLife() - 1);
				Player.get().setRefresh(true);
			}
			game.changeToGameTransition();

		}
	}

	public void changeToStart() {
		Player.get().setRefresh(false);
		map.activeDispenser = null;
		map.res.play("data/music/back.ogg", true);
		map.res.play("data/music/haliluya.ogg", true);
		game.changeToStart();
		// The map is disposed after the screen switch, so this object must not be rendered again.
		this.dispose();
	}

	public void changeToStart(boolean refresh) {
		// Only the refresh branch clears the active dispenser.
		if (refresh) {
			Player.get().setRefresh(true);
			map.activeDispenser = null;
			map.res.play("data/music/back.ogg", true);
			map.res.play("data/music/haliluya.ogg", true);
			game.changeToStart();
			this.dispose();
		} else {
			Player.get().setRefresh(false);
			map.res.play("data/music/back.ogg", true);
			map.res.play("data/music/haliluya.ogg", true);
			game.changeToStart();
			this.dispose();
		}

	}

	@Override
	public void dispose() {
		map.dispose();
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

}

/*
 * One test drives the running game through the settings panel, a level, the player record and the
 * exit dialog, then reads the Preferences files the game left in Harness.prefsDir after its thread
 * has ended. Each step checks values in memory and then reloads them from Preferences, so an
 * assertion shows they were written and not only held. The test ends the application, and
 * Harness.start does not start it again, so tests run after it in the same JVM find no game
 * thread.
 */
package com.norretor.mario.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.norretor.mario.Harness;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

/** The settings switches, the menu icon, and what 确定 on the exit dialog leaves on disk. */
public class PersistenceTest {

	/**
	 * Joins every Player field in a fixed order so a single assertEquals checks them all.
	 */
	static String player() {
		Player p = Player.get();
		return p.getCoin() + " " + p.getYjfCoin() + " " + p.isNoAd() + " " + p.getNowPass() + " " + p.getHighPass() + " "
				+ p.getHighPass2() + " " + p.getHighPass3() + " " + p.getScore() + " " + p.getLife() + " " + p.getMushCount() + " "
				+ p.isActivePass() + " " + p.getHighScore() + " " + p.isFirstIn() + " " + p.isRefresh() + " "
				+ p.getKillMonster() + " " + p.getPlayCount();
	}

	/** A Preferences file as the next start reads it. */
	static Properties stored(String name) throws Exception {
		// Desktop Preferences are stored as Java Properties XML files named after the preference,
		// so loadFromXML reads them as written.
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(new File(Harness.prefsDir, name))) {
			properties.loadFromXML(in);
		}
		return properties;
	}

	@Test
	public void settingsPlayerAndMarioStateAreStoredAndTheExitDialogQuits() throws Exception {
		MainGame game = Harness.start();
		Harness.tap(130, 245);
		assertTrue(Harness.call(() -> ConfigPanel.get().isOpen()));
		// These two clicks switch sound and music off, as the next assertion shows.
		Harness.click(269, 234);
		Harness.click(546, 234);
		assertEquals("false false", Harness.call(() -> Setting.getSetting().isSound() + " " + Setting.getSetting().isMusic()));
		Harness.click(400, 359);
		assertFalse(Harness.call(() -> ConfigPanel.get().isOpen()));
		// Rereading from Preferences and getting the same values shows the switches were saved,
		// not only set.
		Harness.run(() -> Setting.load());
		assertEquals("false false", Harness.call(() -> Setting.getSetting().isSound() + " " + Setting.getSetting().isMusic()));

		// the menu icon of the settings panel leaves the game for the start screen, keeping Mario's state
		Harness.enter(true, 1);
		// The wait below confirms the tap took effect by Mario's blood reaching 2.
		Harness.tap(400, 442);
		Harness.until(() -> game.playScreen.map.mario.station.blood == 2);
		Harness.tap(52, 442);
		Harness.click(401, 234);
		Harness.until(() -> game.getScreen() == game.startScreen);
		// Reloading MarioState shows leaving the level saved blood and fire count.
		Harness.run(() -> MarioState.load());
		assertEquals("2 2", Harness.call(() -> MarioState.get().getBlood() + " " + MarioState.get().getFireCount()));

		Harness.run(() -> {
			Player p = Player.get();
			p.setCoin(777);
			p.setYjfCoin(5);
			p.setNoAd(true);
			p.setNowPass(6);
			p.setHighPass(7);
			p.setHighPass2(8);
			p.setHighPass3(9);
			p.setScore(10);
			p.setLife(11);
			p.setMushCount(12);
			p.setActivePass(true);
			p.setHighScore(13);
			p.setKillMonster(14);
			p.setPlayCount(15);
			// Saving and then loading makes the assertion compare values read back from
			// Preferences; isFirstIn and isRefresh are not set here and come out false.
			Player.save();
			Player.load();
		});
		assertEquals("777 5 true 6 7 8 9 10 11 12 true 13 false false 14 15", Harness.call(() -> player()));

		// Holding P for two frames opens the exit dialog.
		Harness.key(Keys.P, true);
		Harness.frames(2);
		Harness.key(Keys.P, false);
		TextButton ok = Harness.actors(TextButton.class, b -> b.getText().toString().equals("确定")).get(0);
		// The dialog's button is clicked only after its actions end, so its centre is where it
		// sits at rest.
		Harness.until(() -> !ok.hasActions());
		// no frames may be waited for once the app exits
		Harness.run(() -> {
			Vector2 c = ok.localToStageCoordinates(new Vector2(ok.getWidth() / 2, ok.getHeight() / 2));
			InputProcessor stage = Gdx.input.getInputProcessor();
			// Stage positions are y up while touchDown takes window coordinates, y down, so y is
			// flipped against the 480 height.
			stage.touchDown((int) c.x, 480 - (int) c.y, 0, 0);
			stage.touchUp((int) c.x, 480 - (int) c.y, 0, 0);
		});
		// The application thread is named game by Harness; once it is gone the exit has finished
		// and the files are final.
		Harness.waitFor(() -> !Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("game")));
		// These values come from disk, so they show what the next start would read.
		assertEquals("false", stored("Setting").getProperty("isSound"));
		assertEquals("false", stored("Setting").getProperty("isMusic"));
		assertEquals("777", stored("Player").getProperty("coin"));
		assertEquals("11", stored("Player").getProperty("life"));
		assertEquals("2", stored("MarioState").getProperty("blood"));
		assertEquals("2", stored("MarioState").getProperty("fireCount"));
	}
}

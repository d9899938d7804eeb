/*
 * Starts the game with recording proxies as the platform's Pay and AdBanner and checks, through
 * the calls they record, what the start screen asks of the platform. params is what getApiParams
 * returns, so changing it between taps changes what 免费金币 does. The test must make the first start
 * in its JVM, since Harness.start keeps an already running game and ignores the MainGame given;
 * assertSame checks this.
 */
package com.norretor.mario.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norretor.mario.Harness;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/** A platform's own Pay and AdBanner, the 免费金币 button and the score area. */
public class PlatformTest {
	/**
	 * Calls are recorded on the game thread and read on the test thread, hence a concurrent list.
	 */
	static final List<String> calls = new CopyOnWriteArrayList<String>();
	static final HashMap<String, String> params = new HashMap<String, String>();

	/** A Pay or AdBanner that records each call and answers getApiParams with params. */
	@SuppressWarnings("unchecked")
	static <T> T recorder(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
			// Methods returning boolean get false, because a proxy returning null for a primitive
			// return type throws NullPointerException.
			return method.getName().equals("getApiParams") ? params : method.getReturnType() == boolean.class ? false : null;
		});
	}

	@Test
	public void aPlatformsPayAndAdBannerServeTheStartScreen() {
		// With showWall set to "false", the 免费金币 tap commits a score of 1 instead of calling
		// payByAd; removing the key makes the next tap call payByAd.
		params.put("showWall", "false");
		Pay pay = recorder(Pay.class);
		MainGame game = Harness.start(new MainGame(pay, recorder(AdBanner.class)));
		assertSame(pay, game.pay);
		assertTrue(calls.contains("show[TOP]"));
		assertEquals("建议意见", Harness.call(() -> game.startScreen.loadGameStr.toString()));
		Harness.tap(130, 323);
		assertTrue(calls.contains("commitScore[1]"));
		assertFalse(calls.stream().anyMatch(c -> c.startsWith("payByAd")));
		params.remove("showWall");
		Harness.tap(130, 323);
		assertTrue(calls.stream().anyMatch(c -> c.startsWith("payByAd")));

		Harness.run(() -> {
			Player.get().setScore(1234);
			Player.get().setHighScore(1000);
		});
		// Score 1234 beats the high score 1000, so the tap raises the high score, commits 1234 and
		// ends with showScore.
		Harness.tap(490, 385);
		assertEquals(1234, (int) Harness.call(() -> Player.get().getHighScore()));
		assertTrue(calls.contains("commitScore[1234]"));
		assertEquals("showScore", calls.get(calls.size() - 1));

		Harness.enter(true, 1);
		assertTrue(calls.contains("hide"));
	}
}

package com.norretor.mario;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.norretor.mario.desktop.DesktopLauncher;
import com.norretor.mario.game.ConfigPanel;
import com.norretor.mario.game.MainGame;
import com.norretor.mario.game.MarioDialog;
import com.norretor.mario.game.Player;
import com.norretor.mario.game.Shop;
import com.norretor.mario.map.Map;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Station;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the game with the desktop start's configuration and the given MainGame, with its
 * Preferences in a temporary folder, on a thread of its own. Keys and polled touches go
 * through a Gdx.input that hands every other call to the real one; stage clicks go to the input
 * processor the game set. Coordinates are the game's 800x480 ones, y up.
 */
public final class Harness {
	public static MainGame game;
	/** The folder the game's Preferences files are written to. */
	public static String prefsDir;
	static final Set<Integer> keys = ConcurrentHashMap.newKeySet();
	static volatile boolean touched, justTouched;
	static volatile int touchX, touchY;

	private Harness() {
	}

	/** Starts the game once per test JVM and waits for the start screen. */
	public static synchronized MainGame start(MainGame mainGame) {
		if (game == null) {
			game = mainGame;
			Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
			try {
				prefsDir = Files.createTempDirectory("prefs").toString();
				config.setPreferencesConfig(prefsDir, com.badlogic.gdx.Files.FileType.Absolute);
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
			Thread thread = new Thread(() -> new Lwjgl3Application(mainGame, config) {
				@Override
				public Lwjgl3Input createInput(Lwjgl3Window window) {
					return fakeInput(super.createInput(window));
				}
			}, "game");
			thread.setDaemon(true);
			thread.start();
			waitFor(() -> game.startScreen != null && game.getScreen() == game.startScreen);
		}
		return game;
	}

	public static MainGame start() {
		return start(new MainGame());
	}

	private static Lwjgl3Input fakeInput(Lwjgl3Input real) {
		return (Lwjgl3Input) Proxy.newProxyInstance(Harness.class.getClassLoader(), new Class<?>[] { Lwjgl3Input.class },
				(proxy, method, args) -> {
					int pointer = args != null && args.length == 1 && args[0] instanceof Integer ? (Integer) args[0] : 0;
					switch (method.getName()) {
					case "isKeyPressed":
						if (keys.contains(args[0])) return true;
						break;
					case "justTouched":
						if (justTouched) return true;
						break;
					case "isTouched":
						if (touched && pointer == 0) return true;
						break;
					case "getX":
						if (touched && pointer == 0) return touchX;
						break;
					case "getY":
						if (touched && pointer == 0) return 480 - touchY;
						break;
					case "prepareNext":
						justTouched = false;
						break;
					}
					try {
						return method.invoke(real, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}

	/** Runs on the game's thread between two frames and returns the result. */
	public static <T> T call(Callable<T> callable) {
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(callable.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			return result.get(30, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			throw new AssertionError(e.getCause());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void run(Runnable runnable) {
		call(() -> {
			runnable.run();
			return null;
		});
	}

	/** Lets n frames render. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			run(() -> {
			});
		}
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a condition checked on the game's thread. */
	public static void until(Callable<Boolean> condition) {
		waitFor(() -> call(condition));
	}

	/**
	 * From wherever the game is, back to the start screen with no panel open, then 开始游戏, the level
	 * button and the pass tile (opened first if need be) into play.
	 */
	public static void enter(boolean hard, int tile) {
		run(() -> {
			if (hard) Player.get().setHighPass(Math.max(Player.get().getHighPass(), tile + 1));
			else Player.get().setHighPass2(Math.max(Player.get().getHighPass2(), tile + 1));
			MarioDialog.get().hide();
			ConfigPanel.get().hide();
			Shop.get().hide();
			game.changeToStart();
		});
		frames(2);
		tap(130, 390);
		click(hard ? "困难" : "简单");
		click(tile + "关卡");
		until(() -> game.getScreen() == game.playScreen && game.playScreen.map.mario.station.grounded
				&& game.playScreen.map.mario.station.state != Mario.SPAWN);
	}

	/** The open dialog's text, or "" with none open. */
	public static String dialog() {
		return call(() -> MarioDialog.get().isOpen() ? MarioDialog.get().getText() : "");
	}

	public static Map map() {
		return game.playScreen.map;
	}

	public static Station mario() {
		return map().mario.station;
	}

	/** Puts Mario's box at rest at (x, y). */
	public static void place(float x, float y) {
		run(() -> {
			mario().bounds.setPosition(x, y);
			mario().pos.set(x - 14, y);
			mario().vel.set(0, 0);
		});
	}

	public static void key(int key, boolean down) {
		if (down) keys.add(key);
		else keys.remove(key);
	}

	/** Puts a polled touch down at (x, y) until touch(x, y, false); just touched on its first frame. */
	public static void touch(int x, int y, boolean down) {
		run(() -> {
			touchX = x;
			touchY = y;
			touched = down;
			justTouched = down;
		});
	}

	/** A touch that polling code sees: held for a few frames, just touched on the first. */
	public static void tap(int x, int y) {
		touch(x, y, true);
		frames(3);
		touch(x, y, false);
		frames(1);
	}

	/** The actors of a type on the stage that is the input processor now. */
	public static <T extends Actor> List<T> actors(Class<T> type, Predicate<T> test) {
		return call(() -> {
			List<T> found = new ArrayList<T>();
			if (Gdx.input.getInputProcessor() instanceof Stage) {
				collect(((Stage) Gdx.input.getInputProcessor()).getRoot(), type, test, found);
			}
			return found;
		});
	}

	private static <T extends Actor> void collect(Actor actor, Class<T> type, Predicate<T> test, List<T> found) {
		if (type.isInstance(actor) && test.test(type.cast(actor))) found.add(type.cast(actor));
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) collect(child, type, test, found);
		}
	}

	/** Waits for the stage to show a button with this text, lets it come to rest, and clicks it. */
	public static void click(String text) {
		waitFor(() -> !actors(TextButton.class, b -> text.equals(b.getText().toString())).isEmpty());
		click(actors(TextButton.class, b -> text.equals(b.getText().toString())).get(0));
	}

	public static void click(Actor actor) {
		waitFor(() -> call(() -> !actor.hasActions()));
		Vector2 centre = call(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		click((int) centre.x, (int) centre.y);
	}

	/** A click on whatever stage the game last made the input processor. */
	public static void click(int x, int y) {
		run(() -> {
			InputProcessor stage = Gdx.input.getInputProcessor();
			stage.touchDown(x, 480 - y, 0, Input.Buttons.LEFT);
			stage.touchUp(x, 480 - y, 0, Input.Buttons.LEFT);
		});
		frames(2);
	}
}

/*
 * Calls static code directly with no MainGame started: three main methods whose output is
 * captured, Station.getStation with and without property strings, SpiritBulider.bulid with unknown
 * names, and Utils.getAppVersionName. The Android Context and PackageManager are Mockito mocks,
 * and PackageInfo is a plain instance whose versionName the test changes between calls.
 */
package com.norretor.mario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.badlogic.gdx.math.Rectangle;
import com.norretor.mario.spirit.SpiritBulider;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.test.BuliderTest;
import com.norretor.mario.test.StationTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Test;

/** Parts that run without a started game: the small mains, Station parsing, SpiritBulider, the Android hook. */
public class UtilsTest {

	/** Utils.main, test.BuliderTest and test.StationTest run to the end. */
	@Test
	public void smallMainsComplete() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output goes to a buffer with autoflush, and the finally block puts System.out back even
		// if a main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			Utils.main(new String[0]);
			BuliderTest.main(new String[0]);
			StationTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// trim drops the trailing line break and \R splits on any line ending, so lines holds the
		// printed lines in order.
		String[] lines = buffer.toString().trim().split("\\R");
		int random = Integer.parseInt(lines[0]);
		// The first printed line must parse as an int from 0 to 14.
		assertTrue(random >= 0 && random < 15);
		assertEquals("2", lines[1]);
		assertEquals("(3.0,0.0)", lines[2]);
	}

	@Test
	public void stationParsesBoundsDirAndStrikableFlagsWithDefaults() {
		// Bounds are offset by the first two values and sized by the last two, so [4,0,24,32] at
		// (100, 50) gives x 104, y 50 and a 24 by 32 box, and the origin is half that size, 12 and
		// 16.
		Station s = Station.getStation(100f, 50f, "[4,0,24,32]", "1", "false", "");
		assertEquals(new Rectangle(104, 50, 24, 32), s.bounds);
		assertEquals(1, s.dir);
		assertFalse(s.isStrikable);
		// An empty string for the last flag still gives true.
		assertTrue(s.isStrikableWithMap);
		assertEquals(12, s.originX, 0);
		assertEquals(16, s.originY, 0);
		assertEquals(50, s.state);
		// pos and org are equal but separate objects, so changing pos leaves org where it was.
		assertEquals(s.pos, s.org);
		assertNotSame(s.pos, s.org);

		// With no strings, the bounds are 32 by 32 at the given position, dir is -1 and both flags
		// are true.
		s = Station.getStation(100f, 50f);
		assertEquals(new Rectangle(100, 50, 32, 32), s.bounds);
		assertEquals(-1, s.dir);
		assertTrue(s.isStrikable && s.isStrikableWithMap);
		try {
			// A bounds string with only two values throws ArrayIndexOutOfBoundsException; the
			// AssertionError is outside the catch, so it fails the test if nothing is thrown.
			Station.getStation(0f, 0f, "[1,2]", null, null, null);
			throw new AssertionError("too few bounds values");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}

	@Test
	public void spiritBuliderReturnsNullForAnUnknownClass() {
		HashMap<String, String> props = new HashMap<String, String>();
		// Each of the first three calls has one unknown name, in the first, App or Beh position,
		// and the last call passes all three as null; every call returns null.
		assertNull(SpiritBulider.bulid(null, 0f, 0f, props, "Nothing", "AppMonsterSmall", "BehMonsterSmall"));
		assertNull(SpiritBulider.bulid(null, 0f, 0f, props, "Monster", "AppNothing", "BehMonsterSmall"));
		assertNull(SpiritBulider.bulid(null, 0f, 0f, props, "Monster", "AppMonsterSmall", "BehNothing"));
		assertNull(SpiritBulider.bulid(null, 0f, 0f, props, null, null, null));
	}

	/** The Android version name, from a mocked Context. */
	@Test
	public void appVersionNameComesFromThePackageManager() throws Exception {
		Context context = mock(Context.class);
		PackageManager pm = mock(PackageManager.class);
		PackageInfo info = new PackageInfo();
		info.versionName = "2.1";
		when(context.getPackageName()).thenReturn("com.norretor.mario");
		when(context.getPackageManager()).thenReturn(pm);
		when(pm.getPackageInfo("com.norretor.mario", 0)).thenReturn(info);
		assertEquals("2.1", Utils.getAppVersionName(context));

		// A null versionName gives an empty string, not null.
		info.versionName = null;
		assertEquals("", Utils.getAppVersionName(context));
		// thenThrow replaces the earlier answer, so the package lookup now fails and the method
		// again returns an empty string.
		when(pm.getPackageInfo("com.norretor.mario", 0)).thenThrow(new PackageManager.NameNotFoundException());
		assertEquals("", Utils.getAppVersionName(context));
	}
}

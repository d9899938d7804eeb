/*
 * Prints the direction from (2,3) to (5,3) scaled to length 3: (3,0) after sub, (1,0) after nor,
 * then (3,0); libGDX changes v2 in place.
 */
package com.norretor.mario.test;

import com.badlogic.gdx.math.Vector2;

public class StationTest {

	public static void main(String[] args) {
		Vector2 v1 = new Vector2(2,3);
		Vector2 v2 = new Vector2(5,3);
		System.out.println(v2.sub(v1).nor().scl(3));

	}

}

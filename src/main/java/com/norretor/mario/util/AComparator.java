package com.norretor.mario.util;

import java.util.Comparator;

/**
 * Orders route-search entries {parent, cell} by the cell's Manhattan distance to the aim, nearest
 * first, for the best-first search in Utils.getRoute.
 */
public class AComparator implements Comparator<int[][]> {
	private int[] aim;

	public AComparator(int[] aim) {
		this.aim = aim;
	}

	@Override
	public int compare(int[][] a, int[][] b) {
		return distance(a[1]) - distance(b[1]);
	}

	private int distance(int[] rc) {
		return Math.abs(rc[0] - aim[0]) + Math.abs(rc[1] - aim[1]);
	}
}

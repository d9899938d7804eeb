/*
 * Static helpers: reading the Android app version, a biased random generator, converting between
 * world coordinates and tile rows and columns of a Map, building collision rectangles from tile
 * insets, and a grid path search. The tile helpers flip the vertical axis because tile rows count
 * down from the top while world y counts up, so fetchCollidableRects and getMapFromXY share that
 * rule. getRoute indexes the given tile grid and the spirit's map background tiles with the same
 * row and column, so both grids need the same size.
 */
package com.norretor.mario.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.map.Map;
import com.norretor.mario.spirit.Spirit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Random;

public class Utils {
	/**
	 * Returns an empty string when the version name is null or empty, and also when any exception
	 * is thrown, since the catch block discards it.
	 */
	public static String getAppVersionName(Context context) {  
        String versionName = "";  
        try {  
            PackageManager pm = context.getPackageManager();  
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);  
            versionName = pi.versionName;  
            if (versionName == null || versionName.length() <= 0) {  
                return "";  
            }  
        } catch (Exception e) {  
            
        }  
        return versionName;  
    }  
	public static double getUnitX(float x){
		System.out.println("ssssssss"+x);
	
		// Tile column from 32 pixel tiles, then groups of 25 columns (400/16 in integer math),
		// counted from 1: x=1000 gives 31 columns, 31/25 floors to 1, result 2.
		return Math.floor((Math.floor(x/32)/(400/16)))+1;
	
		
	}
	/**
	 * 获得以(a,b)为区间,c-d为一区段的概率为x的随机数
	 * @param pSngBegin 开始位置
	 * @param pSngEnd   结束位置
	 * @param pSngPB    成功开始位置
	 * @param pSngPE    成功结束位置
	 * @param pBytP     概率
	 * @return
	 */
	public static double GetRndNumP(double pSngBegin, double pSngEnd,double pSngPB, double pSngPE, double pBytP)
	{
		double sngResult; //返回的随机数
		double sngIncreased; //增量
		double sngPLen; //概率区域的长度
		double sngTLen; //区间全长
		//计算概率区域的长度
		sngPLen=pSngPE-pSngPB;
		//计算区间全长
		sngTLen=pSngEnd-pSngBegin;
		// If the success band already has the wanted share, draw uniformly; otherwise stretch the
		// band so it gets pBytP percent and shrink hits back into it. For 0..10, band 2..4 and 50:
		// share 20, increase (5-2)/0.5=6, raw draw in 0..16; 2..10 maps to 2+(r-2)*2/8, inside
		// 2..4; 10..16 minus 6 lands in 4..10.
		if ((sngPLen/sngTLen*100)==pBytP)
			sngResult=GetRandomNum(pSngBegin,pSngEnd);
		else
		{
		//增量＝［（ａ:b）×长度－ｃ:d 叫做长度）/（﹝1－（a:b））
		sngIncreased=(pBytP/100*sngTLen-sngPLen)/(1-pBytP/100);
		//产生原始随机数（计算范围包括增量），因此需要重新处理
		sngResult=GetRandomNum(pSngBegin,pSngEnd+sngIncreased);
		//判断随机数的第一个部份
		if (pSngBegin<=sngResult && sngResult<=pSngPB)
		sngResult=sngResult;
		else
		//判断随机数的第二个部份
		if (pSngPB<=sngResult && sngResult<=pSngPE+sngIncreased)
		//针对概率区间作随机数，因此需要将增量从概率的总长中排除
		sngResult=pSngPB+(sngResult-pSngPB)*sngPLen/(sngPLen+sngIncreased);
		else
		//判断随机数的第三个部份
		if (pSngPE+sngIncreased<=sngResult && sngResult<=pSngEnd+sngIncreased)
		//最后一区段虽然后面有增量，但最后的随机数应该抹消增量因此需要减去增量
		sngResult=sngResult-sngIncreased;
		//其实不会运行到这里
		else
		sngResult=0;
		}
		return sngResult;
		}

		
		/**
		* 随机数字产生，这里直接使用随机数产生类
		*/
		private static double GetRandomNum(double pSngBegin, double pSngEnd)
		{
		// Uniform value from pSngBegin up to but not including pSngEnd.
		return (pSngEnd-pSngBegin)*Math.random()+pSngBegin;
		}
		/**
		 * 根据float x,y and width + height 来抓取可以碰撞的矩形
		 * @param bound
		 */
	public static Rectangle[][] fetchCollidableRects(Rectangle bound,
			Map map) {
		float x = bound.x;
		float y = bound.y;
		float width = bound.width;
		float height = bound.height;
		int[][] tiles = map.tiles;

		int tileSize = (int) Map.TILE_SIZE;

		// Two extra samples per axis cover the partly overlapped tiles at both edges: width 40
		// with 32 pixel tiles gives 1+2=3 columns.
		int countWidth = (int) (width / tileSize) + 2;
		int countHeight = (int) (height / tileSize) + 2;

		Rectangle[][] collidableRects = new Rectangle[countHeight][countWidth];
		float tempX = 0;
		float tempY = 0;
		for (int i = 0; i < countHeight; i++) {
			for (int j = 0; j < countWidth; j++) {
				tempX = x + j * tileSize;
				// Samples past the far edge are clamped onto it, so the last ones fall in the
				// bound's last tile, not beyond.
				if (tempX > x + width) {
					tempX = x + width;
				}
				tempY = y + i * tileSize;
				if (tempY > y + height) {
					tempY = y + height;
				}

				// Tile rows run top-down, so the y tile index is flipped against the map height.
				int row = map.tileMapHelp.tiledmap.height - (int) (tempY / tileSize) - 1;
				// Rows outside the map, or columns past its width, get a zero-sized placeholder at
				// -1000,-1000 so every slot of the result holds a rectangle.
				if (row >= 0 && row < tiles.length && (int) (tempX / tileSize) < tiles[0].length) {
					int p = tiles[row][(int) (tempX / tileSize)];
					Rectangle r = new Rectangle();
					Utils.makeRec(map, r, p, (int) (tempX / tileSize), (int) (tempY / tileSize));
					collidableRects[i][j] = r;
				} else {
					Rectangle r = new Rectangle();
					r.set(-1000, -1000, 0, 0);
					collidableRects[i][j] = r;
				}
			}
		}
		return collidableRects;
	}

	/**
	 * Builds the tile's collision box from the tile's pixel insets: with left 4 and right 2, x
	 * moves right by 4 and width becomes TILE_SIZE minus 6; a non-numeric property makes
	 * Float.valueOf throw.
	 */
	public static void makeRec(Map map, Rectangle r, int p, int px, int py) {
		// p不为TILE
		if (p != Map.TILE) {
			TiledMap tiledmap = map.tileMapHelp.tiledmap;
			String left = tiledmap.getTileProperty(p, "left");
			String right = tiledmap.getTileProperty(p, "right");
			String up = tiledmap.getTileProperty(p, "up");
			String down = tiledmap.getTileProperty(p, "down");

			float x = px * Map.TILE_SIZE;
			float y = py * Map.TILE_SIZE;
			if (left != null) {
				x += Float.valueOf(left);
			}
			if (down != null) {
				y += Float.valueOf(down);
			}

			float width = Map.TILE_SIZE;
			float height = Map.TILE_SIZE;

			if (left != null) {
				width -= Float.valueOf(left);
			}
			if (right != null) {
				width -= Float.valueOf(right);
			}
			if (down != null) {
				height -= Float.valueOf(down);
			}
			if (up != null) {
				height -= Float.valueOf(up);
			}

			r.set(x, y, width, height);
		} else {
			r.set(-1000, -1000, 0, 0);
		}
	}

	/**
	 * Subtracts each present inset from org, as makeRec does for width and height.
	 */
	public static float getValue(float org, String dir, String dir2) {
		if (dir != null) {
			org -= Float.valueOf(dir);
		}
		// right
		if (dir2 != null) {
			org -= Float.valueOf(dir2);
		}
		return org;
	}

	public static TextureRegion getTextureRegionFlipX(TextureRegion origin) {
		// The copy is flipped, so the region passed in keeps its orientation.
		TextureRegion flipX = new TextureRegion(origin);
		flipX.flip(true, false);
		return flipX;
	}
	public static int[] getMapFromXY(Map map,Vector2 org){
		int[] result = new int[2];
		// Same top-down row flip as fetchCollidableRects; returns row then column.
		result[0] = map.tileMapHelp.tiledmap.height - (int) (org.y / Map.TILE_SIZE) -1;
		result[1] = (int) (org.x / Map.TILE_SIZE);
		return result;
	}
	
	/**
	 * Best-first search over cells a priority queue orders by AComparator(aim); each entry is
	 * {parent cell, cell}. A cell is open only when both tiles and the map's backtiles hold 0. The
	 * result starts with aim and walks parents back to init; if aim is never reached, it holds
	 * only aim.
	 */
	public static List<int[]> getRoute(int[][] tiles, int[] init,int[] aim ,Spirit spirit){
		float t1 = System.currentTimeMillis();
		int[][] sequence = new int[4][];
		sequence[0] = new int[]{1,0};
		sequence[1] = new int[]{0,1};
		sequence[2] = new int[]{-1,0};
		sequence[3] = new int[]{0,-1};
		int[][] haveSelect = new int[tiles.length][tiles[0].length];
		HashMap<String,int[]> parents = new HashMap<String,int[]>();
		for(int i=0;i<haveSelect.length;i++){
			for(int j=0;j<haveSelect[0].length;j++){
				haveSelect[i][j] = 0;
			}
		}
		
		int[][] start = new int[2][];
		start[0] = new int[]{init[0],init[1]};
		// The start cell is its own parent, so the walk back stops when it reaches init.
		start[1] = new int[]{init[0],init[1]};
		PriorityQueue<int[][]> priorityQueue = new PriorityQueue<int[][]>(50,new AComparator(aim));
		priorityQueue.offer(start);
		boolean run = true;
		int count = 0;
		while(run){
			int[][] temp = priorityQueue.poll();
			if(temp == null){
				break;
			}
			int[] rc = temp[1];
			// Limits the search to fewer than 15 rows and 25 columns from init; such cells are
			// skipped without being marked.
			if(Math.abs(rc[0]-init[0])>=15 || Math.abs(rc[1]-init[1])>=25){
		
				continue;
			}
			// Only the first time a cell is taken from the queue counts, and that sets its parent.
			if(haveSelect[rc[0]][rc[1]] == 1){
			
				continue;
			}
			haveSelect[rc[0]][rc[1]] = 1;
			parents.put(rc[0]+":"+rc[1], temp[0]);
			if(rc[0]==aim[0] && rc[1] == aim[1]){
				break ;
			}
			count++;
			
			for(int[] rcdelta:sequence){
				// Each delta is stored as column change then row change.
				int dRow = rcdelta[1];
				int dCol = rcdelta[0];
				if(rc[0]+dRow<tiles.length && rc[1]+dCol<tiles[0].length && rc[0]+dRow>=0 && rc[1]+dCol>=0){
					if(tiles[rc[0]+dRow][rc[1]+dCol] == 0 && spirit.map.backtiles[rc[0]+dRow][rc[1]+dCol] == 0){
						int[][] temR= new int[2][];
						temR[0] = new int[]{rc[0],rc[1]};
						temR[1] = new int[]{rc[0]+dRow,rc[1]+dCol};
						priorityQueue.offer(temR);
					}
					
				}
			}
		}
		List<int[]> result = new ArrayList<int[]>();
		int level = 0;
		String key = aim[0]+":"+aim[1];
		result.add(0, aim);
		while(run){
			level++;
			int[] nextResult = parents.get(key);
			if(nextResult == null){
				break;
			}
			result.add(level, nextResult);
			key = nextResult[0]+":"+nextResult[1];
			if(nextResult[0] == init[0] && nextResult[1] == init[1]){
				break;
			}
		}
		float t2 = System.currentTimeMillis();
		float t3 = t2 - t1;
		System.out.println("时间"+t3);
		for(int[] a:result){
			System.out.print("["+a[0]+","+a[1]+"]");
		}
		return result;
	}
	
	
	public static int getIngeter(int end){
		Random random = new Random();
		// Returns 0 to end-1; an end of 0 or less throws IllegalArgumentException.
		return random.nextInt(end);
	}
	

	public static void main(String[] args) {
		System.out.println(getIngeter(15));
	}
}

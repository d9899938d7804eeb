/*
 * Resolves each frame's movement and collisions for sprites. tryMove adds velocity to bounds one
 * axis at a time and pushes the mover out of cached map rectangles with rectX/rectY, which
 * fetchCollidableRects feeds. It also pushes the mover out of brick and dynamic objects with
 * testObjectX/testObjectY, then sets pos to bounds minus offset. The object tests come in Mario,
 * Monster and plain Spirit overloads, picked by static type; they differ in filtering, in how many
 * overlaps they handle, and in whether Monsters also check Mario directly. In the list scans, each
 * contact calls crash.onRect and calls onStrike on the struck object with code 4 for negative x, 3
 * for positive x, 5 for negative y and 6 for positive y motion.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.norretor.mario.spirit.appearance.AppBoss1;
import com.norretor.mario.spirit.appearance.AppPropStair;
import com.norretor.mario.spirit.behaviour.BehPropStairDU;
import com.norretor.mario.spirit.behaviour.BehPropStop;
import com.norretor.mario.spirit.behaviour.BehPropWalk;
import com.norretor.mario.util.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 精灵及怪移动及判断
 *
 */
public class SpiritMoving {

	/**
	 * Mario's x scan collects one correction per overlapping object instead of applying it. Each
	 * is a Vector3 holding the strike code in x, the crash direction in y and the corrected
	 * bounds.x in z. Objects are skipped if they are neither breakup nor keepUpdate, abolished, in
	 * state 2 or 3, not strikable, hidden or not overlapping; Bullets are also skipped when Mario
	 * has canfire.
	 */
	public static void testObjectXList(Crash crash, Mario spirit, float orgnalX, List<Spirit> list, Map<Spirit, Vector3> spirits) {
		for (Spirit spiritObject : list) {
			if (!spiritObject.station.breakup && !spiritObject.station.keepUpdate) {
				continue;
			}
			if (spiritObject.station.state == Spirit.ABOLISH) continue;
			if (spiritObject.station.state == 3) continue;
			if (spiritObject.station.state == 2) continue;
			if (!spiritObject.station.isStrikable) continue;
			if (spirit.station.canfire && spiritObject instanceof Bullet) continue;
			// While map.mario.wudi is set, Monsters are ignored unless their behaviour is
			// BehPropWalk or BehPropStop, so those two behaviours still block.
			if (spiritObject instanceof Monster && !(spiritObject.behaviour instanceof BehPropWalk) && !(spiritObject.behaviour instanceof BehPropStop) && spiritObject.map.mario.wudi) continue;
			if (spiritObject.station.isHidden() || !spirit.station.bounds.overlaps(spiritObject.station.bounds)) continue;

			// Zero x velocity records nothing, so an overlap while standing still is not a hit.
			// Moving left puts Mario's left edge 0.01 past the object's right edge: an object at
			// x=100, width 32, gives 132.01.
			if (spirit.station.vel.x < 0) {
				float changeX = spiritObject.station.bounds.x + spiritObject.station.bounds.width + 0.01f;
				Vector3 v = new Vector3(4f, Crash.CrashDir.NEGATIVE, changeX);
				spirits.put(spiritObject, v);
			} else if (spirit.station.vel.x > 0) {
				// Moving right puts Mario's right edge 0.01 short of the object's left edge: an
				// object at x=200 with Mario width 31.5 gives 168.49.
				float changeX = spiritObject.station.bounds.x - spirit.station.bounds.width - 0.01f;
				Vector3 v = new Vector3(3f, Crash.CrashDir.POSITIVE, changeX);
				spirits.put(spiritObject, v);
			}

		}		
	}
	
	/**
	 * Collects from bricks, then dynamic objects, then applies every entry. The HashMap has one
	 * key per object, so each object is struck at most once, and with several overlaps the entry
	 * applied last in HashMap order decides bounds.x. Returns true only if at least one entry was
	 * collected.
	 */
	public static boolean testObjectX(Crash crash, Mario spirit, float orgnalX) {
		boolean hit = true;
		Map<Spirit, Vector3> spirits = new HashMap<Spirit, Vector3>();
		testObjectXList(crash, spirit, orgnalX, spirit.map.brickObjects, spirits);
		testObjectXList(crash, spirit, orgnalX, spirit.map.dynamicObjects, spirits);
		Set<Map.Entry<Spirit, Vector3>> entries = spirits.entrySet();
		Iterator<Map.Entry<Spirit, Vector3>> it = entries.iterator();
		
		while (it.hasNext()) {
			Map.Entry<Spirit, Vector3> entry = it.next();
			Spirit spiritC = entry.getKey();
			Vector3 info = entry.getValue();
			if (spiritC == null || spirit == null)
				continue;
			
			// The direction was stored as a float in the vector, so it is cast back to int here,
			// as is the strike code.
			crash.onRect(Crash.CrashType.X, (int) info.y);
			spiritC.onStrike(spirit, (int) info.x);
			spirit.station.bounds.x = info.z;
		}
		if (entries.size() == 0) hit = false; 
		
		return hit;
	}
	
	/**
	 * Mario's y scan uses the same tuple layout as the x scan. Monsters are skipped while wudi is
	 * set unless isTestMarioAllTime is true. Hidden objects are excluded only for negative y
	 * motion, because isHidden is checked only in that branch.
	 */
	public static void testObjectYList(Crash crash, Mario spirit, float orgnalY, List<Spirit> list, Map<Spirit, Vector3> spirits) {

		for (Spirit spiritObject : list) {
			if (!spiritObject.station.breakup && !spiritObject.station.keepUpdate) {
				continue;
			}

			if (spiritObject.station.state == Spirit.ABOLISH) continue;
			if (!spiritObject.station.isStrikable) continue;
			if (spiritObject.station.state == 3) continue;
			if (spiritObject.station.state == 2) continue;
			if (spirit.station.canfire && spiritObject instanceof Bullet) continue;
			if (spiritObject instanceof Monster && spiritObject.map.mario.wudi && !spiritObject.station.isTestMarioAllTime) continue; 
			if (!spirit.station.bounds.overlaps(spiritObject.station.bounds)) continue; 
			
			if (spirit.station.vel.y < 0) {
				
				if (!spiritObject.station.isHidden()) {
					// Mario's bottom goes 0.01 past the object's top: an object at y=64, height
					// 32, gives 96.01.
					float changeY = spiritObject.station.bounds.y + spiritObject.station.bounds.height + 0.01f;
					
					Vector3 v = new Vector3(5f, Crash.CrashDir.NEGATIVE, changeY);
					spirits.put(spiritObject, v);
				}
			} else if (spirit.station.vel.y > 0) {
				float changeY = spiritObject.station.bounds.y - spirit.station.bounds.height - 0.01f;
				
				Vector3 v = new Vector3(6f, Crash.CrashDir.POSITIVE, changeY);
				spirits.put(spiritObject, v);
			}			
		}
	}

	/**
	 * 
	 * @param crash
	 * @param spirit
	 * @param orgnalY
	 * @return 碰到任何物体时返回true
	 */
	public static boolean testObjectY(Crash crash, Mario spirit, float orgnalY) {
		// Clears loseWeight on map.mario and on the mover before either list is scanned.
		boolean hit = true;
		spirit.map.mario.station.loseWeight = false;
		spirit.station.loseWeight = false;
		Map<Spirit, Vector3> spirits = new HashMap<Spirit, Vector3>();
		testObjectYList(crash, spirit, orgnalY, spirit.map.brickObjects, spirits);
		testObjectYList(crash, spirit, orgnalY, spirit.map.dynamicObjects, spirits);
		Set<Map.Entry<Spirit, Vector3>> entries = spirits.entrySet();
		Iterator<Map.Entry<Spirit, Vector3>> it = entries.iterator();
		
		while (it.hasNext()) {
			Map.Entry<Spirit, Vector3> entry = it.next();
			Spirit spiritC = entry.getKey();
			
			// A Monster with nonzero vertical velocity is ignored while Mario's own vertical
			// velocity is zero, so it does not shift a Mario at rest.
			if (spiritC instanceof Monster && spiritC.station.vel.y != 0 && spirit.station.vel.y == 0) continue; 

			Vector3 info = entry.getValue();
			if (spiritC == null || spirit == null)
				continue;
			// A BehPropStairDU object with dir -1 gets the usual snap, crash and strike. It also
			// forces Mario's vertical velocity to -4.1 unless W is held or jumpButton is set, so a
			// jump started on it is not overwritten.
			if (spiritC.behaviour instanceof BehPropStairDU && spiritC.station.dir == -1) {
				spirit.station.bounds.y = info.z;
				crash.onRect(Crash.CrashType.Y, (int) info.y);
				spiritC.onStrike(spirit, (int) info.x);

				// Only code 5, the negative-y contact, marks Mario grounded.
				if (info.x == 5f) spirit.station.grounded = true;

				if (!Gdx.input.isKeyPressed(Input.Keys.W)
						&& !spirit.map.mario.jumpButton) spirit.map.mario.station.vel.y = -4.1f;	
			} else {
				spirit.station.bounds.y = info.z;
				crash.onRect(Crash.CrashType.Y, (int) info.y);
				spiritC.onStrike(spirit, (int) info.x);

				if (info.x == 5f) spirit.station.grounded = true;
			}
				
		}
		
		// Only contacts with nonzero y velocity produce entries, so an overlap with vel.y 0
		// returns false.
		if (entries.size() == 0) hit = false; 
		
		return hit;		
		
	}	
	
	/**
	 * Generic Spirit x scan: Mario's filters without the wudi rule, plus skipping the mover
	 * itself. The correction is applied at once instead of being collected.
	 */
	public static void testObjectXList(Crash crash, Spirit spirit, float orgnalX, List<Spirit> list) {
		for (Spirit spiritObject : list) {
			if (!spiritObject.station.breakup && !spiritObject.station.keepUpdate) {
				continue;
			}
			if (spiritObject.station.state == Spirit.ABOLISH) continue;
			if (spiritObject.station.state == 3) continue;
			if (spiritObject.station.state == 2) continue;
			if (!spiritObject.station.isStrikable) continue;
			if (spirit == spiritObject) continue;  
			if (spirit.station.canfire && spiritObject instanceof Bullet) continue;
			if (spiritObject.station.isHidden() || !spirit.station.bounds.overlaps(spiritObject.station.bounds)) continue;

			// The loop breaks after the first object that passes the filters even when vel.x is 0
			// and nothing was applied, so each list handles at most one object per call.
			if (spirit.station.vel.x < 0) {
				float changeX = spiritObject.station.bounds.x + spiritObject.station.bounds.width + 0.01f;
				
				crash.onRect(Crash.CrashType.X, Crash.CrashDir.NEGATIVE);
				spiritObject.onStrike(spirit, 4);			
				spirit.station.bounds.x = changeX;
			} else if (spirit.station.vel.x > 0) {
				float changeX = spiritObject.station.bounds.x - spirit.station.bounds.width - 0.01f;
				
				crash.onRect(Crash.CrashType.X, Crash.CrashDir.POSITIVE);
				spiritObject.onStrike(spirit, 3);		
				spirit.station.bounds.x = changeX;
			}
			// 只处理第一个重叠的物体
			break;

		}		
	}
	
	/**
	 * Bricks are resolved first, so the dynamic-object pass sees the mover already pushed out of
	 * any brick.
	 */
	public static void testObjectX(Crash crash, Spirit spirit, float orgnalX) {
		testObjectXList(crash, spirit, orgnalX, spirit.map.brickObjects);
		testObjectXList(crash, spirit, orgnalX, spirit.map.dynamicObjects);
	}
	
	/**
	 * Generic y scan with the same filters and first-object break as the x scan. Only the
	 * negative-y branch sets grounded.
	 */
	public static void testObjectYList(Crash crash, Spirit spirit, float orgnalY, List<Spirit> list) {

		for (Spirit spiritObject : list) {
			if (!spiritObject.station.breakup && !spiritObject.station.keepUpdate) {
				continue;
			}

			if (spiritObject.station.state == Spirit.ABOLISH) continue;
			if (spiritObject.station.state == 3) continue;
			if (spiritObject.station.state == 2) continue;
			if (!spiritObject.station.isStrikable) continue;
			if (spirit == spiritObject) continue;  
			if (spirit.station.canfire && spiritObject instanceof Bullet) continue;
			if (spiritObject.station.isHidden() || !spirit.station.bounds.overlaps(spiritObject.station.bounds)) continue;
			
			if (spirit.station.vel.y < 0) {
				float changeY = spiritObject.station.bounds.y + spiritObject.station.bounds.height + 0.01f;

				crash.onRect(Crash.CrashType.Y, Crash.CrashDir.NEGATIVE);
				spiritObject.onStrike(spirit, 5);
				// A BehPropStairDU mover with dir -1 still reports the crash and strike, but keeps
				// its overlapping y and is not marked grounded.
				if (spirit.behaviour instanceof BehPropStairDU && spirit.station.dir == -1) ;
				else {
					spirit.station.bounds.y = changeY;
					spirit.station.grounded = true;
				}
			} else if (spirit.station.vel.y > 0) {
				float changeY = spiritObject.station.bounds.y - spirit.station.bounds.height - 0.01f;
				
				crash.onRect(Crash.CrashType.Y, Crash.CrashDir.POSITIVE);
				spiritObject.onStrike(spirit, 6);		
				
				if (spirit.behaviour instanceof BehPropStairDU && spirit.station.dir == -1);
				else spirit.station.bounds.y = changeY;
			}			
			// 只处理第一个重叠的物体
			break;
			
		}		
	}	
	
	/**
	 * Clears loseWeight on map.mario and the mover, then scans bricks before dynamic objects under
	 * the first-object rule.
	 */
	public static void testObjectY(Crash crash, Spirit spirit, float orgnalY) {
		spirit.map.mario.station.loseWeight = false;
		spirit.station.loseWeight = false;
		testObjectYList(crash, spirit, orgnalY, spirit.map.brickObjects);
		testObjectYList(crash, spirit, orgnalY, spirit.map.dynamicObjects);
	}

	
	/**
	 * Monster x scan with no break: every overlapping object is handled, so with several overlaps
	 * the last one in list order decides bounds.x.
	 */
	public static void testObjectXList(Crash crash, Monster spirit, float orgnalX, List<Spirit> list) {
		for (Spirit spiritObject : list) {
			if (!spiritObject.station.breakup && !spiritObject.station.keepUpdate) {
				continue;
			}

			if (spiritObject.station.state == Spirit.ABOLISH) continue;
			if (spiritObject.station.state == 3) continue;
			if (spiritObject.station.state == 2) continue;
			// Objects flagged hitMarioOnly never block another Monster.
			if (spiritObject.station.hitMarioOnly) continue; 
			if (!spiritObject.station.isStrikable) continue;
			if (spirit == spiritObject) continue;  
			if (spirit.station.canfire && spiritObject instanceof Bullet) continue;
			if (spiritObject.station.isHidden() || !spirit.station.bounds.overlaps(spiritObject.station.bounds)) continue;

			if (spirit.station.vel.x < 0) {
				float changeX = spiritObject.station.bounds.x + spiritObject.station.bounds.width + 0.01f;

				crash.onRect(Crash.CrashType.X, Crash.CrashDir.NEGATIVE);
				spiritObject.onStrike(spirit, 4);
				spirit.station.bounds.x = changeX;
			} else if (spirit.station.vel.x > 0) {
				float changeX = spiritObject.station.bounds.x - spirit.station.bounds.width - 0.01f;
				
				crash.onRect(Crash.CrashType.X, Crash.CrashDir.POSITIVE);
				spiritObject.onStrike(spirit, 3);		
				spirit.station.bounds.x = changeX;				
			}			
			
		}		
	}
	
	public static void testObjectX(Crash crash, Monster spirit, float orgnalX) {
		// Mario is tested directly, and only when the Monster moves on x, Mario is strikable and
		// not dying, and wudi is off or isTestMarioAllTime is set. hitMarioOnly lets a
		// non-strikable Monster qualify.
		if ((spirit.station.isStrikable || spirit.station.hitMarioOnly)
				&& spirit.station.vel.x != 0 
				&& (!spirit.map.mario.wudi || spirit.station.isTestMarioAllTime)
				&& spirit.map.mario.station.isStrikable
				&& spirit.map.mario.station.state != Mario.DYING 
				&& spirit.station.bounds.overlaps(spirit.map.mario.station.bounds)) {
			// The side is chosen from where the Monster started, not from its velocity. A start
			// right of Mario's x gives code 3 and a placement 0.01 right of Mario; a start left
			// gives code 4 and a placement left of him; an equal start x does nothing. Here the
			// Monster's own onStrike receives Mario.
			if (orgnalX > spirit.map.mario.station.bounds.x) {
				spirit.onStrike(spirit.map.mario, 3);
				crash.onRect(Crash.CrashType.X, Crash.CrashDir.POSITIVE);
				spirit.station.bounds.x = spirit.map.mario.station.bounds.x + spirit.map.mario.station.bounds.width + 0.01f;
			} else if (orgnalX < spirit.map.mario.station.bounds.x) {
				spirit.onStrike(spirit.map.mario, 4);
				crash.onRect(Crash.CrashType.X, Crash.CrashDir.NEGATIVE);
				spirit.station.bounds.x = spirit.map.mario.station.bounds.x - spirit.station.bounds.width - 0.01f;
			}
		}
		
		// hitMarioOnly Monsters stop after the Mario check. Other Monsters test dynamic objects
		// before bricks, each pass gated by its own flag, which is the reverse of the generic
		// order.
		if (!spirit.station.hitMarioOnly) {
			if (spirit.station.testMonster) testObjectXList(crash, spirit, orgnalX, spirit.map.dynamicObjects);
			if (spirit.station.testBrick) testObjectXList(crash, spirit, orgnalX, spirit.map.brickObjects);
		}
	
	}
	
	/**
	 * Monster y scan mirroring the x scan: every overlap is handled, and a negative-y contact sets
	 * grounded.
	 */
	public static void testObjectYList(Crash crash, Monster spirit, float orgnalY, List<Spirit> list) {

		for (Spirit spiritObject : list) {
			if (!spiritObject.station.breakup && !spiritObject.station.keepUpdate) {
				continue;
			}
			if (spiritObject.station.state == Spirit.ABOLISH) continue;
			if (spiritObject.station.state == 3) continue;
			if (spiritObject.station.state == 2) continue;
			if (spiritObject.station.hitMarioOnly) continue; 
			if (!spiritObject.station.isStrikable) continue;
			if (spirit == spiritObject) continue;  
			if (spirit.station.canfire && spiritObject instanceof Bullet) continue;
			
			if (spiritObject.station.isHidden() || !spirit.station.bounds.overlaps(spiritObject.station.bounds)) continue;
			
			if (spirit.station.vel.y < 0) {
				float changeY = spiritObject.station.bounds.y + spiritObject.station.bounds.height + 0.01f;

				crash.onRect(Crash.CrashType.Y, Crash.CrashDir.NEGATIVE);
				spiritObject.onStrike(spirit, 5);
				spirit.station.bounds.y = changeY;
				spirit.station.grounded = true;
			} else if (spirit.station.vel.y > 0) {
				float changeY = spiritObject.station.bounds.y - spirit.station.bounds.height - 0.01f;
				
				crash.onRect(Crash.CrashType.Y, Crash.CrashDir.POSITIVE);
				spiritObject.onStrike(spirit, 6);		
				spirit.station.bounds.y = changeY;
			}			
			
		}		
	}	
	
	/**
	 * Direct Mario test on y, gated as in testObjectX, followed by the list scans.
	 */
	public static void testObjectY(Crash crash, Monster spirit, float orgnalY) {
		
		spirit.map.mario.station.loseWeight = false;
		spirit.station.loseWeight = false;

		if ((spirit.station.isStrikable || spirit.station.hitMarioOnly)
				&& spirit.station.vel.y != 0
				&& (!spirit.map.mario.wudi || spirit.station.isTestMarioAllTime) 
				&& spirit.map.mario.station.state != Mario.DYING
				&& spirit.map.mario.station.isStrikable
				&& spirit.station.bounds.overlaps(spirit.map.mario.station.bounds)) {
			// If the Monster started below Mario's y, it gets code 5. A BehPropStairDU Monster
			// with dir -1 lifts Mario to rest exactly on its top with no 0.01 gap, marks him
			// grounded, and sets vel.y to -150.1 and accel.y to 0. Any other Monster is moved
			// below Mario instead.
			if (orgnalY < spirit.map.mario.station.bounds.y) {
				spirit.onStrike(spirit.map.mario, 5);
				crash.onRect(Crash.CrashType.Y, Crash.CrashDir.NEGATIVE);
				if (spirit.behaviour instanceof BehPropStairDU && spirit.station.dir == -1) {
					spirit.map.mario.station.bounds.y = spirit.station.bounds.y + spirit.station.bounds.height;
					spirit.map.mario.station.grounded = true;
					spirit.map.mario.station.vel.y = -150.1f;
					spirit.map.mario.station.accel.y = 0;
				} else 
					spirit.station.bounds.y = spirit.map.mario.station.bounds.y - spirit.station.bounds.height - 0.01f;
			} else if (orgnalY > spirit.map.mario.station.bounds.y) {
				// Started above Mario: code 6, and the Monster is placed 0.01 above Mario's top.
				spirit.onStrike(spirit.map.mario, 6);
				crash.onRect(Crash.CrashType.Y, Crash.CrashDir.POSITIVE);
				spirit.station.bounds.y = spirit.map.mario.station.bounds.y + spirit.map.mario.station.bounds.height + 0.01f;
			}
		} else {
			spirit.map.mario.station.loseWeight = false;
			spirit.station.loseWeight = false;

		}
		
		if (!spirit.station.hitMarioOnly) {
			if (spirit.station.testMonster) testObjectYList(crash, spirit, orgnalY, spirit.map.dynamicObjects);
			if (spirit.station.testBrick) testObjectYList(crash, spirit, orgnalY, spirit.map.brickObjects);		
		}
	
	}
	
	/*
	 * 根据缓存数组的碰撞物
	 */	
	public static boolean rectX(Crash crash, Spirit spirit) {
		// Pushes the sprite out of the first overlapping map rectangle and returns true at once,
		// scanning columns j in the outer loop and rows i in the inner loop. If isStrikableWithMap
		// is false or the position is off the map, it returns false with no change.
		boolean hit = false;
		if (spirit.station.isStrikableWithMap && fetchCollidableRects(spirit)) {
			for (int j = 0; j < spirit.collidableRects[0].length; j++) {
				for (int i = 0; i < spirit.collidableRects.length; i++) {
					Rectangle rect = spirit.collidableRects[i][j];
					if (spirit.station.bounds.overlaps(rect)) {
						// With vel.x 0, dir 1 is handled as positive motion and any other dir as
						// negative, so a still sprite is pushed against the way it faces.
						if (spirit.station.vel.x == 0) {							
							if (spirit.station.dir == 1) {
								spirit.station.bounds.x = rect.x - spirit.station.bounds.width - 0.01f;
								crash.onRect(Crash.CrashType.X, Crash.CrashDir.POSITIVE);
							} else {
								spirit.station.bounds.x = rect.x + rect.width + 0.01f;
								crash.onRect(Crash.CrashType.X, Crash.CrashDir.NEGATIVE);
							}
						} else if (spirit.station.vel.x < 0) {
							spirit.station.bounds.x = rect.x + rect.width + 0.01f;
							crash.onRect(Crash.CrashType.X, Crash.CrashDir.NEGATIVE);
						} else  {
							spirit.station.bounds.x = rect.x - spirit.station.bounds.width - 0.01f;
							crash.onRect(Crash.CrashType.X, Crash.CrashDir.POSITIVE);
						}
						return true;
					}
				}
			}			
		}
		
		return hit;
	}
		
	/*
	 * 根据缓存数组的碰撞物
	 */
	public static boolean rectY(Crash crash, Spirit spirit) {
		// Same push-out on y, scanning rows in the outer loop. It sets grounded whenever the
		// sprite ends above the rectangle.
		boolean hit = false;
		if (spirit.station.isStrikableWithMap && fetchCollidableRects(spirit)) {		
			
			for (int i = 0; i < spirit.collidableRects.length; i++) {
				for (int j = 0; j < spirit.collidableRects[0].length; j++) {
					Rectangle rect = spirit.collidableRects[i][j];
					if (spirit.station.bounds.overlaps(rect)) {
						if (spirit.station.vel.y == 0) {
							
							// With vel.y 0 and dir 1, the sprite is put below the rectangle
							// instead of on it.
							if (spirit.station.dir == 1) {
								spirit.station.bounds.y = rect.y - spirit.station.bounds.height - 0.01f;
								crash.onRect(Crash.CrashType.Y, Crash.CrashDir.POSITIVE);
							} else {
								spirit.station.bounds.y = rect.y + rect.height + 0.01f;
								spirit.station.grounded = true;
								crash.onRect(Crash.CrashType.Y, Crash.CrashDir.NEGATIVE);
							}
						} else if (spirit.station.vel.y < 0) {
							spirit.station.bounds.y = rect.y + rect.height + 0.01f;
							spirit.station.grounded = true;
							crash.onRect(Crash.CrashType.Y, Crash.CrashDir.NEGATIVE);
						} else {
							spirit.station.bounds.y = rect.y - spirit.station.bounds.height - 0.01f;
							crash.onRect(Crash.CrashType.Y, Crash.CrashDir.POSITIVE);
						}
						
						return true;
					}
				}
			}	
		}
		
		return hit;
	}
	
	/**
	 * Moves one sprite by its velocity for this step and resolves collisions. The branch chosen by
	 * runtime type decides whether map or objects are checked first.
	 */
	public static void tryMove(Crash crash, Spirit spirit) {
		
		if (spirit instanceof Monster) {
			Monster monster = (Monster) spirit;

			float orgnalX = monster.station.bounds.x;
			float orgnalY = monster.station.bounds.y;
			// Monsters other than AppPropStair and AppBoss1 have their bounds reset to 31.5 square
			// before moving, so their collision size is fixed whatever it was before.
			if(!(monster.appearance instanceof AppPropStair)&&!(monster.appearance instanceof AppBoss1))
				{
				monster.station.bounds.width=31.5f;
				monster.station.bounds.height=31.5f;
				
				}

			// Monsters resolve the map and then objects on x fully before vel.y is added, so the y
			// tests use the corrected x.
			monster.station.bounds.x += monster.station.vel.x;			
			rectX(crash, monster);
			if (monster.station.isStrikable)
				testObjectX(crash, monster, orgnalX);

			monster.station.bounds.y += monster.station.vel.y;
			rectY(crash, monster);
			if (monster.station.isStrikable)
				testObjectY(crash, monster, orgnalY);

			monster.station.pos.x = monster.station.bounds.x - monster.station.offsetX;
			monster.station.pos.y = monster.station.bounds.y - monster.station.offsetY;

		} else if (spirit instanceof Mario) {
			Mario mario = (Mario) spirit;

			// STEP 1. 预算bounds
			boolean hitObjectX = false;
			boolean hitObjectY = false;
			
			float orgnalX = mario.station.bounds.x;
			float orgnalY = mario.station.bounds.y;
			// Mario is tested against objects before the map on each axis, and both results are
			// kept so a double hit can be detected.
			mario.station.bounds.x += mario.station.vel.x;

			if (mario.station.isStrikable)
				hitObjectX = testObjectX(crash, mario, orgnalX);
			boolean hitRectX = rectX(crash, mario);
			mario.station.bounds.y += mario.station.vel.y;
			if (mario.station.isStrikable)
				hitObjectY = testObjectY(crash, mario, orgnalY);
			boolean hitRectY = rectY(crash, mario);
			
			// 同时和地图及物体相交，精灵回弹自己原来位置
			if (hitRectX && hitObjectX) {
				// When the map and an object both hit on x, bounds.x returns to its start and
				// pos.x is left unchanged this call; otherwise pos.x follows bounds.x. The y steps
				// below follow the same rule.
				mario.station.bounds.x = orgnalX;				
			} else 
				
			mario.station.pos.x = mario.station.bounds.x - mario.station.offsetX;
			if (hitRectY && hitObjectY) {
				mario.station.bounds.y = orgnalY;						
			} else 
				
			mario.station.pos.y = mario.station.bounds.y - mario.station.offsetY;

		} else {
			// Other sprites follow the Monster order, map then objects, without the size reset.
			float orgnalX = spirit.station.bounds.x;
			float orgnalY = spirit.station.bounds.y;
			spirit.station.bounds.x += spirit.station.vel.x;			
			rectX(crash, spirit);
			if (spirit.station.isStrikable)
				testObjectX(crash, spirit, orgnalX);
			spirit.station.bounds.y += spirit.station.vel.y;
			rectY(crash, spirit);
			if (spirit.station.isStrikable)
				testObjectY(crash, spirit, orgnalY);
			spirit.station.pos.x = spirit.station.bounds.x - spirit.station.offsetX;
			spirit.station.pos.y = spirit.station.bounds.y - spirit.station.offsetY;
		}

	}
	
	public static boolean fetchCollidableRects(Spirit spirit) {
		// Refreshes collidableRects from Utils for the cells around the bounds and returns true.
		// If the top edge exceeds map.height or the left edge is below 0, it keeps the previous
		// array and returns false, so rectX/rectY skip map collision.
		boolean result;
		if ((spirit.station.bounds.y + spirit.station.bounds.height > spirit.map.height) || 
			spirit.station.bounds.x < 0 ) {
			result = false;
		} else {
			// 取出精灵附近的单元格碰撞元素
			spirit.collidableRects = Utils.fetchCollidableRects(spirit.station.bounds, spirit.map);
			result =  true;
		}
		
		return result;
	}


}

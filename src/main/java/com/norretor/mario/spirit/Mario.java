/*
 * Drives the player character through an integer state machine held in the inherited station
 * object, where the states are spawn, idle, run, jump, crouch, skid, dying, dead and pipe travel
 * up or down. Each frame, update either runs normal physics or a scripted branch. Normal physics
 * reads keyboard and two-pointer touch input, applies gravity and damping, and resolves collisions
 * through SpiritMoving.tryMove. The scripted branches cover dying and pipe movement and are
 * selected through the play flag. grow and reduce change blood (size 1 to 3) and fireCount, and
 * fire uses fireCount to choose a projectile. resize keeps the collision bounds in step with size
 * and crouching, and render picks a frame from state, direction and blood.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.game.MarioState;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;
import com.norretor.mario.util.Log;
import com.norretor.mario.util.Constant;

/**
 * Move and logic for mario
 * 
 */
public class Mario extends Spirit {
	/**
	 * When false, update ignores input and forces RUN to the right; the end of update also makes
	 * Mario non-strikable.
	 */
	public boolean controlable = true;
	/**
	 * Set by grow and reduce to start temporary invulnerability; while true, update sets wudi and
	 * advances lastChaneg, and render flashes the sprite.
	 */
	public boolean change = false;
	/**
	 * Seconds since change was set; once it passes 2, change is cleared.
	 */
	public float lastChaneg = 0;

	/**
	 * Physics constants are per-second values; update multiplies them by the frame time r before
	 * use.
	 */
	public static final float ACCELERATION = 480;
	public static final float GRAVITY = 1400;
	public static final float MAX_VEL = 350f;
	public static final float DAMP = 0.7f;
	public static final float JUMP_VELOCITY = 650;

	public static final int LEFT = -1;
	public static final int RIGHT = 1;

	/**
	 * State codes stored in station.state; render and update compare against them.
	 */
	public static final int DYING = 4;
	public static final int SPAWN = 3;
	public static final int JUMP = 2;
	public static final int DEAD = 5;
	public static final int HUNKER = 6;
	public static final int IDLE = 7;
	public static final int RUN = 9;

	/**
	 * Reached when a downward pipe move has sunk more than 64 units below org.
	 */
	public static final int DOWN_OK = 98;
	public static final int UP_OK = 96;
	public static final int UP = 97;
	public static final int DOWN = 99;

	/**
	 * Skid state, set at the end of update when horizontal acceleration opposes velocity.
	 */
	public static final int STOPING = 21;

	/**
	 * Makes only the first DYING frame launch Mario upward and reposition him relative to the
	 * camera.
	 */
	public boolean firstInDying = true;

	/**
	 * Seconds since the last shot, compared against fireLast as a cooldown.
	 */
	private float last_fire = 0;

	/**
	 * True after a shot until the fire key or button is released; render shows the firing frame
	 * while it is set.
	 */
	public boolean fire = false;
	/**
	 * Gates shooting; it becomes true at blood 3, or when a restored fireCount is 3 or more.
	 */
	boolean fireable = false;
	public int fireCount = 1;
	/**
	 * Invulnerable flag, true while change is set and kept until no Monster overlaps Mario's
	 * bounds.
	 */
	public boolean wudi = false;

	/**
	 * Position captured when up or down starts; pipe travel distance is measured from it.
	 */
	public Vector2 org;
	/**
	 * True during scripted motion (dying, up, down), which skips the normal physics branch and the
	 * state overrides at the end of update.
	 */
	public boolean play;

	/**
	 * Virtual button states, recomputed from touch positions on every processKeys call.
	 */
	boolean leftButton, rightButton, jumpButton, fireButton, downButton;

	/** Time since the fire flag was last reset **/
	float last = 0;

	Map map;

	/**
	 * Always starts as small Mario through init with issmallmario true.
	 */
	public Mario(Map map, float x, float y, int marioIndex) {
		super(map);
		this.map = map;

		this.init(x, y, true);
	}

	/**
	 * 重置马里奥的状态
	 */
	public void reset() {
		fireable = false;
		station.state = SPAWN;
		station.dir = RIGHT;
		change = false;
		play = false;
		// Blood 1 is the small form; init calls resize afterwards, so bounds become 28 by 28.
		station.blood = 1;
		fireCount = 1;
	}

	/**
	 * Starts the downward pipe animation: horizontal motion stops, play routes update into the
	 * DOWN branch, and org is recorded so the sink distance can be measured.
	 */
	public void down() {
		station.vel.x = 0;
		station.accel.x = 0;
		station.state = DOWN;
		play = true;
		resize();
		org = new Vector2(station.pos);
	}

	/**
	 * Upward counterpart of down; update's UP branch restores control after 65 units.
	 */
	public void up() {
		station.vel.x = 0;
		station.accel.x = 0;
		station.state = UP;
		resize();
		play = true;
		org = new Vector2(station.pos);
	}

	/**
	 * 创建马里奥 初始状态：Small（站立） x : position x y : position y
	 * 
	 * @param x
	 * @param y
	 */
	public void init(float x, float y, boolean issmallmario) {
		// A small start resets everything; otherwise blood and fireCount are restored from
		// MarioState, and fireCount 3 or more re-enables shooting.
		if (issmallmario) {
			reset();
		} else {// 读取上次游戏状态
			MarioState mstate = MarioState.get();
			station.blood = mstate.getBlood();
			fireCount = mstate.getFireCount();
			if (fireCount >= 3) {
				fireable = true;
			}
			station.dir = RIGHT;
			station.state = SPAWN;
		}

		station.canfire = true;
		controlable = true;
		wudi = false;
		play = false;
		firstInDying = true;
		station.isStrikable = true;

		station.pos.x = x;
		station.pos.y = y;
		station.vel.x = 0;
		station.vel.y = 0;
		// Half of the 28-wide bounds, matching the 14-unit offset resize applies to bounds.x.
		station.offsetX = 14;// 28(resize.width)/2
		station.offsetY = 0;
		resize();
		station.bounds.x = station.pos.x + 14;
		station.bounds.y = station.pos.y;
		station.state = SPAWN;
		station.stateTime = 0;
	}

	/**
	 * Bounds sit 14 units right of pos and are 28 wide; height is 47 for blood 2 or 3, and 28 for
	 * blood 1 or while crouching. For example, blood 3 in HUNKER gives 28 by 28.
	 */
	public void resize() {
		Rectangle bounds = station.bounds;
		Vector2 pos = station.pos;
		bounds.x = pos.x + 14;
		bounds.y = pos.y;
		bounds.width = 28;
		bounds.height = 47;
		if (station.blood == 1) {
			bounds.width = 28;
			bounds.height = 28;
		}
		if (station.state == Mario.HUNKER) {
			bounds.width = 28;
			bounds.height = 28;
		}
	}

	/**
	 * Ignored while change is set, so a hit during invulnerability cannot kill; otherwise it stops
	 * horizontal motion, plays the death sound and lets play route update into the DYING branch.
	 */
	public void dying() {
		if (change == false) {
			station.vel.x = 0;
			station.accel.x = 0;
			station.state = DYING;

			play = true;
			map.res.play("data/music/m_dead.ogg", false);

		}
	}

	/**
	 * Same as dying but without the change check; used for falling out of the level and for
	 * reduce(true).
	 */
	public void dyingImmediately() {
		station.vel.x = 0;
		station.accel.x = 0;
		play = true;
		station.state = DYING;
		map.res.play("data/music/m_dead.ogg", false);
	}

	/**
	 * 更新马里奥的状态
	 */
	@Override
	public void update(float r) {
		// Expires invulnerability after more than 2 seconds. change is cleared at once, but wudi
		// and the timer reset only when no Monster overlaps Mario, so this check repeats every
		// frame until he is clear.
		if (lastChaneg > 2) {
			change = false;
			boolean monsterOverlaps = false;
			for (Spirit sp : map.dynamicObjects) {
				if (sp instanceof Monster) {
					if (station.bounds.overlaps(sp.station.bounds)) {
						monsterOverlaps = true;
						break;
					}
				}
			}
			if (!monsterOverlaps) {
				wudi = false;
				lastChaneg = 0;
			}
		}
		if (change) {
			wudi = true;
			// 小无敌时间
			lastChaneg += r;
		}

		// Normal physics runs only while alive and not in a scripted animation.
		if (station.state != Mario.DEAD && station.state != Mario.DYING
				&& !play) {
			// Falling below y 0 kills instantly, with no invulnerability check.
			if (station.bounds.y < 0) {
				dyingImmediately();
				return;
			} else {

				// Any vertical speed without loseWeight counts as airborne; the collision callback
				// below turns a landing back into RUN or IDLE.
				if (station.vel.y != 0 && !station.loseWeight) {
					station.state = Mario.JUMP;
					station.grounded = false;
				}
				// Clearing loseWeight here, before acceleration is set, means gravity applies
				// again in this same frame.
				if (station.state == Mario.JUMP) {
					if (station.loseWeight) {
						Log.log(station.vel.y + "", this);
						station.loseWeight = false;
					}
				}

				// Keeps Mario from walking past the left edge at x 10.
				if (station.bounds.x < 10) {
					station.bounds.x = 10f;

				}

				// 处理键盘输入事件
				if (controlable) {
					processKeys(r);
				} else {
					station.state = Mario.RUN;
					station.dir = Mario.RIGHT;
					station.accel.x = 0;
				}

				// 设置加速度
				if (!station.loseWeight) {
					// loseWeight suspends gravity entirely.
					station.accel.y = -Mario.GRAVITY;
				} else {
					station.accel.y = 0;
				}
				// accel is scaled in place, so later checks see the per-frame value; at r = 1/60
				// an acceleration of 480 becomes 8. The STOPING test and the 0.1 RUN threshold
				// below both read this scaled value.
				station.accel.scl(r);
				station.vel.add(station.accel.x, station.accel.y);

				// 模拟阻尼
				if (station.state != Mario.HUNKER) {
					// With no horizontal push, speed decays by a factor of 0.7 per frame
					// regardless of r; speed is then clamped to plus or minus 350. Crouching skips
					// both steps.
					if (station.accel.x == 0)
						station.vel.x *= DAMP;
					if (station.vel.x > Mario.MAX_VEL)
						station.vel.x = Mario.MAX_VEL;
					if (station.vel.x < -Mario.MAX_VEL)
						station.vel.x = -Mario.MAX_VEL;
				}

				station.vel.scl(r);

				// On an X collision horizontal speed stops. On a Y collision vertical speed is
				// zeroed, which covers both head bumps and landings, and landing (NEGATIVE
				// direction) picks RUN or IDLE from the scaled acceleration.
				SpiritMoving.tryMove(new Crash() {
					// 碰撞处理
					@Override
					public void onRect(int crashType, int crashDir) {
						if (crashType == Crash.CrashType.X) {
							station.vel.x = 0;

						} else {
							if (crashDir == Crash.CrashDir.NEGATIVE) {
								if (station.state != Mario.DYING
										&& station.state != Mario.SPAWN
										&& station.state != Mario.HUNKER) {
									station.state = (Math
											.abs(station.accel.x) > 0.1f) ? Mario.RUN
											: Mario.IDLE;
								}
							}
							station.vel.y = 0;
						}

					}
				}, this);
				station.vel.scl(1 / r);

			}
		} else if (station.state == Mario.DYING) {
			// The first dying frame launches Mario upward at 600 and places him at camera y minus
			// 100, or at 100 when the camera is below 140.
			if (firstInDying) {
				station.vel.y = 600;
				firstInDying = false;
				if (map.mapRender.cam1.position.y < 140) {
					station.bounds.y = 100;
				} else {
					station.bounds.y = map.mapRender.cam1.position.y - 100;
				}
				station.pos.y = station.bounds.y;
			}
			// Only y moves during the fall; he becomes DEAD once bounds.y drops below 20. Bounds
			// are synced after that check, so it reads the previous frame's value.
			station.accel.y = -Mario.GRAVITY;
			station.accel.x = 0;
			station.vel.x = 0;
			station.accel.scl(r);
			station.vel.add(station.accel.x, station.accel.y);
			station.vel.scl(r);
			station.pos.y = station.pos.y + station.vel.y;
			station.vel.scl(1 / r);
			if (station.bounds.y < 20) {
				station.state = Mario.DEAD;
			}
			station.bounds.x = station.pos.x;
			station.bounds.y = station.pos.y;

		} else if (station.state == Mario.UP) {
			// Rises 0.5 units per frame, not scaled by r, so passing 65 units takes 131 frames;
			// control is then handed back through map.mario.
			station.isStrikable = false;

			station.bounds.x = station.pos.x;
			station.bounds.y = station.pos.y;
			station.pos.y = station.pos.y + 0.5f;

			controlable = false;
			station.accel.x = 0;
			station.vel.x = 0;
			float dis = Math.abs(station.pos.y - org.y);
			if (dis > 65) {
				station.state = Mario.IDLE;
				map.mario.controlable = true;
				map.mario.station.isStrikable = true;
				map.mario.play = false;
			}
			station.bounds.x = station.pos.x;
			station.bounds.y = station.pos.y;

		} else if (station.state == Mario.DOWN) {
			// Sinks 0.5 units per frame; after more than 64 units (129 frames) the state becomes
			// DOWN_OK, while play stays true.
			station.isStrikable = false;
			station.pos.y = station.pos.y - 0.5f;

			controlable = false;
			station.accel.x = 0;
			station.vel.x = 0;
			float dis = Math.abs(station.pos.y - org.y);
			if (dis > 64) {
				station.state = Mario.DOWN_OK;
			}
			station.bounds.x = station.pos.x;
			station.bounds.y = station.pos.y;
		}

		// Opposite signs mean Mario is turning against his motion, for example accel.x -8 against
		// vel.x 200, which shows the skid frame.
		if (!play) {
			if (station.accel.x * station.vel.x < 0) {
				station.state = Mario.STOPING;
			}

			if (controlable == false) {
				station.state = Mario.RUN;
				station.isStrikable = false;
			}
		}
		// Drives the looping walk animation in render.
		station.stateTime += r;
	}

	/**
	 * 处理键盘输入事件
	 */
	public void processKeys(float r) {
		// 通过触屏获取mario的状态， 左移动、右移动、 跳起、火焰， 采用左右手分配两个不同的触屏
		//////////// 加入虚拟按键的事件////////////////////////////////////////////////////////

		float x1 = Gdx.input.getX(0) / (float) Gdx.graphics.getWidth() * Constant.SCREEN_WIDTH;
		float x2 = Gdx.input.getX(1) / (float) Gdx.graphics.getWidth() * Constant.SCREEN_WIDTH;

		float y1 = Gdx.input.getY(0) / (float) Gdx.graphics.getHeight() * Constant.SCREEN_HEIGHT;
		float y2 = Gdx.input.getY(1) / (float) Gdx.graphics.getHeight() * Constant.SCREEN_HEIGHT;

		// Each button tests both pointers. Left is x below 130 and right is x 150 to 270, both at
		// any height. Fire, jump and down are boxes around x 550 to 670, 670 to 790 and 430 to
		// 550.
		leftButton = (Gdx.input.isTouched(0) && x1 < 130)
				|| (Gdx.input.isTouched(1) && x2 < 130);
		rightButton = (Gdx.input.isTouched(0) && x1 > 150 && x1 < 270)
				|| (Gdx.input.isTouched(1) && x2 > 150 && x2 < 270);

		fireButton = (Gdx.input.isTouched(0) && x1 > 550 && x1 < 670 && y1 < 470 && y1 > 350)
				|| (Gdx.input.isTouched(1) && x2 > 550 && x2 < 670 && y2 < 470 && y2 > 350);
		jumpButton = (Gdx.input.isTouched(0) && x1 > 670 && x1 < 790 && y1 < 410 && y1 > 290)
				|| (Gdx.input.isTouched(1) && x2 > 670 && x2 < 790 && y2 < 410 && y2 > 290);
		downButton = (Gdx.input.isTouched(0) && x1 > 430 && x1 < 550 && y1 < 470 && y1 > 350)
				|| (Gdx.input.isTouched(1) && x2 > 430 && x2 < 550 && y2 < 470 && y2 > 350);
		// 第一按键
		if (leftButton) {
			// Mirrors each button state into map.controlRenderer.
			map.controlRenderer.isLeft = true;
		} else {
			map.controlRenderer.isLeft = false;
		}
		// 第二按键
		if (rightButton) {
			map.controlRenderer.isRight = true;
		} else {
			map.controlRenderer.isRight = false;
		}

		// 第三按键
		if (fireButton) {
			map.controlRenderer.isFire = true;
		} else {
			map.controlRenderer.isFire = false;
		}
		// 第四按键
		if (jumpButton) {
			map.controlRenderer.isJump = true;
		} else {
			map.controlRenderer.isJump = false;
		}

		// 第五按键
		if (downButton) {
			map.controlRenderer.isDown = true;
		} else {
			map.controlRenderer.isDown = false;
		}
		/////////////////// 结束虚拟事件触发//////////////////////

		if ((Gdx.input.isKeyPressed(Keys.W) || jumpButton)
				&& station.grounded && station.state != Mario.JUMP) {
			station.state = Mario.JUMP;
			map.res.play("data/music/jump.ogg", false);
			station.vel.y = Mario.JUMP_VELOCITY;
			station.grounded = false;
		}

		// 在安桌中，对发射子弹的操作识别
		if (Gdx.app.getType() == Application.ApplicationType.Android && !fireButton && fire )
			fire = false;

		// 在pc上，屏幕点击能和桌面设计得一样，发射子弹的操作的识别
		if (Gdx.app.getType() != Application.ApplicationType.Android
				&& !Gdx.input.isKeyPressed(Keys.K) && fire) {
			fire = false;
		}

		last += r;
		last_fire += r;

		// last_fire == 0 only matches its initial value; after that a shot needs more than
		// fireLast seconds, for example 0.3, since the previous one.
		if ((Gdx.input.isKeyPressed(Keys.K) 
				|| (fireButton && !fire)) && fireable) {
			if (last >= this.fireLast) {
				map.mario.fire = false;
				last = 0;
			}
			if (last_fire == 0 || last_fire > this.fireLast) {
				fire();
				fire = true;
				last_fire = 0;
			}
		}

		// The branches run in priority order: crouch, stand up from crouch, left, right, idle.
		// While crouching, horizontal keys are ignored, and resize switches the height between 28
		// and 47.
		if ((Gdx.input.isKeyPressed(Keys.S)
				|| downButton) && station.grounded) {
			station.state = Mario.HUNKER;
			station.vel.x = 0;
			station.accel.x = 0;
			resize();
		}
		else if ((!Gdx.input.isKeyPressed(Keys.S) && !downButton)
				&& station.state == Mario.HUNKER && station.grounded) {
			station.state = Mario.IDLE;
			resize();
		} else if (Gdx.input.isKeyPressed(Keys.A) || leftButton) {
			if (station.state != Mario.JUMP)
				station.state = Mario.RUN;
			station.dir = Mario.LEFT;
			station.accel.x = Mario.ACCELERATION * station.dir;

		}

		else if (Gdx.input.isKeyPressed(Keys.D) || rightButton) {
			if (station.state != Mario.JUMP)
				station.state = Mario.RUN;
			station.dir = Mario.RIGHT;
			station.accel.x = Mario.ACCELERATION * station.dir;
		} else {
			// No input leaves accel.x at 0, so update applies damping.
			if (station.state != Mario.JUMP)
				station.state = Mario.IDLE;
			station.accel.x = 0;
		}
	}

	/** 马里奥射击时长, 单位秒 **/
	float fireLast = 0.3f;

	/**
	 * fireCount selects the projectile, and values without a case produce no shot. Case 3 fires
	 * only while map.bulletcount is at most 2. New projectiles are queued in map.temdynamicObjects
	 * at bounds.x and bounds.y - 10 in the facing direction.
	 */
	public void fire() {
		fireLast = 0.3f;
		switch (fireCount) {
		case 3:
			if (map.bulletcount <= 2) {
				map.res.play("data/music/fire.ogg", false);
				map.temdynamicObjects.add(BulletBulider.getBullet(this, station.bounds.x,
						station.bounds.y - 10, station.dir));
				map.bulletcount++;
			}
			break;
		case 4:
			map.res.play("data/music/fire.ogg", false);
			map.temdynamicObjects.add(BulletBulider.getMagic1(this, station.bounds.x,
					station.bounds.y - 10, station.dir));
			break;
		case 5:
			map.res.play("data/music/fire.ogg", false);
			map.temdynamicObjects.add(BulletBulider.getBulletCoin(this, station.bounds.x,
					station.bounds.y - 10, station.dir));
			break;
		case 6:
			map.res.play("data/music/fire.ogg", false);
			map.temdynamicObjects.add(BulletBulider.getBulletSplit(this, station.bounds.x,
					station.bounds.y - 10, station.dir));
			break;
		case 7:
			fireLast = 0.7f;
			map.res.play("data/music/fire.ogg", false);
			Bullet bullet = BulletBulider.getAutoBullet(this, station.bounds.x,
					station.bounds.y - 10, station.dir);
			if (bullet != null) {
				map.temdynamicObjects.add(bullet);
				map.bulletcount++;
			}
			break;
		case 8:
			map.temdynamicObjects.add(BulletBulider.getBulletMagic2(this, station.bounds.x,
					station.bounds.y - 10, station.dir));
			break;
		case 9:
			BulletBulider.getBulletMagic4(this);

			break;
		case 10:
			map.temdynamicObjects.add(BulletBulider.getBulletMagic20(this,
					station.bounds.x, station.bounds.y - 10, station.dir));
			break;
		case 11:
			map.temdynamicObjects.add(BulletBulider.getBulletMagic21(this,
					station.bounds.x, station.bounds.y - 10, station.dir));
			break;
		case 12:
			map.temdynamicObjects.add(BulletBulider.getBulletMagic22(this,
					station.bounds.x, station.bounds.y - 10, station.dir));
			break;
		case 13:
			map.temdynamicObjects.add(BulletBulider.getBulletMagic23(this,
					station.bounds.x, station.bounds.y - 10, station.dir));
			break;

		}
	}

	/**
	 * Each pickup starts the invulnerability flash, grows Mario up to blood 3 and raises fireCount
	 * up to Constant.MAX_MUSH. For example, blood 1 and fireCount 1 become blood 3, fireCount 3
	 * and fireable after two grows.
	 */
	public void grow() {
		change = true;
		if (station.blood < 3) {
			station.blood++;
			resize();
		}
		if (station.blood == 3)
			fireable = true;
		if (fireCount < Constant.MAX_MUSH)
			fireCount++;
	}

	/**
	 * 缩小马里奥
	 */
	public void reduce() {
		// While change is set, blood is not lost, though fireable and fireCount are still
		// recomputed. Dropping to blood 2 or 1 resets fireCount, which loses weapon upgrades.
		// change is cleared before dying because dying does nothing while change is set.
		if (!change && station.blood > 0) {
			change = true;
			station.blood--;
			resize();
		}

		if (station.blood < 3)
			fireable = false;
		if (station.blood == 2)
			fireCount = 2;
		else if (station.blood == 1)
			fireCount = 1;

		if (station.blood <= 0) {
			change = false;
			dying();
		}
	}

	/**
	 * Does not check or set change, so it always costs blood; at 0, g chooses dyingImmediately
	 * over dying.
	 */
	public void reduce(boolean g) {
		if (station.blood > 0) {
			station.blood--;
			resize();
		}

		if (station.blood < 3)
			fireable = false;
		if (station.blood == 2)
			fireCount = 2;
		else if (station.blood == 1)
			fireCount = 1;

		if (station.blood <= 0) {
			if (g)
				dyingImmediately();
			else
				dying();
		}
	}

	/**
	 * 显示Mario的图片
	 */
	@Override
	public void render(SpriteBatch spriteBatch, Resource res) {
		// Falls back to the small standing frame for any blood value without a case.
		int state = station.state;
		int dir = station.dir;
		int blood = station.blood;
		float stateTime = station.stateTime;
		TextureRegion frame = res.marioSmallStandLeft;

		// The firing frame overrides every other frame except dying and dead.
		if (map.mario.fire && state != Mario.DYING && state != Mario.DEAD) {
			if (map.mario.station.dir == Mario.LEFT) {
				frame = res.fireLeft;
			} else {
				frame = res.fireRight;
			}
		} else if (state == Mario.JUMP) {
			if (dir == Mario.LEFT) {
				switch (blood) {
				case 1:
					frame = res.marioSmallFlyLeft;
					break;
				case 2:
					frame = res.marioMediumFlyLeft;
					break;
				case 3:
					frame = res.marioLargeFlyLeft;
					break;
				}
			} else {
				switch (blood) {
				case 1:
					frame = res.marioSmallFlyRight;
					break;
				case 2:
					frame = res.marioMediumFlyRight;
					break;
				case 3:
					frame = res.marioLargeFlyRight;
					break;
				}
			}
		} else if (state == Mario.SPAWN || state == Mario.IDLE || state == UP
				|| state == DOWN_OK || state == UP_OK) {
			if (dir == Mario.LEFT) {
				switch (blood) {
				case 1:
					frame = res.marioSmallStandLeft;
					break;
				case 2:
					frame = res.marioMediumStandLeft;
					break;
				case 3:
					frame = res.marioLargeStandLeft;
					break;
				}
			} else {
				switch (blood) {
				case 1:
					frame = res.marioSmallStandRight;
					break;
				case 2:
					frame = res.marioMediumStandRight;
					break;
				case 3:
					frame = res.marioLargeStandRight;
					break;
				}
			}
		} else if (state == Mario.DYING) {
			frame = res.marioDying;
		} else if (state == Mario.HUNKER || state == Mario.DOWN) {
			// Small Mario has no crouch frame, so blood 1 reuses the standing frame.
			if (dir == Mario.LEFT) {
				switch (blood) {
				case 1:
					frame = res.marioSmallStandLeft;
					break;
				case 2:
					frame = res.marioMediumHunkerLeft;
					break;
				case 3:
					frame = res.marioLargeHunkerLeft;
					break;
				}
			} else {
				switch (blood) {
				case 1:
					frame = res.marioSmallStandRight;
					break;
				case 2:
					frame = res.marioMediumHunkerRight;
					break;
				case 3:
					frame = res.marioLargeHunkerRight;
					break;
				}
			}
		} else if (state == Mario.STOPING) {
			// dir 1 is RIGHT, and that direction selects the Hurry...Left frames.
			if (dir == 1) {
				switch (blood) {
				case 1:
					frame = res.marioSmallHurryLeft;
					break;
				case 2:
					frame = res.marioMediumHurryLeft;
					break;
				case 3:
					frame = res.marioLargeHurryLeft;
					break;
				}
			} else {
				switch (blood) {
				case 1:
					frame = res.marioSmallHurryRight;
					break;
				case 2:
					frame = res.marioMediumHurryRight;
					break;
				case 3:
					frame = res.marioLargeHurryRight;
					break;
				}
			}
		} else if (state == Mario.DEAD) {

		} else {
			if (dir == Mario.LEFT) {
				switch (blood) {
				case 1:
					frame = res.marioSmallWalkLeft
							.getKeyFrame(stateTime, true);
					break;
				case 2:
					frame = res.marioMediumWalkLeft
							.getKeyFrame(stateTime, true);
					break;
				case 3:
					frame = res.marioLargeWalkLeft
							.getKeyFrame(stateTime, true);
					break;
				}
			} else {
				switch (blood) {
				case 1:
					frame = res.marioSmallWalkRight
							.getKeyFrame(stateTime, true);
					break;
				case 2:
					frame = res.marioMediumWalkRight
							.getKeyFrame(stateTime, true);
					break;
				case 3:
					frame = res.marioLargeWalkRight
							.getKeyFrame(stateTime, true);
					break;
				}
			}
		}

		// DEAD draws nothing. During change the tint flips randomly between red and blue each
		// frame, and the saved color is restored so later draws are unaffected. The sprite is
		// drawn 57 by 57 at pos, with bounds offset 14 units inside it.
		if (state != Mario.DEAD) {
			if (change) {
				Color c = spriteBatch.getColor().cpy();
				if (Math.random() > 0.5) {
					spriteBatch.setColor(Color.RED);
				} else {
					spriteBatch.setColor(Color.BLUE);
				}
				spriteBatch.draw(frame, station.pos.x, station.pos.y, 57, 57);
				spriteBatch.setColor(c);
			} else {
				spriteBatch.draw(frame, station.pos.x, station.pos.y, 57, 57);

			}
		}
	}

}

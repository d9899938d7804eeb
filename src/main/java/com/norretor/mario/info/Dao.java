/*
 * Moves Mario from one Dao to the out member of its Daos pair, and Daos.update calls it once per
 * frame. A Dao with both jing and in set waits for Mario to crouch over it and then starts Mario's
 * down movement. When Mario's state reaches DOWN_OK, it moves Mario to the out position and gives
 * control back. A Dao with only in set places Mario at a fixed offset from the out position on
 * overlap, and starts the up movement on a later update. The active flag carries each sequence
 * across frames, and map.deleteAble is cleared during the down phase and set again after the up
 * phase.
 */
package com.norretor.mario.info;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Mario;

public class Dao {

	private int id;
	private boolean jing;
	private boolean in;
	private Rectangle pos;
	private Map map;
	/**
	 * Set when a sequence starts, so later frames keep running it after the overlap test stops
	 * holding; cleared when the sequence ends.
	 */
	private boolean active;

	public Dao(int id, boolean jing, boolean in, Rectangle pos, Map map) {
		this.id = id;
		this.jing = jing;
		this.in = in;
		this.pos = pos;
		this.map = map;
		this.active = false;

	}

	public void render(SpriteBatch batch, Resource res) {
		// Only jing entries draw anything: one 64x64 tile placed directly below pos's y.
		if (jing) {
			TextureRegion back = res.backPiranhaGreen;
			batch.draw(back, pos.x, pos.y - 64, 64, 64);
		}
	}

	public void update(Daos daos) {
		if (jing && in) {
			// The trigger needs overlap, the HUNKER state, and Mario's x to be more than 16 and
			// less than 36 past pos.x. For example, with pos.x at 100, Mario at 120 qualifies, but
			// Mario at 110 or 140 does not.
			if ((pos.overlaps(map.mario.station.bounds)
					&& map.mario.station.state == Mario.HUNKER
					&& map.mario.station.bounds.x > pos.x && Math.abs(pos.x
					- map.mario.station.bounds.x) < 36 && Math.abs(pos.x
					- map.mario.station.bounds.x) > 16)
					|| active) {
				active = true;
				// down() is called on every frame until Mario's state becomes DOWN or DOWN_OK, and
				// map.deleteAble stays false meanwhile.
				if (map.mario.station.state != Mario.DOWN
						&& map.mario.station.state != Mario.DOWN_OK) {
					map.mario.down();
					map.deleteAble = false;
				} else if (map.mario.station.state == Mario.DOWN_OK) {
					// daos.getOut() must be non-null here, or this line throws.
					map.mario.station.bounds.x = daos.getOut().getPos().getX();
					map.mario.station.bounds.y = daos.getOut().getPos().getY();
					map.mario.station.state = Mario.IDLE;
					active = false;
					map.mario.controlable = true;
					map.mario.station.isStrikable = true;
					map.mario.play = false;

				}
			}
		} else if (!jing && in) {
			// The !active check limits the placement to the first overlapping frame; the next
			// update, with active set and state not UP, calls up().
			if (pos.overlaps(map.mario.station.bounds) && !active) {
				// Mario is placed 57 units right of and 65 units below the out corner, so an out
				// corner at (200, 300) gives (257, 235).
				map.mario.station.bounds.x = daos.getOut().getPos().getX() + 57;
				map.mario.station.bounds.y = daos.getOut().getPos().getY() - 65;
				map.mario.station.isStrikable = false;
				active = true;
			} else if (active
					&& map.mario.station.state != Mario.UP) {
				// up() fires once, because active is cleared right after it.
				map.mario.up();
				active = false;
				map.deleteAble = true;
			}
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isJing() {
		return jing;
	}

	public void setJing(boolean jing) {
		this.jing = jing;
	}

	public boolean isIn() {
		return in;
	}

	public void setIn(boolean in) {
		this.in = in;
	}

	public Rectangle getPos() {
		return pos;
	}

	public void setPos(Rectangle pos) {
		this.pos = pos;
	}

}

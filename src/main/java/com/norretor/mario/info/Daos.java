/*
 * Holds a linked pair of Dao objects and forwards per-frame update and render to whichever ones
 * are set. Each Dao receives this pair, so it can read the out position when it moves Mario.
 */
package com.norretor.mario.info;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.map.Resource;

public class Daos {
	private Dao jin;
	private Dao out;

	public Daos() {

	}

	public Dao getJin() {
		return jin;
	}

	public void setJin(Dao jin) {
		this.jin = jin;
	}

	public Dao getOut() {
		return out;
	}

	public void setOut(Dao out) {
		this.out = out;
	}

	public void render(SpriteBatch batch, Resource res) {
		if (jin != null) {
			jin.render(batch, res);

		}
		if (out != null) {
			out.render(batch, res);
		}
	}

	public void update() {
		// out is updated before jin, and either may be null.
		if (out != null) {

			out.update(this);
		}
		if (jin != null) {
			jin.update(this);
		}
	}

}

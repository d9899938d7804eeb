/*
 * A floating score label. Its constructor adds score to the Player singleton's score at once and
 * raises the high score if it is exceeded. After that, each update moves the label up one unit and
 * render draws its text. Its own state field, not station.state, becomes ABOLISH after 2 seconds.
 */
package com.norretor.mario.info;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.norretor.mario.game.Player;
import com.norretor.mario.map.Map;
import com.norretor.mario.map.Resource;
import com.norretor.mario.spirit.Spirit;

// 加分数
public class Mark extends Spirit {
	private float x;
	private float y;
	public boolean high = false;
	private int score;
	public int state = 0;

	public Mark(Map map, int score, float x, float y) {
		super(map);
		this.x = x;
		this.y = y;
		Player.get().setScore(Player.get().getScore() + score);
		if (Player.get().getScore() > Player.get().getHighScore()) {
			Player.get().setHighScore(Player.get().getScore());
		}

		this.state = ORIGINAL;
		this.score = score;
		this.high = false;
		this.station.stateTime = 0;
	}

	@Override
	public void update(float deltaTime) {
		// Moves up one unit per frame, so the speed follows the frame rate.
		y = y + 1;
		if (station.stateTime > 2.0f) {
			state = ABOLISH;
		}
		station.stateTime = station.stateTime + deltaTime;
	}

	@Override
	public void render(SpriteBatch batch, Resource res) {
		// When other code sets high, the new-record text is drawn; otherwise a plus sign and the
		// score, such as "+200".
		if (high) {
			res.font.draw(batch, "新记录+", x, y);
		} else {
			res.font.draw(batch, "+" + score, x, y);
		}

	}

}

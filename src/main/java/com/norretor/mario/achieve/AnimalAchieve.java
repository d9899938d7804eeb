/*
 * Shows the achievement popup and pays its reward. Each render call while active adds one coin to
 * the Player for the first 50 frames, then draws the panel bar, ten staggered copies of a
 * four-frame effect animation, and the title and text. After about three seconds it turns itself
 * off. During the payout it sets map.achieveCheckable to false, the flag the Achieve subclasses
 * test before counting, and sets it back to true once the 50 coins are paid.
 */
package com.norretor.mario.achieve;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.game.Player;
import com.norretor.mario.map.Map;
import com.norretor.mario.util.Constant;

//成就获得的动画
public class AnimalAchieve {
	private Map map;//游戏地图
	private String text;//成就文本
	private SpriteBatch batch;//精灵批处理
	private TextureRegion bar;//成就框图片
	private Animation<TextureRegion> animal;//动画
	/**
	 * Reward frames: countValue runs 0..49, so 50 coins are added, one per frame.
	 */
	private int countAll=50;
	private int countValue=0;
	private Achieve achieve;
	private float stateTime;
	private BitmapFont font;//位图字体
	public boolean active;
	
	public AnimalAchieve(Map map,String text,Achieve achieve){
		this.map=map;
		this.text=text;
		this.achieve=achieve;
		batch=new SpriteBatch();
		// Projects in screen pixels whatever the game camera does, so the fixed positions below
		// stay put on screen.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		Texture texture=map.playScreen.game.manager.get("data/panel.png",Texture.class);
		bar=new TextureRegion(texture, 256, 128, 240, 68);
		texture=map.playScreen.game.manager.get("data/effect.png",Texture.class);
		TextureRegion[][] textures=new TextureRegion(texture).split(128, 128);
		// Four frames at 0.15s each make one pass last 0.6s.
		animal=new Animation<TextureRegion>(0.15f,textures[0][0],textures[0][1],textures[1][0],textures[1][1]);
		font = map.playScreen.game.manager.get("data/font/mario1.fnt",BitmapFont.class);
		// Shrinks the font taken from the asset manager to half size before it draws the two text
		// lines.
		font.getData().setScale(0.5f);
		active=true;
	}
	
	public void render(float deta){
		if(active){
			// map.achieveCheckable stays false while reward coins are added, so achievement checks skip these
			// frames and the reward does not count toward the next milestone.
			if(countValue<countAll){
				Player.get().setCoin(Player.get().getCoin()+1);
				countValue++;
				map.achieveCheckable=false;
			}else{
				map.achieveCheckable=true;
			}
			batch.begin();
			batch.draw(bar,100,340,240,68);
			for (int i = 0; i < 10; i++) {
				// Each copy reads the looping animation 0.1s further on, so neighbouring copies
				// show different frames.
				TextureRegion tex = animal.getKeyFrame(stateTime+i*0.1f,true);
				// Even copies step right and odd ones step left from x=160, for example i=0 at
				// 160, i=1 at 150, i=2 at 180, i=3 at 130.
				if(i%2==0){
					batch.draw(tex, 360-200+i*10,310,128,128);
				}else{
					batch.draw(tex, 360-i*10-200,310,128,128);
				}
				
			}
			font.draw(batch, "新成就", 190, 396);
			font.draw(batch, text, 105, 380);
			batch.end();
			// The single 0.6s pass has long finished by 3s, so in practice the popup closes once
			// stateTime passes 3s.
			if(animal.isAnimationFinished(stateTime)&&stateTime>3f){
				active=false;
				batch.dispose();
				stateTime=0f;
			}else{
				stateTime+=deta;
			}
		}else{
			stateTime=0f;
		}
	}
}

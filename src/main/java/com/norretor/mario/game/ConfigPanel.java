/*
 * Pause and settings panel, built once on first get and kept as a single shared instance. load
 * must supply the MainGame before that first get, because the constructor reads the font and
 * textures from game.manager. showPanel opens the panel, takes input focus from the dialog and
 * shop, and rebinds the sound and music toggles to the current Setting values. render hands input
 * to the panel's stage and draws it only while open. dispose frees the stage and clears the
 * instance, so the next get builds a fresh one.
 */
package com.norretor.mario.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.norretor.mario.util.Constant;

//设置面板
public class ConfigPanel extends MarioUI {
	private static ConfigPanel configPanel;
	private static MainGame game;
	private Texture soundTexture;
	private OrthographicCamera cam;
	private Label.LabelStyle ls;//标签样式
	private BitmapFont font;//字体
	private Texture shopTexture;
	private CheckBox sound;//声音开关
	private CheckBox music;//音乐开关
	private Stage stage;//舞台
	private Action action;
	private Action action2;

	private ConfigPanel() {
		cam = new OrthographicCamera(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		// Layout coordinates below are in the space of this camera, centred at (400,240).
		cam.position.set(400, 240, 0);
		font = game.manager.get("data/font/mario.fnt",BitmapFont.class);
		shopTexture = game.manager.get("data/menu.png",Texture.class);
		ls = new Label.LabelStyle(font, null);

		TextureRegion backText = new TextureRegion(shopTexture, 0,0,512,256);
		Image back = new Image(backText);
		back.setWidth(512);
		back.setHeight(256);
		// Centres the 512x256 background, and every control after it is placed as an offset from
		// its bottom-left corner.
		back.setX((Constant.SCREEN_WIDTH - back.getWidth())/2);
		back.setY((Constant.SCREEN_HEIGHT - back.getHeight())/2);
		
		TextureRegion soundOpen = new TextureRegion(shopTexture,256,320,93,93);
		TextureRegion soundClose = new TextureRegion(shopTexture, 128,419,93,93);
		// The unchecked image is the closed icon and the checked image is the open icon, so a
		// checked box shows the option as on.
		sound = new CheckBox(null, new CheckBox.CheckBoxStyle(new TextureRegionDrawable(soundClose), new TextureRegionDrawable(soundOpen), font, null));
		sound.setWidth(93);
		sound.setHeight(93);
		sound.setX(back.getX() + 79);
		sound.setY(back.getY() + 76);
		
		TextureRegion musicOpen = new TextureRegion(shopTexture,128,320,93,93);
		TextureRegion musicClose = new TextureRegion(shopTexture, 0,419,93,93);
		music = new CheckBox(null, new CheckBox.CheckBoxStyle(new TextureRegionDrawable(musicClose), new TextureRegionDrawable(musicOpen), font, null));
		music.setWidth(93);
		music.setHeight(93);
		music.setX(back.getX() + 356);
		music.setY(back.getY() + 76);
		
		TextureRegion muenText = new TextureRegion(shopTexture, 0,320,93,93);
		Image menu = new Image(muenText);
		menu.setWidth(93);
		menu.setHeight(93);
		menu.setX(back.getX() + 211);
		menu.setY(back.getY() + 76);
		menu.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clicks do nothing unless the panel is open.
				if(open){
					game.play("data/music/bubbling.ogg");
					open = false;
					// Blood and fire count are saved to MarioState only when a play screen with a
					// live Mario exists.
					if(game.playScreen != null 
							 && game.playScreen.map.mario != null){
						MarioState.get().setBlood(game.playScreen.map.mario.station.blood);
						MarioState.get().setFireCount(game.playScreen.map.mario.fireCount);
						MarioState.save();
					}
					// Leaves through the play screen when there is one, otherwise through the game
					// itself.
					if(game.playScreen != null){
						game.playScreen.changeToStart(false);
					}else{
						game.changeToStart();
					}
				}
			}
		});
		
		TextureRegion backGameText = new TextureRegion(shopTexture, 0,256,256,64);
		Image backGame = new Image(backGameText);
		backGame.setWidth(256);
		backGame.setHeight(64);
		// Centres horizontally: (512-256)/2 puts it 128 pixels in from the background's left edge.
		backGame.setX(back.getX() + (back.getWidth() - backGame.getWidth())/2);
		backGame.setY(back.getY()+215);
		backGame.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only closes the panel; the game underneath resumes because render stops drawing
				// and no longer claims input.
				open = false;
				game.play("data/music/bubbling.ogg");
			}
		});
		
		stage = new Stage(new StretchViewport(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT));
		stage.getViewport().setCamera(cam);
		stage.addActor(back);
		stage.addActor(backGame);
		Label exitF = new Label("返回游戏",ls);
		exitF.setX(backGame.getX() + 80);
		exitF.setY(backGame.getY() + 22);
		// Clicks fall through the label text to the backGame image underneath, so its listener
		// still fires.
		exitF.setTouchable(Touchable.disabled);
		stage.addActor(exitF);
		stage.addActor(sound);
		stage.addActor(music);
		stage.addActor(menu);
	}
	
	//渲染
	@Override
	public void render(float delta) {
		if (open) {
			// Input is claimed every frame only while attention holds, which lets another panel's
			// loseAttention stop this one grabbing input.
			if (attention) {
				Gdx.input.setInputProcessor(stage);
			}
			stage.act(delta);
			stage.draw();
		}
	}
	public static void dispose(){
		if(configPanel!=null){
			get().stage.dispose();
			ConfigPanel.configPanel=null;
		}
	}
	
	public void showPanel(){
		// Runs only when opening; calls made while the panel is already open change nothing.
		if (!get().open) {
			game.pay.showScore();
			get().open = true;
			get().attention = true;
			MarioDialog.get().loseAttention();
			Shop.get().loseAttention();
			get().sound.setChecked(Setting.getSetting().isSound());
			get().sound.clearListeners();
			get().sound.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (open) {
						Setting.getSetting().changeSound();
						get().sound.setChecked(Setting.getSetting().isSound());
						Setting.save();
						game.play("data/music/bubbling.ogg");
					}
				}
			});
			get().music.setChecked(Setting.getSetting().isMusic());
			get().music.clearListeners();
			get().music.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (open) {
						Setting.getSetting().changeMusic();
						get().music.setChecked(Setting.getSetting().isMusic());
						Setting.save();
						game.play("data/music/bubbling.ogg");
					}
				}
			});
		}
	}
	
	public static ConfigPanel get(){
		// Created lazily, so load must already have set game.
		if(configPanel==null){
			configPanel=new ConfigPanel();
		}
		return configPanel;
	}
	
	/**
	 * Must run before the first get, since the constructor and the click handlers use this static
	 * game.
	 */
	public static void load(MainGame game){
		ConfigPanel.game=game;
	}
}

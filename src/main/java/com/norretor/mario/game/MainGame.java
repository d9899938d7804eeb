/*
 * Sets up the libGDX game and switches between its screens. create loads the saved player, setting
 * and Mario state data, puts no-op Pay and AdBanner objects in place of any not given, builds the
 * transition screen and opens it. Most screens are built on their first switch and reused after
 * that, and each changeTo method resets a few fields before calling setScreen. Both transition
 * switches queue assets on the shared AssetManager, unLoad releases them, and play reads sounds
 * back from it. create has to run before any transition switch, because only create builds
 * transitionScreen.
 */
package com.norretor.mario.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.norretor.mario.map.Resource;
import com.norretor.mario.screen.AboutScreen;
import com.norretor.mario.screen.ChosePassScreen;
import com.norretor.mario.screen.HelpScreen;
import com.norretor.mario.screen.PlayScreen;
import com.norretor.mario.screen.StartScreen;
import com.norretor.mario.screen.TransitionScreen;
import com.norretor.mario.util.Utils;

import java.util.HashMap;

/**
 * 游戏的主类，继承Game类。
 * 主要完成各个场景的载入，场景切换等功能。
 * @see Player 玩家数据储存类
 * @see Setting 设置数据储存类
 * @see MarioState 马里奥状态数据储存类
 */
public class MainGame extends Game{

	/**
	 * Each of these screens except transitionScreen stays null until its changeTo method first
	 * runs, and is then kept and reused on later switches.
	 */
	public StartScreen startScreen; 		//开始场景
	public PlayScreen playScreen; 		//玩游戏场景
	public TransitionScreen transitionScreen; //过渡场景
	public ChosePassScreen chosePassScreen;  //选择关卡场景
	public HelpScreen helpScreen;       //帮助场景，显示游戏的帮助
	public AboutScreen aboutScreen;      //关于场景
	public Resource res;
	/**
	 * One AssetManager serves the whole game: both load methods queue assets into it, unLoad
	 * releases them, and play and MarioDialog fetch loaded assets from it by path.
	 */
	public AssetManager manager;    //资源管理器
	public Pay pay;                 // 支付obj
	public AdBanner adBanner;       // 广告obj
	public int count=0;
	int i = 0;
	/**
	 * Set to false in create and to true at the start of unLoad.
	 */
	public boolean over;
	
	/**
	 * Leaves pay and adBanner null, so create puts its empty implementations in their place.
	 */
	public MainGame(){
		super();
		manager = new AssetManager();
	}

	/**
	 * The manager is built in the constructor, not in create, so it already exists when create
	 * queues the first assets.
	 */
	public MainGame(Pay pay,AdBanner ad){
		super();
		manager = new AssetManager();
		this.pay=pay;
		this.adBanner=ad;
	}
	

	public void create() {
		// Tells libGDX to catch the Android back key instead of letting the system handle it, so
		// screens can react to it themselves.
		Gdx.input.setCatchBackKey(true);
		Player.load();								//导入玩家数据
		// Player.load has to come first so the count is raised from the saved value; a stored
		// count of 4 becomes 5 in memory on each launch.
		Player.get().setPlayCount(Player.get().getPlayCount()+1);
		Setting.load();								//导入设置数据
		MarioState.load();							//导入马里奥状态数据
		over = false;
		// This fallback does no payment work. payByAd reports success with 300 at once, openWall
		// returns true, getApiParams returns null, and every other method does nothing.
		if(pay==null){	//未传入时使用空实现
			pay=new Pay() {

				@Override
				public void payByMoney(PayCallBack callBack, int id, int money) {

				}

				@Override
				public void payByAd(PayCallBack pl, Ad ad) {
					// The callback runs synchronously, before payByAd returns, so the caller gets
					// its 300 in the same frame.
					pl.success(300);
				}

				@Override
				public void commitScore(int score) {

				}

				@Override
				public void showScore() {

				}

				@Override
				public void buyPapaya() {

				}

				@Override
				public boolean openWall() {
					return true;
				}

				@Override
				public void hideIn() {

				}

				@Override
				public void showIn() {

				}

				@Override
				public void payByZfb(String priece, String object, String body,
						PayListener listener) {

				}

				@Override
				public HashMap<String, String> getApiParams() {
					// A caller gets null here, not an empty map.
					return null;
				}

			};
		}
		// With no banner given, show and hide do nothing, so screens can call them without
		// checking for null.
		if(adBanner==null){	//未传入时使用空实现
			adBanner=new AdBanner() {
				@Override
				public void show(LOCATION location) {

				}
				@Override
				public void hide() {

				}
			};
		}
		// Built once and shared by both transition methods. It has to exist before
		// changeToOtherTransition runs on the next line.
		transitionScreen=new TransitionScreen(this);	//初始化过渡场景
		changeToOtherTransition();
	}

	/**
	 * 由其他场景跳转到选关场景
	 */
	public void changeToChoose(){
		// Only the first call builds the screen, but init runs on every switch, so returning to
		// the level-select screen reinitialises it.
		if(chosePassScreen == null){
			chosePassScreen = new ChosePassScreen(this);
		}
		chosePassScreen.init();
		setScreen(chosePassScreen);
	}
	
	/**
	 * 由其他场景跳转到主界面
	 */
	public void changeToStart(){
		// The first switch to the start screen also hands this game to Shop, MarioDialog and
		// ConfigPanel. MarioDialog's constructor reads game.manager, so this has to happen before
		// MarioDialog.get is first called.
		if(startScreen == null){
			startScreen = new StartScreen(this);
			Shop.load(this);
			MarioDialog.load(this);
			ConfigPanel.load(this);
		}
		// ready is cleared on every switch, including a return to an already built start screen.
		startScreen.ready=false;
		startScreen.a = 1;
		setScreen(startScreen);
	}
	
	/**
	 * 由主场景和过渡场景跳转到游戏
	 */
	public boolean changeToPlay(){
		// showDialog runs only when the play screen is first created; later switches only call
		// init and reset ready.
		if(playScreen == null){
			playScreen = new PlayScreen(this);
			playScreen.showDialog();
		}
		playScreen.init();
		playScreen.ready=false;
		playScreen.a = 1;
		setScreen(playScreen);
		return true;
	}
	
	/**
	 * 跳转到带游戏背景的过渡场景
	 */
	public void changeToGameTransition(){
		// Passing false here and true in changeToOtherTransition is the only difference in how the
		// two transitions set up the shared screen.
		transitionScreen.init(false);
		transitionScreen.ready=false;
		transitionScreen.a = 1;

		// AssetManager.load only queues the assets; they can be fetched only after the manager has
		// been updated until loading finishes, and this method does not do that itself.
		loadGameRes();//加载场景所需要的资源

		transitionScreen.tipIndex = Utils.getIngeter(transitionScreen.tips.length);
		
		setScreen(transitionScreen);
	}

	/**
	 * 跳转到带其他背景的过渡场景
	 */
	public void changeToOtherTransition(){
		// Called from create, so this is the first screen shown. Its loadOtherRes queues the fonts
		// and textures that MarioDialog later fetches.
		transitionScreen.init(true);
		transitionScreen.ready=false;
		transitionScreen.a = 1;
		
		loadOtherRes();	//加载资源
		
		transitionScreen.tipIndex = Utils.getIngeter(transitionScreen.tips.length);
		
		setScreen(transitionScreen);
	}

	/**
	 * 跳转到帮助文档
	 */
	public void changeToHelp(){
		// Unlike the level-select and play screens, the help and about screens get no init or
		// reset on a switch, so they keep whatever state they had before.
		if(helpScreen == null){
			helpScreen = new HelpScreen(this);
		}
		setScreen(helpScreen);
	}
	/*
	跳转到about
	 */
	public void changeToAbout(){
		if(aboutScreen == null){
			aboutScreen = new AboutScreen(this);
		}
		setScreen(aboutScreen);
	}
	
	/**
	 * 加载游戏最基本的资源
	 */
	public void loadGameRes(){
		// Queues the textures, music and sounds used while playing. The seven sounds from coin.ogg
		// to time.ogg are also queued by loadOtherRes.
		manager.load("data/object.png",Texture.class);
		manager.load("data/mario.png",Texture.class);
		manager.load("data/skill1.png",Texture.class);
		manager.load("data/skill2.png",Texture.class);
		manager.load("data/skill3.png",Texture.class);
		manager.load("data/skill4.png",Texture.class);
		manager.load("data/music/back.ogg",Music.class);
		manager.load("data/music/m_hitMonster.ogg",Sound.class);
		manager.load("data/music/m_hitTortoise.ogg", Sound.class);
		manager.load("data/music/m_eatMushroom.ogg", Sound.class);
		manager.load("data/music/jump.ogg", Sound.class);
		manager.load("data/music/m_jump2.ogg", Sound.class);
		manager.load("data/music/fire.ogg", Sound.class);
		manager.load("data/music/m_fire2.ogg", Sound.class);
		manager.load("data/music/upCollide.ogg", Sound.class);
		manager.load("data/music/coin.ogg", Sound.class);
		manager.load("data/music/hitMonster.ogg", Sound.class);
		manager.load("data/music/trampleTortoise.ogg", Sound.class);
		manager.load("data/music/trampleMonster.ogg", Sound.class);
		manager.load("data/music/makeProp.ogg", Sound.class);
		manager.load("data/music/eatMushroom.ogg", Sound.class);
		manager.load("data/music/time.ogg", Sound.class);
	}
	
	/**
	 * 加载其他场景需要的资源
	 */
	public void loadOtherRes(){
		// mario.fnt and shopMain.png have to be loaded through here before MarioDialog is first
		// built, since its constructor fetches both from the manager.
		manager.load("data/font/mario.fnt",BitmapFont.class);
		manager.load("data/font/mario1.fnt",BitmapFont.class);
		manager.load("data/music/start.ogg",Music.class);

		manager.load("data/home.png",Texture.class);
		
		manager.load("data/shopMain.png",Texture.class);
		manager.load("data/loading.png",Texture.class);
		manager.load("data/dialog.png",Texture.class);

		manager.load("data/effect.png",Texture.class);
		
		manager.load("data/panel.png",Texture.class);
		manager.load("data/menu.png",Texture.class);
		manager.load("data/control.png",Texture.class);
		manager.load("data/boss1.png",Texture.class);

		manager.load("data/music/coin.ogg", Sound.class);
		manager.load("data/music/hitMonster.ogg", Sound.class);
		manager.load("data/music/trampleTortoise.ogg", Sound.class);
		manager.load("data/music/trampleMonster.ogg", Sound.class);
		manager.load("data/music/makeProp.ogg", Sound.class);
		manager.load("data/music/eatMushroom.ogg", Sound.class);
		manager.load("data/music/time.ogg", Sound.class);
		manager.load("data/music/haliluya.ogg", Music.class);
		manager.load("data/music/m_deadbefore.ogg",Sound.class);
		manager.load("data/music/m_dead.ogg",Sound.class);
		manager.load("data/music/m_mushroom.ogg",Sound.class);
		manager.load("data/music/m_hitcoin.ogg",Sound.class);
		manager.load("data/music/m_hitcoin.ogg",Sound.class);
		manager.load("data/music/m_hitbrick.ogg",Sound.class);
		manager.load("data/music/m_bullethitMonster.ogg",Sound.class);

		manager.load("data/help.png",Texture.class);
		manager.load("data/about.png",Texture.class);

		manager.load("data/music/ice.ogg",Sound.class);
		manager.load("data/music/bubbling.ogg",Sound.class);
		manager.load("data/music/thunder.ogg",Sound.class);
		manager.load("data/music/waterfall.ogg",Sound.class);
		manager.load("data/music/wind.ogg",Sound.class);
		manager.load("data/music/explode.ogg",Sound.class);

	}
	
	/**
	 * 释放资源
	 */
	public void unLoad(){
		// Each unload is guarded by isLoaded, so a path that was never loaded, or was only queued
		// by one of the two load methods, is skipped instead of being passed to unload.
		over=true;
		if(manager.isLoaded("data/object.png"))
			manager.unload("data/object.png");
		if(manager.isLoaded("data/font/mario1.fnt"))
			manager.unload("data/font/mario1.fnt");
			
		if(manager.isLoaded("data/mario.png"))
			manager.unload("data/mario.png");

		if(manager.isLoaded("data/skill1.png"))
			manager.unload("data/skill1.png");

		if(manager.isLoaded("data/skill2.png"))
			manager.unload("data/skill2.png");

		if(manager.isLoaded("data/skill3.png"))
			manager.unload("data/skill3.png");
		if(manager.isLoaded("data/skill4.png"))
			manager.unload("data/skill4.png");

		if(manager.isLoaded("data/dialog.png"))
			manager.unload("data/dialog.png");
		if(manager.isLoaded("data/music/haliluya.ogg"))
			manager.unload("data/music/haliluya.ogg");
		if(manager.isLoaded("data/music/back.ogg"))
			manager.unload("data/music/back.ogg");
		if(manager.isLoaded("data/music/m_hitMonster.ogg"))
			manager.unload("data/music/m_hitMonster.ogg");
		if(manager.isLoaded("data/music/m_eatMushroom.ogg"))
			manager.unload("data/music/m_eatMushroom.ogg");
		if(manager.isLoaded("data/music/jump.ogg"))
			manager.unload("data/music/jump.ogg");
		if(manager.isLoaded("data/music/m_jump2.ogg"))
			manager.unload("data/music/m_jump2.ogg");
		if(manager.isLoaded("data/music/fire.ogg"))
			manager.unload("data/music/fire.ogg");
		if(manager.isLoaded("data/music/m_fire2.ogg"))
			manager.unload("data/music/m_fire2.ogg");
		if(manager.isLoaded("data/music/m_deadbefore.ogg"))
			manager.unload("data/music/m_deadbefore.ogg");
		if(manager.isLoaded("data/music/m_dead.ogg"))
			manager.unload("data/music/m_dead.ogg");
		if(manager.isLoaded("data/music/m_mushroom.ogg"))
			manager.unload("data/music/m_mushroom.ogg");
		if(manager.isLoaded("data/music/m_hitcoin.ogg"))
			manager.unload("data/music/m_hitcoin.ogg");
		if(manager.isLoaded("data/music/m_hitcoin.ogg"))
			manager.unload("data/music/m_hitcoin.ogg");
		if(manager.isLoaded("data/music/m_hitbrick.ogg"))
			manager.unload("data/music/m_hitbrick.ogg");
		if(manager.isLoaded("data/music/m_bullethitMonster.ogg"))
			manager.unload("data/music/m_bullethitMonster.ogg");
		
		if(manager.isLoaded("data/shop.png"))
			manager.unload("data/shop.png");
		
		if(manager.isLoaded("data/font/mario.fnt")){
			manager.unload("data/font/mario.fnt");
		}
		if(manager.isLoaded("data/music/start.ogg")){
			manager.unload("data/music/start.ogg");
		}
		if(manager.isLoaded("data/home.png")){
			manager.unload("data/home.png");
		}
		if(manager.isLoaded("data/21.png")){
			manager.unload("data/21.png");
		}
		if(manager.isLoaded("data/soundPanel.png")){
			manager.unload("data/soundPanel.png");
		}
		if(manager.isLoaded("data/shopMain.png")){
			manager.unload("data/shopMain.png");
		}
		if(manager.isLoaded("data/music/upCollide.ogg")){
			manager.unload("data/music/upCollide.ogg");
		}
		if(manager.isLoaded("data/panel.png")){
			manager.unload("data/panel.png");
		}
		if(manager.isLoaded("data/effect.png")){
			manager.unload("data/effect.png");
		}
		if(manager.isLoaded("data/music/upCollide.ogg")){
			manager.unload("data/music/upCollide.ogg");
		}
		if(manager.isLoaded("data/music/coin.ogg")){
			manager.unload("data/music/coin.ogg");
		}
		if(manager.isLoaded("data/music/hitMonster.ogg")){
			manager.unload("data/music/hitMonster.ogg");
		}
		if(manager.isLoaded("data/music/trampleTortoise.ogg")){
			manager.unload("data/music/trampleTortoise.ogg");
		}
		if(manager.isLoaded("data/music/trampleMonster.ogg")){
			manager.unload("data/music/trampleMonster.ogg");
		}
		if(manager.isLoaded("data/music/makeProp.ogg")){
			manager.unload("data/music/makeProp.ogg");
		}
		if(manager.isLoaded("data/music/eatMushroom.ogg")){
			manager.unload("data/music/eatMushroom.ogg");
		}
		if(manager.isLoaded("data/music/time.ogg")){
			manager.unload("data/music/time.ogg");
		}

		if(manager.isLoaded("data/music/ice.ogg")){
			manager.unload("data/music/ice.ogg");
		}
		if(manager.isLoaded("data/music/bubbling.ogg")){
			manager.unload("data/music/bubbling.ogg");
		}
		if(manager.isLoaded("data/music/thunder.ogg")){
			manager.unload("data/music/thunder.ogg");
		}
		if(manager.isLoaded("data/music/waterfall.ogg")){
			manager.unload("data/music/waterfall.ogg");
		}
		if(manager.isLoaded("data/music/wind.ogg")){
			manager.unload("data/music/wind.ogg");
		}
		if(manager.isLoaded("data/music/explode.ogg")){
			manager.unload("data/music/explode.ogg");
		}
		if(manager.isLoaded("data/boss1.png")){
			manager.unload("data/boss1.png");
		}
	}

	/*
	播放声音
	 */
	public void play(String music){
		// The sound plays only while the sound setting is on. The path has to be loaded in manager
		// already, because AssetManager.get fails for an asset that is not loaded.
		if(Setting.getSetting().isSound()){
			manager.get(music,Sound.class).play();
		}
    }
	
}

/*
 * Holds the game's shared settings as static fields: relative asset paths under data/ for images,
 * fonts, music and sound effects, the 800x480 main screen size, two leaderboard ids and a few
 * numeric limits. Every field is final except version, which starts empty and can be reassigned at
 * run time by any caller.
 */
package com.norretor.mario.util;

public class Constant {
	/**
	 * The only mutable field, so code reading it before anything assigns it sees an empty string.
	 */
	public static String version = "";
	public static final String DIALOG = "data/dialog.png";
	public static final String PANEL = "data/panel.png";
	//游戏主屏幕宽度
	public static final int SCREEN_WIDTH = 800;
	//游戏主屏幕高度
	public static final int SCREEN_HEIGHT = 480;
	//字体文件图片资源
	public static final String FONT_IMAGE = "data/font/mario.png";
	/**
	 * Alternate font image; FONT_TEXT_1 below is the descriptor with the same base name.
	 */
	public static final String FONT_IMAGE_1 = "data/font/mario1.png";
	//字体文件
	public static final String FONT_TEXT = "data/font/mario.fnt";
	public static final String FONT_TEXT_1 = "data/font/mario1.fnt";
	//游戏界面图片资源
	public static final String LOADING = "data/loading.png";
	public static final String START_BACK = "data/home.png";
	public static final String START_BUTTON = "data/21.png";
	public static final String HELP = "data/help.png";
	public static final String ABOUT = "data/about.png";
	
	public static final String BLACK = "data/black.png";
	public static final String CONTROL = "data/control.png";
	
	
	
	/**
	 * Shop and skill images; SKILL5 drops the underscore the other four skill names use, so search
	 * for both spellings.
	 */
	public static final String SHOP = "data/shop.png";
	public static final String SHOP_NEW = "data/shopMain.png";
	public static final String SKILL_1 = "data/skill1.png";
	public static final String SKILL_2 = "data/skill2.png";
	public static final String SKILL_3 = "data/skill3.png";
	public static final String SKILL_4 = "data/skill4.png";
	public static final String SKILL5 = "data/skill5.png";
	public static final String MENU = "data/menu.png";
	public static final String EFFECT = "data/effect.png";
	public static final String OBJECT = "data/object.png";
	public static final String MARIO_RES = "data/mario.png";
	public static final String END_OBJECTS = "data/man.png";
	/*****************音效begin*******************/
	public static final String MUSIC_MUSHROOM = "data/music/m_mushroom.ogg";
    public static final String MUSIC_HITBRICK = "data/music/m_hitbrick.ogg";
    public static final String MUSIC_HITTORTOISE = "data/music/m_hitTortoise.ogg";
    public static final String MUSIC_FIRE = "data/music/fire.ogg";
    public static final String MUSIC_FIRE2 = "data/music/m_fire2.ogg";
    public static final String MUSIC_JUMP = "data/music/jump.ogg";
    public static final String MUSIC_JUMP2 = "data/music/m_jump2.ogg";
    public static final String MUSIC_START = "data/music/start.ogg";
    public static final String MUSIC_BACK = "data/music/back.ogg";
    public static final String MUSIC_UPCOLLIDE = "data/music/upCollide.ogg";
    public static final String MUSIC_DEAD = "data/music/m_dead.ogg";
    public static final String MUSIC_DEADBEFORE = "data/music/m_deadbefore.ogg";
    public static final String MUSIC_EATMUSHROON = "data/music/m_eatMushroom.ogg";
    public static final String MUSIC_BULLETHITMONSTER = "data/music/m_bullethitMonster.ogg";
    public static final String MUSIC_HITCOIN1 = "data/music/m_hitcoin.ogg";
    /**
     * Same file as MUSIC_HITCOIN1, so both names load an identical sound.
     */
    public static final String MUSIC_HITCOIN2 = "data/music/m_hitcoin.ogg";
    public static final String MUSIC_HITMONSTER = "data/music/m_hitMonster.ogg";

	
	/**
	 * A second set of sound paths whose file names lack the m_ prefix used by several MUSIC_
	 * paths.
	 */
	public static final String SOUND_COIN = "data/music/coin.ogg";
	public static final String SOUND_EATMUSHROOM = "data/music/eatMushroom.ogg";
	public static final String SOUND_HITMONSTER = "data/music/hitMonster.ogg";
	public static final String SOUND_TRAMPLEMONSTER = "data/music/trampleMonster.ogg";
	public static final String SOUND_TRAMPLETORTOISE = "data/music/trampleTortoise.ogg";
	public static final String SOUND_MAKEPROP = "data/music/makeProp.ogg";
	public static final String SOUND_HALILUYA = "data/music/haliluya.ogg";
	public static final String SOUND_TIME = "data/music/time.ogg";
	//环境音效
	public static final String BUBBLING = "data/music/bubbling.ogg";
	public static final String ICE = "data/music/ice.ogg";
	public static final String WATERFALL = "data/music/waterfall.ogg";
	public static final String WIND = "data/music/wind.ogg";
	public static final String THUNDER = "data/music/thunder.ogg";
	public static final String EXPLODE = "data/music/explode.ogg";
	
	
	
	
	
	/**
	 * These two are image paths, even though they sit between the sound section markers.
	 */
	public static final String SOUND_SETTING = "data/soundPanel.png";
	public static final String BOSS1 = "data/boss1.png";
	/*****************音效end*******************/
	public static final String HIDE = "hide";
	/*****************各个关高分begin*******************/
	public static final int HIGH_PASS = 38;
	/**
	 * Second high score value, kept apart from HIGH_PASS.
	 */
	public static final int HIGH_PASS_XIUXIAN = 12;
	/*****************各个关高分end*******************/
	
	public static final String BOARD_ID = "leaderboard1";
	/**
	 * Second leaderboard id; editing either string points scores at a different board.
	 */
	public static final String BOARD_ID_2 = "leaderboard2";
	/**
	 * Total of 180; the unit comes from the code that reads it.
	 */
	public static final int TIMEALL = 180;
	//蘑菇最大数验证
	public static final int MAX_MUSH = 13;
	
	
}

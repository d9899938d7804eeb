/*
 * Loads textures and a bitmap font from the asset manager reached through the map's play screen,
 * cuts them into grids of TextureRegions, and exposes each sprite, frame and animation as a public
 * field for other classes to draw. The constructor calls createLevel to fetch the textures and
 * then createMario to slice them, so the fields are filled only once construction ends. Mirrored
 * variants come from splitting the same texture a second time and flipping each cell of the copy,
 * which gives separate right-facing and left-facing grids with matching indices. play sends sound
 * and music requests through the same manager, and it checks the game-over flag and the user's
 * audio settings first.
 */
package com.norretor.mario.map;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.norretor.mario.game.Setting;

public class Resource implements Resourceable{
	
	/**
	 * Back-reference to the map, used to reach the play screen's game, whose asset manager
	 * supplies every texture, font and audio clip used here.
	 */
	public Map map;
	
	public Resource(Map map){
		this.map=map;
		// createLevel must run first, because createMario slices res1, res, resBoss, the skill
		// textures and shopTexture, and these stay null until createLevel assigns them.
		createLevel();
		createMario();
	}
	
	/**
	 * Starts the named audio asset when stop is false and stops it when stop is true. Only the two
	 * paths tested below are fetched as Music; every other name is fetched as Sound, so each name
	 * must be loaded under the matching type.
	 */
	public void play(String name,boolean stop){
		// Once the game is over, every request is ignored, including a request to stop.
		if(!map.playScreen.game.over){
			Setting setting=Setting.getSetting();
			if( name.equals("data/music/back.ogg")||
					name.equals("data/music/haliluya.ogg")){
				
				// Music stops either on request or when music is turned off in settings. For
				// example, play("data/music/back.ogg", false) with music off stops a running track
				// instead of starting it, so changing the setting takes effect on the next call.
				if(stop||!setting.isMusic()){
					if(map.playScreen.game.manager.get(name, Music.class).isPlaying()){
						
						map.playScreen.game.manager
						.get(name, Music.class).stop();
					}
				}
				// Because of the isPlaying check, repeated start calls, such as one per frame,
				// leave a track that is already running untouched.
				if((!stop)&&setting.isMusic()){
					if(!map.playScreen.game.manager.get(name, Music.class).isPlaying())
						map.playScreen.game.manager
					.get(name, Music.class).play();
					}
			}else{
				// With sound turned off, effects are neither started nor stopped.
				if(setting.isSound()){
					if(stop){
						// Sound.stop with no instance id stops every playing instance of this
						// effect.
						map.playScreen.game.manager.get(name, Sound.class).stop();
					}else{
						map.playScreen.game.manager.get(name, Sound.class).play();
					}
				}
			}
		}
	}
	
	
	/**
	 * Size in pixels of one cell of the mario.png sheet. The 456x171 region cut in createMario
	 * gives 171/57 = 3 rows and 456/57 = 8 columns.
	 */
	public static final int UNIT_WIDTH=57;
	public static final int UNIT_HEIGHT=57;
	public   Animation<TextureRegion> helmetWalkLeft;
	public   Animation<TextureRegion> helmetWalkRight;
	public   Animation<TextureRegion> helmetHoldUpWalk;
	
	public   Animation<TextureRegion> magma;
	public   Animation<TextureRegion> backStabHoldUp;
	
	public Texture backImage;
	Texture back_texture;
	public Texture cloudTexture;
	public Animation<TextureRegion> cloud;
	public TextureRegion bornBackStab;
	
	public Animation<TextureRegion> dyingLeft;
	public Animation<TextureRegion> dyingRight;
	public Animation<TextureRegion> backStabWalkLeft;
	public Animation<TextureRegion> backStabWalkRight;
	
	public Animation<TextureRegion> fly;
	
	
	
	public Animation<TextureRegion> boss1attachLeft;
	public Animation<TextureRegion> boss1attachRight;
	
	public Animation<TextureRegion> tortoiseHoledUp;
	public TextureRegion tortoiseHoledUpStatic;
	public Animation<TextureRegion> tortoiseWalkRight;
	public Animation<TextureRegion> tortoiseWalkLeft;
	public Animation<TextureRegion> tortoiseFlyLeft;
	public Animation<TextureRegion> tortoiseFlyRight;
	public TextureRegion tone;
	public Animation<TextureRegion> sFlower;
	public TextureRegion cross;
	public Animation<TextureRegion> anbiao;
	
	
	
	public Animation<TextureRegion>  cannibalGrass;
	public Animation<TextureRegion>  cointFlying;
	public Animation<TextureRegion> coint;
	
	
	public TextureRegion stairway;
	
	public TextureRegion scoreBrick;
	public Animation<TextureRegion> score;
	
	public TextureRegion mush;
	public TextureRegion home;
	
	public Animation<TextureRegion> monster2Left;
	public Animation<TextureRegion> monster2Right;
	public Animation<TextureRegion> monster0;
	public TextureRegion monster0Die;
	public Animation<TextureRegion> monster1;
	public TextureRegion monster1Die;
	
	public Animation<TextureRegion> boss1WalkLeft;
	public Animation<TextureRegion> boss1WalkRight;
	public Animation<TextureRegion> boss1DeadLeft;
	public Animation<TextureRegion> boss1DeadRight;
	
	public Animation<TextureRegion> bossWalkRight;
	public Animation<TextureRegion> bossWalkLeft;
	public TextureRegion bossReadyRight;
	public TextureRegion bossReadyLeft;
	public TextureRegion bossFireRight;
	public TextureRegion bossFireLeft;
	public Animation<TextureRegion> bossBulletRight;
	public Animation<TextureRegion> bossBulletLeft;
	
	public TextureRegion floor;
	public TextureRegion brick;
	
	public TextureRegion bullet;
	
	
	public Animation<TextureRegion> marioSmallWalkLeft;
	public Animation<TextureRegion> marioSmallWalkRight;
	public TextureRegion marioSmallStandLeft;
	public TextureRegion marioSmallStandRight;
	public TextureRegion marioSmallFlyLeft;
	public TextureRegion marioSmallFlyRight;
	public TextureRegion marioSmallHurryLeft;
	public TextureRegion marioSmallHurryRight;
	
	public Animation<TextureRegion> marioMediumWalkLeft;
	public Animation<TextureRegion> marioMediumWalkRight;
	public TextureRegion marioMediumStandLeft;
	public TextureRegion marioMediumStandRight;
	public TextureRegion marioMediumFlyLeft;
	public TextureRegion marioMediumFlyRight;
	public TextureRegion marioMediumHurryLeft;
	public TextureRegion marioMediumHurryRight;
	public TextureRegion marioMediumHunkerLeft;
	public TextureRegion marioMediumHunkerRight;
	
	public Animation<TextureRegion> marioLargeWalkLeft;
	public Animation<TextureRegion> marioLargeWalkRight;
	public TextureRegion marioLargeStandLeft;
	public TextureRegion marioLargeStandRight;
	public TextureRegion marioLargeFlyLeft;
	public TextureRegion marioLargeFlyRight;
	public TextureRegion marioLargeFireLeft;
	public TextureRegion marioLargeFireRight;
	public TextureRegion marioLargeHurryLeft;
	public TextureRegion marioLargeHurryRight;
	public TextureRegion marioLargeHunkerLeft;
	public TextureRegion marioLargeHunkerRight;
	
	public TextureRegion marioDying;
	
	
	
	public Animation<TextureRegion> coinAnimation;
	public TextureRegion cannon;
	
	
	
	public Animation<TextureRegion>  cannonBulletRight;
	public Animation<TextureRegion>  cannonBulletLeft;
	
	public Animation<TextureRegion>  piranha;
	
	public TextureRegion backPiranhaGreen;
	public TextureRegion backPiranhaGray;
	public TextureRegion backPiranhaBlue;
	
	public BitmapFont font;
	
	public Animation<TextureRegion>  endAnimation;
	public TextureRegion[][] end;
	
	public TextureRegion daoju;
	public TextureRegion kuang;
	public TextureRegion door;
	public TextureRegion explosion;
	
	public TextureRegion fireLeft;
	public TextureRegion fireRight;
	
	
	public TextureRegion mushroom;
	public TextureRegion helmet;
	
	
	
	Texture res1,res,res2;
	Texture resBoss;
	Texture shopTexture;
	/**
	 * split holds the Mario sheet cells as drawn, and mark holds the same cells mirrored
	 * horizontally. Both are indexed [row][column], and rows 0, 1 and 2 supply the small, medium
	 * and large forms.
	 */
	public TextureRegion[][] split,mark;
	/**
	 * object is the unflipped 32-pixel grid of object.png. object5 and object6 are 169-pixel grids
	 * of boss1.png, and createMario mirrors object6 horizontally.
	 */
	public TextureRegion[][]  object,object5,object6;
	/**
	 * object1 is object.png's 32-pixel grid mirrored horizontally. object3 and object4 are its
	 * 64-pixel grid, object3 unflipped and object4 mirrored.
	 */
	TextureRegion[][]  object1,object3,object4;
	/**
	 * Upside-down 32-pixel grids of object.png; the Left variant is also mirrored horizontally.
	 */
	TextureRegion[][] objectReverseLeft32;
	TextureRegion[][] objectReverseRight32;
	/**
	 * Upside-down 64-pixel grids of object.png, built the same way as the 32-pixel pair.
	 */
	TextureRegion[][]  objectReverseLeft64;
	TextureRegion[][]  objectReverseRight64;
	
	
	
	public   Animation<TextureRegion> skill1Animal;
	public TextureRegion[][]  skill1s;
	Texture skill1;
	
	public   Animation<TextureRegion> skill2Animal;
	public TextureRegion[][]  skill2s;
	Texture skill2;
	
	public   Animation<TextureRegion> skill3Animal;
	public TextureRegion[][]  skill3s;
	Texture skill3;
	
	
	public   Animation<TextureRegion> skill4Animal;
	public TextureRegion[][]  skill4s;
	Texture skill4;
	
	
	
	public   Animation<TextureRegion> skill5Animal;
	public TextureRegion[][]  skill5s;
	
	
	
	
	
	
	
	
	/**
	 * Only fetches textures and the font that are already in the manager. Nothing is sliced here,
	 * so the region fields stay unset until createMario runs.
	 */
	public void createLevel(){
		res1=map.playScreen.game.manager.get("data/mario.png",Texture.class);
		res=map.playScreen.game.manager.get("data/object.png",Texture.class);
		resBoss=map.playScreen.game.manager.get("data/boss1.png",Texture.class);
		
		skill1=map.playScreen.game.manager.get("data/skill1.png",Texture.class);
		skill2=map.playScreen.game.manager.get("data/skill2.png",Texture.class);
		skill3=map.playScreen.game.manager.get("data/skill3.png",Texture.class);
		skill4=map.playScreen.game.manager.get("data/skill4.png",Texture.class);
		
		
		shopTexture=map.playScreen.game.manager.get("data/menu.png",Texture.class);
		font=map.playScreen.game.manager.get("data/font/mario.fnt",BitmapFont.class);
		
	}
	/**
	 * Slices the fetched textures into grids and assigns every region and animation field from
	 * them. Each split call returns fresh TextureRegion objects, so flipping one grid never
	 * changes another grid cut from the same texture.
	 */
	public void createMario(){
		TextureRegion marioTexture=new TextureRegion(res1,0,0,456,171);
		
		// Each skill sheet is read as a 960x768 region; split by 192, that gives 4 rows of 5
		// frames.
		TextureRegion skill1Animal1=new TextureRegion(skill1,0,0,960,768);
		TextureRegion skill2Animal1=new TextureRegion(skill2,0,0,960,768);
		TextureRegion skill3Animal1=new TextureRegion(skill3,0,0,960,768);
		TextureRegion skill4Animal1=new TextureRegion(skill4,0,0,960,768);
		
		
		
		home=new TextureRegion(shopTexture,256,256,64,64);
		
		mush=new TextureRegion(shopTexture,384,256,64,64);
		
		
		// object and object1 start identical. object1 is mirrored below, so the pair gives
		// right-facing and left-facing frames at the same indices.
		object=new TextureRegion(res).split(32,32);
		object1=new TextureRegion(res).split(32,32);
		
		skill1s=new TextureRegion(skill1Animal1).split(192,192);
		// 11 frames at 0.16 s each, so one cycle lasts 1.76 s.
		skill1Animal=new Animation<TextureRegion>(0.16f,skill1s[0][0],skill1s[0][1],skill1s[0][2],skill1s[0][3]
				,skill1s[0][4],
				skill1s[1][0],skill1s[1][1],skill1s[1][2],skill1s[1][3],skill1s[1][4],
				skill1s[2][0]);
		
		skill2s=new TextureRegion(skill2Animal1).split(192,192);
		skill2Animal=new Animation<TextureRegion>(0.06f,skill2s[0][0],skill2s[0][1],skill2s[0][2],skill2s[0][3]
				,skill2s[0][4],
				skill2s[1][0],skill2s[1][1],skill2s[1][2],skill2s[1][3],skill2s[1][4],
				skill2s[2][0],skill2s[2][1],skill2s[2][2],skill2s[2][3]);
		
		
		skill3s=new TextureRegion(skill3Animal1).split(192,192);
		// 18 frames: rows 0 to 2 in full, then the first three cells of row 3. At 0.06 s each, a
		// cycle takes 1.08 s.
		skill3Animal=new Animation<TextureRegion>(0.06f,skill3s[0][0],skill3s[0][1],skill3s[0][2],skill3s[0][3]
				,skill3s[0][4],
				skill3s[1][0],skill3s[1][1],skill3s[1][2],skill3s[1][3],skill3s[1][4],
				skill3s[2][0],skill3s[2][1],skill3s[2][2],skill3s[2][3],skill3s[2][4],
				skill3s[3][0],skill3s[3][1],skill3s[3][2]);
		
		
		skill4s=new TextureRegion(skill4Animal1).split(192,192);
		skill4Animal=new Animation<TextureRegion>(0.06f,skill4s[0][0],skill4s[0][1],skill4s[0][2],skill4s[0][3]
				,skill4s[0][4],
				skill4s[1][0],skill4s[1][1],skill4s[1][2],skill4s[1][3],skill4s[1][4],
				skill4s[2][0],skill4s[2][1],skill4s[2][2],skill4s[2][3],skill4s[2][4]);
		
		
	
		objectReverseLeft32=new TextureRegion(res).split(32,32);
		objectReverseRight32=new TextureRegion(res).split(32,32);
		
		object3=new TextureRegion(res).split(64,64);
		object4=new TextureRegion(res).split(64,64);
		object5=new TextureRegion(resBoss).split(169,169);
		object6=new TextureRegion(resBoss).split(169,169);
		
		objectReverseLeft64=new TextureRegion(res).split(64,64);
		objectReverseRight64=new TextureRegion(res).split(64,64);
		stairway=object3[9][3];
		
	
		// mirrored copies provide the left-facing and upside-down frames
		for(int i=0;i<object4.length;i++){
			for(int j=0;j<object4[i].length;j++){
				object4[i][j].flip(true, false);
			}
		}
		for(int i=0;i<object6.length;i++){
			for(int j=0;j<object6[i].length;j++){
				object6[i][j].flip(true, false);
			}
		}
		
		for(int i=0;i<object1.length;i++){
			for(int j=0;j<object1[i].length;j++){
				object1[i][j].flip(true, false);
			}
		}
		
		// flip(true, true) both mirrors the cells and turns them upside down; the Right grids
		// below are only turned upside down.
		for(int i=0;i<objectReverseLeft32.length;i++){
			for(int j=0;j<objectReverseLeft32[0].length;j++){
				objectReverseLeft32[i][j].flip(true, true);
			}
		}
		for(int i=0;i<objectReverseRight32.length;i++){
			for(int j=0;j<objectReverseRight32[0].length;j++){
				objectReverseRight32[i][j].flip(false, true);
				
			}
		}
		
		for(int i=0;i<objectReverseLeft64.length;i++){
			for(int j=0;j<objectReverseLeft64[0].length;j++){
				objectReverseLeft64[i][j].flip(true, true);
			}
		}
		for(int i=0;i<objectReverseRight64.length;i++){
			for(int j=0;j<objectReverseRight64[0].length;j++){
				objectReverseRight64[i][j].flip(false, true);
			}
		}
		
		
		
		magma=new Animation<TextureRegion>(0.25f,object[0][1],object[0][2],object[0][3],object[0][4]
				,object[0][5],object[0][6]);
		
		explosion=object[4][7];
		mushroom=object[0][7];
		
		door=object3[7][2];
		floor=object[3][3];
		
		bullet=object[4][6];
		brick=object[3][0];
		 cross=object[7][6];
		tone=object[7][7];
		
		
		scoreBrick=object[2][0];
		score=new Animation<TextureRegion>(0.35f,object[1][0],object[1][1],object[1][2]);
		sFlower=new Animation<TextureRegion>(0.35f,object[6][4],object[6][5],object[6][6]);
		coint=new Animation<TextureRegion>(0.2f,object[1][3],object[1][4],object[1][5],object[1][6]);
		cointFlying=new Animation<TextureRegion>(0.1f,object[4][3],object[4][4],object[4][5]);
		anbiao=new Animation<TextureRegion>(0.3f,object[8][5],object[8][6],object[8][7]);
		
		// Alternates the mirrored and unmirrored copies of the same cell, so the sprite turns
		// around every 0.3 s instead of changing pose.
		monster0=new Animation<TextureRegion>(0.3f,object1[5][0],object[5][0]);
		
		monster0Die=new  TextureRegion(object1[5][1]);
		monster1=new Animation<TextureRegion>(0.3f,object1[5][2],object[5][2]);
		monster1Die=new TextureRegion(object1[5][3]);
		monster2Left=new Animation<TextureRegion>(0.3f,object1[6][1],object1[6][2]);
		monster2Right=new Animation<TextureRegion>(0.3f,object[6][1],object[6][2]);
		
	
		tortoiseWalkRight=new Animation<TextureRegion>(0.07f,object3[5][0],object3[5][1]);
		tortoiseWalkLeft=new Animation<TextureRegion>(0.07f,object4[5][0],object4[5][1]);
		tortoiseFlyLeft=new Animation<TextureRegion>(0.3f,object4[5][2],object4[5][3]);
		tortoiseFlyRight=new Animation<TextureRegion>(0.3f,object3[5][2],object3[5][3]);
		tortoiseHoledUp=new Animation<TextureRegion>(0.3f,object[5][4],object[5][5],object[5][6],object[5][7]);
		tortoiseHoledUpStatic=object[5][4];
		coinAnimation=new Animation<TextureRegion>(0.5f,object[4][0],object[4][1],object[4][2]);
		cannibalGrass=new Animation<TextureRegion>(0.5f,object3[12][0],object3[12][1],object3[12][2]);
		

		backStabWalkLeft=new Animation<TextureRegion>(0.5f,object1[6][1],object1[6][2]);
		backStabWalkRight=new Animation<TextureRegion>(0.5f,object[6][1],object[6][2]);
		backStabHoldUp=new Animation<TextureRegion>(0.5f,object[6][0]);
		
		// Both frames are the same cell, so this animation shows one still image.
		cloud=new Animation<TextureRegion>(0.5f,object3[6][3],object3[6][3]);
		bornBackStab=object3[6][2];
		fly=new Animation<TextureRegion>(0.2f,object[9][0],object[9][1]);
		cannon=object[8][0];
		cannonBulletLeft=new Animation<TextureRegion>(0.2f,object1[8][2],object1[8][3],object1[8][4]);
		cannonBulletRight=new Animation<TextureRegion>(0.2f,object[8][2],object[8][3],object[8][4]);
		
		helmet=object[7][2];
		helmetHoldUpWalk=new Animation<TextureRegion>(0.2f,object[7][2],object[7][3],object[7][4],object[7][5]);
		helmetWalkLeft=new Animation<TextureRegion>(0.5f,object1[7][0],object1[7][1]);
		helmetWalkRight=new Animation<TextureRegion>(0.5f,object[7][0],object[7][1]);
		daoju=object1[1][7];
		kuang=object3[11][3];
		piranha=new Animation<TextureRegion>(0.2f,object3[6][0],object3[6][1]);
		
		// The loop above already mirrored the object4 cells, so flipping these three again gives
		// them the same orientation as the matching object3 cells.
		object4[10][3].flip(true, false);
		object4[12][0].flip(true, false);
		object4[12][1].flip(true, false);
		backPiranhaGreen=object4[10][3];
		backPiranhaGray=object4[12][0];
		backPiranhaBlue=object4[12][1];
		
		
		
		// The first frame comes from row 4 and the other five from row 0 of the boss sheet.
		// object5 supplies the Left set and the mirrored object6 supplies the Right set.
		boss1WalkLeft=new Animation<TextureRegion>(0.08f,object5[4][0], 
				object5[0][0], 	object5[0][1], 
				object5[0][2], 	object5[0][3], 
				object5[0][4]);
		boss1WalkRight=new Animation<TextureRegion>(0.08f,object6[4][0],
				object6[0][0],	object6[0][1], 
				object6[0][2], 	object6[0][3], 
				object6[0][4]);
		// Twelve frames, all six columns of rows 2 and 3, at 0.08 s each, so one cycle lasts 0.96
		// s.
		boss1attachLeft=new Animation<TextureRegion>(0.08f,object5[2][0], 
				object5[2][1], 	object5[2][2], 
				object5[2][3], 	object5[2][4], 
				object5[2][5],
				object5[3][0],
				object5[3][1], 	object5[3][2], 
				object5[3][3], 	object5[3][4], 
				object5[3][5]
				);
		boss1attachRight=new Animation<TextureRegion>(0.08f,object6[2][0], 
				object6[2][1], 	object6[2][2], 
				object6[2][3], 	object6[2][4], 
				object6[2][5],
				object6[3][0],
				object6[3][1], 	object6[3][2], 
				object6[3][3], 	object6[3][4], 
				object6[3][5]
				);
		boss1DeadLeft=new Animation<TextureRegion>(0.5f,
				object5[1][0],	object5[1][1],
				object5[1][2],	object5[1][3],
				object5[1][4],	object5[1][5]
				);
		boss1DeadRight=new Animation<TextureRegion>(0.5f,
				object6[1][0],	object6[1][1],
				object6[1][2],	object6[1][3],
				object6[1][4],	object6[1][5]
				);
		
		
		bossReadyLeft=object4[8][3];
		bossReadyRight=object3[8][3];
		
		
		bossFireLeft=object4[8][2];
		bossFireRight=object3[8][2];
		
		bossWalkLeft=new Animation<TextureRegion>(
				0.5f,object4[8][0],
				object4[8][1]);
		bossWalkRight=new Animation<TextureRegion>(0.5f,object3[8][0],
				object3[8][1]);
		
		
		// Single-frame animations taken from the upside-down 64-pixel grids, so the sprite is
		// drawn flipped vertically.
		dyingLeft=new Animation<TextureRegion>(0.5f,objectReverseLeft64[8][0]);
		dyingRight=new Animation<TextureRegion>(0.5f,objectReverseRight64[8][0]);
		
		
		bossBulletLeft=new Animation<TextureRegion>(0.5f,object4[9][0],
				object4[9][1],object4[9][2]);
		bossBulletRight=new Animation<TextureRegion>(0.5f,object3[9][0],
				object3[9][1],object3[9][2]);
		
		
		
		
		// The Mario grids have valid indices [0..2][0..7], from 171/57 rows and 456/57 columns.
		split=new TextureRegion(marioTexture).split(UNIT_WIDTH,UNIT_HEIGHT);
		mark=new TextureRegion(marioTexture).split(UNIT_WIDTH,UNIT_HEIGHT);
		for(int i=0;i<mark.length;i++){
			for(int j=0;j<mark[i].length;j++){
				mark[i][j].flip(true, false);
			}
		}
		// These are the same region objects as marioLargeFireLeft and marioLargeFireRight, so a
		// later flip of one shows on the other.
		fireLeft=mark[2][6];
		fireRight=split[2][6];
		
		// Walk cycles use columns 0, 1 and 5 at 0.1 s each. Column 5 is also the standing frame,
		// so the cycle passes through the stand pose.
		marioSmallWalkLeft=new Animation<TextureRegion>(0.1f,mark[0][0],mark[0][1],mark[0][5]);
		marioSmallWalkRight=new Animation<TextureRegion>(0.1f,split[0][0],split[0][1],split[0][5]);
		marioSmallFlyLeft=mark[0][2];
		marioSmallFlyRight=split[0][2];
		marioSmallHurryLeft=mark[0][3];
		marioSmallHurryRight=split[0][3];
		marioSmallStandLeft=mark[0][5];
		marioSmallStandRight=split[0][5];
		
		
		marioMediumWalkRight=new Animation<TextureRegion>(0.1f,split[1][0],split[1][1],split[1][5]);
		marioMediumWalkLeft=new Animation<TextureRegion>(0.1f,mark[1][0],mark[1][1],mark[1][5]);
		marioMediumFlyLeft=mark[1][2];
		marioMediumFlyRight=split[1][2];
		marioMediumHurryLeft=mark[1][3];
		marioMediumHurryRight=split[1][3];
		marioMediumHunkerLeft=mark[1][7];
		marioMediumHunkerRight=split[1][7];
		
		
		marioMediumStandRight=split[1][5];
		marioMediumStandLeft=mark[1][5];
		
		marioLargeWalkLeft=new Animation<TextureRegion>(0.1f,mark[2][0],mark[2][1],mark[2][5]);
		marioLargeWalkRight=new Animation<TextureRegion>(0.1f,split[2][0],split[2][1],split[2][5]);
		marioLargeFlyLeft=mark[2][2];
		marioLargeFlyRight=split[2][2];
		marioLargeFireLeft=mark[2][6];
		marioLargeFireRight=split[2][6];
		marioLargeHurryLeft=mark[2][3];
		marioLargeHurryRight=split[2][3];
		marioLargeHunkerLeft=mark[2][7];
		marioLargeHunkerRight=split[2][7];
		
		marioLargeStandRight=split[2][5];
		marioLargeStandLeft=mark[2][5];
		// Taken from the mirrored grid, so the dying frame faces the same way as the other Left
		// frames.
		marioDying=mark[0][6];
		
	}
	@Override
	public void dispose() {
		this.res1.dispose();
		this.font=null;
	}
}

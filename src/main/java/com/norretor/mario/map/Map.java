/*
 * Loads one level from a tiled map and then steps every object in it each frame. init clears the
 * previous level through dispose, resets per-level counters, and picks the object group for the
 * current level. It sorts the built sprites into brick, scene, prop and dynamic lists, pairs the
 * Dao objects by id, and places Mario at the active dispenser or a default spot. update then runs
 * in a fixed order: touch input, the win/lose check, the object lists, the dispensers, Mario and
 * the camera. The static time field connects the level clock to the flag countdown in passAnimal.
 */
package com.norretor.mario.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.tiled.TiledLayer;
import com.badlogic.gdx.graphics.g2d.tiled.TiledObject;
import com.badlogic.gdx.graphics.g2d.tiled.TiledObjectGroup;
import com.badlogic.gdx.math.Rectangle;
import com.norretor.mario.game.ConfigPanel;
import com.norretor.mario.game.MarioDialog;
import com.norretor.mario.game.Player;
import com.norretor.mario.game.Shop;
import com.norretor.mario.info.Dao;
import com.norretor.mario.info.DaoJuMush;
import com.norretor.mario.info.Daos;
import com.norretor.mario.info.Explosion;
import com.norretor.mario.info.Mark;
import com.norretor.mario.screen.PlayScreen;
import com.norretor.mario.spirit.Brick;
import com.norretor.mario.spirit.Dispenser;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Prop;
import com.norretor.mario.spirit.Scene;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritBulider;
import com.norretor.mario.spirit.behaviour.BehPropStairDU;
import com.norretor.mario.util.Log;
import com.norretor.mario.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 管理地图中的各个元素，维护其状态
 */
public class Map implements Mapable {
	/**
	 * Static, so it is shared across instances; init sets it to 0, update adds each frame's delta
	 * until stopAddTime is set, and passAnimal turns it into the countdown.
	 */
	public static float time=0;//准备在此记录游戏用时和计算游戏分数
	
	public static float TILE_SIZE = 32.0F;
	public static int TILE = 0;
	public float height;
	/**
	 * passAnimal reads this x coordinate; once Mario's bounds pass it, control is removed and the
	 * finish sequence starts.
	 */
	public float endX;//地图结束标志
	public boolean heiye=false;
	
	public   Dispenser activeDispenser;//重生点
	public   ArrayList<TiledObject> objects ;
	public  ArrayList<TiledObject> objectstem ;
	public boolean achieveCheckable=true;
	/**
	 * When false, updateObjects stops culling objects that have fallen far behind Mario; objects
	 * marked ABOLISH are still removed.
	 */
	public boolean deleteAble=true;//标记所有对象是否能删除（释放空间）
	
	public int timeScore=0;
	public int bulletcount=0;
	boolean pass=false;
	public int alltime=0;
	
	/**
	 * Set by passAnimal once the flag or boss sequence begins, so update stops adding real frame
	 * time and the counter steps one unit per frame instead.
	 */
	public boolean stopAddTime=false;//控制有没遇到旗子时计数
	public int countFeiDie=0;//记录飞行怪物抬着的乌龟死亡次数
	
	public boolean countBao=false;//炸弹怪炸后会死掉一只，true为人为被炸，false为自爆，避免分数统计重复
	public boolean isBoss=false;//是否作为boss关卡
	public boolean isBossDead=false;
	public PlayScreen playScreen;
	
	public List<Mark> marks;
	
	public List<Explosion> explosions;
	
	public List<Spirit> dynamicObjects;
	public List<Spirit> brickObjects;
	public List<Spirit> sceneObjects;
	/**
	 * Buffer for dynamic objects created mid-frame; updateObjects appends it to dynamicObjects
	 * only after all its iterators have finished.
	 */
	public List<Spirit> temdynamicObjects;

	public List<Dispenser> dispensers;
	public List<Spirit> propObjects;//记录Prop对象，作for循环
	/**
	 * Every object in this list is updated each frame, with no distance check and no culling;
	 * objects leave it only when they reach ABOLISH.
	 */
	public List<Spirit> dynamicObjects_all;
	public List<Daos> daoss;
	

	public TileMapHelp tileMapHelp;
	public MapRender mapRender;
	public Mario mario;
	public OnscreenControlRenderer controlRenderer;
	public Resource res;
	public int[][] tiles;
	public int[][] backtiles;
	
	/**
	 * Allocates every list up front so that the dispose call at the start of init always finds
	 * them, and builds one Mario, control renderer and Resource that init reuses across levels.
	 */
	public Map(PlayScreen playScreen) {
		this.playScreen=playScreen;
		marks = new ArrayList<Mark>();
		explosions = new ArrayList<Explosion>();
		dynamicObjects = new ArrayList<Spirit>();
		brickObjects = new ArrayList<Spirit>();
		sceneObjects = new ArrayList<Spirit>();
		temdynamicObjects = new ArrayList<Spirit>();
		dispensers = new ArrayList<Dispenser>();
		propObjects = new ArrayList<Spirit>();
		dynamicObjects_all = new ArrayList<Spirit>();
		daoss=new ArrayList<Daos>();
		mario = new Mario(this, 20, 200, 0);
		controlRenderer = new OnscreenControlRenderer(this);
		res=new Resource(this);
	}
	
	/**
	 * Must run before update, since it sets tileMapHelp, mapRender, the tile arrays and the object
	 * lists that update reads; refresh is only passed on to mario.init.
	 */
	public void init(TileMapHelp tileMapHelp, boolean refresh) {
		
		
		dispose();
		{
			time=0;
			
			touchHome=false;
			countBao=false;
			pass=false;
			stopAddTime=false;
			countFeiDie=0;
			bulletcount=0;
			isBoss=false;
			 isBossDead=false;
			 alltime=0;
			 objects =null;
			 objectstem =null;
		}

		this.tileMapHelp = tileMapHelp;
		// The map height in pixels, assuming 32-pixel tiles, is needed below to flip tiled rows,
		// which count downward, into y coordinates that count upward.
		height = this.tileMapHelp.tiledmap.height * 32;
		
		// Boolean.valueOf gives false for a missing property or any value other than "true", so
		// maps without the isBoss property are normal levels.
		isBoss=Boolean.valueOf((this.tileMapHelp.tiledmap.properties.get("isBoss")));
		mapRender = new MapRender(this,tileMapHelp,res);
		
		ArrayList<TiledLayer> layers = tileMapHelp.tiledmap.layers;
		ArrayList<TiledObjectGroup> groups = tileMapHelp.tiledmap.objectGroups;
		Iterator<TiledObjectGroup> ita = groups.iterator();
		// objectstem always takes the "object" group, while objects takes the group for the
		// player's level (object, object1 or object2). The level group overrides any earlier
		// fallback because its case assigns without checking for null, and objectstem is used only
		// when no level group exists.
		while (ita.hasNext()) {
			TiledObjectGroup tog = ita.next();
			if(tog.name.equals("object")){
				objectstem=tog.objects;	
			}
			switch (Player.get().getLevel()) {
			case 1:
	    		if (tog.name.equals("object")) {
			     objects = tog.objects;
	    		}
				break;
			case 2:
				if (tog.name.equals("object1")) {
				 objects = tog.objects;
				}
				break;
			case 3:
					if (tog.name.equals("object2")) {
					 objects = tog.objects;
					}
				
				break;

			default:
				break;
			}
			if (objects == null) {
	    		  objects =objectstem;
	    	  }
		}
		
		Spirit spirit;
		
		boolean marioOk = false;
		//存放DaoS
		HashMap<Integer, Daos> hm=new HashMap<Integer, Daos>();
		// Each object is snapped to the 32-pixel grid. For example, with a 15-row map (height 480)
		// an object at x 70, y 70 gets x_ = 64 and y_ = 480 - (2 + 1) * 32 = 384, the bottom-left
		// corner of its tile.
		for (TiledObject tiledObject : objects) {
			float x_ = (int) Math.floor(tiledObject.x / 32) * 32;
			float y_ = height - (((int) Math.floor(tiledObject.y / 32)) + 1) * 32;
			if (tiledObject.name != null && tiledObject.name.equals("Dispenser")) {
				// 引入重生点
				String active = tiledObject.properties.get("active");
				boolean activeB = false;
				if (active != null && !active.equals("") ) {
					activeB = Boolean.valueOf(active);
				}
				Dispenser dispener = new Dispenser(x_, y_);
				dispensers.add(dispener);
				if (activeB) {
					// Only the first active dispenser becomes activeDispenser, and only if none is
					// already set, so Mario is always placed at that one even when several are
					// active.
					if (activeDispenser == null) {
						activeDispenser = dispener;
					}
					mario.init(activeDispenser.pos.x, activeDispenser.pos.y,
							refresh);
					marioOk = true;
				}
			} else if(tiledObject.name != null && tiledObject.name.equals("Dao")){//管道的属性单独设置
				// id, in and jing default to 0, false and false when absent or empty; a
				// non-numeric id makes Integer.valueOf throw.
				String  id = tiledObject.properties.get("id");
				String  in = tiledObject.properties.get("in");
				String  jing = tiledObject.properties.get("jing");
				int idV=0;
				boolean inV=false;
				boolean jingV=false;
				if (id != null && !id.equals("")) {
					idV=Integer.valueOf(id);
				}
				if (in != null && !in.equals("")) {
					inV=Boolean.valueOf(in);
				}
				if (jing != null && !jing.equals("")) {
					 jingV=Boolean.valueOf(jing);
				}
				Dao dao=new Dao(idV,jingV,inV,new Rectangle(x_,y_,64,64),this);
				// Dao objects with the same id share one Daos entry, an "in" one stored with
				// setJin and any other with setOut. A later Dao with the same id and direction
				// replaces the earlier one.
				Daos daos=hm.get(dao.getId());
				if(daos==null){
					 daos=new Daos();
				if(dao.isIn()){
					daos.setJin(dao);
				}else if(!dao.isIn()){
					daos.setOut(dao);
				}
					hm.put(dao.getId(),daos);
				}else{
					if(dao.isIn()){
						daos.setJin(dao);
					}else if(!dao.isIn()){
						daos.setOut(dao);
					}
				}
				
			}
			else {
				// All other objects are built from their name and the "a" and "b" properties; a
				// null result from the builder is skipped.
				String behaviour = tiledObject.properties.get("b");
				String appearance = tiledObject.properties.get("a");
				 spirit = SpiritBulider.bulid(this, x_, y_,tiledObject.properties,
						tiledObject.name, appearance,
						behaviour);
				
				//如果是特殊的动态对象，设置可以总更新
				if (spirit != null) {
					// keepUpdate makes updateObjects step this object even when it is far from
					// Mario and exempts it from culling in the dynamic and prop lists.
					if(spirit.behaviour instanceof BehPropStairDU)
						spirit.station.keepUpdate = true;
				}
				
				if (spirit != null) {
					// The instanceof tests run in order and the first match wins, so each sprite
					// goes into exactly one list.
					if(spirit instanceof Brick){
						brickObjects.add(spirit);					
					}else if(spirit instanceof Scene){
						sceneObjects.add(spirit);
					}else if(spirit instanceof Prop){
						propObjects.add(spirit);	
					}else{//其余对象存入动态对象集合
						dynamicObjects.add(spirit);
					}				
				}
			}
		}
		// The paired Daos are copied into daoss for per-frame updates; HashMap iteration gives
		// them no defined order.
		Set<java.util.Map.Entry<Integer,Daos>> as=hm.entrySet();
		Iterator<java.util.Map.Entry<Integer,Daos>> itsdao=as.iterator();
		while(itsdao.hasNext()){
			Daos daos=itsdao.next().getValue();
			daoss.add(daos);
		}
		System.out.println("daxiao"+daoss.size());
		
		Iterator<TiledLayer> it = layers.iterator();
		// The "barrier" layer supplies tiles and "object_image" supplies backtiles; if a map lacks
		// one, that field keeps the array it already held.
		while (it.hasNext()) {
			TiledLayer back = it.next();
			if (back.name.equals("barrier")) {
				tiles = back.tiles;
			}
			if(back.name.equals("object_image")){
				backtiles = back.tiles;
			}
		}
		

		// Fallback start position used when no dispenser is marked active.
		if (!marioOk) {
			mario.init(20,  150, refresh);
		}
		// A near-zero delta positions the camera on Mario before the first update runs.
		mapRender.updateCam(0.001f);
	}
	public boolean touchHome=false;
	public boolean touchDaoJu=false;
	/**
	 * Handles the home button, the item button and taps on the dialog. Pointers 0 and 1 are both
	 * converted from screen pixels to the logical Constant resolution, with y flipped to count
	 * upward. For example, a touch at half the real width maps to Constant.SCREEN_WIDTH / 2.
	 */
	public void updateDaoJu(){
		//存在控制面板的位置范围和用户的触摸坐标
		float x=(float)Gdx.input.getX(0)/Gdx.graphics.getWidth()*Constant.SCREEN_WIDTH;
		float y=Constant.SCREEN_HEIGHT-(float)Gdx.input.getY(0)/Gdx.graphics.getHeight()*Constant.SCREEN_HEIGHT;
		float x1=(float)Gdx.input.getX(1)/Gdx.graphics.getWidth()*Constant.SCREEN_WIDTH;
		float y1=Constant.SCREEN_HEIGHT-(float)Gdx.input.getY(1)/Gdx.graphics.getHeight()*Constant.SCREEN_HEIGHT;
		Rectangle r1=new Rectangle(20, 410, 64, 64);
		Rectangle r2=new Rectangle(368, 410, 64, 64);
		Rectangle rDailog1=new Rectangle(650, 260, 150, 150);//对话框点击区域
		Rectangle rDailog2=new Rectangle(300, 290, 150, 150);//对话框点击区域
		// A fresh touch by either pointer inside either dialog area hides the dialog and resets
		// the control renderer's timer.
		if(playScreen. showDialog&&Gdx.input.justTouched()&&(rDailog1.contains(x1, y1)||rDailog1.contains(x, y)||rDailog2.contains(x1, y1)||rDailog2.contains(x, y))){//如果对话框显示，用户点击
			playScreen.showDialog=false;
			controlRenderer.time=0;
		}
		// justTouched is true only on the frame a touch begins, so touchHome is cleared again on
		// the next frame; this stops the panel from opening twice for one touch.
		if(Gdx.input.justTouched()&&(r1.contains(x1, y1)||r1.contains(x, y))){
			//添加首页
			if(!touchHome){
				 //声音
				res.play("data/music/bubbling.ogg", false);
				touchHome=true;
				ConfigPanel.get().showPanel();
				
			}
			
		}else{
			touchHome=false;
		}
		// The item button is ignored while Mario's fireCount equals Constant.MAX_MUSH; in that
		// case touchDaoJu is not reset either.
		if(mario.fireCount!=Constant.MAX_MUSH){
		//添加道具
		if(Gdx.input.justTouched()&&(r2.contains(x1, y1)||r2.contains(x, y))){
			
			if(!touchDaoJu){
				 //声音
				res.play("data/music/bubbling.ogg", false);
				 touchDaoJu=true;
				int coin=Player.get().getMushCount();
				// With stock left, a mushroom item spawns 200 units above the camera centre
				// through the temdynamicObjects buffer, and the reduced count is saved at once;
				// with none left, a dialog offers to open the shop.
				if(coin!=0){
					DaoJuMush djm=new DaoJuMush(this, mapRender.cam1.position.x, mapRender.cam1.position.y+200);
					temdynamicObjects.add(djm);
					Player player=Player.get();
					coin--;
					player.setMushCount(coin);
					Player.save();
				}else{
					MarioDialog.get().showDialog("请使用游戏中金币购买", "确定", "取消", new MarioDialog.Dialog() {
						
						@Override
						public void yes() {
							
							Shop.get().show();
						}
						
						@Override
						public void no() {
						}
					});
				}
				
			}
			
		}else{
			touchDaoJu=false;
		}
		
	}
	}
	
		
	
	/**
	 * Runs once per frame in an order that matters: input can queue items and change dialog state
	 * before the win/lose check, objects move before dispensers are tested against Mario, and the
	 * camera follows Mario's new position.
	 */
	@Override
	public void update(float deltaTime) {
		//处理道具事件
		updateDaoJu();
		updateGameScreens(deltaTime);
		updateObjects(deltaTime);
		updateDispensers(deltaTime);
		updateMario(deltaTime);
		mapRender.updateCam(deltaTime);
		if(!stopAddTime)
		time=time+deltaTime;
	}

	private void updateMario(float deltaTime) {
		mario.update(deltaTime);
	}

	/**
	 * The first dispenser found within 10 px horizontally of Mario's bounds becomes the active
	 * one; there is no vertical check.
	 */
	private void updateDispensers(float deltaTime) {
		for (Dispenser d : dispensers) {
			if (activeDispenser != d
					&& Math.abs(d.pos.x - mario.station.bounds.x) < 10) {
				activeDispenser = d;
			}
		}
	}

	/** 清理已死对象 */
	private void updateObjects(float deltaTime) {
		// Updates each list and removes objects in ABOLISH state. Dynamic, prop, brick and scene
		// objects are only updated when keepUpdate is set or they lie within 850 px of Mario's
		// position on both axes. Objects more than 800 px behind Mario are dropped while
		// deleteAble is true, unless their "noKill" flag is set. Dynamic objects must also have
		// breakup set and no keepUpdate to be culled, and props must have no keepUpdate.
		for(Daos d:daoss){
			d.update();
		}
		Iterator<Explosion> itExp = explosions.iterator();
		while (itExp.hasNext()) {
			Explosion e = itExp.next();
			e.update(deltaTime);
			if (e.station.state == Spirit.ABOLISH)
				itExp.remove();
		}

		Iterator<Mark> itMark = marks.iterator();
		while (itMark.hasNext()) {
			Mark mark = itMark.next();
			mark.update(deltaTime);
			if (mark.state == Spirit.ABOLISH)
				itMark.remove();
		}

		Iterator<Spirit> it = dynamicObjects.iterator();
		 while (it.hasNext()) {
		 Spirit object = it.next();
		 if(object.station.keepUpdate||(Math.abs(object.station.bounds.x-mario.station.pos.x)<850&&Math.abs(object.station.bounds.y-mario.station.pos.y)<850)){
		 object.update(deltaTime);
		 }
		 if (object.station.state == Spirit.ABOLISH) {
		 it.remove();
		 continue;
		 }
		 boolean noKill=object.station.getBoolean("noKill");
		 //超出屏幕处理,地图遍历时销毁
		 if(deleteAble&&!object.station.keepUpdate&&object.station.breakup&&!noKill&&mario.station.bounds.x-object.station.bounds.x>800){
			 	it.remove();
			 	System.out.println("Map遍历时销毁1个对象");
			}
			}
		 
		Iterator<Spirit> itP = propObjects.iterator();
		while (itP.hasNext()) {
			Spirit object = itP.next();
			if(object.station.keepUpdate||(Math.abs(object.station.bounds.x-mario.station.pos.x)<850&&Math.abs(object.station.bounds.y-mario.station.pos.y)<850)){
				object.update(deltaTime);//不在屏幕范围内的对象不用更新
			}
			if (object.station.state == Spirit.ABOLISH) {
				itP.remove();
				continue;
			}
			boolean noKill=object.station.getBoolean("noKill");
			 //超出屏幕处理,地图遍历时销毁
			 if(deleteAble&&!object.station.keepUpdate&&!noKill&&mario.station.bounds.x-object.station.bounds.x>800){
				itP.remove();
			}
		}

		Iterator<Spirit> it1 = brickObjects.iterator();
		while (it1.hasNext()) {
			Spirit object = it1.next();
			if(object.station.keepUpdate||(Math.abs(object.station.bounds.x-mario.station.pos.x)<850&&Math.abs(object.station.bounds.y-mario.station.pos.y)<850)){
				object.update(deltaTime);
			}
			if (object.station.state == Spirit.ABOLISH) {
				it1.remove();
				continue;
			}
			boolean noKill=object.station.getBoolean("noKill");
			 //超出屏幕处理,地图遍历时销毁
			 if(deleteAble&&!noKill&&mario.station.bounds.x-object.station.bounds.x>800){
				it1.remove();
			}
		}
		Iterator<Spirit> it3 = sceneObjects.iterator();
		while (it3.hasNext()) {
			Spirit object = it3.next();
			if(object.station.keepUpdate||(Math.abs(object.station.bounds.x-mario.station.pos.x)<850&&Math.abs(object.station.bounds.y-mario.station.pos.y)<850)){
				object.update(deltaTime);
			}
			if (object.station.state == Spirit.ABOLISH) {
				it3.remove();
				continue;
			}
			boolean noKill=object.station.getBoolean("noKill");
			 //超出屏幕处理,地图遍历时销毁
			 if(deleteAble&&!noKill&&mario.station.bounds.x-object.station.bounds.x>800){
				it3.remove();
			}
		}
		Iterator<Spirit> it4 = dynamicObjects_all.iterator();
		while (it4.hasNext()) {
			Spirit s=it4.next();
			if (s.station.state != Spirit.ABOLISH){
				s.update(deltaTime);
			}else{
				it4.remove();
			}
		}
		
		// Merging last means buffered objects first update on the next frame, and no list gets an
		// add while one of its iterators is open.
		dynamicObjects.addAll(temdynamicObjects);
		temdynamicObjects.clear();
	}

	/**
	 * Losing (Mario DEAD or no lives) takes priority and leads to the failure transition.
	 * Otherwise the finish logic runs unless Mario is dying, and once pass is set the success
	 * transition is requested on every call.
	 */
	private void updateGameScreens(float deltaTime) {
			//游戏死亡判断，游戏生命数判断
	
		if(mario.station.state==Mario.DEAD||Player.get().getLife()<=0){
		       Log.log("加载游戏"+Player.get().getLife(),this);
			playScreen.changeToTransition(false);//死掉则直接返回失败状态

		}else{
			if(mario.station.state==Mario.DEAD ||mario.station.state == Mario.DYING){//死掉则不判断是否过关
				
			}else{
				passAnimal(deltaTime);
			}
			if(pass){
				playScreen.changeToTransition(true);
			}
		}
	}

	/**
	 * Non-boss levels finish when Mario passes endX, and boss levels when isBossDead is set.
	 * Before that, reaching Constant.TIMEALL kills Mario. After the finish, time steps up by one
	 * per frame until it reaches TIMEALL, then timeScore is paid out one point per frame, then 150
	 * more frames pass before pass is set.
	 */
	private void passAnimal(float deltaTime) {
		if(!isBoss){
			
			if (mario.station.bounds.x < endX) {
				if(time>=Constant.TIMEALL)
					mario.dying();//超时3分钟后死亡
			} 
			if (mario.station.bounds.x > endX) {
				// Control is taken away only once Mario lands past endX, so a jump over the line
				// finishes in the air first.
				if(mario.station.grounded)
				mario.controlable = false;
			}
			if (mario.station.bounds.x > endX  && !mario.play
					&& !mario.controlable && mario.station.grounded) {
				mario.station.state = Mario.RUN;
				mario.station.dir = Mario.RIGHT;
				mario.station.vel.x = 0;
				mario.station.accel.x = 0;
				// Mario is moved 5 px per frame until he is 5 tiles past endX; pos and bounds both
				// shift so they stay in step.
				if(mario.station.bounds.x >= endX+64*5){
					
					
				}else{
					mario.station.pos.x += 5;// 减速以后直接走到终点。
				mario.station.bounds.x += 5;
				}
			}
			if((mario.station.bounds.x >= endX)&&time<Constant.TIMEALL){//到达旗子马上开始滚动计时
				// Worked example: reaching the flag at time 42.7 stores timeScore 42, and time
				// then steps 43.7→43, 44, 45 and so on. Once it reaches TIMEALL, 42 frames each
				// add one point and play a sound.
				if(timeScore==0)
					timeScore=(int)time;
				time++;
				time=(int) time;
				stopAddTime=true;
			}
			if((mario.station.bounds.x >= endX)&&time>=Constant.TIMEALL){
			
				//开始计算剩余时间得分
				if(timeScore!=0){
					Player.get().setScore(Player.get().getScore()+1);
					timeScore--;
					 res.play("data/music/time.ogg",false);
				
				}else{//计分完毕
					alltime++;
					
					// Frames counted after the payout; pass is set on the frame alltime goes above
					// 150.
					if(alltime>60*2.5f)//计算完毕进入下一关
					pass=true;
					
					
				}
			}
			
		}else{
			// Same countdown as above, started by isBossDead instead of by position, and with no
			// automatic walk.
			if(!isBossDead&&time>=Constant.TIMEALL){
				 mario.dying();//超时3分钟后死亡
			}
			if(isBossDead&&(time<Constant.TIMEALL)){//到达旗子马上开始滚动计时
				if(timeScore==0)
					timeScore=(int)time;
				time++;
				time=(int) time;
				stopAddTime=true;
			}
			if(isBossDead&&time>=Constant.TIMEALL){
				
				//开始计算剩余时间得分
				if(timeScore!=0){
					Player.get().setScore(Player.get().getScore()+1);
					timeScore--;
					 res.play("data/music/time.ogg",false);
				}else{//计分完毕
					alltime++;
					if(alltime>60*2.5f)
						pass=true;
				}
				
			}
		}
	}

	/**
	 * Empties every object list but keeps the list instances, Mario and the resources, so init can
	 * fill the same lists for the next level.
	 */
	@Override
	public void dispose() {
		if (dynamicObjects != null)
			dynamicObjects.clear();
		if (brickObjects != null)
			brickObjects.clear();
		if (sceneObjects != null)
			sceneObjects.clear();
		
		if (temdynamicObjects != null)
			temdynamicObjects.clear();
		if (marks != null)
			marks.clear();
		if (explosions != null)
			explosions.clear();
		if (dispensers != null)
			dispensers.clear();
		if (propObjects != null)
			propObjects.clear();
		if (dynamicObjects_all != null)
			dynamicObjects_all.clear();
		if(daoss!=null)
			daoss.clear();
	}
}

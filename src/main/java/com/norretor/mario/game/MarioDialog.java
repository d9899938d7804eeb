/*
 * Shows a single modal yes/no dialog over the current screen, built with a scene2d Stage. The
 * constructor fetches its font and background texture from the game's AssetManager, so load(game)
 * and the asset loading have to come before the first get. showDialog sets the text and button
 * labels, restarts the slide-in animations, takes attention away from Shop and ConfigPanel, hides
 * ConfigPanel and rebinds both buttons to the given callback. render draws the dialog only while
 * it is open, and grabs input while it has attention. dispose tears down the instance, and the
 * next get builds a fresh one.
 */
package com.norretor.mario.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.norretor.mario.util.Constant;

/**
 * 对话框
 */
public class MarioDialog extends MarioUI{

	/**
	 * At most one of these methods runs for each time the dialog is shown, because the first click
	 * closes the dialog and the open check stops the other button from firing.
	 */
	public interface Dialog{
		public void yes();
		public void no();
	}
	
	/**
	 * The single instance, built by get. game is static and is set by load, which has to run
	 * before the first get.
	 */
	private static MarioDialog marioDialog;
	private static MainGame game;
	/**显示文字*/
	private String text;
	/**正交摄像机*/
	private OrthographicCamera cam = new OrthographicCamera(Constant.SCREEN_WIDTH,Constant.SCREEN_HEIGHT);
	/**字体*/
	private BitmapFont font;
	/**商店背景图片*/
	Texture shop;
	/**图片渲染器*/
	private SpriteBatch batch;
	/**可操作场景*/
	private Stage stage;
	/**确定按钮*/
	private TextButton ok;
	/**取消按钮*/
	private TextButton no;
	/**对话框背景图片*/
	private Image image ;
	
	/**出现动作*/
	private Action action;
	/**取消出现动作*/
	private Action action2;
	/**确定出现动作*/
	private Action action3;

	public String getText() {
		return text;
	}


	public void setText(String text) {
		this.text = text;
	}


	/**
	 * 初始化各个成员
	 */
	private MarioDialog(){
		// The stage uses this camera, so the actors and the text drawn by batch share one
		// coordinate space centred at (400, 240).
		cam.position.set(400, 240, 0);
		font = game.manager.get("data/font/mario.fnt", BitmapFont.class);
		shop = game.manager.get("data/shopMain.png", Texture.class);
		// A 258x258 area of shopMain.png, taken from (640, 192), is the dialog background; it is
		// stretched to 320x320 below.
		TextureRegion shophome = new TextureRegion(shop,640,192,258,258);
		batch = new SpriteBatch();
		stage = new Stage(new StretchViewport(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT));
		stage.getViewport().setCamera(cam);
		
		TextureRegion shopButton1 = new TextureRegion(shop,579,576,80,33);
		TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
		tbs.font = font;
		NinePatchDrawable np = new NinePatchDrawable(new NinePatch(shopButton1));
		tbs.up = np;
		tbs.down = np;
		ok = new TextButton("是",tbs);
		no = new TextButton("否", tbs);
		image = new Image(shophome);
		image.setWidth(320);
		image.setHeight(320);
		// The background is centred: x = (SCREEN_WIDTH - 320) / 2 and y = (SCREEN_HEIGHT - 320) /
		// 2.
		image.setX((Constant.SCREEN_WIDTH-image.getWidth())/2);
		image.setY((Constant.SCREEN_HEIGHT-image.getHeight())/2);
		
		// Both buttons sit on the background's bottom edge, ok at image x + 69 and no at image x +
		// 185. For an image at x = 100, ok is at 169 and no at 285.
		ok.setX((int)image.getX()+79-10);
		ok.setY((int) image.getY());
		ok.setWidth(80);
		ok.setHeight(60);
		no.setX((int)image.getX()+195-10);
		no.setY((int)image.getY());
		no.setWidth(80);
		no.setHeight(60);
		image.clearActions();
		// Each animation first jumps to y = SCREEN_HEIGHT at once, then slides down to its resting
		// spot over 0.5 s. The targets are read from the image position set above, so the image
		// has to be placed before these actions are built.
		action = new SequenceAction(Actions.moveTo((Constant.SCREEN_WIDTH-image.getWidth())/2,Constant.SCREEN_HEIGHT,0),
				Actions.moveTo((Constant.SCREEN_WIDTH-image.getWidth())/2, (Constant.SCREEN_HEIGHT-image.getHeight())/2, 0.5f));
		action2 = new SequenceAction(Actions.moveTo((int)image.getX()+195-10,Constant.SCREEN_HEIGHT,0),
				Actions.moveTo((int)image.getX()+195-10,(int)image.getY(),0.5f));
		action3 = new SequenceAction(Actions.moveTo((int)image.getX()+79-10,Constant.SCREEN_HEIGHT,0),
				Actions.moveTo((int)image.getX()+79-10,(int)image.getY(),0.5f));
		// The image is added first, so the buttons are drawn on top of it.
		stage.addActor(image);
		stage.addActor(ok);
		stage.addActor(no);
	}

	
	/**
	 * 得到对话框单例
	 * @return 对话框单例
	 */
	public static MarioDialog get(){
		if(marioDialog==null)
			marioDialog=new MarioDialog();
		return marioDialog;
	}
	
	/**
	 * 设置显示文字，和确定取消按钮文字   显示对话框
	 * @param text 对话框显示提示文字
	 * @param okStr 确定按钮上显示文字
	 * @param noStr 取消按钮上显示文字
	 * @param dialog 当文字按钮被点击时要做的动作
	 */
	public void showDialog(String text,String okStr,String noStr,final Dialog dialog){
		// A call made while the dialog is already open is ignored, so the first dialog's text and
		// callback stay in place.
		if(open==false){
			attention=true;
			marioDialog.open=true;
			marioDialog.text=text;
			ok.setText(okStr);
			no.setText(noStr);
			// The same three action objects are reused each time the dialog opens. restart rewinds
			// each one so the slide-in plays from the top again.
			action.restart();
			image.addAction(action);
			action2.restart();
			no.addAction(action2);
			action3.restart();
			ok.addAction(action3);
			Shop.get().loseAttention();
			ConfigPanel.get().loseAttention();
			ConfigPanel.get().hide();
			// Old listeners are removed so a click cannot fire the callback of a dialog shown
			// earlier.
			ok.clearListeners();
			ok.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The callback runs while open is still true, so a showDialog called from
					// inside yes or no is ignored by the guard.
					if(open==true){
						game.play("data/music/bubbling.ogg");
						dialog.yes();
						open =false;
					}
				}
			});
			no.clearListeners();
			no.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(open==true){
						game.play("data/music/bubbling.ogg");
						dialog.no();
						open =false;
					}
				}
			});
		}
	}
	
	@Override
	public void render(float delta) {
		// Draws nothing once the dialog is closed. While it has attention it makes the stage the
		// input processor again on every frame; when the dialog closes, the earlier processor is
		// not put back here.
		if(marioDialog != null&&marioDialog.open==true){
			if(attention){
				Gdx.input.setInputProcessor(marioDialog.stage);
			}
			
			marioDialog.cam.update();
			batch.setProjectionMatrix(cam.combined);

			marioDialog.stage.act(delta);
			marioDialog.stage.draw();
			batch.begin();
			// The text wraps inside a 260-wide area that starts 30 units in from the background's
			// left edge. It is centred and drawn at the background's vertical middle.
			font.draw(batch, text, image.getX()+30,
					image.getY()+image.getHeight()/2, 260,Align.center, true);
			batch.end();
		}
	}

	/**
	 * 释放对象
	 */
	public static void dispose(){
		// The font and texture belong to the AssetManager and are not disposed here. Clearing the
		// singleton makes the next get build a new dialog, which fetches them again from the
		// manager.
		if(marioDialog!=null){
			marioDialog.stage.dispose();
			marioDialog.batch.dispose();
			marioDialog.cam=null;
			marioDialog.text=null;
			marioDialog.image=null;
			marioDialog.no=null;
			marioDialog.ok=null;
			marioDialog.shop=null;
			marioDialog.action.reset();
			marioDialog.action=null;
			marioDialog = null;
		}
	}

	/**
	 * 与主游戏类联系起来
	 * @param game 主游戏类
	 */
	public static void load(MainGame game) {
		// Only stores the game. It has to be called before get, because the constructor reads
		// game.manager.
		MarioDialog.game = game;
	}

}

package com.norretor.mario.game;


import java.util.HashMap;

public interface Pay {

	/**
	 * 展示分数榜
	 */
	public void showScore();
	/**
	 * 支付法寶
	 */
	public void buyPapaya();
	/**
	 * 是否托管
	 */
	public boolean openWall();
	/**
	 * 提交分数
	 */
	public void commitScore(int score);
	/**
	 * 显示游戏接口
	 */
	public void	 showIn();
	/**
	 * 隐藏游戏接口
	 */
	public void  hideIn();
	/**
	 * @return api参数集合
	 */
	public HashMap<String, String> getApiParams();
	/**
	 * 支付金币
	 * @param callBack 支付回调
	 * @param id
	 * @param money
     */
	public void payByMoney(PayCallBack callBack,int id,int money);
	/**
	 * @param pl 支付回调
	 * @param ad 广告类型
     */
	public void payByAd(PayCallBack pl,Ad ad);
	/**
	 * 通过支付宝支付
	 * @param priece
	 * @param count
	 * @param method
	 * @param listener
     */
	public void payByZfb(String priece,String count,String method,PayListener listener);

	/*
	回调函数
	 */
	public interface PayCallBack{
		/*
		成功
		@params count 金币数量
		 */
		public void success(int count);
		/*
		失败
		@parmas error 失败信息
		 */
		public void fail(String error);
	}
	/*
	广告平台
	 */
	public enum Ad{
		WANPU,
		YIJIFEN,
		DIANJIN
	}

}

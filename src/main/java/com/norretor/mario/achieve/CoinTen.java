package com.norretor.mario.achieve;

import com.norretor.mario.game.Player;
import com.norretor.mario.map.Map;

//成就
public class CoinTen extends Achieve{
	private int coin;
	
	public CoinTen(Map map){
		super(map);
	}
	
	@Override
	public void update() {
		// Acts only when the coin total changed and map.achieveCheckable allows it.
		if(coin!=Player.get().getCoin()&&map.achieveCheckable){
			coin=Player.get().getCoin();
			// Fires on every nonzero multiple of 100 coins.
			if(coin!=0&&coin%100==0){
				AnimalAchieve animalAchieve=new AnimalAchieve(map,"连续吃100金币，奖励50金币",this);
				map.playScreen.animals.add(animalAchieve);
			}
		}
	}	
}

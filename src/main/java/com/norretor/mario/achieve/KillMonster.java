/*
 * Achievement that watches the Player's kill count while checks are allowed, and each time the
 * count reaches a nonzero multiple of 100 it queues a popup on the play screen.
 */
package com.norretor.mario.achieve;

import com.norretor.mario.game.Player;
import com.norretor.mario.map.Map;

//成就
public class KillMonster extends Achieve {
	private int count;
	
	public KillMonster(Map map){
		super(map);
		count=2;
	}
	
	@Override
	public void update() {
		if(count!=Player.get().getKillMonster()&&map.achieveCheckable){
			count=Player.get().getKillMonster();
			if(count!=0&&count%100==0){
				AnimalAchieve animalAchieve=new AnimalAchieve(map,"连续打死100怪物，奖励50金币",this);
				map.playScreen.animals.add(animalAchieve);
			}
		}
	}	
}

/*
 * Runs a boss. It wakes once its x minus Mario's x drops below 800. While active it walks at 50
 * under a gravity of 750, jumps at intervals and, every 2.5 seconds, charges in state 12 and fires
 * in state 11. When blood reaches 0 it sinks in state 2, and below y -50 it sets state 3 and
 * map.isBossDead. Stomps cost blood and start a two-second change period, bullets knock it back,
 * and fire spawns a Monster bullet into map.temdynamicObjects.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Station;
import com.norretor.mario.spirit.appearance.AppBossBullet;

public class BehBoss extends Behaviour
{

    /**
     * Seconds since the last jump, counted only while active; a grounded jump needs more than 1.5.
     */
    public float jumpInterval = 0f;//跳跃间隔
    /**
     * Seconds since the last charge; past 2.5 it forces state 12 and resets.
     */
    public float fireInterval = 0f;//发射间隔

    //跳起速度
    public static final float JUMP_VELOCITY = 300f;

    /**
     * Time spent in the current change period, reset once it passes 2 seconds.
     */
    public float changeTime;

    public void behave(Spirit spirit, float deltaTime)
    {

        final Station sta = spirit.station;

        if (sta.state == Spirit.ORIGINAL)
        {
            // The difference is signed, so Mario anywhere to the right also wakes it. For example,
            // boss x 2000 and Mario x 1300 give 700, which wakes it.
            if (sta.pos.x - spirit.map.mario.station.pos.x < 800)
            {
                breakUp(spirit);
                spirit.breakUp(null);
            }
        }

        // Runs every frame before the state branches, so state 2 is set again each frame while
        // blood is at or below 0.
        if (sta.blood <= 0)
        {// boss死亡
            sta.state = 2;
            sta.isStrikable = false;
            sta.isStrikableWithMap = false;

        }

        if (sta.breakup)
        {// 活动状态

            spirit.map.playScreen.meetboss = true;
            // The state 2 branch below lowers y by 5 each frame until this test trips.
            if (sta.pos.y < -50)
            {//boss下落出屏幕后死亡
                sta.state = 3;//3代表boss已死
                spirit.map.isBossDead = true;
            }

            // 追踪主角
            checkScope(spirit);

            //开始变形效果
            if (sta.change)
            {
                // The test runs before deltaTime is added, so the period ends on the first frame
                // after more than 2 seconds have built up, turning isStrikable back on after a
                // stomp cleared it.
                if (changeTime > 2f)
                {
                    sta.change = false;
                    sta.isStrikable = true;
                    changeTime = 0f;
                }
                changeTime = changeTime + deltaTime;
            }

            // Walking, firing and charging share this movement, so the boss keeps walking and
            // jumping while it shoots.
            if (sta.state == 1 || sta.state == 11 || sta.state == 12)
            {
                sta.accel.y = -750;
                sta.accel.scl(deltaTime);
                // With deltaTime 0.02, accel.y -750 becomes -15 added to vel.y, and vel.x of 50
                // times dir becomes a one-unit step for tryMove.
                sta.vel.add(sta.accel.x, sta.accel.y);
                sta.vel.x = 50;
                sta.vel.x = sta.vel.x * sta.dir;
                sta.vel.scl(deltaTime);

                SpiritMoving.tryMove(new Crash()
                {

                    @Override
                    public void onRect(int type, int dir)
                    {
                        if (type == Crash.CrashType.X)
                        {
                            sta.dir = sta.dir * -1;
                            sta.vel.x = 0f;
                        }
                        else
                        {
                            sta.vel.y = 0f;
                        }
                    }

                }, spirit);

                sta.vel.scl(1.0f / deltaTime);

                // A jump needs both grounded and an interval above 1.5; grounded is cleared here
                // so the jump fires only once.
                if (sta.grounded && jumpInterval > 1.5f)
                {//落地后跳跃
                    sta.vel.y = JUMP_VELOCITY;
                    sta.grounded = false;
                    jumpInterval = 0;//重置
                }
            }

            //boss蓄力1秒后进行开炮
            if (sta.state == 12)
            {
                // stateTime is reset after firing, so state 11 times its own one-second animation
                // below.
                if ((sta.stateTime > 1f) && sta.pos.y == spirit.map.mario.station.pos.y
                    || sta.stateTime > 1f)
                {
                    sta.state = 11;//开始炮击动画
                    fire(spirit);
                    sta.stateTime = 0f;
                }
            }

            //boss结束攻击动画
            if (sta.state == 11)
            {

                if (sta.stateTime > 1f)
                {
                    sta.state = 1;
                    sta.stateTime = 0f;
                }
            }

            //boss死亡下落效果
            if (sta.state == 2)
            {
                sta.change = false;
                // Sinks 5 units per frame whatever the deltaTime, so how fast it falls depends on
                // the frame rate.
                sta.pos.y = sta.pos.y - 5f;

            }

            //发射间隔
            if (fireInterval > 2.5f)
            {
                // Starts a charge and resets stateTime for the one-second wait above.
                sta.state = 12;
                sta.stateTime = 0f;
                fireInterval = 0f;
            }

            jumpInterval = jumpInterval + deltaTime;
            fireInterval = fireInterval + deltaTime;
        }
    }

    public void onStrike(Spirit spirit, Object des, int type)
    {
        Mario mario = spirit.map.mario;
        Station sta = spirit.station;

        if (des instanceof Mario)
        {
            switch (type)
            {
                // A stomp bounces Mario, takes one blood and disables strikes until the change
                // period turns them back on.
                case 5:
                    //玛丽奥踩中boss
                    mario.station.state = 2;//修改为反弹效果
                    mario.station.vel.y = 5.0f;
                    sta.isStrikable = false;
                    sta.blood--;
                    sta.change = true;
                    //重置速度
                    sta.vel.y = 0f;
                    break;
                //玛丽奥被boss攻击击中
                default:
                    // Any other contact type hurts Mario.
                    mario.reduce();
                    break;
            }
        }
        else if (des instanceof Bullet)
        {//boss被火球击中，火球消失
            if (sta.breakup)
            {
                Bullet bullet = (Bullet)des;
                bullet.dispose();
                Monster m = (Monster)spirit;
                m.shooted(true, true);//boss击退效果
            }
        }
    }

    public void breakUp(Spirit spirit)
    {
        spirit.station.state = 1;
        // With 2 blood, two stomps bring the boss to 0 and start the death fall.
        spirit.station.blood = 2;
    }

    public void fire(Spirit spirit)
    {
        Station sta = spirit.station;

        float y = sta.pos.y + 30;
        float x = 0f;
        String dir;

        // Aims at Mario: the bullet starts 32 left of the boss with dir -1, or 47 right with dir
        // 1, 30 above the boss's y. For example, boss x 500 and Mario x 300 give bullet x 468 and
        // dir "-1".
        if (sta.pos.x >= spirit.map.mario.station.pos.x)
        {
            x = sta.pos.x - 32f;
            dir = "-1";
        }
        else
        {
            x = sta.pos.x + 47f;
            dir = "1";
        }

        Station station = Station
                .getStation(x, y, "", dir, "false", "false");

        station.state = 1;

        BehBulletStraight beh = new BehBulletStraight();

        AppBossBullet app = new AppBossBullet();

        // The bullet is a Monster with BehBulletStraight and AppBossBullet in state 1, so it moves
        // and draws through the same behaviour and appearance objects as the boss.
        Spirit bullet = new Monster(spirit.map, station, beh, app);

        spirit.map.temdynamicObjects.add(bullet);
    }

}

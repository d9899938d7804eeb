/*
 * Drives a spiked monster. behave activates it, and once its station is broken up it falls under
 * gravity in state 7 until it lands, which switches it to state 1. In state 1 it walks at
 * Monster.VELOCITY and turns back at walls, and state 4 is handed to Monster.shooted. onStrike
 * hurts Mario on contact. While active, a bullet or a BehTortoise monster in state 8 knocks it
 * into state 4 and adds a 200 mark.
 */
package com.norretor.mario.spirit.behaviour;

import com.norretor.mario.info.Mark;
import com.norretor.mario.spirit.Behaviour;
import com.norretor.mario.spirit.Bullet;
import com.norretor.mario.spirit.Crash;
import com.norretor.mario.spirit.Mario;
import com.norretor.mario.spirit.Monster;
import com.norretor.mario.spirit.Spirit;
import com.norretor.mario.spirit.SpiritMoving;
import com.norretor.mario.spirit.Station;

/**
 * 刺背
 */
public class BehBackStab extends Behaviour
{

    public void behave(Spirit spirit, float deltaTime)
    {
        boolean activate = spirit.activate();
        if (activate)
        {
            // Setting state 7 here means the first active frame runs the falling branch below.
            breakUp(spirit);
            spirit.breakUp(null);
        }

        final Station sta = spirit.station;

        if (spirit.station.breakup)//活动状态
        {
            //判断是否远离活动域
            dead(spirit);

            //追踪主角
            checkScope(spirit);

            if (sta.state == 7)//挤压状态
            {
                sta.accel.y = -Monster.GRAVITY;
                // Acceleration is scaled by deltaTime and added to velocity, and velocity is then
                // scaled into a per-frame displacement for tryMove. For example, with vel.y 0,
                // gravity G and deltaTime 0.02, vel.y becomes -0.02G and the move is -0.0004G.
                sta.accel.scl(deltaTime);
                sta.vel.add(sta.accel.x, sta.accel.y);
                sta.vel.scl(deltaTime);

                SpiritMoving.tryMove(new Crash()
                {

                    @Override
                    public void onRect(int type, int dir)
                    {

                        if (type == Crash.CrashType.X)
                        {// 水平碰撞
                            // A side hit reverses dir and cancels horizontal speed for this frame.
                            sta.dir = sta.dir * -1;
                            sta.vel.x = 0f;
                        }
                        else
                        {
                            // Any hit that is not horizontal, from above as well as below, zeroes
                            // vertical speed and ends the fall.
                            sta.vel.y = 0f;
                            //改变为移动状态
                            sta.state = 1;
                        }
                    }
                }, spirit);

                // Turns the displacement back into a velocity so the next frame's gravity adds to
                // it.
                sta.vel.scl(1.0f / deltaTime);
            }

            //普通移动状态
            if (sta.state == 1)
            {

                // These are separate ifs, so a spirit that lands in state 7 also moves in state 1
                // on the same frame.
                sta.accel.y = -Monster.GRAVITY;
                sta.accel.scl(deltaTime);
                sta.vel.add(sta.accel.x, sta.accel.y);
                // Horizontal speed is overwritten every frame with VELOCITY times dir, so only
                // vertical speed builds up.
                sta.vel.x = Monster.VELOCITY;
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
                            sta.vel.y = 0f;
                    }
                }, spirit);

                spirit.station.vel.scl(1.0f / deltaTime);
            }

            //被击中状态
            if (spirit.station.state == 4)
            {
                // State 4 is handed to Monster.shooted, so this behaviour has to be attached to a
                // Monster.
                Monster monster = (Monster)spirit;
                monster.shooted(deltaTime);
            }
        }
    }

    public void onStrike(Spirit spirit, Object object, int type)
    {
        Mario mario = spirit.map.mario;
        final Station sta = spirit.station;

        // Contact with Mario calls reduce whatever the contact type and even before activation.
        if (object instanceof Mario)
            mario.reduce();
        else if (object instanceof Bullet && sta.breakup)
        {
            Bullet bullet = (Bullet)object;

            // Knocked upward at 150 in the bullet's direction, and the bullet is disposed.
            sta.state = 4;
            sta.vel.y = 150f;
            sta.dir = bullet.station.dir;
            bullet.dispose();
            spirit.map.marks.add(new Mark(spirit.map, 200, spirit.station.bounds.x, spirit.station.bounds.y));
        }
        else if (object instanceof Monster && sta.breakup)
        {
            Monster mon = (Monster)object;
            // Only a BehTortoise monster in state 8 knocks this one out; here other monsters or
            // states do nothing.
            if (mon.behaviour instanceof BehTortoise)
            {
                //龟壳
                if (mon.station.state == 8)
                {
                    sta.state = 4;
                    sta.vel.y = 150f;
                    spirit.map.marks.add(new Mark(spirit.map, 200, spirit.station.bounds.x, spirit.station.bounds.y));
                }
            }
        }

    }

    public void breakUp(Spirit spirit)
    {
        spirit.station.state = 7;
    }

}

/*
 * Builds the projectiles Mario fires and the spell effects that go with them. Most bullet
 * factories check that the shooter is a Mario and otherwise return null. They take a 20-square hit
 * box from getBulletStation, pair it with the shared AppBulletMar look and a behaviour that sets
 * how the bullet flies, and return a Bullet on the shooter's map. Spell variants also push Magic,
 * MaLiYa or FeiDie objects into the map's object lists and play a sound. Some bullets override
 * dispose so that their removal spawns an explosion, a coin or an ice spell.
 */
package com.norretor.mario.spirit;

import com.badlogic.gdx.math.Vector2;
import com.norretor.mario.info.Explosion;
import com.norretor.mario.info.FeiDie;
import com.norretor.mario.info.MaLiYa;
import com.norretor.mario.info.Magic;
import com.norretor.mario.spirit.appearance.AppBulletMar;
import com.norretor.mario.spirit.behaviour.BehBulletMar;
import com.norretor.mario.spirit.behaviour.BehBulletMarAuto;
import com.norretor.mario.spirit.behaviour.BehBulletMarCoin;
import com.norretor.mario.spirit.behaviour.BehBulletMarCommon;
import com.norretor.mario.spirit.behaviour.BehBulletMarReflex;
import com.norretor.mario.spirit.behaviour.BehBulletMarSplit;
import com.norretor.mario.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BulletBulider {
    /**
     * Plain shot driven by BehBulletMar; a non-Mario spirit gets null back, so callers must handle
     * that.
     */
    public static Bullet getBullet(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMar();
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    public static Bullet getBulletCoin(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMarCoin();
            // Anonymous subclass replaces dispose: besides marking the station ABOLISH and
            // lowering map.bulletcount, it adds an explosion at the bullet's box corner and, on a
            // fair coin flip, a coin prop in temdynamicObjects.
            bullet = new Bullet(spirit.map, station, be, ap){
                @Override
                public void dispose() {
                    this.station.state = Spirit.ABOLISH;
                    map.bulletcount--;
                    Explosion e = ExplosionBulider.bulid(station.bounds.x,station.bounds.y);
                    map.explosions.add(e);
                    /*击落金币*/
                    Random r = new Random();
                    if (r.nextBoolean()){
                        Prop prop = PropBulider.getCoin(this,station.bounds.x,station.bounds.y);
                        map.temdynamicObjects.add(prop);
                    }
                }
            };
        }
        return bullet;
    }

    /**
     * Same as getBullet but flown by BehBulletMarReflex.
     */
    public static Bullet getBulletReflex(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMarReflex();
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    /**
     * Casts six Magic areas in a row and returns nothing, so no bullet is fired; a non-Mario
     * caster gets no effect at all.
     */
    public static void getBulletMagic4(Spirit spirit){
       if (spirit instanceof Mario){
           // Offsets are 66 apart and the boxes 80 wide, so neighbours overlap by 14; after
           // offsetX 60 the boxes start at -190, -124, -58, 8, 74 and 140 from the station's
           // starting pos.x, covering 410 units in all.
           float[] p = new float[]{-250,-184,-118,-52,14,80};
           for (float p1:p){
               Station s = Station.getStation(spirit.station.bounds.x,spirit.station.bounds.y);
               s.bounds.width = 80;
               s.bounds.height = 80;
               s.pos.x+=p1;
               s.offsetX = 60;
               s.offsetY = 32;
               // Bounds are taken before pos.y drops by 30: the 80-high hit box starts 32 below
               // the caster's box, so it covers monsters on his own ground, inside the 192-square
               // effect drawn from 30 below it.
               s.bounds.x = s.pos.x+s.offsetX;
               s.bounds.y = s.pos.y - s.offsetY;
               s.pos.y -= 30;
               Magic m = new Magic(s,spirit.map,spirit.map.res.skill2Animal,spirit.map.res.skill2s[0][0]);
               spirit.map.temdynamicObjects.add(m);
               // The call is inside the loop, so the sound is started once per area, six times per
               // cast.
               spirit.map.res.play("data/music/waterfall.ogg",false);
           }

       }
    }

    /**
     * Fires a plain bullet and, with chance 1/16 (four coin flips must all be true), also summons
     * one skill1 Magic; getBulletMagic21, 22 and 23 repeat this with 3, 2 and 1 flips (1/8, 1/4,
     * 1/2) and pass 15, 20 and 25 instead of 10 as the Magic's last argument.
     */
    public static Bullet getBulletMagic20(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Random r = new Random();
            // countBao is tested first, so once a summon has happened no further random draws are
            // made and no second Magic appears while it stays true.
            if (!spirit.map.countBao && r.nextBoolean() && r.nextBoolean() && r.nextBoolean() && r.nextBoolean()){
                Station s = Station.getStation(spirit.station.bounds.x-80,spirit.station.bounds.y-50);
                s.bounds.width = 77;
                s.bounds.height = 77;
                s.offsetX = 38;
                // Unlike the other spells, offsetY is added here: the 77-square hit box sits 150
                // above the station's pos, which is requested 80 left of and 50 below the caster's
                // box.
                s.offsetY = 150;
                s.bounds.x = s.pos.x+s.offsetX;
                s.bounds.y = s.pos.y+s.offsetY;
                Magic m = new Magic(s,spirit.map,spirit.map.res.skill1Animal,spirit.map.res.skill1s[0][2],true,10);
                spirit.map.temdynamicObjects.add(m);
                // This map-wide flag is shared by all four variants, so a summon from any of them
                // blocks the others while it stays set.
                spirit.map.countBao = true;
                spirit.map.res.play("data/music/haliluya.ogg",true);
            }
            // The bullet is built whether or not the summon happened.
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMar();
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    public static Bullet getBulletMagic21(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Random r = new Random();
            if (!spirit.map.countBao && r.nextBoolean() && r.nextBoolean() && r.nextBoolean()){
                Station s = Station.getStation(spirit.station.bounds.x-80,spirit.station.bounds.y-50);
                s.bounds.width = 77;
                s.bounds.height = 77;
                s.offsetX = 38;
                s.offsetY = 150;
                s.bounds.x = s.pos.x+s.offsetX;
                s.bounds.y = s.pos.y+s.offsetY;
                Magic m = new Magic(s,spirit.map,spirit.map.res.skill1Animal,spirit.map.res.skill1s[0][2],true,15);
                spirit.map.temdynamicObjects.add(m);
                spirit.map.countBao = true;
                spirit.map.res.play("data/music/haliluya.ogg",true);
            }
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMar();
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    public static Bullet getBulletMagic22(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Random r = new Random();
            if (!spirit.map.countBao && r.nextBoolean() && r.nextBoolean()){
                Station s = Station.getStation(spirit.station.bounds.x-80,spirit.station.bounds.y-50);
                s.bounds.width = 77;
                s.bounds.height = 77;
                s.offsetX = 38;
                s.offsetY = 150;
                s.bounds.x = s.pos.x+s.offsetX;
                s.bounds.y = s.pos.y+s.offsetY;
                Magic m = new Magic(s,spirit.map,spirit.map.res.skill1Animal,spirit.map.res.skill1s[0][2],true,20);
                spirit.map.temdynamicObjects.add(m);
                spirit.map.countBao = true;
                spirit.map.res.play("data/music/haliluya.ogg",true);
            }
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMar();
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    public static Bullet getBulletMagic23(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Random r = new Random();
            if (!spirit.map.countBao && r.nextBoolean()){
                Station s = Station.getStation(spirit.station.bounds.x-80,spirit.station.bounds.y-50);
                s.bounds.width = 77;
                s.bounds.height = 77;
                s.offsetX = 38;
                s.offsetY = 150;
                s.bounds.x = s.pos.x+s.offsetX;
                s.bounds.y = s.pos.y+s.offsetY;
                Magic m = new Magic(s,spirit.map,spirit.map.res.skill1Animal,spirit.map.res.skill1s[0][2],true,25);
                spirit.map.temdynamicObjects.add(m);
                spirit.map.countBao = true;
                spirit.map.res.play("data/music/haliluya.ogg",true);
            }
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMar();
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    /**
     * Always drops a skill3 Magic around the caster, with a 170 by 100 hit box and the effect
     * drawn 30 lower, then fires a plain bullet with the wind sound.
     */
    public static Bullet getBulletMagic2(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Station s = Station.getStation(spirit.station.bounds.x-75,spirit.station.bounds.y-20);
            s.bounds.width = 170;
            s.bounds.height = 100;
            s.offsetX = 10;
            s.offsetY = 32;
            s.bounds.x = s.pos.x+s.offsetX;
            s.bounds.y = s.pos.y+s.offsetY;
            s.pos.y -= 30;
            Magic m = new Magic(s,spirit.map,spirit.map.res.skill3Animal,spirit.map.res.skill3s[0][2]);
            spirit.map.temdynamicObjects.add(m);
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMar();
            spirit.map.res.play("data/music/wind.ogg",false);
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    /**
     * Fires a plain bullet; while map.countFeiDie is below 1 it also adds a MaLiYa at the shot
     * origin to dynamicObjects_all and a FeiDie at Mario's box to dynamicObjects.
     */
    public static Bullet getBulletMagic11(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Station s = Station.getStation(spirit.station.bounds.x-75,spirit.station.bounds.y-20);
            s.bounds.width = 170;
            s.bounds.height = 100;
            s.offsetX = 10;
            s.offsetY = 32;
            s.bounds.x = s.pos.x+s.offsetX;
            s.bounds.y = s.pos.y+s.offsetY;
            s.pos.y -= 30;
            if (spirit.map.countFeiDie < 1){
                MaLiYa m = new MaLiYa(spirit.map,x,y);
                spirit.map.dynamicObjects_all.add(m);
                FeiDie f = new FeiDie(spirit.map,spirit.map.mario.station.bounds.x,spirit.map.mario.station.bounds.y);
                spirit.map.dynamicObjects.add(f);
            }
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMar();
            spirit.map.res.play("data/music/wind.ogg",false);
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    /**
     * Spawns an ice Magic around any spirit's box, with no Mario check; getMagic1 calls it with
     * the dying bullet, so the spell lands where the bullet ended.
     */
    public static void getBulletMagic1(Spirit spirit){
        Station s = Station.getStation(spirit.station.bounds.x-100,spirit.station.bounds.y-20);
        // The hit box is 100 square at pos plus (60, 32); with pos requested 100 left of and 20
        // below the spirit's box, that puts it 40 left of and 12 above that box.
        s.bounds.width = 100;
        s.bounds.height = 100;
        s.offsetX = 60;
        s.offsetY = 32;
        s.bounds.x = s.pos.x+s.offsetX;
        s.bounds.y = s.pos.y+s.offsetY;
        s.pos.y -= 30;
        Magic m = new Magic(s,spirit.map,spirit.map.res.skill4Animal,spirit.map.res.skill4s[0][0]);
        spirit.map.temdynamicObjects.add(m);
        spirit.map.res.play("data/music/ice.ogg",false);
    }

    /**
     * Plain bullet whose removal casts the ice spell; its dispose does not add the explosion that
     * the coin bullet adds.
     */
    public static Bullet getMagic1(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMar();
            bullet = new Bullet(spirit.map, station, be, ap){
                @Override
                public void dispose() {
                    this.station.state = Spirit.ABOLISH;
                    map.bulletcount--;
                    // Passing this, the bullet rather than the shooter, centres the ice on the
                    // bullet's last box.
                    BulletBulider.getBulletMagic1(this);
                }
            };
        }
        return bullet;
    }

    /**
     * Homing shot: finds the nearest live monster within reach and gives the bullet a tile route
     * to it; with no target it falls back to the reflecting behaviour.
     */
    public static Bullet getAutoBullet(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be;
            /*获取最近的怪物*/
            Spirit s = null;
            List<Spirit> monsters = new ArrayList<Spirit>();
            for (Spirit spiritS:spirit.map.dynamicObjects){
                // Candidates must be Monsters whose box corner is less than 480 away vertically
                // and 800 horizontally, and whose state is not ORIGINAL, 2, 3 or ABOLISH.
                if (spiritS instanceof Monster && Math.abs(spiritS.station.bounds.y - spirit.station.bounds.y)<480 && Math.abs(spiritS.station.bounds.x - spirit.station.bounds.x)<800
                        && spiritS.station.state!=Spirit.ORIGINAL && spiritS.station.state!=3 && spiritS.station.state!=2 && spiritS.station.state!=Spirit.ABOLISH){
                    monsters.add(spiritS);
                }
            }
            if (monsters!=null){
                int i = 0;
                // The first candidate seeds the choice; later ones replace it only when strictly
                // closer by pos distance, so on a tie the earlier entry in dynamicObjects wins.
                // For example, distances 300, 200, 200 pick the second.
                for (Spirit spiritR:monsters){
                    i++;
                    if (i==1){
                        s = spiritR;
                    }else {
                        if (spiritR.station.pos.dst(spirit.station.pos) < s.station.pos.dst(spirit.station.pos)){
                            s = spiritR;
                        }
                    }
                }
            }
            if (s!=null){
                /*算法路径*/
                List<int[]> route = Utils.getRoute(spirit.map.tiles,Utils.getMapFromXY(spirit.map,new Vector2(spirit.station.bounds.x,spirit.station.bounds.y)),Utils.getMapFromXY(spirit.map,new Vector2(s.station.bounds.x,s.station.bounds.y)),spirit);
                // Reversed in place, so BehBulletMarAuto receives the steps in the opposite order
                // to getRoute's output.
                Collections.reverse(route);
                be = new BehBulletMarAuto(route);
            }else{
                be = new BehBulletMarReflex();
            }
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    /**
     * Same as getBullet but flown by BehBulletMarSplit.
     */
    public static Bullet getBulletSplit(Spirit spirit,float x,float y,int dir){
        Bullet bullet = null;
        if (spirit instanceof Mario){
            Station station = getBulletStation(spirit,x,y,dir);
            Appearance ap = new AppBulletMar();
            Behaviour be = new BehBulletMarSplit();
            bullet = new Bullet(spirit.map, station, be, ap);
        }
        return bullet;
    }

    /**
     * Builds a bullet that flies along unitV for any spirit, with no Mario check and no dir; its
     * box is offset 8 from org as getStation leaves it, not from the shifted origin
     * getBulletStation computes.
     */
    public static Bullet getBulletCommon(Spirit spirit,float x,float y,Vector2 unitV){
        Station station = Station.getStation(x,y);
        station.isStrikable = true;
        station.bounds.width = 20;
        station.bounds.height = 20;
        station.bounds.x = station.org.x+8;
        station.bounds.y = station.org.y+8;
        station.originX = station.bounds.width/2;
        station.originY = station.bounds.height/2;
        station.stateTime = 0;
        // State 5 matches getBulletStation, so both kinds of bullet start in the same state.
        station.state = 5;
        Appearance ap = new AppBulletMar();
        Behaviour be = new BehBulletMarCommon(unitV);
        return new Bullet(spirit.map, station, be, ap);
    }


    /**
     * Shared setup for Mario's shots: a 20-square strikable box whose rotation origin is its
     * centre (10, 10), with state 5 and stateTime reset.
     */
    public static Station getBulletStation(Spirit spirit,float x,float y,int dir){
        Station station = Station.getStation(x,y);
        station.dir = dir;
        station.isStrikable = true;
        station.bounds.width = 20;
        station.bounds.height = 20;
        // A dir of 1 places org 8 right of x, and any other value places it 13 left of x; for
        // example, x = 100 gives box x 116 for dir 1 and 95 otherwise.
        if (station.dir == 1){
            station.org.x = x+8;
            // The height comes from map.mario, not from the spirit argument; with a 32-high Mario
            // and y = 50, org.y is 67 and box y is 75.
            station.org.y = spirit.map.mario.station.bounds.height+y-15;
        }else {
            station.org.x = x-13;
            station.org.y = spirit.map.mario.station.bounds.height+y-15;
        }
        station.bounds.x = station.org.x+8;
        station.bounds.y = station.org.y+8;
        station.originX = station.bounds.width/2;
        station.originY = station.bounds.height/2;
        station.stateTime = 0;
        station.state = 5;
        return station;
    }
}

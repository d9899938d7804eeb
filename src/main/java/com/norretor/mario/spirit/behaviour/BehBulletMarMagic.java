package com.norretor.mario.spirit.behaviour;

/**
 * 魔法炮弹
 * @文件名 BehBulletMarMagic.java
 * @包名 com.norretor.mario.spirit.behaviour
 */
public class BehBulletMarMagic extends BehBulletMar{

}

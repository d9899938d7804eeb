/*
 * Builds a spirit from map-data strings by reflection. Class names resolve inside the spirit,
 * appearance and behaviour packages, and the bounds, dir and strike flags become a Station. Three
 * constructor shapes are used: a Scene takes only an appearance, a class with appearance or
 * behaviour names takes both, and otherwise the class gets (Map, float, float).
 */
package com.norretor.mario.spirit;

import com.norretor.mario.map.Map;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class SpiritBulider {

	public static Spirit bulid(Map map,Float x,Float y,HashMap<String,String> prop,String spiritClass,String appClass,String behClass) {
		try {
			String bounds = prop.get("bounds");
			String dir = prop.get("dir");
			String isStrikable = prop.get("isStrikable");
			String isStrikableWithMap = prop.get("isStrikableWithMap");
			Class<?> cla = null;
			Constructor<?> con = null;
			Spirit spirit = null;
			// A null or empty spiritClass yields null.
			if(spiritClass != null && !spiritClass.equals("")){
				cla = Class.forName("com.norretor.mario.spirit." + spiritClass);
				
				if(spiritClass.equals("Scene")){
					// Scenes get no behaviour, and the prop map is not attached to their Station.
					con = cla.getConstructor(Map.class,Station.class,Appearance.class);
					Class<?> appCla = Class.forName("com.norretor.mario.spirit.appearance." + appClass);
					// newInstance needs a public no-argument constructor on the appearance class.
					Appearance app = (Appearance) appCla.newInstance();
					Station s =  Station.getStation(x, y,bounds,dir,isStrikable,isStrikableWithMap);
					spirit = (Spirit) con.newInstance(map,s,app);
					
				}else {
					// When both names are null or both are empty, for example "" and "", the
					// coordinate constructor is chosen instead.
					if(!(appClass == null && behClass == null || appClass.equals("") && behClass.equals(""))){
						con = cla.getConstructor(Map.class,Station.class,Behaviour.class,Appearance.class);
						Class<?> appCla = Class.forName("com.norretor.mario.spirit.appearance." + appClass);
						Appearance app = (Appearance) appCla.newInstance();
						
						Class<?> behCla = Class.forName("com.norretor.mario.spirit.behaviour." + behClass);
						Behaviour beh = (Behaviour) behCla.newInstance();
						
						Station s = Station.getStation(x, y,bounds,dir,isStrikable,isStrikableWithMap);
						// The full property map rides on the Station for later lookups.
						s.properties = prop;
						spirit = (Spirit) con.newInstance(map,s,beh,app);
						
					}else {
						con = cla.getConstructor(Map.class,float.class,float.class);
						// Reflection unboxes the Float arguments to match the float parameters.
						spirit = (Spirit) con.newInstance(map,x,y);
						
					}
				}				
				
			}
			return spirit;
		} catch (ClassNotFoundException e) {	
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

}

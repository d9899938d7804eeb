/*
 * Prints tagged lines to standard output: the caller's class, then --log:, --debug: or --error:,
 * then the message; a null object throws NullPointerException.
 */
package com.norretor.mario.util;

public class Log {

	public static void log(String log,Object object){
		System.out.println(object.getClass() + "--log:" + log);
	}
	
	public static void log(String log,Class<?> object){
		System.out.println(object.getSimpleName() + "--log:" + log);
	}
	
	public static void debug(String debug,Object object){
		System.out.println(object.getClass() + "--debug:" + debug);
	}
	
	public static void error(String error,Object object){
		System.out.println(object.getClass() + "--error:" + error);
	}
}

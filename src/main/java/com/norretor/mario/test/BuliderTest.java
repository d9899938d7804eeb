/*
 * Runnable entry point that only prints the number 2 to standard output.
 */
package com.norretor.mario.test;

public class BuliderTest {

	public static void main(String[] args) {
		
		System.out.println(2);
		

	}

}

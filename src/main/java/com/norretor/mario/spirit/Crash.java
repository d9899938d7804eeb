/*
 * Declares the collision callback onRect, which receives one of the CrashType codes and a CrashDir
 * sign of +1 or -1.
 */
package com.norretor.mario.spirit;

public interface Crash {

    class CrashType{
        public static final int X = 1;
        public static final int Y = 2;

        public static final int LEFT = 3;
        public static final int RIGHT = 4;
        public static final int UP = 5;
        public static final int DOWN = 6;

    }

    public static class CrashDir{
        public static int POSITIVE;/*正*/
        public static int NEGATIVE;/*负*/

        static{
            POSITIVE = 1;
            NEGATIVE = -1;
        }
    }

    public void onRect(int type,int dir);
}

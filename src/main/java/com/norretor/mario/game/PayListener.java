/*
 * Callback interface declaring three notifications, success, fail and signFail, for implementers.
 */
package com.norretor.mario.game;

public interface PayListener {
    void success();

    void fail();

    void signFail();
}

/*
 * Stand-in for the Baidu game SDK's exit callback.
 */
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}

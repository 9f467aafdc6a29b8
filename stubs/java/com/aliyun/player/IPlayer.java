/*
 * Stand-in for com.aliyun.player.IPlayer of the Aliyun player SDK (a video-player SDK, not served
 * by any registry): the player's scale modes and the listeners that its states reach.
 */
package com.aliyun.player;

public interface IPlayer {

    enum ScaleMode {
        SCALE_ASPECT_FILL
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }
}

/*
 * Contract for a speech player that speaks text, reports its state and can be released.
 */
package com.drareNix.tingche.utils.maputils;

/**
 * 通过语音导航
 */
public interface TTS {
    void init();

    void playText(String text);

    void destroy();

    boolean isPlaying();

    void setCallback(ICallBack cb);

    void stopSpeak();
}

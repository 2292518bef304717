/*
 * Speech player contract: init, speak text, stop, query, destroy.
 */
package com.symevel.bcrent.utils.amap;

public interface TTS {
    void destroy();

    boolean isPlaying();

    void playText(String text);

    void stopSpeak();

    void init();

    void setCallback(ICallBack callBack);
}

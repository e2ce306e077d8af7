/*
 * Recording operations behind a record button: prepare, start, stop, delete, file path, amplitude.
 */
package com.elledor.webtv.module_broke.utils.radiobutton;

/**
 * 录音策略：RecordButton 经它准备、开始、停止录音，并取得录音文件和音量
 */
public interface RecordStrategy {
    void prepare();

    void deleteFile();

    double getAmplitude();

    String getFilePath();

    void start();

    void stop();
}

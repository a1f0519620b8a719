/*
 * Contract for a recorder: check readiness, start with a listener that later receives the
 * recording as a file, and stop.
 */
package com.calrolin.garbage.utils.record;

import java.io.File;

public interface RecordInterface {
    /**
     * @return 录音机是否准备好
     */
    boolean isReady();

    /**
     * 开始录音
     */
    void startRecord(OnAudioRecordListener onAudioRecordListener);

    /**
     * 停止录音
     */
    void stopRecord();

    /**
     * 录音监听对象
     */
    interface OnAudioRecordListener {
        //录音数据
        void onVoiceRecord(File file);
    }
}

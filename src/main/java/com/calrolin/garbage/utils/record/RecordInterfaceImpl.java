/*
 * Records 16 kHz mono 16-bit PCM from the microphone into one fixed file and hands that file to a
 * listener when recording stops. startRecord checks microphone and storage permissions, requesting
 * them if needed, then start spawns a thread that reads into a buffer and writes to the file while
 * the volatile isRecording flag stays true. stopRecord clears the flag, calls the listener with
 * the file and stops the recorder if it is still recording. onDestroy releases the recorder, and a
 * later start rebuilds it.
 */
package com.calrolin.garbage.utils.record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import com.calrolin.garbage.utils.LogUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.constant.PermissionConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 获取音频录制
 */
public class RecordInterfaceImpl implements RecordInterface {
    private final static int mAudioSource = MediaRecorder.AudioSource.MIC;//录音的来源
    /**
     * At this rate, mono and 16-bit, one second of audio is 16000 × 2 = 32000 bytes.
     */
    private final static int mSampleRateInHz = 16000;//设置采样率
    private final static int mChannelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;//设置录音的声道，单声道
    private final static int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;//音频数据格式:PCM 16位每个样本
    /**
     * Set once in the constructor; it also sizes the read buffer and each read in start.
     */
    private int mBufferSizeInBytes;//缓冲区字节大小

    private AudioRecord mAudioRecord;
    /**
     * volatile so the recording thread sees the false written by stopRecord on another thread.
     */
    private volatile boolean isRecording;
    /**
     * A fixed path under the external storage root, resolved when the object is built, so every
     * recording uses the same file.
     */
    private File saveFile = new File(Environment.getExternalStorageDirectory(), "audio-record.pcm");
    private OnAudioRecordListener onAudioRecordListener;


    @SuppressLint("MissingPermission")
    RecordInterfaceImpl() {
        this.mBufferSizeInBytes = AudioRecord.getMinBufferSize(mSampleRateInHz, mChannelConfig, mAudioFormat);
        // The buffer is the device's minimum, and at least 320 bytes (160 samples or 10 ms at this
        // format): a recorder built below its minimum stays uninitialized.
        this.mBufferSizeInBytes = mBufferSizeInBytes < 320 ? 320 : mBufferSizeInBytes;
        mAudioRecord = new AudioRecord(mAudioSource, mSampleRateInHz, mChannelConfig, mAudioFormat, this.mBufferSizeInBytes);
    }

    @Override
    public boolean isReady() {
        // Only STATE_INITIALIZED counts as ready; a recorder built with parameters the device
        // rejects reports uninitialized.
        int state = mAudioRecord.getState();
        if (state == AudioRecord.STATE_UNINITIALIZED) {
            return false;
        } else {
            return state == AudioRecord.STATE_INITIALIZED;
        }
    }

    /**
     * Releasing frees the native recorder; nulling the field lets start build a fresh one.
     */
    public void onDestroy() {
        mAudioRecord.release();
        mAudioRecord = null;
    }

    public OnAudioRecordListener getOnAudioRecordListener() {
        return onAudioRecordListener;
    }

    public void setOnAudioRecordListener(OnAudioRecordListener onAudioRecordListener) {
        this.onAudioRecordListener = onAudioRecordListener;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startRecord(OnAudioRecordListener onAudioRecordListener) {
        // Both are needed: the microphone for AudioRecord, and storage for writing the file under
        // external storage.
        if (PermissionUtils.isGranted(PermissionConstants.MICROPHONE, PermissionConstants.STORAGE)) {
            this.start(onAudioRecordListener);
        } else {
            PermissionUtils.permission(PermissionConstants.MICROPHONE, PermissionConstants.STORAGE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            start(onAudioRecordListener);
                        }

                        @Override
                        public void onDenied() {

                        }
                    })
                    .request();
        }
    }

    /**
     * 开始录制
     */
    private void start(OnAudioRecordListener onAudioRecordListener) {
        // Stored so stopRecord can hand this listener the file.
        setOnAudioRecordListener(onAudioRecordListener);
        //创建AudioRecord对象
        if (mAudioRecord == null) {
            // Rebuilds the recorder released by onDestroy, with the same buffer size.
            mAudioRecord = new AudioRecord(mAudioSource, mSampleRateInHz, mChannelConfig, mAudioFormat, mBufferSizeInBytes);
        }
        // Reading and writing run on a new thread so the caller is not blocked; the loop ends when
        // stopRecord clears isRecording, set here so that a stop before the thread runs still ends it.
        isRecording = true;
        new Thread(() -> {
            FileOutputStream outputStream = null;
            try {
                // Deleting and recreating the file means each recording replaces the previous one.
                FileUtils.createFileByDeleteOldFile(saveFile);
                outputStream = new FileOutputStream(saveFile);
                //开辟缓冲区
                byte[] bytes = new byte[mBufferSizeInBytes];
                mAudioRecord.startRecording();//开始录音
                while (isRecording) {
                    // read blocks until audio arrives; a result of ERROR_INVALID_OPERATION is
                    // skipped instead of written.
                    int read = mAudioRecord.read(bytes, 0, mBufferSizeInBytes);//录音数据保存在buffer中
                    if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                        outputStream.write(bytes);//写入文件
                    }
                }
                // Runs once the flag is cleared; stopRecord may already have stopped the recorder.
                mAudioRecord.stop();//停止录音
            } catch (Throwable t) {
                LogUtils.e(t);
            } finally {
                // The stream stays null if opening failed, so only an opened stream is closed.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void stopRecord() {
        // Clearing the flag first makes the writing loop end at its next check.
        this.isRecording = false;


        if (mAudioRecord != null) {
            if (getOnAudioRecordListener() != null) {
                // The listener gets the file on the thread that calls stopRecord.
                getOnAudioRecordListener().onVoiceRecord(saveFile);
            }
            // Stops only an active recording, so a recorder the thread has already stopped is left
            // alone.
            if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {//判断是否正在录音
                mAudioRecord.stop();
                LogUtils.e("audioRecord.stop()");
            }

        }
    }
}

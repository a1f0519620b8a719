package com.calrolin.garbage.utils.record;

/**
 * Holds the app's one recorder, so that stopRecord reaches the recording that startRecord began.
 */
public class RecordManager {
    private static volatile RecordManager instance;
    private RecordInterface recordInterface;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) instance = new RecordManager();
            }
        }
        return instance;
    }

    public synchronized RecordInterface getRecordInterface() {
        if (recordInterface == null) recordInterface = new RecordInterfaceImpl();
        return recordInterface;
    }
}

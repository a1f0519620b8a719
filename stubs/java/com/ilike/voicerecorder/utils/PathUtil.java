// Stand-in for com.ilike.voicerecorder.utils.PathUtil (voice-recorder library, not served by the
// registry): makes the recorder's folders under the app's files dir. Written from its callers.
package com.ilike.voicerecorder.utils;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static PathUtil instance;

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    /** Makes files/first/second (e.g. files/chat/voice). */
    public void createDirs(String first, String second, Context context) {
        new File(new File(context.getFilesDir(), first), second).mkdirs();
    }
}

/*
 * Sets up the process-wide libraries once, when the app process starts, and keeps every text size
 * independent of the system font setting. attachBaseContext installs MultiDex before onCreate
 * runs. onCreate then runs its setup steps in a fixed order: utility context, voice-recorder
 * folders, the RxJava error handler, uploads, push, the user helper, a process lifecycle observer,
 * crash reporting and the MQConfig SDK. getResources resets the font scale each time it is asked
 * for resources.
 */
package com.calrolin.garbage;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.calrolin.garbage.utils.LifecycleChecker;
import com.calrolin.garbage.utils.LogUtils;
import com.calrolin.garbage.utils.UploadUtils;
import com.calrolin.garbage.utils.UserHelper;
import com.blankj.utilcode.util.Utils;
import com.ilike.voicerecorder.utils.PathUtil;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.tencent.bugly.Bugly;

import io.reactivex.plugins.RxJavaPlugins;

public class GarbageCollectionApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Gives the utilcode helpers the application context before any other setup step runs.
        Utils.init(this);

        // Creates the voice recorder's storage folders under the "chat" and "voice" names,
        // relative to this context.
        PathUtil.getInstance().createDirs("chat", "voice", this);

        // Sends RxJava errors that no subscriber can receive to LogUtils.e. Without a handler,
        // RxJava passes them to the thread's uncaught-exception handler, which ends the app.
        RxJavaPlugins.setErrorHandler(LogUtils::e);

        UploadUtils.init(this);
        JPushInterface.init(this);
        // Debug logging of the push library is switched off right after it is initialised.
        JPushInterface.setDebugMode(false);
        /**
         * 在Application中初始化
         */
        UserHelper.init();

        /** 添加生命周期检查者 */
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleChecker());

        //Bugly
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 初始化美洽sdk配置
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded by anything the app runs later.
        MultiDex.install(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Only a scale other than 1.0 is rewritten, so the usual case does no work. This runs on
        // every lookup, so a font-size change made while the app runs is undone on the next call.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            // updateConfiguration changes this Resources object in place, so the instance returned
            // below already has scale 1.0.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}

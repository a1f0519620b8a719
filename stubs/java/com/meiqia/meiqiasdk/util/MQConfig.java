// Stand-in for com.meiqia.meiqiasdk.util.MQConfig (Meiqia chat SDK, not served by the registry):
// a plain stand-in for the chat service; init keeps the app key and answers success with a client
// id for this install. No network.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public class MQConfig {
    private static String appKey;

    public static void init(Context context, String appKey, OnInitCallback callback) {
        MQConfig.appKey = appKey;
        SharedPreferences preferences = context.getSharedPreferences("mq_stand_in", Context.MODE_PRIVATE);
        String clientId = preferences.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            preferences.edit().putString("client_id", clientId).apply();
        }
        callback.onSuccess(clientId);
    }
}

// Stand-in for com.meiqia.meiqiasdk.util.MQIntentBuilder (Meiqia chat SDK, not served by the
// registry): builds the Intent of the stand-in chat screen (MQConversationActivity) for a
// customized user id. Written from its callers.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQIntentBuilder {
    private final Context context;
    private String customizedId;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    public Intent build() {
        return new Intent(context, MQConversationActivity.class)
                .putExtra(MQConversationActivity.EXTRA_CUSTOMIZED_ID, customizedId);
    }
}

// Stand-in for com.meiqia.core.callback.OnInitCallback (Meiqia chat SDK, not served by the
// registry): the answer to MQConfig.init. Written from its callers.
package com.meiqia.core.callback;

public interface OnInitCallback {

    void onSuccess(String clientId);

    void onFailure(int code, String message);
}

// Stand-in for cn.jpush.android.service.JCommonService (JPush SDK, a plain stand-in for the push
// service): the SDK's service that the app declares; there is no push connection to keep, so it
// does nothing and binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

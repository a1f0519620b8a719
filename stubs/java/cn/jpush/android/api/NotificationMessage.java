// Stand-in for cn.jpush.android.api.NotificationMessage (JPush SDK, a plain stand-in for the push
// service): a notification push, which the app only logs. Written from its callers.
package cn.jpush.android.api;

public class NotificationMessage {
}

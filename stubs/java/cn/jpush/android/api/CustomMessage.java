// Stand-in for cn.jpush.android.api.CustomMessage (JPush SDK, a plain stand-in for the push
// service): a custom (in-app) push message: its text and its extra JSON. Written from its callers.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}

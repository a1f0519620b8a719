/*
 * Thin wrapper around an OkHttp WebSocket that reports each socket event to the Handler it was
 * given. Each listener callback becomes a Message whose what is one of the five int constants and
 * whose obj carries the payload: the text, the bytes, the close code or the Throwable. connect
 * builds a new OkHttpClient when needed, closes any current socket and opens a new one. send and
 * close act on whichever socket is current, and do nothing to a socket when none is open.
 */
package com.calrolin.garbage.socket;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.calrolin.garbage.http.HttpConfig;
import com.calrolin.garbage.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketClient {
    private WebSocket webSocket;
    private OkHttpClient client;
    /**
     * Message.what codes that SocketService's Handler switches on; they are used only as labels.
     */
    public final static int onOpen = 0x111,
            onMessage = 0x222,
            onClosing = 0x333,
            onClosed = 0x444,
            onFailure = 0x555;
    private Handler mHandler;
    /**
     * One listener instance serves every connection this client opens.
     */
    private WebSocketListener clientListener = new ClientWebSocketListener();

    public WebSocketClient(Handler handler) {
        this.mHandler = handler;
    }

    public class ClientWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // Message.obtain(mHandler) sets the message's target, and sendMessage then queues it
            // on the Handler's looper thread, off OkHttp's callback thread.
            Message message = Message.obtain(mHandler);
            message.what = onOpen;
            mHandler.sendMessage(message);
            LogUtils.e("onOpen\t" + hashCode());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            sendToHandle(onMessage, text);
            LogUtils.e("onMessage\n" + text);
        }

        private void sendToHandle(int what, Object obj) {
            Message message = Message.obtain(mHandler);
            message.what = what;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            sendToHandle(onMessage, bytes);
            LogUtils.e("onMessage");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            // obj is the close code boxed as an Integer; the reason text is only logged.
            sendToHandle(onClosing, code);
            LogUtils.e("onClosing\n" + reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            sendToHandle(onClosed, code);
            LogUtils.e("onClosed\n" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            // obj is the Throwable itself; response may be null on a failure, so it is not
            // forwarded.
            sendToHandle(onFailure, t);
            LogUtils.e("onFailure\n" + t.getMessage());
        }
    }


    private void initOkHttpClient() {
        // Each of the connect, read and write phases times out after 20 seconds.
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public void send(IMessage msg) {
        // With no open socket the message is dropped, but it is still logged.
        if (webSocket != null) {
            webSocket.send(msg.toString());
        }
        LogUtils.e("onSend\t" + msg.toString());
    }

    public void connect(String userId, String wsToken) {
        // The client's dispatcher is shut down after each connect: a later connect takes a new one.
        if (client == null || client.dispatcher().executorService().isShutdown()) initOkHttpClient();
        // The old socket is closed with normal-closure code 1000, then cancelled so it is dropped
        // at once, and cleared before the new request is built.
        if (webSocket != null) {
            webSocket.close(1000, "");
            webSocket.cancel();
            webSocket = null;
        }
        Request request = new Request.Builder()
                .url("wss://203.0.113.10:9326/?userId=" + userId + "&wsToken=" + wsToken)
                .build();
        // The URL is passed through HttpConfig.route and the request is rebuilt with the returned
        // URL.
        request = request.newBuilder().url(HttpConfig.route(request.url())).build();
        webSocket = client.newWebSocket(request, clientListener);
        client.dispatcher().executorService().shutdown();
    }

    public @Nullable
    WebSocket getWebSocket() {
        return webSocket;
    }

    /**
     * Does the same teardown as connect, but leaves the OkHttpClient in place for later calls to
     * connect.
     */
    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, "");
            webSocket.cancel();
            webSocket = null;
        }
    }
}

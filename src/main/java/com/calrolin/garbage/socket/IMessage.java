/*
 * Generic message envelope that travels over the socket as JSON text: toString serializes the
 * whole object with GsonUtils, and WebSocketClient.send transmits exactly that string. The payload
 * type T goes into rst, and the other fields go into the JSON under their own names. The copy
 * constructor builds a reply from a received message, so a response keeps the request's routing
 * fields while carrying a new payload.
 */
package com.calrolin.garbage.socket;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;

import java.io.Serializable;
import java.util.Map;

public class IMessage<T> implements Serializable {
    private Map<String, String> params;
    private String sign;
    private String command;
    private String fromUid;
    private String toUid;
    private Long ct;
    private Long rt;
    /**
     * Any object Gson can serialize; SocketService sends null here for its heartbeat messages.
     */
    private T rst;
    private Byte msgType;
    private Byte umt;

    public IMessage() {
    }

    public IMessage(String command, T rst) {
        this.command = command;
        this.rst = rst;
    }

    /**
     * Copies command, both uids, ct, msgType and umt from the source, and stamps rt with the
     * current epoch milliseconds. params and sign are not copied and stay null.
     */
    public IMessage(IMessage message, T rst) {
        this.command = message.command;
        this.fromUid = message.getFromUid();
        this.toUid = message.getToUid();
        this.ct = message.ct;
        this.rt = System.currentTimeMillis();
        this.rst = rst;
        this.msgType = message.getMsgType();
        this.umt = message.getUmt();
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public Long getCt() {
        return ct;
    }

    public void setCt(Long ct) {
        this.ct = ct;
    }

    public Long getRt() {
        return rt;
    }

    public void setRt(Long rt) {
        this.rt = rt;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public Byte getMsgType() {
        return msgType;
    }

    public void setMsgType(Byte msgType) {
        this.msgType = msgType;
    }

    public Byte getUmt() {
        return umt;
    }

    public void setUmt(Byte umt) {
        this.umt = umt;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public T getRst() {
        return rst;
    }

    public void setRst(T rst) {
        this.rst = rst;
    }

    @NonNull
    @Override
    public String toString() {
        // This string is the wire format. Gson skips null fields by default, so a heartbeat built
        // as ("heart", null) serializes to just its command.
        return GsonUtils.toJson(this);
    }
}

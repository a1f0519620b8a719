package com.calrolin.garbage.event;

/**
 * A push telling that a new order entered the order pool; pushType says which pool.
 */
public class NewOrderInPoolEvent {
    private long id;
    private int pushType;
    private String message;

    public NewOrderInPoolEvent(long id, int pushType, String message) {
        this.id = id;
        this.pushType = pushType;
        this.message = message;
    }

    public long getId() {
        return id;
    }

    public int getPushType() {
        return pushType;
    }

    public String getMessage() {
        return message;
    }
}

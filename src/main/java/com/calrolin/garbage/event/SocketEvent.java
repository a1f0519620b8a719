/*
 * Carries one boolean, fixed at construction and read back through isOpen.
 */
package com.calrolin.garbage.event;

public class SocketEvent {
    private boolean open;

    public SocketEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}

package com.minelix.game.g2048.model;

import java.util.Map;

/**
 * One game event on its way to the platform: the event, its data and the callback that answers it.
 */
public class EventListener {
    private final EventEnum event;
    private final Map<String, ?> data;
    /**
     * When built by MainGame.publish, this callback already reposts its answer to the render
     * thread.
     */
    private final Callback callback;

    public EventListener(EventEnum event, Map<String, ?> data, Callback callback) {
        this.event = event;
        this.data = data;
        this.callback = callback;
    }

    public EventEnum getEvent() {
        return event;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void callback(Object object);
    }
}

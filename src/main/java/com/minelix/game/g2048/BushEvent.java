/*
 * Sink for game events; `notify` does nothing unless a subclass overrides it.
 */
package com.minelix.game.g2048;

import com.minelix.game.g2048.model.EventListener;

public abstract class BushEvent {
    public void notify(Object obj, EventListener eventListener) {

    }
}

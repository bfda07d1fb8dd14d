/*
 * Three plain game states: PAUSE, RUN and SUCCEED.
 */
package com.minelix.game.g2048.model;

public enum  GameStateEnum {
    PAUSE,
    RUN,
    SUCCEED
}

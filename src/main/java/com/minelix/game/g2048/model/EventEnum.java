/*
 * Four plain event constants with no fields or methods.
 */
package com.minelix.game.g2048.model;

public enum EventEnum {

    ROLLBACK,

    SHOW_MORE,

    RANK,

    EXIST;
}

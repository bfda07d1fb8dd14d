/*
 * Three plain sound constants: MOVE, MERGE and CLICK.
 */
package com.minelix.game.g2048.model;

public enum SoundEnum{
    MOVE,

    MERGE,

    CLICK
}

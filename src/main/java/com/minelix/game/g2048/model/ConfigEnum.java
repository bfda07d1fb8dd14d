/*
 * Names the game's settings, each with a short lowercase string key; GameInfo passes BOARD, STYLE
 * and LAN to Assets for loading and saving.
 */
package com.minelix.game.g2048.model;

public enum ConfigEnum {

    LAYOUT("layout"),

    HISTORY("history"),

    SHOW("show"),

    MUSIC("music"),

    BOARD("board"),

    STYLE("style"),

    LAN("lan")
    ;

    public String key;

    public String getKey() {
        return key;
    }

    ConfigEnum(String key) {
        this.key = key;
    }
}

/*
 * Fixed tile colours, one constant for each power of two from 2 to 4194304 plus 0, the empty cell.
 * Each constant is named by its value, and no constant exists above 4194304.
 */
package com.minelix.game.g2048.model.res;

import com.badlogic.gdx.graphics.Color;

public class Res {

    /**
     * Tile colours by value; 32768 and 65536 are dark under white text, the rest light under black.
     */
    public static class CardColors {
        /**
         * 0 is an empty cell; the tests count only nonzero values as tiles.
         */
        public static final Color RGBA_0 = new Color(0xcdc1b4ff);
        public static final Color RGBA_2 = new Color(0xfffcf2ff);
        /**
         * These are shared libgdx Color objects with public, changeable fields. Calling set on
         * one, or changing its r, g, b or a, changes it for every user, so callers should copy a
         * colour before they change it.
         */
        public static final Color RGBA_4 = new Color(0xffd43bff);
        public static final Color RGBA_8 = new Color(0xffa94dff);
        public static final Color RGBA_16 = new Color(0xff6b6bff);
        public static final Color RGBA_32 = new Color(0xf06595ff);
        public static final Color RGBA_64 = new Color(0xda77f2ff);
        public static final Color RGBA_128 = new Color(0x9775faff);
        public static final Color RGBA_256 = new Color(0x748ffcff);
        public static final Color RGBA_512 = new Color(0xa5d8ffff);
        public static final Color RGBA_1024 = new Color(0x15aabfff);
        public static final Color RGBA_2048 = new Color(0x20c997ff);
        public static final Color RGBA_4096 = new Color(0x51cf66ff);
        public static final Color RGBA_8192 = new Color(0xc0eb75ff);
        public static final Color RGBA_16384 = new Color(0xa9a94bff);
        public static final Color RGBA_32768 = new Color(0x3c3a32ff);
        public static final Color RGBA_65536 = new Color(0x8b1e3fff);
        public static final Color RGBA_131072 = new Color(0xc3b1e1ff);
        public static final Color RGBA_262144 = new Color(0xf4a7c0ff);
        public static final Color RGBA_524288 = new Color(0xffd6a5ff);
        public static final Color RGBA_1048576 = new Color(0xcaffbfff);
        public static final Color RGBA_2097152 = new Color(0x9bf6ffff);
        public static final Color RGBA_4194304 = new Color(0xfdffb6ff);
    }
}

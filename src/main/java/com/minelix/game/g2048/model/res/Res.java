package com.minelix.game.g2048.model.res;

import com.badlogic.gdx.graphics.Color;

public class Res {

    /**
     * Tile colours by value; 32768 and 65536 are dark under white text, the rest light under black.
     */
    public static class CardColors {
        public static final Color RGBA_0 = new Color(0xcdc1b4ff);
        public static final Color RGBA_2 = new Color(0xeee4daff);
        public static final Color RGBA_4 = new Color(0xf3d9a4ff);
        public static final Color RGBA_8 = new Color(0xf2b179ff);
        public static final Color RGBA_16 = new Color(0xf59563ff);
        public static final Color RGBA_32 = new Color(0xf67c5fff);
        public static final Color RGBA_64 = new Color(0xf65e3bff);
        public static final Color RGBA_128 = new Color(0xedcf72ff);
        public static final Color RGBA_256 = new Color(0xc8e07aff);
        public static final Color RGBA_512 = new Color(0xf7c948ff);
        public static final Color RGBA_1024 = new Color(0x9fd8a4ff);
        public static final Color RGBA_2048 = new Color(0xedc22eff);
        public static final Color RGBA_4096 = new Color(0xb8e986ff);
        public static final Color RGBA_8192 = new Color(0x7fd1c7ff);
        public static final Color RGBA_16384 = new Color(0xa3c4f3ff);
        public static final Color RGBA_32768 = new Color(0x3c3a32ff);
        public static final Color RGBA_65536 = new Color(0x1f4e79ff);
        public static final Color RGBA_131072 = new Color(0xc3b1e1ff);
        public static final Color RGBA_262144 = new Color(0xf4a7c0ff);
        public static final Color RGBA_524288 = new Color(0xffd6a5ff);
        public static final Color RGBA_1048576 = new Color(0xcaffbfff);
        public static final Color RGBA_2097152 = new Color(0x9bf6ffff);
        public static final Color RGBA_4194304 = new Color(0xfdffb6ff);
    }
}

/*
 * Holds the screen size and the UI text table. Each text key maps to an English and a Chinese
 * string, and getTxt picks one using GameInfo.lan, so switching the language there changes every
 * later lookup.
 */
package com.minelix.game.g2048.model.constants;

import com.badlogic.gdx.Gdx;
import com.minelix.game.g2048.util.MapUtil;

import java.util.HashMap;
import java.util.Map;

public class AppInfo {

    /**
     * Read once when the class loads, so libGDX graphics must already exist by then, and later
     * resizes are not reflected.
     */
    public static float width = Gdx.graphics.getWidth();

    public static float height = Gdx.graphics.getHeight();

    public enum Lan{
        ZH,
        EN
    }

    /**
     * Keys are case-sensitive: "restart" and "Restart" are separate entries with different English
     * text.
     */
    public static Map<String, Map<Lan, String>> lan = new HashMap<>();

    static {

        lan.put("play", MapUtil.newMap(Lan.EN, "play",  Lan.ZH, "继续游戏"));

        lan.put("size", MapUtil.newMap(Lan.EN, "size:", Lan.ZH, "大小: "));

        lan.put("mode", MapUtil.newMap(Lan.EN, "mode:", Lan.ZH, "模式: "));

        lan.put("number", MapUtil.newMap(Lan.EN, "number", Lan.ZH, "数字"));

        lan.put("color", MapUtil.newMap(Lan.EN, "color",  Lan.ZH, "颜色"));

        lan.put("solder", MapUtil.newMap(Lan.EN, "soldiers",  Lan.ZH, "士兵"));

        lan.put("music", MapUtil.newMap(Lan.EN, "music:",  Lan.ZH, "音乐: "));

        lan.put("on", MapUtil.newMap(Lan.EN, "on",  Lan.ZH, "开"));

        lan.put("off", MapUtil.newMap(Lan.EN, "off",  Lan.ZH, "关"));

        lan.put("help", MapUtil.newMap(Lan.EN, "help",  Lan.ZH, "帮助"));

        lan.put("lan", MapUtil.newMap(Lan.EN, "english",  Lan.ZH, "中文"));

        lan.put("exit", MapUtil.newMap(Lan.EN, "exit",  Lan.ZH, "退出"));

        lan.put("menu", MapUtil.newMap(Lan.EN, "MENU",  Lan.ZH, "菜单"));

        lan.put("restart", MapUtil.newMap(Lan.EN, "RESTART",  Lan.ZH, "重新开始"));

        lan.put("undo", MapUtil.newMap(Lan.EN, "UNDO",  Lan.ZH, "后退:"));

        lan.put("score", MapUtil.newMap(Lan.EN, "SCORE",  Lan.ZH, "分数"));

        lan.put("best", MapUtil.newMap(Lan.EN, "BEST",  Lan.ZH, "最高分"));

        lan.put("Continue", MapUtil.newMap(Lan.EN, "Continue",  Lan.ZH, "继续游戏"));

        lan.put("Back", MapUtil.newMap(Lan.EN, "Back",  Lan.ZH, "返回"));

        lan.put("Restart", MapUtil.newMap(Lan.EN, "Restart",  Lan.ZH, "重新开始"));

        lan.put("ExitGame", MapUtil.newMap(Lan.EN, "Exist Game ?",  Lan.ZH, "退出游戏?"));

        lan.put("Cancel", MapUtil.newMap(Lan.EN, "Cancel",  Lan.ZH, "取消"));

        lan.put("OK", MapUtil.newMap(Lan.EN, "OK",  Lan.ZH, "确定"));

        // Contains a line break so the prompt shows on two lines.
        lan.put("ADS", MapUtil.newMap(Lan.EN, "watch a video ads to\n continue rollback",  Lan.ZH, "观看视频广告\n实现操作回退"));
    }

    /**
     * For example, getTxt("undo") with GameInfo.lan set to EN returns "UNDO". An unknown key makes
     * lan.get return null, and the chained get then throws NullPointerException.
     */
    public static String getTxt(String key) {
        return lan.get(key).get(GameInfo.lan);
    }
}

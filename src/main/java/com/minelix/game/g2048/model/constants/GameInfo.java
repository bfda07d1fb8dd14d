/*
 * Keeps the live board settings (row count, tile text style, language) in static volatile fields.
 * init loads them from Assets, with defaults of 4 rows, style 0 and English. Each update method
 * changes a field and immediately persists it through saveAndFlush. getShowTxt, getGameBoardScale
 * and AppInfo.getTxt read these fields on every call, so a change applies to the next lookup.
 */
package com.minelix.game.g2048.model.constants;

import com.minelix.game.g2048.model.ConfigEnum;
import com.minelix.game.g2048.util.Assets;
import com.minelix.game.g2048.util.MapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GameInfo {

    /**
     * The 6 and ZH initializers only apply until init runs, which replaces them with stored values
     * or its own defaults.
     */
    public static volatile int normalRowCnt = 6;

    /**
     * Index into boardShowMap, so it must be 0, 1 or 2.
     */
    public static volatile int showType = 0;

    public static volatile AppInfo.Lan lan = AppInfo.Lan.ZH;

    /**
     * Three tables in index order: plain numbers, blank text and rank titles. Each covers 0 and
     * the powers of two from 2 up to 4194304 (2^22).
     */
    public static final List<Map<Integer, String>> boardShowMap = new ArrayList<>();

    /**
     * Float division keeps a 4-row board at scale 1: 5 rows gives 0.8 and 6 rows about 0.667. A
     * row count of 0 yields Infinity rather than an exception.
     */
    public static float getGameBoardScale() {
        return 4f/normalRowCnt;
    }

    static {
        // 普通数字
        boardShowMap.add(MapUtil.newMap(0, "",
                2, "2",
                4, "4",
                8, "8",
                16, "16",
                32, "32",
                64, "64",
                128, "128",
                256, "256",
                512, "512",
                1024, "1024",
                2048, "2048",
                4096, "4096",
                8192, "8192",
                16384, "16384",
                32768, "32768",
                65536, "65536",
                131072, "131072",
                262144, "262144",
                524288, "524288",
                1048576, "1048576",
                2097152, "2097152",
                4194304, "4194304")
        );

        // 空
        boardShowMap.add(MapUtil.newMap(0, "",
                2, "",
                4, "",
                8, "",
                16, "",
                32, "",
                64, "",
                128, "",
                256, "",
                512, "",
                1024, "",
                2048, "",
                4096, "",
                8192, "",
                16384, "",
                32768, "",
                65536, "",
                131072, "",
                262144, "",
                524288, "",
                1048576, "",
                2097152, "",
                4194304, "")
        );

        // 军衔
        boardShowMap.add(MapUtil.newMap(
                0, "",
                2, "列兵",
                4, "精兵",
                8, "下士",
                16, "中士",
                32, "上士",
                64, "少尉",
                128, "中尉",
                256, "上尉",
                512, "少校",
                1024, "中校",
                2048, "上校",
                4096, "大校",
                8192, "少将",
                16384, "中将",
                32768, "上将",
                65536, "大将",
                131072, "少帅",
                262144, "元帅",
                524288, "大帅",
                1048576, "名帅",
                2097152, "总帅",
                4194304, "彩蛋")
        );
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for a showType outside 0..2.
     */
    public static final String getShowTxt(int num) {
        return boardShowMap.get(showType).get(num);
    }

    public static void updateShowType(int type) {
        GameInfo.showType = type;
        // Stored as a decimal string, which init parses back with Integer.parseInt.
        Assets.getInstance().saveAndFlush(ConfigEnum.STYLE, String.valueOf(GameInfo.showType));
    }

    public static void updateRowCnt(int cnt) {
        GameInfo.normalRowCnt = cnt;
        Assets.getInstance().saveAndFlush(ConfigEnum.BOARD, String.valueOf(cnt));
    }

    public static void updateLan() {
        if(GameInfo.lan == AppInfo.Lan.ZH) {
            GameInfo.lan = AppInfo.Lan.EN;
        }else {
            GameInfo.lan = AppInfo.Lan.ZH;
        }

        // Locale.ROOT keeps the saved text "zh" or "en" independent of the device locale, matching
        // the case-insensitive "zh" check in init.
        Assets.getInstance().saveAndFlush(ConfigEnum.LAN, GameInfo.lan.name().toLowerCase(Locale.ROOT));
    }

    public static void init() {
        String rowCnt = Assets.getInstance().load(ConfigEnum.BOARD);
        if(rowCnt == null||rowCnt.isEmpty()) {
            GameInfo.normalRowCnt = 4;
        }else{
            // Integer.parseInt throws NumberFormatException on non-numeric stored text, and
            // nothing in init catches it.
            GameInfo.normalRowCnt = Integer.parseInt(rowCnt);
        }

        String showT = Assets.getInstance().load(ConfigEnum.STYLE);
        if(showT == null||showT.isEmpty()) {
            GameInfo.showType = 0;
        }else{
            GameInfo.showType = Integer.parseInt(showT);
        }

        String lanT = Assets.getInstance().load(ConfigEnum.LAN);
        if(lanT == null||lanT.isEmpty()) {
            GameInfo.lan = AppInfo.Lan.EN;
        }else{
            // Only "zh", in any case, selects Chinese; any other stored text falls back to
            // English.
            if("zh".equalsIgnoreCase(lanT)) {
                GameInfo.lan = AppInfo.Lan.ZH;
            }else{
                GameInfo.lan = AppInfo.Lan.EN;
            }
        }
    }
}

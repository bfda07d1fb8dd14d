/*
 * Launches the game and checks that the atlas has each named region. It also checks that the
 * bitmap font has a glyph for every character of every translated text and every board label, so
 * no text on screen hits a missing glyph.
 */
package com.minelix.game.g2048;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.util.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest extends GameTestSupport {

    @Test
    public void launchLoadsEveryRegionAndAGlyphForEveryShownCharacter() {
        launch();
        for (String region : new String[]{"game_round_rect", "game_blank", "menu_btn_bg", "game_help_bg", "game_help_bg_zh"}) {
            assertNotNull(region, Assets.getInstance().findRegion(region));
        }
        List<String> texts = new ArrayList<>();
        // Each entry maps every language to one text, so all translations are checked.
        for (Map<AppInfo.Lan, String> both : AppInfo.lan.values()) {
            texts.addAll(both.values());
        }
        for (Map<Integer, String> mode : GameInfo.boardShowMap) {
            texts.addAll(mode.values());
        }
        BitmapFont font = Assets.getInstance().getBitmapFont();
        for (String text : texts) {
            // Newlines are dropped because texts such as TopGroup's score use them to break lines
            // and need no glyph for them. Each failure names the whole text.
            for (char c : text.replace("\n", "").toCharArray()) {
                assertTrue(text, font.getData().hasGlyph(c));
            }
        }
    }
}

/*
 * Launches the activity twice. After the first launch it checks a fresh run: a stored uuid made of
 * G-fruit-d- and 32 hex characters, a 4-row English board with RESTART on its button, one saved
 * step with four rows and two tiles, and the splash logged as shown. The second launch must keep
 * the same uuid, so the uuid is made once and then stored.
 */
package com.minelix.game.g2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.model.constants.GameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest extends GameTestSupport {

    @Test
    public void firstLaunchCreatesTheGameAndShowsTheSplash() {
        launch();

        String uuid = activity.getSharedPreferences("CONFIG", Context.MODE_PRIVATE).getString("uuid", "");
        assertTrue(uuid, uuid.matches("G-fruit-d-[0-9a-f]{32}"));
        assertEquals(4, GameInfo.normalRowCnt);
        assertEquals(AppInfo.Lan.EN, GameInfo.lan);
        assertEquals("RESTART", text(topBar().getRestart()));
        assertEquals(4, step().getData().size());
        assertEquals(2, tiles());
        // The splash can show here because resetAds put the last show time at 0.
        assertTrue(ShadowLog.getLogsForTag("ADS").stream().anyMatch(l -> l.msg.equals("Splash ad showed fullscreen content.")));
        for (int i = 0; i < 3; i++) {
            frame();
        }

        launch();
        assertEquals(uuid, activity.getSharedPreferences("CONFIG", Context.MODE_PRIVATE).getString("uuid", ""));
    }
}

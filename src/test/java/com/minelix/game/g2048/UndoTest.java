/*
 * Checks undo, which goes through an ads confirmation dialog, under three ad outcomes, along with
 * the history limit, the dialog's cancel paths and the double-press exit. Ad outcomes are steered
 * by MobileAds.noFill and observed through logs under the ADS tag and through the latest toast.
 * The top bar's undo count is read as the number of stored boards that can be restored.
 */
package com.minelix.game.g2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import com.google.android.gms.ads.MobileAds;
import com.minelix.game.g2048.actor.DialogGroup;
import com.minelix.game.g2048.ads.InterstitialRewardAdManager;
import com.minelix.game.g2048.data.ListScoreEntity;
import com.minelix.game.g2048.data.ScoreEntity;
import com.minelix.game.g2048.model.EventEnum;
import com.minelix.game.g2048.model.EventListener;
import com.minelix.game.g2048.stage.AdsConfirmStage;
import com.minelix.game.g2048.stage.GameStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class UndoTest extends GameTestSupport {

    /** One move, then undo through the ads dialog's OK: the board, score and count go back a step. */
    private void undoOneMove() {
        // Score and best are 8; LEFT merges the two 2s and raises the undo count to 1.
        board(8, 8, new int[][]{{2, 2, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        ScoreEntity before = step();
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("UNDO 1", text(topBar().getUndo()));
        // Logs are cleared so that logged() later sees only what this undo's ad writes.
        ShadowLog.clear();

        click(topBar().getUndo());
        assertTrue(input() instanceof AdsConfirmStage);
        click(find(screen().getAdsConfirmStage(), DialogGroup.class).getOkButton());
        frame();

        assertEquals("rollback success!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, step());
        assertEquals("UNDO 0", text(topBar().getUndo()));
        assertEquals("SCORE\n8", text(topBar().getChildren().get(0)));
        assertTrue(input() instanceof GameStage);
    }

    /**
     * True if any log under the ADS tag has exactly this message.
     */
    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("ADS").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void undoShowsTheRewardedVideoWhenOneIsLoaded() {
        launch();
        undoOneMove();
        assertTrue(logged("Ad showed fullscreen content."));
    }

    @Test
    public void undoFallsBackToTheRewardedInterstitial() {
        // Loads fail for lack of fill during launch. With fill back on, only the rewarded
        // interstitial is loaded again, so undo must fall back to it and the rewarded video never
        // shows.
        MobileAds.noFill = true;
        launch();
        MobileAds.noFill = false;
        InterstitialRewardAdManager.loadAd(activity);
        undoOneMove();
        assertTrue(logged("Rewarded interstitial ad dismissed fullscreen content."));
        assertTrue(!logged("Ad showed fullscreen content."));
    }

    @Test
    public void undoWithNoAdLoadedStillRollsBack() {
        // With every load failing, undo still restores the board even though neither ad logs
        // anything.
        MobileAds.noFill = true;
        launch();
        undoOneMove();
        assertTrue(!logged("Ad showed fullscreen content."));
        assertTrue(!logged("Rewarded interstitial ad dismissed fullscreen content."));
    }

    @Test
    public void historyKeepsSixBoardsSoFiveStepsCanBeUndone() {
        launch();
        // Seven saves go into a history capped at six, so the list keeps 6 boards. The top bar,
        // refreshed by changeGameState, counts 5 undoable steps, one board being the current one.
        for (int i = 0; i < 7; i++) {
            ListScoreEntity.saveStep(step());
        }
        screen().changeGameState();
        assertEquals(6, ListScoreEntity.listScore.getList().size());
        assertEquals("UNDO 5", text(topBar().getUndo()));
    }

    @Test
    public void cancelOrBackOnlyClosesTheAdsDialog() {
        launch();
        // Two moves give a step with history that could be undone.
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        ScoreEntity played = step();

        click(topBar().getUndo());
        // Cancel and BACK each close the dialog without undoing; after a frame the step is
        // unchanged.
        click(find(screen().getAdsConfirmStage(), DialogGroup.class).getCancelButton());
        assertTrue(input() instanceof GameStage);
        click(topBar().getUndo());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(input() instanceof GameStage);
        frame();
        assertEquals(played, step());
    }

    @Test
    public void secondExitPressWithinTwoSecondsEndsTheProcess() {
        launch();
        // An EXIST event sent through the activity's event hub; the first one only shows the toast
        // asking for a second press.
        EventListener exist = new EventListener(EventEnum.EXIST, null, null);
        activity.event.notify(null, exist);
        idle();
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());

        SecurityManager previous = System.getSecurityManager();
        // This security manager permits everything except System.exit, which it turns into a
        // SecurityException carrying the status, so the exit can be observed without ending the
        // test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The second press within two seconds must call exit with status 0; reaching fail
            // means it did not.
            activity.event.notify(null, exist);
            idle();
            fail("the process went on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the previous manager works because the replacement's checkPermission
            // allows it.
            System.setSecurityManager(previous);
        }
    }
}

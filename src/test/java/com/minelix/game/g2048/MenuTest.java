/*
 * Drives the menu, restart, help and exit flows with simulated clicks, keys and touches, then
 * checks which stage holds the input and what the stages show. Each test starts with launch(). The
 * helpers here reach the menu through the top bar's set button and read text from labels and
 * dialog groups. Language, board size, style and music live in shared state (GameInfo, Assets), so
 * the tests read them back from there and relaunch to check what was saved.
 */
package com.minelix.game.g2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.minelix.game.g2048.actor.CardGroup;
import com.minelix.game.g2048.actor.DialogGroup;
import com.minelix.game.g2048.actor.MenuGroup;
import com.minelix.game.g2048.actor.MiddleGroup;
import com.minelix.game.g2048.data.ScoreEntity;
import com.minelix.game.g2048.model.ConfigEnum;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.stage.ExitConfirmStage;
import com.minelix.game.g2048.stage.GameStage;
import com.minelix.game.g2048.stage.HelpStage;
import com.minelix.game.g2048.stage.MenuStage;
import com.minelix.game.g2048.stage.RestartConfirmStage;
import com.minelix.game.g2048.util.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameTestSupport {

    /**
     * Clicks the top bar's set button and requires the menu stage to take the input before
     * returning its menu group, so a test fails right here if the menu did not open.
     */
    private MenuGroup openMenu() {
        click(topBar().getSet());
        assertTrue(input() instanceof MenuStage);
        return find((MenuStage) input(), MenuGroup.class);
    }

    /**
     * Menu entries are read by casting to Label, so an entry that is not a label throws
     * ClassCastException.
     */
    private String label(Actor actor) {
        return ((Label) actor).getText().toString();
    }

    private DialogGroup dialog(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        return find(stage, DialogGroup.class);
    }

    /**
     * The help stage's second actor is an Image; its region is compared by identity with the atlas
     * region for the current language.
     */
    private Object helpRegion() {
        return ((TextureRegionDrawable) ((Image) screen().getHelpStage().getActors().get(1)).getDrawable()).getRegion();
    }

    @Test
    public void restartGivesANewBoardKeepsBestAndClearsHistoryAndWinFlag() {
        launch();
        // Score and best start at 0, with two 1024 tiles in the top row.
        board(0, 0, new int[][]{{1024, 1024, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        // LEFT merges them into 2048, which sets the win flag and opens the menu; BACK returns to
        // the game.
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        key(KeyEvent.KEYCODE_BACK);
        // The SHOW entry under key "4" holds the win flag for the 4x4 board as text.
        assertEquals("true", Assets.getInstance().load(ConfigEnum.SHOW, "4"));

        click(topBar().getRestart());
        assertTrue(input() instanceof RestartConfirmStage);
        click(dialog(screen().getRestartConfirmStage()).getOkButton());

        assertTrue(input() instanceof GameStage);
        // Score resets to 0 while best keeps the 2048 reached above. The fresh board has 2 tiles,
        // the undo count drops to 0 and the win flag is false again.
        assertEquals(0, step().getScore());
        assertEquals(2048, step().getBest());
        assertEquals(2, tiles());
        assertEquals("UNDO 0", text(topBar().getUndo()));
        assertEquals("false", Assets.getInstance().load(ConfigEnum.SHOW, "4"));
    }

    @Test
    public void menuOpensByButtonBackOrAAndClosesByPlayATouchBesideOrBack() {
        launch();
        click(openMenu().getPlay());
        assertTrue(input() instanceof GameStage);

        key(KeyEvent.KEYCODE_BACK);
        assertTrue(input() instanceof MenuStage);
        // A touch at (10, 10) with no drag lands beside the menu panel and closes it.
        touch(10, 10, 0, 0);
        assertTrue(input() instanceof GameStage);

        // The A key opens the menu just as BACK does.
        key(KeyEvent.KEYCODE_A);
        assertTrue(input() instanceof MenuStage);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(input() instanceof GameStage);
    }

    @Test
    public void eachBoardSizeKeepsItsOwnGame() {
        launch();
        ScoreEntity four = step();
        MenuGroup menu = openMenu();

        // Each click moves to the next size, 4 to 5 to 6 and back to 4. The menu stays open and
        // the board's row count follows the size.
        click(menu.getSize());
        assertEquals(5, step().getData().size());
        assertEquals("size:5x5", label(menu.getSize()));
        assertTrue(input() instanceof MenuStage);
        click(menu.getSize());
        assertEquals(6, step().getData().size());
        click(menu.getSize());
        // Back at size 4, the step equals the one held before, so each size keeps its own game;
        // the chosen size is saved under BOARD.
        assertEquals(four, step());
        assertEquals("4", Assets.getInstance().load(ConfigEnum.BOARD));
    }

    @Test
    public void modeAndMusicSwitchAndSoldiersAreChineseOnly() {
        launch();
        MenuGroup menu = openMenu();
        // In English the style entry toggles between color and number, so two clicks return to
        // number.
        click(menu.getStyle());
        assertEquals("mode:color", label(menu.getStyle()));
        click(menu.getStyle());
        assertEquals("mode:number", label(menu.getStyle()));
        click(menu.getMusic());
        assertFalse(Assets.getInstance().isMusic());
        assertEquals("music:off", label(menu.getMusic()));

        // After switching to Chinese, two clicks from number pass color and land on showType 2,
        // the soldier mode, whose label is now in Chinese.
        click(menu.getLan());
        click(menu.getStyle());
        click(menu.getStyle());
        assertEquals(2, GameInfo.showType);
        assertEquals("模式: 士兵", label(menu.getStyle()));
        boolean rank = false;
        // At least one card's second child must show one of the two expected rank texts instead of
        // a number.
        for (Actor card : find(screen().getGameStage(), MiddleGroup.class).getChildren()) {
            if (card instanceof CardGroup) {
                String shown = ((Label) ((CardGroup) card).getChildren().get(1)).getText().toString();
                rank |= shown.equals("列兵") || shown.equals("精兵");
            }
        }
        assertTrue(rank);

        // Switching back to English drops the soldier mode, resetting showType to 0 and the label
        // to number.
        click(menu.getLan());
        assertEquals(0, GameInfo.showType);
        assertEquals("mode:number", label(menu.getStyle()));
    }

    @Test
    public void languageSwitchesEveryStageAndIsSaved() {
        launch();
        MenuGroup menu = openMenu();
        // One click on the language entry switches to Chinese and must reach every stage at once:
        // the menu, the top bar, the help picture and the exit, restart and ads dialogs.
        click(menu.getLan());

        assertEquals(AppInfo.Lan.ZH, GameInfo.lan);
        assertEquals("继续游戏", label(menu.getPlay()));
        assertEquals("重新开始", text(topBar().getRestart()));
        assertSame(Assets.getInstance().findRegion("game_help_bg_zh"), helpRegion());
        assertEquals("退出游戏?", dialog(screen().getExitConfirmStage()).getMsgLabel().getText().toString());
        assertEquals("确定", text(dialog(screen().getExitConfirmStage()).getOkButton()));
        assertEquals("重新开始", dialog(screen().getRestartConfirmStage()).getMsgLabel().getText().toString());
        assertEquals("取消", text(dialog(screen().getAdsConfirmStage()).getCancelButton()));
        // The ads message is compared with AppInfo's own text for ADS rather than with a literal.
        assertEquals(AppInfo.getTxt("ADS"), dialog(screen().getAdsConfirmStage()).getMsgLabel().getText().toString());

        // A second launch reads the saved language, so Chinese stays on.
        launch();
        assertEquals(AppInfo.Lan.ZH, GameInfo.lan);
        assertEquals("重新开始", text(topBar().getRestart()));
    }

    @Test
    public void helpShowsThePictureOfTheLanguageAndClosesOnClickOrBack() {
        launch();
        click(openMenu().getHelp());
        assertTrue(input() instanceof HelpStage);
        assertSame(Assets.getInstance().findRegion("game_help_bg"), helpRegion());
        // A touch at (240, 400) with no drag closes the help stage.
        touch(240, 400, 0, 0);
        assertTrue(input() instanceof GameStage);

        click(openMenu().getHelp());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(input() instanceof GameStage);
    }

    @Test
    public void exitDialogOkEndsTheAppAndCancelOrBackCloseIt() {
        launch();
        // Exit opens the confirm stage. Cancel and BACK each close it and return to the game.
        click(openMenu().getExit());
        assertTrue(input() instanceof ExitConfirmStage);
        click(dialog(screen().getExitConfirmStage()).getCancelButton());
        assertTrue(input() instanceof GameStage);
        click(openMenu().getExit());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(input() instanceof GameStage);

        click(openMenu().getExit());
        // OK asks the activity to finish; this is checked after idle().
        click(dialog(screen().getExitConfirmStage()).getOkButton());
        idle();
        assertTrue(activity.isFinishing());
    }
}

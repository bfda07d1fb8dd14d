/*
 * Base for Robolectric tests. launch takes AndroidLauncher through its lifecycle, attaches a
 * 480x800 GlSurface and runs one frame. frame drains the main looper and then draws, and libgdx
 * handles queued input and posted runnables during that draw. The key and touch helpers send real
 * Android events to the game view, turning stage coordinates with y up into view coordinates with
 * y down. board seeds the saved steps and rebuilds the board, while the other helpers read the
 * last saved step, the top bar and the current input processor.
 */
package com.minelix.game.g2048;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.minelix.game.g2048.actor.MenuItemGroup;
import com.minelix.game.g2048.actor.TopGroup;
import com.minelix.game.g2048.data.ListScoreEntity;
import com.minelix.game.g2048.data.ScoreEntity;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.gms.ads.MobileAds;
import com.minelix.game.g2048.ads.GlobalAdsManager;
import com.minelix.game.g2048.screen.GameScreen;
import com.minelix.game.g2048.stub.GlSurface;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/**
 * Starts AndroidLauncher as Android does and acts as its GL surface, keys and touches.
 */
public abstract class GameTestSupport {
    protected AndroidLauncher activity;
    private GlSurface surface;

    @Before
    public void resetAds() {
        // Reset before and after each test, so a test that sets noFill cannot affect the next one.
        MobileAds.noFill = false;
        // A last show time of 0 makes canShowSplash true at once.
        GlobalAdsManager.updateShowTime(0);
    }

    @After
    public void stopGame() {
        MobileAds.noFill = false;
    }

    protected AndroidLauncher launch() {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // At 480x800 the viewport is 480 × 800 / 480 = 800 high, so stage units equal pixels,
        // which motion relies on.
        surface = new GlSurface(activity, 480, 800);
        // This first frame runs the game's create and its first render.
        frame();
        return activity;
    }

    protected void frame() {
        // Work queued on the main looper runs before the frame draws.
        idle();
        surface.drawFrame();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainGame game() {
        return (MainGame) activity.getApplicationListener();
    }

    protected GameScreen screen() {
        return game().getGameScreen();
    }

    private View view() {
        return ((AndroidGraphics) activity.getGraphics()).getView();
    }

    /** Presses and releases an Android key; the stages get it on the next frame. */
    protected void key(int keyCode) {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /** A finger from stage point (x, y) moved by (dx, dy), then lifted; the stage is 480 x 800, y up. */
    protected void touch(float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        motion(down, MotionEvent.ACTION_DOWN, x, y);
        // Four steps 16 ms apart, the last one ACTION_UP at the full offset. With dx 200 the moves
        // are at 50, 100 and 150 and the finger lifts at 200. A frame after each step gives the
        // gesture detector real timing. A zero offset makes a tap.
        for (int i = 1; i <= 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            motion(down, i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + dx * i / 4, y + dy * i / 4);
        }
    }

    private void motion(long down, int action, float x, float y) {
        // Flips y for the view: stage y 700 becomes view y 100.
        view().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 800 - y, 0));
        frame();
    }

    /** Puts this board as the only saved step of its size and builds the board from it. */
    protected void board(long score, long best, int[][] rows) {
        ScoreEntity step = new ScoreEntity();
        // The board is square, so rows.length must equal every row's length.
        step.initData(rows.length, rows.length);
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < rows.length; col++) {
                step.updateData(row, col, rows[row][col]);
            }
        }
        step.setScore(score);
        step.setBest(best);
        // With the list cleared, this step is the only one, and the undo button shows 0.
        ListScoreEntity.listScore.getList().clear();
        ListScoreEntity.saveStep(step);
        // This also hides every overlay, since changeGameState clears them.
        screen().changeGameState();
    }

    protected ScoreEntity step() {
        return ListScoreEntity.loadLastStep();
    }

    /**
     * Counts the nonzero cells of the last saved step.
     */
    protected int tiles() {
        int tiles = 0;
        for (List<Integer> row : step().getData()) {
            for (int value : row) {
                tiles += value == 0 ? 0 : 1;
            }
        }
        return tiles;
    }

    /** The first child of that type on a stage, such as the dialog of a confirm stage. */
    protected <T extends Actor> T find(Stage stage, Class<T> type) {
        for (Actor actor : stage.getActors()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        // Fails the test with the type's name when the stage has no such actor.
        throw new AssertionError(type.getSimpleName());
    }

    protected TopGroup topBar() {
        return find(screen().getGameStage(), TopGroup.class);
    }

    protected String text(Actor item) {
        return ((MenuItemGroup) item).getLabel().getText().toString();
    }

    /**
     * Shows which stage takes input: the last overlay shown, or else the board.
     */
    protected InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    protected void click(Actor actor) {
        // The actor's centre in stage units, touched with no movement, so it acts as a tap.
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(centre.x, centre.y, 0, 0);
    }
}

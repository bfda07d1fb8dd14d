/*
 * Plays the 2048 board through arrow keys and swipes, then checks the resulting grid, tile count,
 * top bar text and which stage holds the input. Each test launches, seeds a grid with board(score,
 * best, grid), acts, and reads step(), the current ScoreEntity. Relaunching inside a test checks
 * that the played step and the undo count were saved and restored.
 */
package com.minelix.game.g2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.minelix.game.g2048.actor.CardGroup;
import com.minelix.game.g2048.actor.MiddleGroup;
import com.minelix.game.g2048.data.ScoreEntity;
import com.minelix.game.g2048.stage.GameStage;
import com.minelix.game.g2048.stage.MenuStage;
import com.minelix.game.g2048.stage.RestartConfirmStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends GameTestSupport {

    @Test
    public void arrowKeyMergesOncePerMoveAddsScoreAndATileAndIsRestoredAtTheNextStart() {
        launch();
        // Score and best start at 10. LEFT merges 2+2 into 4 only once and leaves the existing 4
        // apart rather than making 8, so the row starts 4,4 and both score and best become 10 + 4
        // = 14.
        board(10, 10, new int[][]{{2, 2, 4, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});

        key(KeyEvent.KEYCODE_DPAD_LEFT);

        assertEquals(Arrays.asList(4, 4), step().getData().get(0).subList(0, 2));
        // Three tiles: the two 4s plus the one the move adds.
        assertEquals(3, tiles());
        assertEquals("SCORE\n14", text(topBar().getChildren().get(0)));
        assertEquals("BEST\n14", text(topBar().getChildren().get(1)));
        assertEquals("UNDO 1", text(topBar().getUndo()));
        ScoreEntity played = step();

        // The relaunched game restores an equal entity and an undo count of 1.
        launch();
        assertEquals(played, step());
        assertEquals("UNDO 1", text(topBar().getUndo()));
    }

    @Test
    public void swipeOnTheBoardMovesLikeTheArrowKeys() {
        launch();
        board(0, 0, new int[][]{{2, 0, 0, 2}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        MiddleGroup middle = find(screen().getGameStage(), MiddleGroup.class);

        // A drag of 200 along x from inside the board slides the top row right, so 2,0,0,2 merges
        // into one 4 in column 3.
        touch(middle.getX() + 100, middle.getY() + 240, 200, 0);
        assertEquals(4, (int) step().queryData(0, 3));

        board(0, 0, new int[][]{{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {2, 0, 0, 0}});
        middle = find(screen().getGameStage(), MiddleGroup.class);
        // A drag of 300 along y moves the lone 2 from the last row to row 0 of the first column;
        // with the tile the move adds there are 2 tiles.
        touch(middle.getX() + 240, middle.getY() + 100, 0, 300);
        assertEquals(2, (int) step().queryData(0, 0));
        assertEquals(2, tiles());
    }

    @Test
    public void winShowsTheMenuOncePerSizeAndPlayGoesOn() {
        launch();
        board(0, 0, new int[][]{{1024, 1024, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});

        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(input() instanceof MenuStage);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(input() instanceof GameStage);
        int before = tiles();
        // Play goes on after BACK: a RIGHT move still adds one tile.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(before + 1, tiles());

        // A second 2048 on the same size leaves the game stage in place, so the menu is not shown
        // again.
        board(0, 0, new int[][]{{1024, 1024, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(input() instanceof GameStage);
    }

    @Test
    public void fullBoardWithNoMergeLeftEndsTheGame() {
        launch();
        // Only the bottom-right cell is empty. RIGHT shifts 8,16,8 into the last three cells and
        // the new tile fills the first one, next to 16 and 8, so no two neighbours match, the game
        // is over and all 16 cells are filled.
        board(0, 0, new int[][]{{2, 4, 2, 4}, {4, 2, 4, 2}, {16, 4, 2, 4}, {8, 16, 8, 0}});

        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(input() instanceof RestartConfirmStage);
        assertEquals(16, tiles());

        // BACK closes the restart dialog without restarting. A further LEFT leaves the step equal,
        // since no tile can move left.
        key(KeyEvent.KEYCODE_BACK);
        ScoreEntity lost = step();
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(lost, step());
    }

    @Test
    public void tilesDrawTheirNumbersInsideThemWhiteOnlyOnTheDarkOnes() {
        launch();
        // The top row holds 131072, 32768, 65536 and 2; every other cell is empty.
        board(0, 0, new int[][]{{131072, 32768, 65536, 2}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}});

        int shown = 0;
        for (Actor card : find(screen().getGameStage(), MiddleGroup.class).getChildren()) {
            if (card instanceof CardGroup) {
                // The card's last child is the label holding its number; empty cells show empty
                // text and are skipped.
                Label label = (Label) ((CardGroup) card).getChildren().peek();
                String text = label.getText().toString();
                if (text.isEmpty()) {
                    continue;
                }
                // drawn as Label.draw does: the actor's colour times the style's font colour
                Color drawn = label.getColor().cpy();
                if (label.getStyle().fontColor != null) {
                    drawn.mul(label.getStyle().fontColor);
                }
                // Only 32768 and 65536 must come out white, while 2 and 131072 must be black, and
                // each number must fit within its card's width.
                boolean dark = text.equals("32768") || text.equals("65536");
                assertEquals(text, dark ? Color.WHITE : Color.BLACK, drawn);
                assertTrue(text, label.getPrefWidth() <= card.getWidth());
                shown++;
            }
        }
        // Exactly the four seeded tiles carry text.
        assertEquals(4, shown);
    }
}

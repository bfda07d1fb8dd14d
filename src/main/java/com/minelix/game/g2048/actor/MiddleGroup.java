/*
 * Draws the board and passes moves to its data model, which answers through the DataListener
 * methods here. A fling or a call to one of the move methods reaches the model; when a move
 * changes the board, cellMoved saves the step, redraws every card, plays the move sound and tells
 * the game stage. Undo and restart redraw on their own right after the model acts. onGameOver
 * opens the menu on a win and the restart dialog on a loss.
 */
package com.minelix.game.g2048.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.minelix.game.g2048.data.DataModelImpl;
import com.minelix.game.g2048.data.IDataModel;
import com.minelix.game.g2048.data.ListScoreEntity;
import com.minelix.game.g2048.model.SoundEnum;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.util.Assets;

/**
 * The board: a background with rowCnt x rowCnt cards showing the model's layout. A swipe moves the
 * tiles like the arrow keys do.
 */
public class MiddleGroup extends Group implements IDataModel.DataListener {
    /**
     * Tint for the blank region behind the cards.
     */
    private final Color bgColor = new Color(0xbbada0ff);

    public IDataModel dataModel;
    private final int rowCnt;
    /**
     * Indexed [row][col], the same order as layout.queryData(row, col).
     */
    private final CardGroup[][] cards;

    public MiddleGroup(int rowCnt) {
        this.rowCnt = rowCnt;
        this.cards = new CardGroup[rowCnt][rowCnt];
        init();
    }

    private void init() {
        Image bgImage = new Image(Assets.getInstance().findRegion("game_blank"));
        bgImage.setColor(bgColor);
        addActor(bgImage);

        // A 4-row board is 480 wide: four cards and five gaps of 12; other sizes scale with the cards.
        float gap = 12 * GameInfo.getGameBoardScale();
        for (int row = 0; row < rowCnt; row++) {
            for (int col = 0; col < rowCnt; col++) {
                // On a 4-row board the cards are 105 wide, so each step is 117: row 0, col 0 sits
                // at x 12, y 12 + 3 × 117 = 363, the top row because y grows upward.
                CardGroup card = new CardGroup();
                // row 0 is the top row
                card.setPosition(gap + col * (card.getWidth() + gap), gap + (rowCnt - 1 - row) * (card.getHeight() + gap));
                cards[row][col] = card;
                addActor(card);
            }
        }
        // With 4 rows this is 12 + 4 × 117 = 480. It reads cards[0][0], so rowCnt must be at least
        // 1.
        float size = gap + rowCnt * (cards[0][0].getWidth() + gap);
        setSize(size, size);
        bgImage.setSize(size, size);

        addListener(new ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // The larger speed picks the axis. When both are equal the vertical branch wins,
                // so (300, -300) calls toBottom.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX > 0) {
                        toRight();
                    } else {
                        toLeft();
                    }
                } else if (velocityY > 0) {
                    toTop();
                } else {
                    toBottom();
                }
            }
        });

        // The model is built only after every card exists, because showCards writes to all of
        // them. Creation passes false to dataInit, while restartGame passes true.
        dataModel = new DataModelImpl(rowCnt, rowCnt, this);
        dataModel.dataInit(false);
        showCards();
    }

    /**
     * The move methods only ask the model, so this is the one place the cards take the layout's
     * values. It runs after undo, after restart and after each stored move.
     */
    private void showCards() {
        for (int row = 0; row < rowCnt; row++) {
            for (int col = 0; col < rowCnt; col++) {
                cards[row][col].setNum(dataModel.getLayout().queryData(row, col));
            }
        }
    }

    public void toTop() {
        dataModel.toTop();
    }

    public void toBottom() {
        dataModel.toBottom();
    }

    public void toLeft() {
        dataModel.toLeft();
    }

    public void toRight() {
        dataModel.toRight();
    }

    /**
     * Redraws right after the model's undo, so the cards match the layout whether or not a
     * listener call follows.
     */
    public void rollBack() {
        dataModel.rollback();
        showCards();
    }

    public void restartGame() {
        dataModel.dataInit(true);
        showCards();
    }

    /**
     * Merges and new tiles get no effect of their own; they appear when cellMoved redraws the
     * whole board.
     */
    @Override
    public void onNumberMerge(int row, int col) {
    }

    @Override
    public void onGeneratorNumber(int row, int col, int value) {
    }

    /**
     * Each move that changed the board is stored, so that it can be undone and resumed.
     */
    @Override
    public void cellMoved() {
        // The step is saved before the game stage hears of it, so anything read from the saved
        // steps, such as TopGroup's score and undo count, already includes this move.
        ListScoreEntity.saveStep(dataModel.getLayout());
        showCards();
        Assets.getInstance().playSound(SoundEnum.MOVE);
        Assets.getInstance().mainGame.getGameScreen().getGameStage().cellMoved();
    }

    @Override
    public void onGameOver(boolean win) {
        // The board reaches the screen through Assets' mainGame and does not hold the screen
        // itself.
        if (win) {
            Assets.getInstance().mainGame.getGameScreen().setShowMenuStage(true);
        } else {
            Assets.getInstance().mainGame.getGameScreen().setShowRestartConfirmStage(true);
        }
    }
}

/*
 * The contract between the board view and its rules. The view calls dataInit, the four moves and
 * rollback, and reads getLayout. The model reports back through DataListener, and getGameState
 * tells play apart from a win or a loss.
 */
package com.minelix.game.g2048.data;

/**
 * The board's rules: moves, undo and the state of the game.
 */
public interface IDataModel {

    enum GameState {
        game,
        win,
        gameOver
    }

    void dataInit(boolean reset);

    ScoreEntity getLayout();

    GameState getGameState();

    void setGameState(GameState gameState);

    void toTop();

    void toBottom();

    void toLeft();

    void toRight();

    void rollback();

    interface DataListener {
        void onNumberMerge(int row, int col);

        void onGeneratorNumber(int row, int col, int value);

        void cellMoved();

        void onGameOver(boolean win);
    }
}

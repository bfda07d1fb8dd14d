/*
 * Runs the rules of a sliding-tile merge game on a rowSum by colSum grid held in a ScoreEntity.
 * Each of the four move methods slides and merges tiles in one direction and adds merged values to
 * the score. If any tile moved, the method spawns a new 2 or 4 and checks for a win or a stuck
 * board; if nothing moved, it only runs the check. A listener is told about merges, spawns,
 * completed moves and game over. Saved boards come from ListScoreEntity's static history: dataInit
 * resumes or restarts from it, and rollback steps back through it. Moves are accepted only while
 * gameState is game.
 */
package com.minelix.game.g2048.data;

import com.minelix.game.g2048.model.ConfigEnum;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.util.Assets;

import java.util.Objects;
import java.util.Random;

public class DataModelImpl implements IDataModel {
    private final int rowSum;
    private final int colSum;
    private GameState gameState = GameState.game;
    private DataListener dataListener;
    private ScoreEntity layout;
    private final Random random;


    public DataModelImpl(int rowSum, int colSum, DataListener dataListener) {
        this.rowSum = rowSum;
        this.colSum = colSum;
        this.dataListener = dataListener;
        this.random = new Random();
        // Dropping the cached history forces the next ListScoreEntity call to reread it from
        // storage for the current GameInfo.normalRowCnt.
        ListScoreEntity.listScore = null;
    }

    @Override
    public void dataInit(boolean reset) {
        gameState = GameState.game;
        layout = ListScoreEntity.loadLastStep();
        if (reset) {
            if (layout == null) {
                layout = new ScoreEntity();
            }
            layout.setScore(0);
            layout.initData(rowSum, colSum);
            randomGeneratorNumber();
            randomGeneratorNumber();
            // listScore is non-null here because loadLastStep above already loaded it.
            ListScoreEntity.listScore.getList().clear();
            ListScoreEntity.saveStep(layout);
        } else {
            if (layout == null) {
                layout = new ScoreEntity();
                layout.initData(rowSum, colSum);
                randomGeneratorNumber();
                randomGeneratorNumber();
                ListScoreEntity.saveStep(layout);
            }
        }
    }

    @Override
    public ScoreEntity getLayout() {
        return this.layout;
    }

    @Override
    public GameState getGameState() {
        return gameState;
    }

    @Override
    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }

    @Override
    public void toTop() {
        if (this.gameState != GameState.game) {
            return;
        }

        boolean isMoved = false;
        for (int col = 0; col < this.colSum; col++) {
            // 从上往下
            for (int row = 0; row < this.rowSum; row++) {
                int nRow = row + 1;
                while (nRow < this.rowSum) {
                    if (layout.queryData(nRow, col) == 0) {
                        nRow += 1;
                        continue;
                    }
                    if (layout.queryData(row, col) == 0) {
                        layout.updateData(row, col, layout.queryData(nRow, col));
                        layout.updateData(nRow, col, 0);
                        // This cancels the for-loop's increment so the same row is examined again,
                        // now holding the pulled tile. That lets it merge with the next tile
                        // below: [0,2,2,0] becomes [2,0,2,0], then row 0 is revisited and becomes
                        // [4,0,0,0].
                        row -= 1;
                        isMoved = true;
                        break;
                    } else if (Objects.equals(layout.queryData(row, col), layout.queryData(nRow, col))) {
                        int sum = layout.queryData(row, col) + layout.queryData(nRow, col);
                        layout.updateData(row, col, sum);
                        // The score grows by the new tile's value, so merging two 8s adds 16.
                        layout.updateScore(layout.queryData(row, col));
                        if (dataListener != null) {
                            dataListener.onNumberMerge(row, col);
                        }
                        layout.updateData(nRow, col, 0);
                        isMoved = true;
                    }
                    // Breaking after one non-empty neighbour lets a tile merge only with the first
                    // tile behind it and at most once per move, so [2,4,2] in a column never
                    // merges.
                    break;
                }
            }
        }
        if (isMoved) {
            processAfterMoved();
        } else {
            // Even a move that changes nothing runs the finish check, so a full, stuck board is
            // still reported.
            this.checkGameFinish();
        }
    }

    @Override
    public void toBottom() {
        if (this.gameState != GameState.game) {
            return;
        }

        boolean isMoved = false;
        for (int col = 0; col < this.colSum; col++) {
            // 从下往上
            for (int row = this.rowSum - 1; row >= 0; row--) {
                int nRow = row - 1;
                while (nRow >= 0) {
                    if (layout.queryData(nRow, col) == 0) {
                        nRow -= 1;
                        continue;
                    }
                    if (layout.queryData(row, col) == 0) {
                        layout.updateData(row, col, layout.queryData(nRow, col));
                        layout.updateData(nRow, col, 0);
                        row += 1;
                        isMoved = true;
                        break;
                    } else if (Objects.equals(layout.queryData(row, col), layout.queryData(nRow, col))) {
                        int sum = layout.queryData(row, col) + layout.queryData(nRow, col);
                        layout.updateData(row, col, sum);
                        layout.updateScore(layout.queryData(row, col));
                        if (dataListener != null) {
                            dataListener.onNumberMerge(row, col);
                        }
                        layout.updateData(nRow, col, 0);
                        isMoved = true;
                    }
                    break;
                }
            }
        }
        if (isMoved) {
            processAfterMoved();
        } else {
            this.checkGameFinish();
        }
    }

    @Override
    public void toLeft() {
        if (this.gameState != GameState.game) {
            return;
        }

        boolean isMoved = false;
        for (int row = 0; row < this.rowSum; row++) {
            // 从左往右
            for (int col = 0; col < this.colSum; col++) {
                int nCol = col + 1;
                while (nCol < this.colSum) {
                    if (layout.queryData(row, nCol) == 0) {
                        nCol += 1;
                        continue;
                    }
                    if (layout.queryData(row, col) == 0) {
                        layout.updateData(row, col, layout.queryData(row, nCol));
                        layout.updateData(row, nCol, 0);
                        col -= 1;
                        isMoved = true;
                        break;
                    } else if (Objects.equals(layout.queryData(row, col), layout.queryData(row, nCol))) {
                        int sum = layout.queryData(row, col) + layout.queryData(row, nCol);
                        layout.updateData(row, col, sum);
                        layout.updateScore(layout.queryData(row, col));
                        if (dataListener != null) {
                            dataListener.onNumberMerge(row, col);
                        }
                        layout.updateData(row, nCol, 0);
                        isMoved = true;
                    }
                    break;
                }
            }
        }
        if (isMoved) {
            processAfterMoved();
        } else {
            this.checkGameFinish();
        }
    }

    @Override
    public void toRight() {
        if (this.gameState != GameState.game) {
            return;
        }

        boolean isMoved = false;
        for (int row = 0; row < this.rowSum; row++) {
            // 从右往左
            for (int col = this.colSum - 1; col >= 0; col--) {
                int nCol = col - 1;
                while (nCol >= 0) {
                    if (layout.queryData(row, nCol) == 0) {
                        nCol -= 1;
                        continue;
                    }
                    if (layout.queryData(row, col) == 0) {
                        layout.updateData(row, col, layout.queryData(row, nCol));
                        layout.updateData(row, nCol, 0);
                        col += 1;
                        isMoved = true;
                        break;
                    } else if (Objects.equals(layout.queryData(row, col), layout.queryData(row, nCol))) {
                        int sum = layout.queryData(row, col) + layout.queryData(row, nCol);
                        layout.updateData(row, col, sum);
                        layout.updateScore(layout.queryData(row, col));
                        if (dataListener != null) {
                            dataListener.onNumberMerge(row, col);
                        }
                        layout.updateData(row, nCol, 0);
                        isMoved = true;
                    }
                    break;
                }
            }
        }
        if (isMoved) {
            processAfterMoved();
        } else {
            this.checkGameFinish();
        }
    }

    @Override
    public void rollback() {
        ScoreEntity lastLayout = ListScoreEntity.popLastStep();
        if (lastLayout == null) {
            return;
        }
        layout = ListScoreEntity.loadLastStep();
    }

    /**
     * The first check can catch a 2048 formed by the merge itself. The tile is then spawned, and
     * the second check catches a board that the new tile has left with no move.
     */
    private void processAfterMoved() {
        this.checkGameFinish();
        randomGeneratorNumber();
        this.checkGameFinish();
        if (dataListener != null) {
            dataListener.cellMoved();
        }
    }

    private void checkGameFinish() {
        // The SHOW flag is stored per row-count key, so the win test runs only until a 2048 has
        // been seen once on this board size; after that, only the stuck test applies.
        String isShow = Assets.getInstance().load(ConfigEnum.SHOW, GameInfo.normalRowCnt + "");
        if (!isShow.equalsIgnoreCase("true")) {
            // 是否赢了2048
            boolean has2048 = false;
            for (int row = 0; row < this.rowSum; ++row) {
                for (int col = 0; col < this.colSum; col++) {
                    if (layout.queryData(row, col) == 2048) {
                        //显示tag
                        has2048 = true;
                        // This break leaves only the inner loop; the has2048 test below ends the
                        // outer loop and the method.
                        break;
                    }
                }
                if (has2048) {
                    Assets.getInstance().saveAndFlush(ConfigEnum.SHOW, GameInfo.normalRowCnt + "", "true");
                    this.gameState = GameState.win;
                    if (dataListener != null) {
                        dataListener.onGameOver(true);
                    }
                    return;
                }
            }
        }
        // 是否可以继续
        if (isMoveable()) {
            return;
        }

        this.gameState = GameState.gameOver;
        if (dataListener != null) {
            dataListener.onGameOver(false);
        }
    }

    /**
     * The board can move if any cell is empty or any two horizontally or vertically adjacent cells
     * are equal. Rows are checked pair by pair first, then columns, and the method returns at the
     * first hit.
     */
    private boolean isMoveable() {
        int row, col;

        // 横向判断
        for (row = 0; row < this.rowSum; row++) {
            for (col = 0; col < this.colSum - 1; col++) {
                Integer nextValue = layout.queryData(row, col + 1);
                if (this.layout.queryData(row, col) == 0 || nextValue == 0) {
                    return true;
                }
                if (Objects.equals(this.layout.queryData(row, col), nextValue)) {
                    return true;
                }
            }
        }

        // 纵向判断
        for (col = 0; col < this.colSum; col++) {
            for (row = 0; row < this.rowSum - 1; row++) {
                Integer nextValue = layout.queryData(row + 1, col);
                if (this.layout.queryData(row, col) == 0 || nextValue == 0) {
                    return true;
                }
                if (Objects.equals(this.layout.queryData(row, col), nextValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts the empty cells, draws pos uniformly from [0, cnt) and fills the pos-th empty cell in
     * row-major order. Example: with empties at (0,1), (2,3) and (3,0), pos 2 selects (3,0). The
     * value is 4 with probability 0.4 and 2 otherwise.
     */
    private void randomGeneratorNumber() {
        int cnt = 0;
        // 统计空格数目
        for (int row = 0; row < this.rowSum; row++) {
            for (int col = 0; col < this.colSum; col++) {
                if (layout.queryData(row, col) == 0) {
                    cnt += 1;
                }
            }
        }
        // 没有空格则游戏结束
        if (cnt == 0) {
            // A full grid cannot take a new tile, so the game ends here instead of placing one.
            this.gameState = GameState.gameOver;
            if (dataListener != null) {
                dataListener.onGameOver(false);
            }
            return;
        }

        // 随机选择一个空格
        int pos = this.random.nextInt(cnt);
        // 产生随机数
        int newValue;
        if (this.random.nextFloat() < 0.4f) {
            newValue = 4;
        } else {
            newValue = 2;
        }
        for (int row = 0, count = 0; row < this.rowSum; row++) {
            for (int col = 0; col < this.colSum; col++) {
                if (layout.queryData(row, col) != 0) {
                    continue;
                }
                if (count == pos) {
                    layout.updateData(row, col, newValue);
                    if (dataListener != null) {
                        dataListener.onGeneratorNumber(row, col, newValue);
                    }
                    return;
                }
                count++;
            }
        }
    }
}

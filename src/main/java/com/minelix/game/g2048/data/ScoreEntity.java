/*
 * Holds one board snapshot: the grid as a list of rows of Integer cells, plus the current score
 * and the best score. The game logic reads and writes cells through it, and the undo history
 * stores deep copies of it.
 */
package com.minelix.game.g2048.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScoreEntity implements Cloneable {
    // row: number
    private List<List<Integer>> data;
    public long score = 0, best = 0;

    public List<List<Integer>> getData() {
        return data;
    }

    public void setData(List<List<Integer>> data) {
        this.data = data;
    }

    /**
     * Cells are addressed as data.get(row).get(col) with no bounds check, so an index outside the
     * grid throws from the List. The grid must first be built by initData or setData.
     */
    public void updateData(int row, int col, int value) {
        this.data.get(row).set(col, value);
    }

    public Integer queryData(int row, int col) {
        return this.data.get(row).get(col);
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getBest() {
        return best;
    }

    public void setBest(long best) {
        this.best = best;
    }

    /**
     * Best is raised whenever score passes it: with score 100 and best 90, adding 20 leaves both
     * at 120.
     */
    public void updateScore(long delScore) {
        score += delScore;
        if (score > best) {
            best = score;
        }
    }

    /**
     * Replaces the grid with rowSum rows of colSum zeros; score and best are left as they are.
     */
    public void initData(int rowSum, int colSum) {
        this.data = new ArrayList<>();
        for (int i = 0; i < rowSum; i++) {
            List<Integer> v = new ArrayList<>();
            for (int j = 0; j < colSum; j++) {
                v.add(0);
            }
            this.data.add(v);
        }
    }

    @Override
    public ScoreEntity clone() {
        ScoreEntity scoreEntity = new ScoreEntity();
        scoreEntity.score = score;
        scoreEntity.best = best;
        scoreEntity.data = new ArrayList<>();
        for (List<Integer> integers : data) {
            List<Integer> list = new ArrayList<>(integers.size());
            list.addAll(integers);
            scoreEntity.data.add(list);
        }
        return scoreEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScoreEntity that = (ScoreEntity) o;
        return score == that.score && best == that.best && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, score, best);
    }

    @Override
    public String toString() {
        return "ScoreEntity{" +
                "data=" + data +
                ", score=" + score +
                ", best=" + best +
                '}';
    }
}

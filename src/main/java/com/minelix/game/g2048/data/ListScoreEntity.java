/*
 * Keeps an undo history of up to six board snapshots in a lazily created static instance. It is
 * read from storage under the key GameInfo.normalRowCnt and written back in full on every save.
 * Each static accessor loads the history on first use. Stored and returned boards are clones, so a
 * caller editing its board does not alter the history.
 */
package com.minelix.game.g2048.data;

import com.badlogic.gdx.utils.Json;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.util.Assets;

import java.util.ArrayList;

public class ListScoreEntity {

    public static volatile ListScoreEntity listScore;

    private ArrayList<ScoreEntity> list;

    public ArrayList<ScoreEntity> getList() {
        return list;
    }

    /**
     * Appends a copy of the step and drops the oldest entry once there are more than six, then
     * persists the whole list.
     */
    public static void saveStep(ScoreEntity step) {
        if (listScore == null) {
            listScore = loadHistory();
        }
        listScore.list.add(step.clone());
        if (listScore.list.size() > 6) {
            listScore.list.remove(0);
        }
        Assets.getInstance().saveHistory(String.valueOf(GameInfo.normalRowCnt),
                listScore);
    }

    public static ScoreEntity popLastStep() {
        if (listScore == null) {
            listScore = loadHistory();
        }
        // At least one step is always kept, so with history [a, b] a pop removes b and a later
        // loadLastStep returns a copy of a.
        if (listScore.list.size() <= 1) {
            return null;
        }
        return listScore.list.remove(listScore.list.size() - 1);
    }

    public static ScoreEntity loadLastStep() {
        if (listScore == null) {
            listScore = loadHistory();
        }
        if (listScore.list.isEmpty()) {
            return null;
        }
        return listScore.list.get(listScore.list.size() - 1).clone();
    }

    public static ListScoreEntity loadHistory() {
        try {
            String history = Assets.getInstance().loadHistory(String.valueOf(GameInfo.normalRowCnt));
            if (history.isEmpty()) {
                return createNewListScore();
            }
            Json json = new Json();
            ListScoreEntity listScore = json.fromJson(ListScoreEntity.class, history);
            // Saved history is accepted only if it is non-empty and its first board has
            // normalRowCnt rows. An empty string, a mismatched size or any exception while loading
            // or parsing yields a new empty history instead.
            if (listScore != null && !listScore.getList().isEmpty() &&
                    listScore.getList().get(0).getData().size() == GameInfo.normalRowCnt) {
                return listScore;
            }
            return createNewListScore();
        } catch (Exception e) {
            return createNewListScore();
        }
    }

    private static ListScoreEntity createNewListScore() {
        ListScoreEntity listScoreEntity = new ListScoreEntity();
        listScoreEntity.list = new ArrayList<>();
        return listScoreEntity;
    }
}

package com.minelix.game.g2048.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.minelix.game.g2048.data.ListScoreEntity;
import com.minelix.game.g2048.data.ScoreEntity;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.util.Assets;

/**
 * The bar above the board: score and best on top, the undo, restart and menu buttons below.
 */
public class TopGroup extends Group {
    /**
     * Field initialisers run before the constructor body, so every item is added as a child here
     * and positioned later.
     */
    private final MenuItemGroup score = newItem();
    private final MenuItemGroup best = newItem();
    private final MenuItemGroup undo = newItem();
    private final MenuItemGroup restart = newItem();
    private final MenuItemGroup set = newItem();

    public TopGroup() {
        // 227 + 12 + 227 = 466 and 150 + 8 + 150 + 8 + 150 = 466 across; 72 + 90 = 162 high.
        setSize(466f, 162f);
        // two boxes of 227 above three buttons of 150, 12 apart
        score.setBounds(0, 72, 227, 90);
        best.setBounds(239, 72, 227, 90);
        undo.setBounds(0, 0, 150, 60);
        restart.setBounds(158, 0, 150, 60);
        set.setBounds(316, 0, 150, 60);
        lanChange();
    }

    private MenuItemGroup newItem() {
        MenuItemGroup item = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"), "");
        addActor(item);
        return item;
    }

    public Actor getUndo() {
        return undo;
    }

    public Actor getRestart() {
        return restart;
    }

    public Actor getSet() {
        return set;
    }

    public void updateScore() {
        ScoreEntity step = ListScoreEntity.loadLastStep();
        score.setText(AppInfo.getTxt("score") + "\n" + step.getScore());
        best.setText(AppInfo.getTxt("best") + "\n" + step.getBest());
    }

    /**
     * The last saved step is the board on screen, so one step less can be undone.
     */
    public void updateUndoStep() {
        // Example: three saved steps show "undo 2". An empty list would show -1.
        undo.setText(AppInfo.getTxt("undo") + " " + (ListScoreEntity.listScore.getList().size() - 1));
    }

    /**
     * Sets every text again from AppInfo, so it serves for both the first build and a change of
     * language.
     */
    public void lanChange() {
        updateScore();
        updateUndoStep();
        restart.setText(AppInfo.getTxt("restart"));
        set.setText(AppInfo.getTxt("menu"));
    }
}

/*
 * Gives each stage the shared viewport and a link to its MainGame, so a stage can reach the game
 * screen and publish through getMainGame.
 */
package com.minelix.game.g2048.stage.base;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.minelix.game.g2048.MainGame;

/**
 * Stage that knows the game it belongs to.
 */
public class BaseStage extends Stage {
    private final MainGame mainGame;

    public BaseStage(MainGame mainGame, Viewport viewport) {
        super(viewport);
        this.mainGame = mainGame;
    }

    public MainGame getMainGame() {
        return mainGame;
    }
}

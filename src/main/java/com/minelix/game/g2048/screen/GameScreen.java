/*
 * Owns the one viewport and every stage, draws them and decides which one gets input. The board
 * stage always draws first. The overlays in shown draw on top of it in the order they were shown,
 * and updateInput gives input to the last of them or, with none, to the board. The setShow methods
 * open and close overlays; changeGameState swaps in a new board stage and drops every overlay. The
 * viewport reads AppInfo's width and height when the screen is built, so both must be set first.
 */
package com.minelix.game.g2048.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.minelix.game.g2048.MainGame;
import com.minelix.game.g2048.data.IDataModel;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.stage.AdsConfirmStage;
import com.minelix.game.g2048.stage.ExitConfirmStage;
import com.minelix.game.g2048.stage.GameStage;
import com.minelix.game.g2048.stage.HelpStage;
import com.minelix.game.g2048.stage.MenuStage;
import com.minelix.game.g2048.stage.RestartConfirmStage;

import java.util.ArrayList;
import java.util.List;

/**
 * The one screen of the game: the board stage under the overlay stages. The overlay shown last
 * takes the input; with none shown, the board does.
 */
public class GameScreen extends ScreenAdapter {
    /**
     * Kept so changeGameState can build a new board stage.
     */
    private final MainGame mainGame;
    // 480 wide, and as high as the screen's shape gives, e.g. 800 on a 480x800 screen
    private final Viewport viewport = new StretchViewport(480, 480 * AppInfo.height / AppInfo.width);

    /**
     * Not final because changeGameState replaces it.
     */
    private GameStage gameStage;
    private final MenuStage menuStage;
    private final HelpStage helpStage;
    private final ExitConfirmStage exitConfirmStage;
    private final RestartConfirmStage restartConfirmStage;
    private final AdsConfirmStage adsConfirmStage;

    // overlays on screen, in the order they were shown
    private final List<Stage> shown = new ArrayList<>();

    /**
     * All six stages share one viewport, so a single update in resize serves them all. Input
     * starts on the board because shown is still empty.
     */
    public GameScreen(MainGame mainGame) {
        this.mainGame = mainGame;
        gameStage = new GameStage(mainGame, viewport);
        menuStage = new MenuStage(mainGame, viewport);
        helpStage = new HelpStage(mainGame, viewport);
        exitConfirmStage = new ExitConfirmStage(mainGame, viewport);
        restartConfirmStage = new RestartConfirmStage(mainGame, viewport);
        adsConfirmStage = new AdsConfirmStage(mainGame, viewport);
        updateInput();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.98f, 0.97f, 0.94f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The board acts every frame even under an overlay, so its actions keep running while a
        // dialog is open.
        gameStage.act(delta);
        gameStage.draw();
        // The list order sets the drawing order, so the overlay shown last is drawn on top, and
        // that is also the one updateInput picks.
        for (Stage stage : shown) {
            stage.act(delta);
            stage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        // The true argument centres the camera on the 480-wide world.
        viewport.update(width, height, true);
    }

    /**
     * Removing first keeps each stage in the list at most once and moves a stage shown again to
     * the top. With [menu, help], showing the menu gives [help, menu], and the menu takes input.
     * Hiding a stage that is not shown changes nothing, but input is still picked again.
     */
    private void setShow(Stage stage, boolean show) {
        shown.remove(stage);
        if (show) {
            shown.add(stage);
        }
        updateInput();
    }

    private void updateInput() {
        Gdx.input.setInputProcessor(shown.isEmpty() ? gameStage : shown.get(shown.size() - 1));
    }

    /**
     * Closing the menu puts a won game back to play, so play goes on past 2048.
     */
    public void setShowMenuStage(boolean show) {
        setShow(menuStage, show);
        if (!show) {
            gameStage.updateGameState(IDataModel.GameState.game);
        }
    }

    public void setShowHelpStage(boolean show) {
        setShow(helpStage, show);
    }

    public void setShowExitConfirmStage(boolean show) {
        setShow(exitConfirmStage, show);
    }

    public void setShowRestartConfirmStage(boolean show) {
        setShow(restartConfirmStage, show);
    }

    public void setShowAdsConfirmStage(boolean show) {
        setShow(adsConfirmStage, show);
    }

    /**
     * Undo also sets the state back to play, so a won or lost board can be played on.
     */
    public void rollback() {
        gameStage.rollback();
        gameStage.updateGameState(IDataModel.GameState.game);
    }

    /**
     * Only the restart dialog is hidden here; any other overlay stays shown.
     */
    public void restartGame() {
        gameStage.restartGame();
        setShowRestartConfirmStage(false);
    }

    /**
     * Builds the board again for the size and mode in GameInfo, and hides every overlay.
     */
    public void changeGameState() {
        // The new stage is built before the old one is disposed. Input moves to it once the list
        // is cleared.
        GameStage old = gameStage;
        gameStage = new GameStage(mainGame, viewport);
        old.dispose();
        shown.clear();
        updateInput();
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    public HelpStage getHelpStage() {
        return helpStage;
    }

    public ExitConfirmStage getExitConfirmStage() {
        return exitConfirmStage;
    }

    public RestartConfirmStage getRestartConfirmStage() {
        return restartConfirmStage;
    }

    public AdsConfirmStage getAdsConfirmStage() {
        return adsConfirmStage;
    }

    /**
     * Disposes all six stages, whether shown or not.
     */
    @Override
    public void dispose() {
        gameStage.dispose();
        menuStage.dispose();
        helpStage.dispose();
        exitConfirmStage.dispose();
        restartConfirmStage.dispose();
        adsConfirmStage.dispose();
    }
}

package com.minelix.game.g2048;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.minelix.game.g2048.model.EventEnum;
import com.minelix.game.g2048.model.EventListener;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.screen.GameScreen;
import com.minelix.game.g2048.util.Assets;

import java.util.Map;

/**
 * The game: loads the assets and settings, shows the game screen and hands game events to the
 * platform.
 */
public class MainGame extends Game {
    private final BushEvent bushEvent;
    private GameScreen gameScreen;

    public MainGame(BushEvent bushEvent) {
        this.bushEvent = bushEvent;
    }

    @Override
    public void create() {
        // Assets and settings come first: the stages built below read regions from Assets and
        // texts and sizes from AppInfo and GameInfo.
        Assets.getInstance().init(this).finishLoading();
        Assets.getInstance().loadResources();
        GameInfo.init();
        // BACK goes to the stages instead of closing the activity.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        gameScreen = new GameScreen(this);
        setScreen(gameScreen);
    }

    public GameScreen getGameScreen() {
        return gameScreen;
    }

    /**
     * The platform answers on its own thread; the callback is run back on the render thread.
     */
    public void publish(Object src, EventEnum event, Map<String, ?> data, final EventListener.Callback callback) {
        bushEvent.notify(src, new EventListener(event, data, new EventListener.Callback() {
            @Override
            public void callback(final Object object) {
                // The platform's thread must not touch the game, so the answer is queued and runs
                // on the render thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(object);
                    }
                });
            }
        }));
    }

    @Override
    public void dispose() {
        // Game.dispose only hides the screen, so the screen is disposed here. Assets go last,
        // after everything that draws with them.
        super.dispose();
        gameScreen.dispose();
        Assets.getInstance().dispose();
    }
}

/*
 * Shows a dimmed backdrop with a centered dialog that asks whether to quit. OK ends the
 * application through Gdx.app.exit. Cancel and the Back key only clear the game screen's
 * exit-confirm flag. The layout matches the undo prompt: a blank region tinted and stretched over
 * the stage, with the dialog centered on top.
 */
package com.minelix.game.g2048.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.minelix.game.g2048.MainGame;
import com.minelix.game.g2048.actor.DialogGroup;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.stage.base.BaseStage;
import com.minelix.game.g2048.util.Assets;

public class ExitConfirmStage extends BaseStage {
    private final Color bgColor = new Color(0, 0, 0, 0.6f);

    //中间信息
    private Image bgImage;
    private DialogGroup dialogGroup;

    public ExitConfirmStage(MainGame mainGame, Viewport viewport) {
        super(mainGame, viewport);

        init();
    }

    private void init() {
        //添加背景
        bgImage = new Image(Assets.getInstance().findRegion("game_blank"));
        bgImage.setColor(bgColor);
        bgImage.setOrigin(0, 0);
        // With the origin at 0,0, these ratios stretch the region from the bottom-left corner to
        // exactly the stage size.
        bgImage.setScale(getWidth() / bgImage.getWidth(),
                getHeight() / bgImage.getHeight());
        addActor(bgImage);

        dialogGroup = new DialogGroup(AppInfo.getTxt("ExitGame"));
        dialogGroup.setPosition(getWidth() / 2 - dialogGroup.getWidth() / 2,
                getHeight() / 2 - dialogGroup.getHeight() / 2);
        //添加监听
        dialogGroup.getOkButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //退出游戏
                Gdx.app.exit();
            }
        });
        dialogGroup.getCancelButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getMainGame().getGameScreen().setShowExitConfirmStage(false);
            }
        });
        addActor(dialogGroup);

        //添加返回按键监听
        addListener(new InputListenerImpl());
    }

    public void lanChange() {
        dialogGroup.changeLan();
        // The message was built from the ExitGame string, so it is looked up again after changeLan
        // updates the dialog's other texts.
        dialogGroup.getMsgLabel().setText(AppInfo.getTxt("ExitGame"));
    }

    private class InputListenerImpl extends InputListener {

        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            // Back dismisses the prompt and returns true so the key is consumed. Other keys are
            // left to the default listener, which does not handle them.
            switch(keycode) {
                case Input.Keys.BACK:
                    getMainGame().getGameScreen().setShowExitConfirmStage(false);
                    return true;
            }

            return super.keyUp(event, keycode);
        }
    }
}

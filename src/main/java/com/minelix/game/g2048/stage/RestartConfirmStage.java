/*
 * Shows a dimmed overlay with an OK/Cancel dialog asking whether to restart. OK hands over to the
 * game screen's restartGame. Cancel, or releasing the back key, only asks the screen to hide this
 * stage. lanChange refreshes both the dialog's own texts and its message for a new language.
 */
package com.minelix.game.g2048.stage;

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

public class RestartConfirmStage extends BaseStage {
    private Image bgImage;
    private DialogGroup dialogGroup;

    private final Color bgColor = new Color(0f, 0f, 0f, 0.6f);


    public RestartConfirmStage(MainGame game, Viewport viewport) {
        super(game, viewport);
        init();
    }

    private void init() {
        bgImage = new Image(Assets.getInstance().findRegion("game_blank"));
        bgImage.setColor(bgColor);
        //设置缩放起始点为左下角
        bgImage.setOrigin(0, 0);
        //设置图片缩放，会根据这个缩放值来重新设置图片宽高
        bgImage.setScale(getWidth() / bgImage.getWidth(), getHeight() / bgImage.getHeight());
        addActor(bgImage);

        // The message uses the localized "Restart" text. lanChange sets it again under the same
        // key when the language changes.
        dialogGroup = new DialogGroup(AppInfo.getTxt("Restart"));
        dialogGroup.setPosition(getWidth() / 2 - dialogGroup.getWidth() / 2, getHeight() / 2 - dialogGroup.getHeight() / 2);
        // The listeners go on the dialog's buttons, not on the stage, so a touch on the dimmed
        // background does nothing here.
        dialogGroup.getOkButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This stage does not hide itself here; the overlay is left to restartGame.
                getMainGame().getGameScreen().restartGame();
            }
        });
        dialogGroup.getCancelButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getMainGame().getGameScreen().setShowRestartConfirmStage(false);
            }
        });
        addActor(dialogGroup);

        addListener(new InputListenerImpl());
    }

    /**
     * changeLan runs first, then the message is set again from the "Restart" key.
     */
    public void lanChange() {
        dialogGroup.changeLan();
        dialogGroup.getMsgLabel().setText(AppInfo.getTxt("Restart"));
    }

    private class InputListenerImpl extends InputListener {
        @Override
        public boolean keyUp(InputEvent event, int keyCode) {
            if (keyCode == Input.Keys.BACK) {
                getMainGame().getGameScreen().setShowRestartConfirmStage(false);
                return true;
            }
            // Keys other than BACK go to the default InputListener handling and are not consumed.
            return super.keyUp(event, keyCode);
        }
    }
}

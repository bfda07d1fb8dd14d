/*
 * Shows a dimmed full-stage backdrop with a centered dialog that asks before an undo. Confirming
 * publishes a ROLLBACK event that carries the current row count and show type. Only when that
 * event's callback runs does the game screen hide this stage and roll the board back. Cancel and
 * the Back key just clear the game screen's flag for this stage.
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
import com.minelix.game.g2048.model.EventEnum;
import com.minelix.game.g2048.model.EventListener;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.stage.base.BaseStage;
import com.minelix.game.g2048.util.Assets;
import com.minelix.game.g2048.util.MapUtil;

public class AdsConfirmStage extends BaseStage {

    /**
     * Black tint at 0.6 alpha, so the board behind stays visible but darkened.
     */
    private final Color bgColor = new Color(0, 0, 0, 0.6f);

    //中间信息
    private Image bgImage;
    private DialogGroup dialogGroup;

    public AdsConfirmStage(MainGame mainGame, Viewport viewport) {
        super(mainGame, viewport);

        init();
    }

    private void init() {
        //添加背景
        bgImage = new Image(Assets.getInstance().findRegion("game_blank"));
        bgImage.setColor(bgColor);
        bgImage.setOrigin(0, 0);
        // The origin at 0,0 makes the scale grow from the bottom-left corner, so the blank region
        // is stretched to cover the whole stage. For example, a 4-pixel-wide region on a 480-wide
        // stage gets an x scale of 120.
        bgImage.setScale(getWidth() / bgImage.getWidth(),
                getHeight() / bgImage.getHeight());
        addActor(bgImage);

        dialogGroup = new DialogGroup(AppInfo.getTxt("ADS"));
        // Centers the dialog by taking half the stage size minus half the dialog size on each
        // axis.
        dialogGroup.setPosition(getWidth() / 2 - dialogGroup.getWidth() / 2,
                getHeight() / 2 - dialogGroup.getHeight() / 2);
        //添加监听
        dialogGroup.getOkButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //发布广告监听
                getMainGame().publish(this, EventEnum.ROLLBACK
                        , MapUtil.newMap("size", GameInfo.normalRowCnt
                                , "type", GameInfo.showType)
                        , new EventListener.Callback() {
                    @Override
                    public void callback(Object object) {
                        //执行广告回调的操作
                        getMainGame().getGameScreen().setShowAdsConfirmStage(false);
                        getMainGame().getGameScreen().rollback();
                    }
                });
            }
        });
        dialogGroup.getCancelButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getMainGame().getGameScreen().setShowAdsConfirmStage(false);
            }
        });
        addActor(dialogGroup);

        //添加返回按键监听
        addListener(new InputListenerImpl());
    }

    public void lanChange() {
        dialogGroup.changeLan();
        // changeLan refreshes the dialog's own texts. The message was built from the ADS string,
        // so it has to be looked up again in the new language.
        dialogGroup.getMsgLabel().setText(AppInfo.getTxt("ADS"));
    }

    private class InputListenerImpl extends InputListener {

        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            // Only BACK is consumed by returning true. Other keys fall through to the default
            // InputListener, which returns false.
            switch(keycode) {
                case Input.Keys.BACK:
                    getMainGame().getGameScreen().setShowAdsConfirmStage(false);
                    return true;
            }

            return super.keyUp(event, keycode);
        }
    }

}

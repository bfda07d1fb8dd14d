/*
 * Shows the in-game menu over a dimmed background and turns touches on its items into settings
 * changes and screen switches. The touch handler compares the touched actor with each item of the
 * MenuGroup. Board size and display style are cycled through GameInfo, and the board is then
 * rebuilt with changeGameState. Language changes are pushed to the game stage and to every overlay
 * stage that holds text. BACK or A hides the menu. Every touch ends with a click sound, which
 * Assets plays only when sound is on.
 */
package com.minelix.game.g2048.stage;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.minelix.game.g2048.MainGame;
import com.minelix.game.g2048.actor.MenuGroup;
import com.minelix.game.g2048.model.SoundEnum;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.stage.base.BaseStage;
import com.minelix.game.g2048.util.Assets;

public class MenuStage extends BaseStage {
    private Image bgImage;
    private MenuGroup menuDialog;

    private final Color bgColor = new Color(0f, 0f, 0f, 0.6f);

    public MenuStage(MainGame game, Viewport viewport) {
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

        // Built from the localized "menu" text, then centred on the stage the same way as the
        // other overlays.
        menuDialog = new MenuGroup(AppInfo.getTxt("menu"));
        menuDialog.setPosition(getWidth() / 2 - menuDialog.getWidth() / 2, getHeight() / 2 - menuDialog.getHeight() / 2);
        addActor(menuDialog);

        // A single listener on the stage handles both keys and touches, so touches on the dim
        // background reach it as well.
        addListener(new InputListenerImpl());
    }

    private class InputListenerImpl extends InputListener {
        @Override
        public boolean keyUp(InputEvent event, int keyCode) {
            // Both BACK and the A key close the menu. Any other key is passed on to the default
            // InputListener handling.
            if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.A) {
                getMainGame().getGameScreen().setShowMenuStage(false);
                return true;
            }
            return super.keyUp(event, keyCode);
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The size item cycles the row count 4 → 5 → 6 → 4. Any other stored count is left
            // unchanged, though the board is still rebuilt.
            if (event.getTarget() == menuDialog.getSize()) {
                if (GameInfo.normalRowCnt == 4) {
                    GameInfo.updateRowCnt(5);
                } else if (GameInfo.normalRowCnt == 5) {
                    GameInfo.updateRowCnt(6);
                } else if (GameInfo.normalRowCnt == 6) {
                    GameInfo.updateRowCnt(4);
                }

                // The board is rebuilt first, then the item labels are refreshed, and then the
                // menu is shown again, so it stays open over the new board.
                getMainGame().getGameScreen().changeGameState();

                menuDialog.updateChoose();

                //重新显示菜单
                getMainGame().getGameScreen().setShowMenuStage(true);
            } else if (event.getTarget() == menuDialog.getStyle()) {
                // Chinese has three display types, cycling 0 → 1 → 2 → 0. Every other language has
                // two: 0 goes to 1, and any other value goes to 0.
                if (GameInfo.lan == AppInfo.Lan.ZH) {
                    if (GameInfo.showType == 0) {
                        GameInfo.updateShowType(1);
                    } else if (GameInfo.showType == 1) {
                        GameInfo.updateShowType(2);
                    } else if (GameInfo.showType == 2) {
                        GameInfo.updateShowType(0);
                    }
                } else {
                    if (GameInfo.showType == 0) {
                        GameInfo.updateShowType(1);
                    } else {
                        GameInfo.updateShowType(0);
                    }
                }

                getMainGame().getGameScreen().changeGameState();

                menuDialog.updateChoose();

                //重新显示菜单
                getMainGame().getGameScreen().setShowMenuStage(true);
            } else if (event.getTarget() == menuDialog.getMusic()) {
                // Flips the stored sound setting. Only the labels are refreshed, since the board
                // does not depend on it.
                Assets.getInstance().updateMusic();

                menuDialog.updateChoose();
            } else if (event.getTarget() == menuDialog.getPlay()) {
                getMainGame().getGameScreen().setShowMenuStage(false);
            } else if (event.getTarget() == menuDialog.getHelp()) {
                // The menu is hidden before the help stage is shown, so the two overlays do not
                // stay up together.
                getMainGame().getGameScreen().setShowMenuStage(false);
                getMainGame().getGameScreen().setShowHelpStage(true);
            } else if (event.getTarget() == menuDialog.getExit()) {
                getMainGame().getGameScreen().setShowMenuStage(false);
                getMainGame().getGameScreen().setShowExitConfirmStage(true);
            } else if (event.getTarget() == menuDialog.getLan()) {
                // An exception from any step below stops the steps after it and is ignored, so
                // execution still reaches the display-type check.
                try {
                    GameInfo.updateLan();
                    menuDialog.updateChoose();

                    getMainGame().getGameScreen().getGameStage().lanChange();
                    getMainGame().getGameScreen().getHelpStage().lanChange();
                    getMainGame().getGameScreen().getExitConfirmStage().lanChange();
                    getMainGame().getGameScreen().getRestartConfirmStage().lanChange();
                    getMainGame().getGameScreen().getAdsConfirmStage().lanChange();
                } catch (Exception t) {
                }

                // Display type 2 exists only for Chinese, so switching to English from type 2
                // falls back to 0 and builds the board again in it.
                if (GameInfo.lan == AppInfo.Lan.EN && GameInfo.showType == 2) {
                    GameInfo.updateShowType(0);
                    getMainGame().getGameScreen().changeGameState();
                    menuDialog.updateChoose();
                    //重新显示菜单
                    getMainGame().getGameScreen().setShowMenuStage(true);
                }
            } else {
                // Touches that miss every item, including touches on the dimmed background, close
                // the menu.
                getMainGame().getGameScreen().setShowMenuStage(false);
            }

            // Runs for every touch, after that touch has been handled.
            Assets.getInstance().playSound(SoundEnum.CLICK);
            // Every touch is reported handled, so touchUp and touchDragged events for it also come
            // to this listener.
            return true;
        }
    }

}

/*
 * Builds the main play screen from a board group and a toolbar group above it. Arrow keys move
 * tiles, and the toolbar buttons raise the undo, restart and menu overlays through the game
 * screen. The game screen drives this stage from outside through rollback, restartGame,
 * updateGameState and lanChange. cellMoved keeps the toolbar's score and undo count in step after
 * each change to the board.
 */
package com.minelix.game.g2048.stage;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.minelix.game.g2048.MainGame;
import com.minelix.game.g2048.actor.MiddleGroup;
import com.minelix.game.g2048.actor.TopGroup;
import com.minelix.game.g2048.data.IDataModel;
import com.minelix.game.g2048.model.ConfigEnum;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.stage.base.BaseStage;
import com.minelix.game.g2048.util.Assets;

public class GameStage extends BaseStage {

    //中间信息
    private MiddleGroup middleGroup;
    //顶部信息
    private TopGroup topGroup;

    public GameStage(MainGame mainGame, Viewport viewport) {
        super(mainGame, viewport);

        init();
    }

    private void init() {
        //数据
        middleGroup = new MiddleGroup(GameInfo.normalRowCnt);
        // The board is centered horizontally. Vertically, the centered offset is scaled by 3/4,
        // which moves the board lower. For example, on an 800-high stage with a 480-high board,
        // the centered y of 160 becomes 120.
        middleGroup.setPosition(getWidth() / 2 - middleGroup.getWidth() / 2,
                (getHeight() / 2 - middleGroup.getHeight() / 2) * 3 / 4);
        addActor(middleGroup);
        //顶部功能信息
        topGroup = new TopGroup();
        topGroup.setX(getWidth() / 2 - topGroup.getWidth() / 2);
        // This is the board's top edge, and the toolbar is centered in the space between it and
        // the stage top. For example, a board top of 600 on an 800-high stage leaves 200, so a
        // 100-high toolbar sits at 650.
        float playY = middleGroup.getY() + middleGroup.getHeight();
        float remainHeight = getHeight() - playY;
        topGroup.setY(playY + (remainHeight / 2 - topGroup.getHeight() / 2));
        addActor(topGroup);
        //添加监听
        topGroup.getUndo().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //广告界面
                getMainGame().getGameScreen().setShowAdsConfirmStage(true);
            }
        });
        topGroup.getRestart().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //重启界面
                getMainGame().getGameScreen().setShowRestartConfirmStage(true);
            }
        });
        topGroup.getSet().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //设置界面
                getMainGame().getGameScreen().setShowMenuStage(true);
            }
        });

        //进行首次更新
        cellMoved();

        //添加返回按键监听
        addListener(new InputListenerImpl());
    }

    public void updateGameState(IDataModel.GameState state) {
        // Writes the state straight into the board's data model.
        middleGroup.dataModel.setGameState(state);
    }

    public void rollback() {
        middleGroup.rollBack();
        // The refresh must follow the board change, or the toolbar keeps showing the old score and
        // undo count.
        cellMoved();
    }

    public void restartGame() {
        middleGroup.restartGame();
        cellMoved();

        //更新显示状态存储
        Assets.getInstance().saveAndFlush(ConfigEnum.SHOW
                , GameInfo.normalRowCnt + "", "false");
    }

    //每一次操作后进行刷新
    public void cellMoved() {
        //更新分数
        topGroup.updateScore();
        //更新可撤销步数
        topGroup.updateUndoStep();
    }

    public void lanChange() {
        topGroup.lanChange();
    }

    @Override
    public void dispose() {
        super.dispose();

    }

    private class InputListenerImpl extends InputListener {

        @Override
        public boolean keyDown(InputEvent event, int keycode) {
            // Moves fire on key press and return true so the arrows are consumed. Menu keys are
            // handled on release instead.
            switch(keycode) {
                //根据四个方向进行
                case Input.Keys.UP:
                    middleGroup.toTop();
                    return true;
                case Input.Keys.DOWN:
                    middleGroup.toBottom();
                    return true;
                case Input.Keys.LEFT:
                    middleGroup.toLeft();
                    return true;
                case Input.Keys.RIGHT:
                    middleGroup.toRight();
                    return true;
            }

            return super.keyDown(event, keycode);
        }

        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            switch(keycode) {
                // BACK and A both open the menu overlay.
                case Input.Keys.BACK:
                case Input.Keys.A:
                    getMainGame().getGameScreen().setShowMenuStage(true);
                    return true;
            }

            return super.keyUp(event, keycode);
        }
    }

}

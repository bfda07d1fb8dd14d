/*
 * Shows the help overlay: a translucent black layer stretched over the whole stage, with a help
 * picture centred on it. The picture is chosen by the current language. Any click on the stage, or
 * releasing the back key, asks the game screen to hide the overlay. lanChange swaps in the picture
 * for a new language.
 */
package com.minelix.game.g2048.stage;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.minelix.game.g2048.MainGame;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.stage.base.BaseStage;
import com.minelix.game.g2048.util.Assets;

public class HelpStage extends BaseStage {
    private Image bgImage;
    private Image helpContentImage;
    private final Color bgColor = new Color(0f, 0f, 0f, 0.6f);

    public HelpStage(MainGame game, Viewport viewport) {
        super(game, viewport);
        init();
    }

    private void init() {
        bgImage = new Image(Assets.getInstance().findRegion("game_blank"));
        // The 0.6 alpha in bgColor tints the blank region black and lets the board show through
        // dimmed.
        bgImage.setColor(bgColor);
        //设置缩放起始点为左下角
        bgImage.setOrigin(0, 0);
        //设置图片缩放，会根据这个缩放值来重新设置图片宽高
        bgImage.setScale(getWidth() / bgImage.getWidth(), getHeight() / bgImage.getHeight());
        // The background goes in first, so the help picture added after it draws on top.
        addActor(bgImage);

        // English uses "game_help_bg"; every other language falls back to the "_zh" picture.
        helpContentImage = new Image(Assets.getInstance().findRegion(GameInfo.lan == AppInfo.Lan.EN ? "game_help_bg" : "game_help_bg_zh"));
        // Centred by subtracting half the picture size from half the stage size; for example, with
        // a 480-wide stage and a 400-wide picture, x = 240 - 200 = 40.
        helpContentImage.setX(getWidth() / 2 - helpContentImage.getWidth() / 2);
        helpContentImage.setY(getHeight() / 2 - helpContentImage.getHeight() / 2);
        addActor(helpContentImage);

        // The listener sits on the stage itself, so a click on the background or on the picture
        // closes the help alike.
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                getMainGame().getGameScreen().setShowHelpStage(false);
            }
        });

        addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    getMainGame().getGameScreen().setShowHelpStage(false);
                }
                // Returns true for every released key, not only BACK, so all key-up events are
                // reported handled while this stage has them.
                return true;
            }
        });
    }

    /**
     * Must use the same region names as init, so the picture matches the language set in GameInfo.
     */
    public void lanChange() {
        helpContentImage.setDrawable(new TextureRegionDrawable(Assets.getInstance().findRegion(GameInfo.lan == AppInfo.Lan.EN ? "game_help_bg" : "game_help_bg_zh")));
    }
}

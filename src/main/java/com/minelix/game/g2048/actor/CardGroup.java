/*
 * Draws one board tile: a rounded-rectangle background tinted by the tile's value, with a centred
 * number label on top. Its size is the texture size times `GameInfo.getGameBoardScale()`, floored
 * to whole units. The label's font scale comes from the same factor. `setNum` updates the text
 * through `GameInfo.getShowTxt`, shrinks the font for large values, and picks the background
 * colour by exact value.
 */
package com.minelix.game.g2048.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.model.res.Res;
import com.minelix.game.g2048.util.Assets;

public class CardGroup extends Group {
    /**
     * Starts at 0, so the constructor's final `setNum(num)` shows value 0 with the default colour
     * `RGBA_0`.
     */
    private int num;
    private Image bgImage;
    private Label numLabel;
    private float fontScale;

    public CardGroup() {
        init();
    }

    private void init() {
        bgImage = new Image(Assets.getInstance().findRegion("game_round_rect"));
        addActor(bgImage);

        float gameBoardScale = GameInfo.getGameBoardScale();
        // Example: a 100-unit texture at scale 1.375 gives 137.5, floored to 137. The label is
        // later given the same floored size.
        float width = (float) Math.floor(bgImage.getWidth() * gameBoardScale);
        float height = (float) Math.floor(bgImage.getHeight() * gameBoardScale);
        setSize(width, height);
        bgImage.setSize(width, height);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.getInstance().getBitmapFont();
        numLabel = new Label("0", style);
        // Example: a board scale of 1.25 gives a base font scale of 0.6.
        fontScale = 0.48f * gameBoardScale;
        numLabel.setFontScale(fontScale);
        numLabel.setSize(width, height);
        numLabel.setAlignment(Align.center);
        addActor(numLabel);
        setNum(num);
    }

    public void setNum(int num) {
        this.num = num;

        String showTxt = GameInfo.getShowTxt(num);
        numLabel.setText(showTxt);
        // long numbers get a smaller font, applied only once
        if (this.num > 10000) {
            // The 0.9 reduction applies only while the scale is still within 0.01 of the base.
            // With base 0.6 it becomes 0.54; a later call sees a difference of 0.06 and leaves it.
            // Nothing here restores the base scale when a later value is 10000 or less.
            if (Math.abs(numLabel.getFontScaleX() - fontScale) <= 0.01) {
                numLabel.setFontScale(0.9f * fontScale);
            }
        }

        // The text colour is reset to black on every call, so white from an earlier 32768 or 65536
        // does not carry over to the next value.
        numLabel.setColor(Color.BLACK);
        switch (this.num) {
            case 2:
                bgImage.setColor(Res.CardColors.RGBA_2);
                break;
            case 4:
                bgImage.setColor(Res.CardColors.RGBA_4);
                break;
            case 8:
                bgImage.setColor(Res.CardColors.RGBA_8);
                break;
            case 16:
                bgImage.setColor(Res.CardColors.RGBA_16);
                break;
            case 32:
                bgImage.setColor(Res.CardColors.RGBA_32);
                break;
            case 64:
                bgImage.setColor(Res.CardColors.RGBA_64);
                break;
            case 128:
                bgImage.setColor(Res.CardColors.RGBA_128);
                break;
            case 256:
                bgImage.setColor(Res.CardColors.RGBA_256);
                break;
            case 512:
                bgImage.setColor(Res.CardColors.RGBA_512);
                break;
            case 1024:
                bgImage.setColor(Res.CardColors.RGBA_1024);
                break;
            case 2048:
                bgImage.setColor(Res.CardColors.RGBA_2048);
                break;
            case 4096:
                bgImage.setColor(Res.CardColors.RGBA_4096);
                break;
            case 8192:
                bgImage.setColor(Res.CardColors.RGBA_8192);
                break;
            case 16384:
                bgImage.setColor(Res.CardColors.RGBA_16384);
                break;
            case 32768:
                bgImage.setColor(Res.CardColors.RGBA_32768);
                numLabel.setColor(Color.WHITE);
                break;
            case 65536:
                bgImage.setColor(Res.CardColors.RGBA_65536);
                numLabel.setColor(Color.WHITE);
                break;
            case 131072:
                bgImage.setColor(Res.CardColors.RGBA_131072);
                break;
            case 262144:
                bgImage.setColor(Res.CardColors.RGBA_262144);
                break;
            case 524288:
                bgImage.setColor(Res.CardColors.RGBA_524288);
                break;
            case 1048576:
                bgImage.setColor(Res.CardColors.RGBA_1048576);
                break;
            case 2097152:
                bgImage.setColor(Res.CardColors.RGBA_2097152);
                break;
            case 4194304:
                bgImage.setColor(Res.CardColors.RGBA_4194304);
                break;
            // Any value not listed, including 0 and numbers that are not one of the powers of two
            // above, gets `RGBA_0`.
            default:
                bgImage.setColor(Res.CardColors.RGBA_0);
                break;
        }
    }
}

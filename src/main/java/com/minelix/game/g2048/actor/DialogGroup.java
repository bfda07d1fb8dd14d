/*
 * Builds a confirmation panel 370 units wide. It has a tinted background, Cancel and OK buttons
 * side by side near the bottom, and a message label centred above them. The panel's height is
 * worked out from where the label ends, and the background is then stretched to fit. Callers reach
 * the buttons and the label through the getters to attach behaviour.
 */
package com.minelix.game.g2048.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.util.Assets;

public class DialogGroup extends Group {
    private Image bgImage;
    private Label msgLabel;

    private MenuItemGroup cancelButton;
    private MenuItemGroup okButton;

    /**
     * Colours given as packed RGBA8888 integers, the form libGDX's `Color(int)` reads.
     */
    private final Color bgColor = new Color(0xecececf2);
    private final Color msgTextColor = new Color(0x777777ff);
    private final float btnAlpha = 0.95f;

    public DialogGroup(String msg) {
        setWidth(370f);
        init(msg);
    }

    private void init(String msg) {
        bgImage = new Image(Assets.getInstance().findRegion("game_blank"));
        bgImage.setColor(bgColor);
        // With the origin at the bottom-left corner, scaling stretches the image up and to the
        // right from the group's origin.
        bgImage.setOrigin(0, 0);
        bgImage.setScaleX(getWidth() / bgImage.getWidth());
        addActor(bgImage);

        cancelButton = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"),  AppInfo.getTxt("Cancel"));
        // Both buttons are 3/4 of the texture's width and 2/3 of its height.
        float width = cancelButton.getWidth() * 3f / 4f;
        float height = cancelButton.getHeight() * 2f / 3f;
        // Example: a button width of 120 gives padding (370 − 240) / 4 = 32.5. Cancel then sits at
        // x = 48.75 and OK at 201.25, leaving 48.75 on each side and 32.5 between the buttons.
        float padding = (getWidth() - width * 2) / 4f;
        cancelButton.setSize(width, height);
        cancelButton.setPosition(padding * 1.5f, 10);
        addActor(cancelButton);

        okButton = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"),  AppInfo.getTxt("OK"));
        okButton.setSize(width, height);
        okButton.setPosition(cancelButton.getX() + width + padding, 10);
        addActor(okButton);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.getInstance().getBitmapFont();
        style.fontColor = msgTextColor;
        msgLabel = new Label(msg, style);
        msgLabel.setFontScale(0.5f);
        // The label is sized to its preferred text size, centred horizontally, and placed 50 units
        // above the top of the buttons.
        msgLabel.setSize(msgLabel.getPrefWidth(), msgLabel.getPrefHeight());
        msgLabel.setX(getWidth() / 2f - msgLabel.getWidth() / 2f);
        msgLabel.setY(okButton.getY() + okButton.getHeight() + 50);
        msgLabel.setAlignment(Align.center);
        addActor(msgLabel);

        // The height leaves a 50-unit margin above the label. The background's vertical scale must
        // be set after this line, because only now is the height known.
        setHeight(msgLabel.getY() + msgLabel.getHeight() + 50);
        bgImage.setScaleY(getHeight() / bgImage.getHeight());
        changeLan();
    }

    public MenuItemGroup getOkButton() {
        return okButton;
    }

    public MenuItemGroup getCancelButton() {
        return cancelButton;
    }

    public Label getMsgLabel() {
        return msgLabel;
    }

    /**
     * Re-reads both button texts for the current language. `init` calls it, and callers can call
     * it again after a language change.
     */
    public void changeLan() {
        okButton.setText(AppInfo.getTxt("OK"));
        cancelButton.setText(AppInfo.getTxt("Cancel"));
    }
}

/*
 * A button made of a background image with a centred label on top. Its starting size is the
 * texture region's pixel size, and the label text is drawn at 0.4 scale. The overridden
 * `setWidth`, `setHeight`, `setSize` and `setBounds` keep both children the same size as the
 * group.
 */
package com.minelix.game.g2048.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.minelix.game.g2048.util.Assets;

public class MenuItemGroup extends Group {
    private Image bg;
    private Label label;

    public MenuItemGroup(TextureRegion textureRegion, String text) {
        init(textureRegion, text);
    }

    private void init(TextureRegion textureRegion, String text) {
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        bg = new Image(textureRegion);
        addActor(bg);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.getInstance().getBitmapFont();
        label = new Label(text, style);
        label.setFontScale(0.4f);
        label.setSize(getWidth(), getHeight());
        label.setAlignment(Align.center);
        addActor(label);
    }


    public void setText(String text) {
        label.setText(text);
    }

    /**
     * Unlike `setSize`, this does not check for null, so it must be called only after the
     * constructor has finished.
     */
    public void setHeight(float height) {
        super.setHeight(height);
        label.setHeight(height);
        bg.setHeight(height);
    }

    /**
     * Like `setHeight`, this expects the children to exist already.
     */
    public void setWidth(float width) {
        super.setWidth(width);
        label.setWidth(width);
        bg.setWidth(width);
    }

    public void setSize(float width, float height) {
        super.setSize(width, height);
        // called from init before the label and background exist
        if (label != null) {
            label.setSize(width, height);
            bg.setSize(width, height);
        }
    }

    /**
     * `setSize` is called afterwards so that the label and background follow the new size too.
     */
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        setSize(width, height);
    }

    public Label getLabel () {
        return label;
    }

}

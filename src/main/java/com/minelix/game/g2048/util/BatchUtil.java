/*
 * Draws one texture region stretched over a rectangle in a given tint, then puts the batch's
 * previous tint back.
 */
package com.minelix.game.g2048.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class BatchUtil {

    /**
     * 自定义颜色绘图
     */
    public static void draw(Batch batch, Color color, TextureRegion textureRegion, Rectangle rectangle) {
        Color oldColor = batch.getColor();
        // The copy keeps the old tint even if getColor returns the batch's own color object, which
        // setColor overwrites.
        Color rectangleColor = new Color(oldColor);

        batch.setColor(color);
        batch.draw(textureRegion, rectangle.x, rectangle.y, rectangle.width, rectangle.height);

        batch.setColor(rectangleColor);
    }
}

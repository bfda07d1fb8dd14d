/*
 * Builds the menu panel. Seven buttons are stacked from exit at the bottom to play at the top,
 * with a title label above them and a background stretched to the final size. `updateChoose`
 * rewrites every button's text from the current row count, display mode, music setting and
 * language. The getters return each button's inner label rather than the button group.
 */
package com.minelix.game.g2048.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.minelix.game.g2048.model.constants.AppInfo;
import com.minelix.game.g2048.model.constants.GameInfo;
import com.minelix.game.g2048.util.Assets;

public class MenuGroup extends Group {
    private Image bgImage;

    private MenuItemGroup exit;
    private MenuItemGroup lan;
    private MenuItemGroup help;
    private MenuItemGroup music;
    private MenuItemGroup style;
    private MenuItemGroup size;
    private MenuItemGroup play;
    private Label msgLabel;
    private final Color bgColor = new Color(0xecececf2);
    private final Color msgTextColor = new Color(0x777777ff);

    public MenuGroup(String msg) {
        setWidth(370f);
        init(msg);
    }

    private void init(String msg) {
        bgImage = new Image(Assets.getInstance().findRegion("game_blank"));
        bgImage.setColor(bgColor);
        bgImage.setOrigin(0, 0);
        bgImage.setScaleX(getWidth() / bgImage.getWidth());
        addActor(bgImage);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.getInstance().getBitmapFont();
        // This changes the scale and colour on the `BitmapFont` object that Assets returns, not on
        // a style of its own.
        labelStyle.font.getData().setScale(0.5f);
        labelStyle.font.setColor(Color.BLACK);
        exit = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"), AppInfo.getTxt("exit"));
        exit.setSize(300f, 68f);
        // Centred horizontally: (370 − 300) / 2 = 35 from the left, 20 up from the bottom.
        exit.setPosition(getWidth() / 2f - exit.getWidth() / 2f, 20);

        lan = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"), AppInfo.getTxt("lan"));
        // Each button sits 20 units above the one before. Example: exit covers y 20–88, lan starts
        // at 108, help at 196, music at 284, style at 372, size at 460, and play at 548, ending at
        // 616.
        lan.setBounds(exit.getX(), exit.getY() + exit.getHeight() + 20, exit.getWidth(), exit.getHeight());
        help = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"), AppInfo.getTxt("help"));
        help.setBounds(exit.getX(), lan.getY() + lan.getHeight() + 20, exit.getWidth(), exit.getHeight());
        music = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"), AppInfo.getTxt("music"));
        music.setBounds(exit.getX(), help.getY() + help.getHeight() + 20, exit.getWidth(), exit.getHeight());
        style = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"), AppInfo.getTxt("mode"));
        style.setBounds(exit.getX(), music.getY() + music.getHeight() + 20, exit.getWidth(), exit.getHeight());
        size = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"),  AppInfo.getTxt("size"));
        size.setBounds(exit.getX(), style.getY() + style.getHeight() + 20, exit.getWidth(), exit.getHeight());
        play = new MenuItemGroup(Assets.getInstance().findRegion("menu_btn_bg"),  AppInfo.getTxt("play"));
        play.setBounds(exit.getX(), size.getY() + size.getHeight() + 20, exit.getWidth(), exit.getHeight());

        addActor(exit);
        addActor(lan);
        addActor(help);
        addActor(music);
        addActor(style);
        addActor(size);
        addActor(play);

        Label.LabelStyle msgStyle = new Label.LabelStyle();
        msgStyle.font = Assets.getInstance().getBitmapFont();
        msgStyle.fontColor = msgTextColor;
        msgLabel = new Label(msg, msgStyle);
        msgLabel.setFontScale(0.5f);
        // centred in its box, so that the title of another language stays in the middle
        msgLabel.setAlignment(Align.center);
        msgLabel.setSize(msgLabel.getPrefWidth(), msgLabel.getPrefHeight());
        msgLabel.setX(getWidth() / 2f - msgLabel.getWidth() / 2f);
        // The title sits 50 units above play; with the example numbers, at y = 666.
        msgLabel.setY(play.getY() + play.getHeight() + 50);
        addActor(msgLabel);

        // The panel's height ends 20 units above the title. The background's vertical scale must
        // follow this line, once the height is known.
        setHeight(msgLabel.getY() + msgLabel.getHeight() + 20);
        bgImage.setScaleY(getHeight() / bgImage.getHeight());
        updateChoose();
    }

    /**
     * A row count other than 4, 5 or 6, or a `showType` other than 0, 1 or 2, leaves that button's
     * previous text unchanged. The setting is appended straight after the label text, as in
     * `getTxt("size")` followed by "4x4".
     */
    public void updateChoose() {
        int rowCnt = GameInfo.normalRowCnt;
        switch (rowCnt) {
            case 4:
                size.setText(AppInfo.getTxt("size") + "4x4");
                break;
            case 5:
                size.setText(AppInfo.getTxt("size") + "5x5");
                break;
            case 6:
                size.setText(AppInfo.getTxt("size") + "6x6");
                break;
        }

        int id = GameInfo.showType;
        switch (id) {
            case 0:
                style.setText(AppInfo.getTxt("mode") + AppInfo.getTxt("number"));
                break;
            case 1:
                style.setText(AppInfo.getTxt("mode") + AppInfo.getTxt("color"));
                break;
            case 2:
                style.setText(AppInfo.getTxt("mode") + AppInfo.getTxt("solder"));
                break;
        }

        if (Assets.getInstance().isMusic()) {
            music.setText(AppInfo.getTxt("music") + AppInfo.getTxt("on"));
        } else {
            music.setText(AppInfo.getTxt("music") + AppInfo.getTxt("off"));
        }

        exit.setText(AppInfo.getTxt("exit"));
        help.setText(AppInfo.getTxt("help"));
        lan.setText(AppInfo.getTxt("lan"));
        play.setText(AppInfo.getTxt("play"));
        msgLabel.setText(AppInfo.getTxt("menu"));
    }

    /**
     * Each label is sized to fill its button, as `MenuItemGroup` arranges, so a listener on it
     * covers the whole button area.
     */
    public Actor getPlay() {
        return play.getLabel();
    }

    public Actor getSize() {
        return size.getLabel();
    }

    public Actor getStyle() {
        return style.getLabel();
    }

    public Actor getMusic() {
        return music.getLabel();
    }

    public Actor getHelp() {
        return help.getLabel();
    }

    public Actor getLan() {
        return lan.getLabel();
    }

    public Actor getExit() {
        return exit.getLabel();
    }
}

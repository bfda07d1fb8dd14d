/*
 * Holds one shared instance that loads and serves the game's drawing atlas, font and sounds, and
 * wraps the "score" preferences file. The shared instance is used both for settings such as sound
 * on/off and for saved boards and history. init queues the loads and returns the AssetManager for
 * the caller to drive. loadResources must run after loading finishes, because until then the
 * atlas, font and sound fields are null. Settings are kept as strings under keys built from a
 * ConfigEnum key, optionally joined to an extra key.
 */
package com.minelix.game.g2048.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.minelix.game.g2048.MainGame;
import com.minelix.game.g2048.data.ListScoreEntity;
import com.minelix.game.g2048.model.ConfigEnum;
import com.minelix.game.g2048.model.SoundEnum;

public class Assets {

    private AssetManager assetManager;

    private TextureAtlas atlas;

    private BitmapFont bitmapFont;

    private Sound moveSound;
    private Sound mergeSound;
    private Sound clickSound;

    public Preferences score;

    /**
     * volatile lets the double-checked lookup in getInstance see a fully built object.
     */
    private static volatile Assets instance;
    public MainGame mainGame;

    private Assets() {
    }

    /**
     * Checks before and inside the lock, so the lock is taken only until the first instance
     * exists.
     */
    public static Assets getInstance() {
        if (instance == null) {
            synchronized (Assets.class) {
                if (instance == null) {
                    instance = new Assets();
                }
            }
        }
        return instance;
    }

    /**
     * Only queues the files. The caller must call update or finishLoading on the returned manager
     * before loadResources can get them.
     */
    public AssetManager init(MainGame mainGame) {
        final AssetManager assetManager = new AssetManager();
        this.assetManager = assetManager;
        this.mainGame = mainGame;
        //0.加载绘图资源
        assetManager.load("atlas/game.atlas", TextureAtlas.class);

        //1.加载字体资源
        assetManager.load("font/font.fnt", BitmapFont.class);

        //加载声音
        assetManager.load("audio/move.mp3", Sound.class);
        assetManager.load("audio/mergev2.mp3", Sound.class);
        assetManager.load("audio/click.mp3", Sound.class);
        // The same manager is kept in the field, so dispose can free every loaded asset.
        return assetManager;
    }

    //2.加载完毕，载入各种资源
    public void loadResources() {
        //绘图资源
        atlas = assetManager.get("atlas/game.atlas", TextureAtlas.class);
        bitmapFont = assetManager.get("font/font.fnt", BitmapFont.class);

        moveSound = assetManager.get("audio/move.mp3", Sound.class);
        mergeSound = assetManager.get("audio/mergev2.mp3", Sound.class);
        clickSound = assetManager.get("audio/click.mp3", Sound.class);

        //存档preference
        score = Gdx.app.getPreferences("score");
    }

    /**
     * 释放资源
     */
    public void dispose() {
        // Null only if init was never called.
        if (assetManager != null) {
            assetManager.dispose();
        }
    }

    /**
     * Nothing plays when sound is off. MERGE is accepted but gives no sound, and a null argument
     * also plays nothing.
     */
    public void playSound(SoundEnum soundEnum) {
        if (isMusic()) {
            if (soundEnum == SoundEnum.MOVE) {
                moveSound.play();
            } else if (soundEnum == SoundEnum.MERGE) {
                //合并音效不播放
            } else if (soundEnum == SoundEnum.CLICK) {
                clickSound.play();
            }
        }
    }

    public TextureAtlas.AtlasRegion findRegion(String regionName, int index) {
        return atlas.findRegion(regionName, index);
    }

    public TextureAtlas.AtlasRegion findRegion(String regionName) {
        return atlas.findRegion(regionName);
    }

    public BitmapFont getBitmapFont() {
        return bitmapFont;
    }

    public String load(ConfigEnum config) {
        // An empty string means the value was never saved.
        return score.getString(config.getKey(), "");
    }

    public String load(ConfigEnum config, String addKey) {
        // For example, key "best" with addKey "4" is stored as "best_4".
        return score.getString(config.getKey() + "_" + addKey, "");
    }

    public boolean isMusic() {
        // Sound counts as on unless the stored text is exactly "false", so a fresh install with
        // nothing saved starts with sound on.
        return !Boolean.FALSE.toString().equals(load(ConfigEnum.MUSIC));
    }

    public void updateMusic() {
        // Saves the opposite of the current state, so each call toggles it.
        saveAndFlush(ConfigEnum.MUSIC, String.valueOf(!isMusic()));
    }

    public void saveAndFlush(ConfigEnum config, String value) {
        // flush writes to storage at once rather than waiting for a later save.
        score.putString(config.getKey(), value).flush();
    }

    public void saveAndFlush(ConfigEnum config, String addKey, String value) {
        score.putString(config.getKey() + "_" + addKey, value).flush();
    }

    public String loadHistory(String addKey) {
        // History keys use "#" as the separator, unlike the "_" used by load and saveAndFlush, so
        // the two key sets do not mix.
        return score.getString(ConfigEnum.HISTORY.getKey() + "#" + addKey, "");
    }

    public void saveHistory(String addKey, ListScoreEntity listScoreEntity) {
        // The entity is stored as JSON text made by the libGDX Json instance held in
        // HttpRequestBuilder.
        score.putString(ConfigEnum.HISTORY.getKey() + "#" + addKey, HttpRequestBuilder.json.toJson(listScoreEntity)).flush();
    }
}

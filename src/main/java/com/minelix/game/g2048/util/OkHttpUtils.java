package com.minelix.game.g2048.util;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtils {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One shared client, so every call reuses its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the JSON body on okhttp's own threads; the callback gets the outcome.
     */
    public static void postJsonAsync(String url, String json, Callback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build();
        // The callback runs on an okhttp thread. Game objects must be reached through
        // Gdx.app.postRunnable.
        client.newCall(request).enqueue(callback);
    }
}

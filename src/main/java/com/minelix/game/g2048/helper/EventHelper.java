/*
 * Sends game events to a server as JSON. postEvent wraps a key and a map of values together with
 * the app name and hands the body to OkHttpUtils.postJsonAsync. The callback only logs the
 * outcome, so callers get no result back.
 */
package com.minelix.game.g2048.helper;

import android.util.Log;

import com.alibaba.fastjson2.JSONObject;
import com.minelix.game.g2048.util.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EventHelper {

    // The system property event.url points the events at another server.
    public static final String url = System.getProperty("event.url", "https://api.example/zd/event/game");

    public static final String EVENT_LEVEL_START = "level_start";

    public static final String EVENT_LEVEL_SUCCESS = "level_success";

    public static final String EVENT_LEVEL_FAIL = "level_fail";

    public static final String APP_NAME = "2048";

    /**
     * For example, postEvent("level_start", {level=3}) sends
     * {"app":"2048","key":"level_start","val":{"level":3}}.
     */
    public static void postEvent(String key, Map val) {
        JSONObject jsonData = new JSONObject();
        jsonData.put("app", APP_NAME);
        jsonData.put("key", key);
        jsonData.put("val", val);
        OkHttpUtils.postJsonAsync(url, jsonData.toJSONString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("EventHelper", "upload event error!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if(response.body() != null) {
                    Log.d("EventHelper", "upload event success:" + response.body().string());
                }else {
                    Log.d("EventHelper", "upload event success! body null!");
                }
            }
        });
    }
}

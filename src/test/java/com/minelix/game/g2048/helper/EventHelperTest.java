/*
 * Sends analytics events through EventHelper to a local mock HTTP server and checks the request
 * and the logged outcome. The event.url system property routes the posts to that server. Success
 * and failure show only in logs under the EventHelper tag, which may appear after postEvent
 * returns, so awaitLog polls for them.
 */
package com.minelix.game.g2048.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.minelix.game.g2048.util.MapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EventHelperTest {

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), for a log whose message starts with
     * the given text, and fails if none appears.
     */
    private void awaitLog(String start) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (ShadowLog.getLogsForTag("EventHelper").stream().anyMatch(log -> log.msg.startsWith(start))) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not logged: " + start);
    }

    @Test
    public void postsTheEventAsJsonAndLogsTheOutcome() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        System.setProperty("event.url", server.url("/zd/event/game").toString());

        EventHelper.postEvent(EventHelper.EVENT_LEVEL_START, MapUtil.newMap("size", 4));
        // Waits up to 5 seconds for the request. Its JSON body carries app, key and a val object
        // holding the map that was passed in.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("2048", body.getString("app"));
        assertEquals("level_start", body.getString("key"));
        assertEquals(4, body.getJSONObject("val").getIntValue("size"));
        awaitLog("upload event success:ok");

        // With the server shut down, the next post cannot connect and the error log must appear.
        server.shutdown();
        EventHelper.postEvent(EventHelper.EVENT_LEVEL_FAIL, MapUtil.newMap("size", 4));
        awaitLog("upload event error!");
    }
}

/*
 * Serves a fixed AMap-style inputtips answer from a local JDK HttpServer and points RetrofitUtils
 * at it through the garbage.server property. It then checks how the app's Gson reads the tip
 * fields: [] and {} become empty text, a JSON number becomes its text, and null stays null. The
 * previous property value and base URL are put back in finally, even when an assertion fails, so
 * later tests reach their own server.
 */
package com.calrolin.garbage.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrolin.garbage.api.AddressServices;
import com.calrolin.garbage.bean.response.InputtipsBean;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's JSON reading (RetrofitUtils' Gson) of AMap's answers, which use [] and {} for empty text. */
@RunWith(RobolectricTestRunner.class)
public class StringTypeAdapterTest {

    @Test
    public void arraysAndObjectsReadAsEmptyTextNumbersAsTextNullStaysNull() throws Exception {
        // The tips cover each case once: an array location, a numeric name with a null location,
        // and an object location.
        byte[] answer = ("{\"status\":\"1\",\"tips\":[{\"name\":\"武汉站\",\"location\":[]},"
                + "{\"name\":110,\"location\":null},{\"name\":\"光谷\",\"location\":{}}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS choose a free port, and getAddress reads that port back to build the
        // base URL.
        HttpServer amap = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        amap.createContext("/v3/assistant/inputtips", exchange -> {
            // The length given is the byte count of the UTF-8 body, not the character count of the
            // string, because each Chinese character takes three bytes.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        amap.start();
        String saved = System.getProperty("garbage.server");
        System.setProperty("garbage.server", "http://127.0.0.1:" + amap.getAddress().getPort() + "/");
        // This runs after every change to the property, here and again in finally, so the base URL
        // that RetrofitUtils uses follows the property.
        RetrofitUtils.changeApiBaseUrl();
        try {
            // blockingFirst holds the test thread until the first reply is parsed, so the
            // assertions see a finished result.
            List<InputtipsBean.TipsBean> tips = RetrofitUtils.create(AddressServices.class)
                    .inputtips("key", true, "武汉", "站").blockingFirst().getTips();

            assertEquals("武汉站", tips.get(0).getName());
            assertEquals("", tips.get(0).getLocation());
            assertEquals("110", tips.get(1).getName());
            assertNull(tips.get(1).getLocation());
            assertEquals("", tips.get(2).getLocation());
        } finally {
            amap.stop(0);
            // System.setProperty rejects a null value, so a property that was unset before is
            // cleared instead.
            if (saved == null) System.clearProperty("garbage.server");
            else System.setProperty("garbage.server", saved);
            RetrofitUtils.changeApiBaseUrl();
        }
    }
}

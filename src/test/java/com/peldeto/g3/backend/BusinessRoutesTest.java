/*
 * Exercises the business backend over real HTTP. Each test starts a new BackendServer, posts JSON
 * with post, and checks message paging, read and delete marks, unread counts, restock intervals by
 * date range and record saving. post keeps the last response code in status so asserts can read it
 * after the body.
 */
package com.peldeto.g3.backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Scanner;

/** The business backend's rules, through real HTTP on business.json. */
public class BusinessRoutesTest {
    private BackendServer server;
    private String url;
    private int status;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        url = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The user id goes in the X-User-Id header; null sends none, which the server answers with
     * 401.
     */
    private JsonObject post(String path, String json, String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (user != null) c.setRequestProperty("X-User-Id", user);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        status = c.getResponseCode();
        // For codes of 400 and up the body comes from the error stream, since getInputStream
        // throws for them.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        // The \A delimiter makes Scanner return the whole body as one token.
        return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }

    /** The ids of the page of user 1001's messages from start. */
    private String ids(int start) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Ids come back newest first, ten per page, and are joined with spaces.
        for (com.google.gson.JsonElement e : post("push/list", "{\"start\":\"" + start + "\",\"status\":\"-1\"}", "1001").getAsJsonArray("data")) {
            sb.append(e.getAsJsonObject().get("id").getAsString()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void messagesPageMarkReadDeleteAndCountUnread() throws Exception {
        // The unread count sits in data.data: 10 of the 14 messages start unread.
        assertEquals(10, post("push/hasmsg", "\"\"", "1001").getAsJsonObject("data").get("data").getAsInt());
        assertEquals("14 13 12 11 10 9 8 7 6 5", ids(0));
        assertEquals("4 3 2 1", ids(10));
        // A start at the end (14) gives an empty page, not an error.
        assertEquals("", ids(14));

        post("push/checked/2", "\"\"", "1001");
        post("push/delete/3", "\"\"", "1001");
        // Marking 2 read and deleting 3 each took an unread message off the count, so 10 becomes
        // 8.
        assertEquals(8, post("push/hasmsg", "\"\"", "1001").getAsJsonObject("data").get("data").getAsInt());
        // With 3 gone, the second page holds 4 2 1.
        assertEquals("4 2 1", ids(10));
        // another user's message and a deleted one are not found; no user is unauthorised
        assertEquals("消息不存在", post("push/delete/15", "\"\"", "1001").get("message").getAsString());
        assertEquals(400, status);
        // Deleting an already deleted message gives 400, like another user's message.
        post("push/delete/3", "\"\"", "1001");
        assertEquals(400, status);
        assertEquals("Unauthorized", post("push/list", "{}", null).get("message").getAsString());
        assertEquals(401, status);
    }

    @Test
    public void restockDetailGroupsPickedDaysByIntervalAndSavesOnlyPositiveAmounts() throws Exception {
        // The date is written without zero padding, for example 2024-3-5.
        LocalDate d = LocalDate.now();
        String time = d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
        JsonObject r = post("v2/seller/restock/detail", "{\"shopId\":\"12\",\"goodsName\":\"戒指\",\"time\":\"" + time + "\"}", "1001")
                .getAsJsonObject("data");
        // Today's picks fall in one price interval and one weight interval; a week widens prices
        // to two intervals.
        assertEquals("[\"0-1000\"]", r.get("pri_interval").toString());
        assertEquals("[\"0-2g\"]", r.get("wgt_interval").toString());
        assertEquals(2, r.getAsJsonArray("data").size());
        assertEquals("[\"0-1000\",\"1000-3000\"]", post("v2/seller/restock/detail",
                "{\"shopId\":\"12\",\"goodsName\":\"戒指\",\"time\":\"week\"}", "1001").getAsJsonObject("data").get("pri_interval").toString());
        // Month 13 is rejected with 400.
        post("v2/seller/restock/detail", "{\"shopId\":\"12\",\"time\":\"2024-13-1\"}", "1001");
        assertEquals(400, status);

        // Only a positive amount is saved: 0 gives state false and 2 gives true.
        assertEquals(false, post("v2/seller/restock/saverecord", "{\"amount\":\"0\"}", "1001")
                .getAsJsonObject("data").get("state").getAsBoolean());
        assertEquals(true, post("v2/seller/restock/saverecord", "{\"amount\":\"2\"}", "1001")
                .getAsJsonObject("data").get("state").getAsBoolean());
    }
}

/*
 * Runs OnePass through GOPGeetestUtils against a local OnePassServer set up with app id "app1". It
 * checks the pre-gateway result codes, the encrypted number and process id the flow leaves behind,
 * the URL-encoded check form and error reports. Each test gets a fresh server whose URL becomes
 * the API server of the shared singleton, and tearDown cancels any running request before stopping
 * that server. Listener records the first code it receives, and await pumps the main looper so
 * callbacks posted there can arrive.
 */
package com.geetest.onepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.geetest.onepass.stub.OnePassServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** OnePass from GOPGeetestUtils against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class GOPGeetestUtilsTest {
    private static final String PHONE = "13800138000";
    /**
     * The singleton is shared by all tests, so setUp points it at each new server.
     */
    private final GOPGeetestUtils gop = GOPGeetestUtils.getInstance();
    private OnePassServer server;
    private String url;

    static class Listener extends BaseGOPListener {
        String error;
        String encryption = "SHA256";

        @Override public void gopOnError(String errorCode) { error = errorCode; }
        /**
         * A body also ends await, recorded as "body", so an unexpected success shows up as a wrong
         * code rather than a timeout.
         */
        @Override public void gopOnBody(JSONObject body) { error = "body"; }
        @Override public String gopOnEncryption() { return encryption; }

        /**
         * Polls up to 500 times every 10 ms, about five seconds, and idles the main looper each
         * round; it returns null if nothing arrived.
         */
        String await() throws InterruptedException {
            for (int i = 0; i < 500 && error == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return error;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new OnePassServer("app1");
        url = server.start();
        gop.init(RuntimeEnvironment.getApplication());
        gop.setApiServer(url);
    }

    @After
    public void tearDown() {
        gop.cancelUtils();
        server.stop();
    }

    private String check(String processId, String phone) {
        Map<String, String> form = new HashMap<>();
        form.put("process_id", processId);
        form.put("phone", phone);
        return GOPGeetestUtils.gopCheckMsg(url + "check", form);
    }

    @Test
    public void numberPassesThePreGatewayAndTheCheck() throws Exception {
        Listener l = new Listener();
        gop.getOnePass(PHONE, null, "app1", l);
        // The number's operator has no flow of its own, so the flow ends with 240 after the pre-gateway.
        assertEquals("240", l.await());
        // This is the number as the flow hands it back under the listener's SHA256 setting.
        assertEquals("A6942F9771D67F34034D2F1926988ED3FAD3BF1B4E7CEDB9A31F31398DEA43BC", gop.getGopEncPhone());
        String processId = gop.getProcessId();
        // With no process id given, one of 32 characters is made for the run.
        assertEquals(32, processId.length());
        assertEquals("1.5.0", gop.getVersion());
        // The check accepts the number the flow ran with (result 0) and rejects any other number
        // (result 1).
        assertEquals("{\"result\":0}", check(processId, PHONE));
        assertEquals("{\"result\":1}", check(processId, "13900000000"));
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void errorCodesAndBranches() throws Exception {
        Listener l = new Listener();
        gop.getOnePass("", null, "app1", l);
        // An empty phone and an empty app id each fail at once with their own code, so no await is
        // needed.
        assertEquals("245", l.error);
        l = new Listener();
        gop.getOnePass(PHONE, null, "", l);
        assertEquals("243", l.error);

        // An app id the service does not know: 240 and an error report with the caller's processId.
        l = new Listener();
        gop.getOnePass(PHONE, "p-1", "other", l);
        assertEquals("240", l.await());
        assertEquals("p-1", gop.getProcessId());
        // The report arrives in the background, so this polls up to two seconds for it.
        for (int i = 0; i < 200 && server.reports().isEmpty(); i++) Thread.sleep(10);
        assertTrue(server.reports().get(0).contains("p-1"));

        // "NONE" sends the plain number, which the check accepts as given; the form is URL-encoded.
        l = new Listener();
        l.encryption = "NONE";
        gop.getOnePass(PHONE, "p+2&x=1", "app1", l);
        assertEquals("240", l.await());
        assertEquals(PHONE, gop.getGopEncPhone());
        assertEquals("{\"result\":0}", check("p+2&x=1", PHONE));

        // gopCheckMsg returns null for an empty URL and for a null or empty form.
        assertNull(GOPGeetestUtils.gopCheckMsg("", new HashMap<>()));
        assertNull(GOPGeetestUtils.gopCheckMsg(url + "check", null));
        assertNull(GOPGeetestUtils.gopCheckMsg(url + "check", new HashMap<>()));

        // cancelUtils drops the result of the running request.
        l = new Listener();
        gop.getOnePass(PHONE, "p-3", "app1", l);
        gop.cancelUtils();
        // Only a reply with result 1 contains the digit 1, so this waits up to two seconds until
        // the server knows p-3. It then gives a cancelled callback time to be posted before
        // checking that nothing was delivered.
        for (int i = 0; i < 200 && check("p-3", PHONE).contains("1"); i++) Thread.sleep(10);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(l.error);

        // No network: 231.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        l = new Listener();
        gop.getOnePass(PHONE, null, "app1", l);
        // With no active network the code comes back at once, without await.
        assertEquals("231", l.error);
    }
}

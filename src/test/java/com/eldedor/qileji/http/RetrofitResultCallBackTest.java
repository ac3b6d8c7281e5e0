/*
 * Checks each reply branch of RetrofitResultCallBack against a JDK HttpServer on a free loopback
 * port. Before each test its URL goes into the system property that RetrofitFactory reads, and the
 * property is cleared afterwards. The server handler records the request path and answers with
 * whatever status and body the test last stored. call stores those values, sends one request
 * through waistcoatCall, then pumps the main looper until onSuccess or onErr fills its result
 * array or ten seconds pass.
 */
package com.eldedor.qileji.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.utils.SPHelp;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply branches every screen rests on, against a real local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitResultCallBackTest {

    private HttpServer server;
    /**
     * The fields are volatile or atomic because the server's handler thread reads and writes them
     * while the test thread works on them.
     */
    private volatile int status;
    private volatile String reply;
    private final AtomicReference<String> path = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, since the Chinese
            // bodies take several bytes per character.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(RetrofitFactory.API_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Clearing the property keeps this server's URL from reaching later tests in the same JVM.
        System.clearProperty(RetrofitFactory.API_URL_PROPERTY);
        server.stop(0);
    }

    private String[] call(int httpStatus, String body) throws Exception {
        status = httpStatus;
        reply = body;
        // Slot 0 takes the data and slot 1 the error message; both null means no callback has run
        // yet.
        final String[] result = new String[2];
        RetrofitFactory.getInstance().getApiService()
                .waistcoatCall(ParameterEncryptionUtil.getRequestBody(CommonParameter.wrapParameter("140018", new HashMap<String, String>())))
                .enqueue(new RetrofitResultCallBack<BaseEntity<String>>() {
                    @Override
                    public void onSuccess(BaseEntity<String> entity) {
                        result[0] = entity.getRetData();
                    }

                    @Override
                    public void onErr(String err) {
                        result[1] = err;
                    }
                });
        long deadline = System.currentTimeMillis() + 10000;
        // Idling the main looper lets a callback posted there run. If none arrives within 10 s,
        // both slots stay null and the assertions fail.
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void successCodeHandsOnTheDataThroughTheConfiguredServer() throws Exception {
        String[] result = call(200, "{\"retCode\":\"0000\",\"retMsg\":\"ok\",\"retData\":\"1\"}");
        assertEquals("1", result[0]);
        assertNull(result[1]);
        // The request reached the server at the path /lottery/.
        assertEquals("/lottery/", path.get());
    }

    @Test
    public void staleTokenLogsOut() throws Exception {
        // Sets the flag first so that its clearing can be seen.
        SPHelp.setBooleanData("isLongin", true);
        String[] result = call(200, "{\"retCode\":\"2001\",\"retMsg\":\"token\"}");
        assertEquals("登录失效，请重新登录！", result[1]);
        assertFalse(SPHelp.getBooleanData("isLongin"));
    }

    @Test
    public void otherCodesGiveTheServerMessageAndSystemErrorIsSoftened() throws Exception {
        assertEquals("余额不足", call(200, "{\"retCode\":\"3001\",\"retMsg\":\"余额不足\"}")[1]);
        // Code 9999 yields a fixed message in place of the server's retMsg.
        assertEquals("服务开小差了", call(200, "{\"retCode\":\"9999\",\"retMsg\":\"系统异常\"}")[1]);
    }

    @Test
    public void httpErrorIsANetworkError() throws Exception {
        // A 500 status maps to the network error whatever the body holds.
        assertEquals("网络异常，请稍后再试。", call(500, "oops")[1]);
    }
}

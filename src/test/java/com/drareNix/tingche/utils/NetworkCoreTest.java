/*
 * Starts a loopback HTTP server on a free port and points the app's static HTTP_HEADER at it, so
 * model requests land there. A test sets the status and body the handler returns, calls a model
 * with an Outcome listener, and pumps the main looper in await until a callback fills it. The
 * handler thread and the test thread share status, answer and path. stopServer puts the old header
 * back because the field is static.
 */
package com.drareNix.tingche.utils;

import android.os.Looper;

import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.impl.ComplaintAdviceImpl;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network core's failure path (OkHttpUtils, MyResultCallBack and a model) against a loopback
 * server kept here: it records the last request's path and answers what the test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    private HttpServer server;
    private String oldHeader;
    /**
     * Volatile because the handler writes and reads these on the server's thread while the test
     * thread sets and checks them.
     */
    private volatile int status = 200;
    private volatile String answer = "";
    private volatile String path;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the later getPort reads it back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                path = exchange.getRequestURI().getPath();
                byte[] out = answer.getBytes("UTF-8");
                // An empty answer gives length 0, which this server sends as a chunked body with
                // no bytes rather than as "no body".
                exchange.sendResponseHeaders(status, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        // The old value is saved so that stopServer can restore it for later tests.
        oldHeader = WebParameters_Version.HTTP_HEADER;
        WebParameters_Version.HTTP_HEADER = "http://127.0.0.1:" + server.getAddress().getPort() + "/cos";
    }

    @After
    public void stopServer() {
        WebParameters_Version.HTTP_HEADER = oldHeader;
        server.stop(0);
    }

    @Test
    public void serverErrorReachesTheCallerAsTheAppsNetworkMessage() throws Exception {
        status = 500;
        answer = "{\"resultcode\":0,\"message\":\"服务器内部错误\"}";
        Outcome<List<YardBean>> outcome = new Outcome<>();
        new ComplaintAdviceImpl().load(outcome, "深圳市", null);

        // Although the 500 body carries its own message, the caller gets code 101 and the app's
        // network message, formatted by Outcome.onError as "code msg".
        assertEquals("101 网络异常，请检查网络连接", await(outcome));
        // "/cos" comes from HTTP_HEADER, and the rest is the model's endpoint.
        assertEquals("/cos/mobile/ratecod/queryCnameList", path);
    }

    /** What reaches the model's caller. */
    static class Outcome<T> extends AtomicReference<Object> implements OnLoadListener<T> {

        @Override
        public void onSuccess(T data) {
            set(data);
        }

        @Override
        public void onError(int code, String msg) {
            set(code + " " + msg);
        }

        @Override
        public void networkError() {
            set("networkError");
        }
    }

    /** Runs the main looper until the answer has been delivered (10 s at most). */
    @SuppressWarnings("unchecked")
    private static <T> T await(AtomicReference<?> ref) throws InterruptedException {
        // If nothing arrives within 10 s, null is returned and the assertion fails instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            // Delivers any callbacks posted to the main looper. The sleep leaves time for the
            // request on the other thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (T) ref.get();
    }
}

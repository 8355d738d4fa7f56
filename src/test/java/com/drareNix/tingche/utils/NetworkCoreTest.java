package com.drareNix.tingche.utils;

import android.os.Looper;
import android.util.Pair;

import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.impl.ComplaintAdviceImpl;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network core (OkHttpUtils, OkHttpRequest, MyResultCallBack and a model) against a loopback
 * server kept here: it records the last request and answers what the test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    private HttpServer server;
    private String oldHeader;
    private volatile int status = 200;
    private volatile String answer = "";
    private volatile String path;
    private volatile String contentType;
    private volatile byte[] body;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                path = exchange.getRequestURI().getPath();
                contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                body = readAll(exchange.getRequestBody());
                byte[] out = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        oldHeader = WebParameters_Version.HTTP_HEADER;
        WebParameters_Version.HTTP_HEADER = "http://127.0.0.1:" + server.getAddress().getPort() + "/cos";
    }

    @After
    public void stopServer() {
        WebParameters_Version.HTTP_HEADER = oldHeader;
        server.stop(0);
    }

    @Test
    public void formPostSendsUtf8FieldsAndTheModelParsesTheList() throws Exception {
        answer = "{\"resultcode\":1,\"message\":\"\",\"data\":[{\"cname\":\"科技园停车场\",\"ckid\":\"P7\"}]}";
        Outcome<List<YardBean>> outcome = new Outcome<>();
        new ComplaintAdviceImpl().load(outcome, "深圳市", "南山区");

        List<YardBean> yards = await(outcome);
        assertTrue(outcome.onMainThread);
        assertEquals(1, yards.size());
        assertEquals("科技园停车场", yards.get(0).getCname());
        assertEquals("/cos/mobile/ratecod/queryCnameList", path);
        assertTrue(contentType, contentType.startsWith("application/x-www-form-urlencoded"));
        Map<String, String> form = new HashMap<>();
        for (String field : new String(body, "UTF-8").split("&")) {
            String[] kv = field.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("深圳市", form.get("city"));
        assertEquals("南山区", form.get("area"));
        assertEquals(2, form.size());
    }

    @Test
    public void rawBodyIsPostedAsJsonAndTheAnswerDelivered() throws Exception {
        answer = "{\"resultcode\":1,\"data\":\"true\"}";
        String json = "{\"hyid\":\"8800123\",\"platenumber\":\"粤B12345\"}";
        final AtomicReference<Object> got = new AtomicReference<>();
        OkHttpUtils.requestServer("/mobile/bind/delPlateNumber", json, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                got.set(e);
            }

            @Override
            public void onResponse(String response) {
                got.set(response);
            }
        });

        assertEquals(answer, await(got));
        assertEquals("/cos/mobile/bind/delPlateNumber", path);
        assertEquals("application/json; charset=utf-8", contentType);
        assertEquals(json, new String(body, "UTF-8"));
    }

    @Test
    public void uploadSendsTheFileAndTheFieldsAsMultipart() throws Exception {
        answer = "[\"avatar_8800123.jpg\"]";
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        FileOutputStream out = new FileOutputStream(img);
        out.write("JPEG-头像-bytes".getBytes("UTF-8"));
        out.close();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", "8800123");
        Outcome<String> outcome = new Outcome<>();
        // As MyInfoActivity sends a new avatar.
        new OkHttpRequest.Builder().url(WebParameters_Version.HTTP_HEADER + "/mobile/user/changePicture")
                .params(partem).files(new Pair<>("file", img)).upload(new MyResultCallBack<String>(outcome) {
                    @Override
                    public void onResponse(String response) {
                        outcome.onSuccess(response);
                    }
                });

        assertEquals(answer, await(outcome));
        assertEquals("/cos/mobile/user/changePicture", path);
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        String sent = new String(body, "UTF-8");
        assertTrue(sent, sent.matches("(?s).*name=\"file\"; filename=\"avatar.jpg\"\r\n.*\r\n\r\nJPEG-头像-bytes\r\n--.*"));
        assertTrue(sent, sent.matches("(?s).*name=\"hyid\"\r\n.*\r\n\r\n8800123\r\n--.*"));
    }

    @Test
    public void serverErrorReachesTheCallerAsTheAppsNetworkMessage() throws Exception {
        status = 500;
        answer = "{\"resultcode\":0,\"message\":\"服务器内部错误\"}";
        Outcome<List<YardBean>> outcome = new Outcome<>();
        new ComplaintAdviceImpl().load(outcome, "深圳市", null);

        assertEquals("101 网络异常，请检查网络连接", await(outcome));
        assertEquals("/cos/mobile/ratecod/queryCnameList", path);
    }

    /** What reaches the model's caller, and whether it came on the main thread. */
    static class Outcome<T> extends AtomicReference<Object> implements OnLoadListener<T> {
        volatile boolean onMainThread;

        @Override
        public void onSuccess(T data) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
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
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (T) ref.get();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}

package backend;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The backend stand-in's core: bodies as the app's network core sends them, paths, files, SMS. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

    private final BackendServer server = BackendServer.start(0);
    private final OkHttpClient client = new OkHttpClient();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anUploadIsStoredAndServedBackUnderImages() throws IOException {
        server.route("/test/upload", request -> {
            List<String> names = new ArrayList<String>();
            for (backend.Request.Upload file : request.files("imgs")) {
                names.add(request.param("hyid") + ":" + server.state().storeImage(file.fileName, file.contentType, file.bytes));
            }
            return Reply.array(names);
        });
        byte[] photo = {1, 2, 3, 4, 5};
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("imgs", "car.jpg", RequestBody.create(MediaType.parse("image/jpeg"), photo))
                .addFormDataPart("hyid", "10000001").build();
        String[] names = Reply.GSON.fromJson(call(new Request.Builder().url(server.baseUrl() + "//test/upload/").post(body)), String[].class);
        assertEquals(1, names.length);
        String name = names[0].substring("10000001:".length());
        Response image = client.newCall(new Request.Builder().url(server.baseUrl() + "/images/" + name).build()).execute();
        assertArrayEquals(photo, image.body().bytes());
    }

    @Test
    public void jsonAndFormBodiesGiveTheirFieldsAndUnknownPathsAre404() throws IOException {
        server.route("test/echo", request -> Reply.result(request.param("ckid") + "," + request.param("名称")));
        assertEquals("{\"resultcode\":1,\"data\":\"7,停车\",\"message\":\"成功\"}", call(new Request.Builder()
                .url(server.baseUrl() + "/test/echo").post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"ckid\":7,\"名称\":\"停车\"}"))));
        assertEquals("{\"resultcode\":1,\"data\":\"8,车\",\"message\":\"成功\"}", call(new Request.Builder()
                .url(server.baseUrl() + "/test/echo?ckid=8").post(new FormEncodingBuilder().add("名称", "车").build())));
        assertEquals(404, client.newCall(new Request.Builder().url(server.baseUrl() + "/mobile/none").build()).execute().code());
    }

    @Test
    public void anSmsCodeIsReadableByTests() {
        String code = server.sendSms("13900000009");
        assertEquals(6, code.length());
        assertEquals(code, server.lastSmsCode("13900000009"));
    }

    private String call(Request.Builder request) throws IOException {
        return client.newCall(request.build()).execute().body().string();
    }
}

package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): an answer in one of the
 * forms the app parses (utils.GsonUtils): the main API's {@code {resultcode, data, message}}
 * (success resultcode 1), the omcs service's {@code {code, data}} (success code 0), a bare JSON
 * array (uploads), or a page or file. Fields that are null in a data object are left out; "data"
 * itself is always present.
 */
public final class Reply {

    /** Gson for data objects: null fields are left out. */
    public static final Gson GSON = new Gson();
    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {@code {"resultcode":1,"data":data,"message":"成功"}}. */
    public static Reply result(Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("resultcode", 1);
        json.add("data", tree(data));
        json.addProperty("message", "成功");
        return json(json);
    }

    /** {@code {"resultcode":0,"data":null,"message":message}}: the request was refused. */
    public static Reply fail(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("resultcode", 0);
        json.add("data", JsonNull.INSTANCE);
        json.addProperty("message", message);
        return json(json);
    }

    /** {@code {"code":0,"data":data}}, the omcs service's success. */
    public static Reply code(Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.add("data", tree(data));
        return json(json);
    }

    /** {@code {"code":code,"data":null,"message":message}}, an omcs refusal (code other than 0). */
    public static Reply codeFail(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.add("data", JsonNull.INSTANCE);
        json.addProperty("message", message);
        return json(json);
    }

    /** A bare JSON array (or any value) with no envelope. */
    public static Reply array(Object list) {
        return json(tree(list));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    /** 206: the part of a file a Range header asked for. */
    public static Reply partial(String contentType, byte[] bytes) {
        return new Reply(206, contentType, bytes);
    }

    public static Reply notFound(String what) {
        return new Reply(404, "text/plain; charset=utf-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
    }

    /** The body as text (for the log and for tests). */
    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private static JsonElement tree(Object data) {
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        return data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data);
    }

    private static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8",
                ENVELOPE.toJson(json).getBytes(StandardCharsets.UTF_8));
    }
}

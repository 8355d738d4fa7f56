package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's parking backend (see BackendServer): one request as the app's
 * network core (okhttp.request.OkHttpRequest) sends it: the query string of a GET, and a form post
 * (UTF-8), a JSON body or a multipart upload (fields and files).
 * <p>
 * {@link #param} answers every kind alike: query parameters, form fields, multipart fields and
 * the top-level fields of a JSON object body (as text).
 */
public class Request {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** A file sent in a multipart upload. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String path;
    private final String base;
    private final byte[] body;
    private final Headers headers;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final List<Upload> uploads = new ArrayList<Upload>();
    private JsonElement json;

    Request(HttpExchange exchange, String path) throws IOException {
        this.method = exchange.getRequestMethod();
        this.headers = exchange.getRequestHeaders();
        this.path = path;
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.base = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        this.body = readAll(exchange.getRequestBody());
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            Matcher m = BOUNDARY.matcher(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                parseMultipart(m.group(1));
            }
        } else if (body.length > 0) {
            parseJson(new String(body, StandardCharsets.UTF_8).trim());
        }
    }

    public String method() {
        return method;
    }

    /** The path with doubled and trailing slashes removed, always starting with "/". */
    public String path() {
        return path;
    }

    /** "http://host:port" as the app addressed the server, for absolute URLs in answers. */
    public String base() {
        return base;
    }

    /** A request header (names are case-insensitive), or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The value of a parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The value of a parameter, or def when it was not sent or is empty. */
    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** An integer parameter, or def when it was not sent or is not a number. */
    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** A decimal parameter, or def when it was not sent or is not a number. */
    public double doubleParam(String name, double def) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** An amount (yuan) parameter as an exact number, or null when it was not sent or is not a number. */
    public BigDecimal decimalParam(String name) {
        try {
            return new BigDecimal(params.get(name).trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The page pageNo (1-based; 0 counts as 1) of pageSize items (default 10) of the list. */
    public <T> List<T> page(List<T> items) {
        int size = Math.max(1, intParam("pageSize", 10));
        int from = (Math.max(1, intParam("pageNo", 1)) - 1) * size;
        return from >= items.size() ? new ArrayList<T>() : new ArrayList<T>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** That page of the list with each item as the app's bean. */
    public <T> List<JsonObject> page(List<T> items, Function<? super T, JsonObject> bean) {
        List<JsonObject> data = new ArrayList<JsonObject>();
        for (T item : page(items)) {
            data.add(bean.apply(item));
        }
        return data;
    }

    /** A path on this server ("/...") as an absolute URL; other values (and null) as they are. */
    public String url(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The body parsed as JSON, or null when it was not JSON. */
    public JsonElement json() {
        return json;
    }

    /** The files of a multipart upload, in the order sent. */
    public List<Upload> files() {
        return Collections.unmodifiableList(uploads);
    }

    /** The files sent under one part name. */
    public List<Upload> files(String field) {
        List<Upload> list = new ArrayList<Upload>();
        for (Upload upload : uploads) {
            if (upload.field.equals(field)) {
                list.add(upload);
            }
        }
        return list;
    }

    public byte[] body() {
        return body;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params + (uploads.isEmpty() ? "" : " files=" + uploads.size());
    }

    private void parseUrlEncoded(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private void parseJson(String text) {
        try {
            json = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return;
        }
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : ((JsonObject) json).entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive()) {
                    params.put(field.getKey(), value.getAsString());
                } else if (!value.isJsonNull()) {
                    params.put(field.getKey(), value.toString());
                }
            }
        }
    }

    /** Parts are "--boundary CRLF headers CRLF CRLF content CRLF", ended by "--boundary--". */
    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                addPart(headers, content);
            }
            start = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        Matcher name = NAME.matcher(headers);
        if (!name.find()) {
            return;
        }
        Matcher fileName = FILE_NAME.matcher(headers);
        if (fileName.find()) {
            String type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            uploads.add(new Upload(name.group(1), fileName.group(1), type, content));
        } else {
            params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }
}

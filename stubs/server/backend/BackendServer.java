package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's parking backend, which cannot be had: a small HTTP server on the
 * loopback interface with its data in memory ({@link State}).
 * <p>
 * Paths are matched after doubled and trailing slashes are removed and a leading slash is added,
 * so "//mobile/x", "/mobile/x/" and "mobile/x" are one path. Uploaded files are served under
 * /images/, release files under /download/. Every other path is answered by the routes that the
 * domain modules register: each module is a class with {@code public static void
 * register(BackendServer)}, called from {@link #registerModules}.
 * <p>
 * No SMS gateway can be had: {@link #sendSms} writes the code to the log, and tests read it with
 * {@link #lastSmsCode}.
 */
public class BackendServer {

    /** Answers the requests of one path. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state = new State();
    private final Map<String, Handler> routes = new ConcurrentHashMap<String, Handler>();
    private final Random random = new Random();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "backend");
                thread.setDaemon(true);
                return thread;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        registerModules();
    }

    /** Starts a server on 127.0.0.1 at the port, or at a free port when port is 0. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            log("started at " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Standalone start: {@code java backend.BackendServer [port]} (default 8080). */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    /** "http://127.0.0.1:port", with no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    /** Answers the path (any method) with the handler; a later route for the same path replaces it. */
    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    /** Sends a new 6-digit code to the phone: the server's log shows it. */
    public String sendSms(String phone) {
        String code;
        synchronized (state) {
            code = String.format("%06d", random.nextInt(1000000));
            state.smsCodes.put(phone, new State.SmsCode(code, System.currentTimeMillis()));
        }
        log("SMS to " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            State.SmsCode sms = state.smsCodes.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    /** "//a//b/" and "a/b" become "/a/b". */
    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                out.append('/').append(segment);
            }
        }
        return out.length() == 0 ? "/" : out.toString();
    }

    private void registerModules() {
        HomeApi.register(this);
        PageApi.register(this);
        MapApi.register(this);
        OrderApi.register(this);
        AccountApi.register(this);
        ShareApi.register(this);
        WalletApi.register(this);
        VehicleApi.register(this);
        PayApi.register(this);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if (uri.getScheme() == null && uri.getAuthority() != null) {
                // "//mobile/x" is read as a network-path reference whose authority is "mobile"
                path = "/" + uri.getAuthority() + path;
            }
            path = normalize(path);
            Request request = new Request(exchange, path);
            Reply reply;
            try {
                synchronized (state) {
                    reply = answer(request);
                }
            } catch (Exception e) {
                log(request + " failed: " + e);
                e.printStackTrace();
                reply = Reply.fail("服务器错误");
                send(exchange, 500, reply);
                return;
            }
            log(request + " -> " + reply.status + (reply.contentType.startsWith("application/json")
                    ? " " + abbreviate(reply.text()) : " " + reply.contentType));
            send(exchange, reply.status, reply);
        } finally {
            exchange.close();
        }
    }

    private Reply answer(Request request) throws Exception {
        String path = request.path();
        if (path.startsWith("/images/")) {
            return file(state.images.get(path.substring("/images/".length())), path);
        }
        if (path.startsWith("/download/")) {
            return download(state.downloads.get(path.substring("/download/".length())), request);
        }
        Handler handler = routes.get(path);
        return handler == null ? Reply.notFound(path) : handler.handle(request);
    }

    private static Reply file(State.StoredFile file, String path) {
        return file == null ? Reply.notFound(path) : Reply.bytes(file.contentType, file.bytes);
    }

    /** A release file, or its tail from N on for "Range: bytes=N-" (the app resumes downloads). */
    private static Reply download(State.StoredFile file, Request request) {
        String range = request.header("Range");
        if (file == null || range == null || !range.matches("bytes=\\d+-")) {
            return file(file, request.path());
        }
        int from = (int) Math.min(file.bytes.length, Long.parseLong(range.substring(6, range.length() - 1)));
        return Reply.partial(file.contentType, Arrays.copyOfRange(file.bytes, from, file.bytes.length));
    }

    private static void send(HttpExchange exchange, int status, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    private static String abbreviate(String text) {
        return text.length() > 300 ? text.substring(0, 300) + "..." : text;
    }
}

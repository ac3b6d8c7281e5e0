package com.eldedor.qileji.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on a loopback port that
 * takes the app's POSTs, reads funCode from the JSON body and answers the envelope
 * {retCode, retMsg, retData} from the state it keeps in memory. GET serves the pages and images it
 * holds itself. Point the app at it with the system property qileji.api.url.
 *
 * Each area of the API is a module that registers its funCodes with {@link #on}.
 */
public class StubServer {

    public static final String OK = "0000";
    public static final String TOKEN_EXPIRED = "2001";

    /** Handles one funCode; returns retData or throws {@link ApiError}. */
    public interface Api {
        Object handle(Request request) throws ApiError;
    }

    /** A logical error: answered as retCode/retMsg with HTTP 200. */
    public static class ApiError extends Exception {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The request's fields: every value the app sends is a string; a missing key reads as "". */
    public static class Request {
        private final Map<String, String> fields;

        Request(Map<String, String> fields) {
            this.fields = fields;
        }

        public String get(String key) {
            String value = fields.get(key);
            return value == null ? "" : value;
        }

        public String funCode() {
            return get("funCode");
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastActivity = System.currentTimeMillis();

    /** Settings an operator changes on the running server (which face, version info, ...). */
    public final Map<String, String> settings = new ConcurrentHashMap<>();
    public final Accounts accounts;
    public final Lotteries lotteries;
    public final Wallet wallet;
    public final RedPackets redPackets;
    public final Messages messages;
    public final StartApi start;
    public final AccountApi account;
    public final BettingApi betting;
    public final SportsApi sports;
    public final ChasePackages chasePackages;
    public final HomeApi home;
    public final WalletApi walletApi;
    public final ChaseApi chase;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                inFlight.incrementAndGet();
                try {
                    if ("POST".equals(exchange.getRequestMethod())) {
                        answerPost(exchange);
                    } else {
                        answerGet(exchange);
                    }
                } finally {
                    exchange.close();
                    lastActivity = System.currentTimeMillis();
                    inFlight.decrementAndGet();
                }
            }
        });
        accounts = new Accounts(this);
        lotteries = new Lotteries(this);
        wallet = new Wallet(this);
        redPackets = new RedPackets(this);
        messages = new Messages(this);
        start = new StartApi(this);
        account = new AccountApi(this);
        betting = new BettingApi(this);
        sports = new SportsApi(this);
        chasePackages = new ChasePackages(this);
        home = new HomeApi(this);
        walletApi = new WalletApi(this);
        chase = new ChaseApi(this);
    }

    /** Starts a server on the given port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is pointed at (qileji.api.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** True while a request is being answered or one was answered within the last quietMillis. */
    public boolean busy(long quietMillis) {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastActivity < quietMillis;
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String funCode, Api api) {
        apis.put(funCode, api);
    }

    /** Serves bytes at a path for GET (pages, icons, avatars); returns the full URL. */
    public String serve(String path, String contentType, byte[] bytes) {
        files.put(path, bytes);
        fileTypes.put(path, contentType);
        return baseUrl() + path;
    }

    /** Rows of a paged reply. */
    public static final int PAGE_SIZE = 10;

    /** A reply object from key, value, key, value, ... in that order. */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** One page of rows for the request's current: the reply's current is the next page to ask for. */
    public static Map<String, Object> page(List<?> rows, Request request) throws ApiError {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(request.get("current")));
        } catch (NumberFormatException e) {
            throw new ApiError("9003", "页码错误");
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return row("current", page + 1, "list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    }

    public Gson gson() {
        return gson;
    }

    private void answerPost(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        try {
            JsonObject body = new JsonParser().parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    fields.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } catch (RuntimeException e) {
            reply(exchange, envelope("9002", "请求格式错误", null));
            return;
        }
        Request request = new Request(fields);
        Api api = apis.get(request.funCode());
        Map<String, Object> envelope;
        if (api == null) {
            envelope = envelope("9001", "不支持的功能编码：" + request.funCode(), null);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = api.handle(request);
                }
                envelope = envelope(OK, "成功", data);
            } catch (ApiError e) {
                envelope = envelope(e.code, e.getMessage(), null);
            }
        }
        log("funCode " + request.funCode() + " -> " + envelope.get("retCode") + " " + envelope.get("retMsg"));
        reply(exchange, envelope);
    }

    private void answerGet(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = files.get(path);
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", fileTypes.get(path));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("retCode", code);
        envelope.put("retMsg", message);
        envelope.put("retData", data);
        return envelope;
    }

    private void reply(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** Runs the server alone: java ... StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server listening on " + server.baseUrl());
    }
}

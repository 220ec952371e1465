// Backend replacement: starts the REST and WebSocket servers the app talks to, and lets tests read their state.
package com.allania.server;

import com.allania.server.Model.StoredFile;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend, held in memory: REST under {@code /api/} (or the root) on one port, the chat
 * socket on another. Start it with {@link #start(int, int)} (0 picks free ports) and point the app's
 * server URL at {@link #restUrl()} and its socket URL at {@link #socketUrl()}. The REST port also answers
 * Google's place details ({@code /maps/api/place/details/json}) from {@link Cities}, for the app's places URL.
 */
public final class BackendServer {
    private final Api api = new Api();
    private HttpServer http;
    private ExecutorService executor;
    private ChatSocket socket;

    public synchronized void start(int restPort, int socketPort) throws IOException, InterruptedException {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(restPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
        socket = new ChatSocket(socketPort, api);
        api.socket = socket;
        socket.startAndWait();
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.stop(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            socket = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public int getRestPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return socket.getPort();
    }

    /** The REST base URL, ending in a slash, as Retrofit takes it. */
    public String restUrl() {
        return "http://127.0.0.1:" + getRestPort() + "/api/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + getSocketPort();
    }

    /** The last SMS code issued for this mobile (E.164), or null. */
    public String lastCode(String mobile) {
        return api.lastCode(mobile);
    }

    /** The user with this mobile as its own profile call returns it, or null. */
    public String userJson(String mobile) {
        return json(api.userJson(mobile));
    }

    /** Registers an enabled user at a position and returns its API key, for a second party in a test. */
    public String addUser(String mobile, String name, double lat, double lon) {
        return api.addUser(mobile, name, lat, lon);
    }

    /** Sets a user's status (for example blocked, locked, pending). */
    public void setStatus(String mobile, String status) {
        api.setStatus(mobile, status);
    }

    /** Ends the user's session: its API keys stop working and its open sockets get an authentication error. */
    public void revokeKeys(String mobile) {
        api.revokeKeys(mobile);
    }

    /** Every activity as its v1 emergency, oldest first. */
    public List<String> emergenciesJson() {
        return api.emergenciesJson();
    }

    /** The messages of a conversation, oldest first, as the history call returns them. */
    public List<String> messagesJson(String conversationId) {
        return api.messagesJson(conversationId);
    }

    /** The feed of the user with this mobile, newest first. */
    public List<String> feedJson(String mobile) {
        return api.feedJson(mobile);
    }

    /** The analytics events received, each as {path, userId, event}. */
    public List<String> analyticsEvents() {
        return api.analyticsEvents();
    }

    /** The mobiles of users who asked for a Helpers Plus licence, in order. */
    public List<String> licenceRequests() {
        return api.licenceRequests();
    }

    private static String json(JsonElement e) {
        return e == null ? null : e.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/files/")) {
                StoredFile f = api.file(path);
                if (f == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                String type = URLConnection.guessContentTypeFromName(f.name);
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                ex.sendResponseHeaders(200, f.bytes.length);
                ex.getResponseBody().write(f.bytes);
                return;
            }
            if (path.startsWith("/api/")) path = path.substring(4);
            String route = path.startsWith("/") ? path.substring(1) : path;

            Api.Req req = new Api.Req();
            req.query = parseForm(ex.getRequestURI().getRawQuery());
            req.token = ex.getRequestHeaders().getFirst("Musket-Auth-Token");
            String host = ex.getRequestHeaders().getFirst("Host");
            req.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + getRestPort());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            readBody(req, type == null ? "" : type, body);

            Api.Result result = route.equals("maps/api/place/details/json")
                    ? new Api.Result(200, Cities.details(req.q("placeid"))) : api.handle(route, req);
            byte[] out = result.body.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(result.status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void readBody(Api.Req req, String type, byte[] body) {
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            if (b >= 0) readMultipart(req, type.substring(b + 9).replace("\"", "").split(";")[0].trim(), body);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            JsonObject o = new JsonObject();
            parseForm(new String(body, StandardCharsets.UTF_8)).forEach(o::addProperty);
            req.body = o;
        } else if (body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) req.body = e.getAsJsonObject();
        }
    }

    /** Takes the part named "file" (its filename and bytes) and the plain fields of a multipart body. */
    private static void readMultipart(Api.Req req, String boundary, byte[] body) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0 || headerStart > body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2;
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
            if (filename != null) {
                req.uploadName = filename;
                req.uploadBytes = content;
            } else if (name != null) {
                fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        req.body = fields;
    }

    private static String headerParam(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                String t = p.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return result;
    }

    /** Starts the server: {@code [restPort [socketPort]]}, by default 8080 and the next port. */
    public static void main(String[] args) throws Exception {
        String[] a = args.length == 1 ? args[0].trim().split("\\s+") : args;
        int rest = a.length > 0 && !a[0].isEmpty() ? Integer.parseInt(a[0]) : 8080;
        int sock = a.length > 1 ? Integer.parseInt(a[1]) : rest + 1;
        BackendServer server = new BackendServer();
        server.start(rest, sock);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Backend replacement: REST " + server.restUrl() + "  socket " + server.socketUrl());
        Thread.currentThread().join();
    }
}

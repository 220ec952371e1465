// Backend replacement: the WebSocket the app logs in to for chat, typing, locations and invite changes.
package com.allania.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Reads {method, apikey, params} frames and sends {eventName, data} frames to the users logged in. */
final class ChatSocket extends WebSocketServer {
    private final Api api;
    private final Map<WebSocket, Long> users = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    ChatSocket(int port, Api api) {
        super(new InetSocketAddress(port));
        this.api = api;
        setReuseAddr(true);
        setDaemon(true);
    }

    void startAndWait() throws IOException, InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || failure != null)
            throw new IOException("socket server did not start", failure);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException bad) {
            return;
        }
        if (!e.isJsonObject()) return;
        JsonObject frame = e.getAsJsonObject();
        String method = Model.str(frame, "method");
        if ("loginUser".equals(method)) {
            Long userId = api.userIdForKey(Model.str(frame, "params"));
            if (userId == null) {
                users.remove(conn);
                sendError(conn, 200, "Authentication failed");
            } else {
                users.put(conn, userId);
            }
            return;
        }
        String key = Model.str(frame, "apikey");
        Long userId = key != null ? api.userIdForKey(key) : users.get(conn);
        if (userId == null) {
            sendError(conn, 200, "Authentication failed");
            return;
        }
        JsonElement p = frame.get("params");
        JsonObject params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        try {
            api.onSocket(userId, method, params);
        } catch (Model.ApiError err) {
            sendError(conn, err.code, err.getMessage());
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    /** Sends an event to every connection logged in as this user. */
    void send(long userId, String eventName, JsonElement data) {
        String frame = Model.obj("eventName", eventName, "data", data).toString();
        users.forEach((conn, id) -> {
            if (id == userId && conn.isOpen()) conn.send(frame);
        });
    }

    /** Ends this user's socket sessions with an authentication error. */
    void logout(long userId) {
        users.forEach((conn, id) -> {
            if (id == userId) {
                users.remove(conn);
                sendError(conn, 200, "Authentication failed");
            }
        });
    }

    private static void sendError(WebSocket conn, int code, String message) {
        if (conn.isOpen())
            conn.send(Model.obj("eventName", "errorHandler", "data", Model.obj("code", code, "message", message)).toString());
    }
}

package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the backend's SignalR hub "servicexhub" (part of the server stand-in, see
 * Backend): negotiate, the WebSocket transport with the JSON hub protocol (handshake, pings,
 * close), and invocations pushed to the connections of given users. The user of a connection is
 * the one whose GetCorpUserSignalRToken token came as deviceToken.
 */
public class Hub {

    private static final char RECORD_SEPARATOR = '\u001e';

    private final Backend backend;
    private final Map<String, Integer> negotiated = new HashMap<>();
    private final Map<WebSocket, Integer> connections = new HashMap<>();
    private final Timer pinger = new Timer("hub-pings", true);

    Hub(Backend backend) {
        this.backend = backend;
        pinger.schedule(new TimerTask() {
            @Override
            public void run() {
                send(null, "{\"type\":6}");
            }
        }, 10_000, 10_000);
    }

    synchronized MockResponse dispatch(RecordedRequest request) {
        if (request.getRequestUrl().encodedPath().endsWith("/negotiate")) {
            Integer user = backend.hubTokens.get(request.getRequestUrl().queryParameter("deviceToken"));
            if (user == null) {
                return Backend.error(401, "Unknown hub token");
            }
            String token = UUID.randomUUID().toString();
            negotiated.put(token, user);
            JsonObject transport = new JsonObject();
            transport.addProperty("transport", "WebSockets");
            JsonArray formats = new JsonArray();
            formats.add("Text");
            transport.add("transferFormats", formats);
            JsonArray transports = new JsonArray();
            transports.add(transport);
            JsonObject json = new JsonObject();
            json.addProperty("negotiateVersion", 1);
            json.addProperty("connectionId", UUID.randomUUID().toString());
            json.addProperty("connectionToken", token);
            json.add("availableTransports", transports);
            return Backend.ok(json);
        }
        Integer user = negotiated.remove(request.getRequestUrl().queryParameter("id"));
        if (user == null || !"websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return Backend.error(404, "No such connection");
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                for (String record : text.split(String.valueOf(RECORD_SEPARATOR))) {
                    JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                    if (message.has("protocol")) {
                        // The handshake: an empty answer accepts it.
                        webSocket.send("{}" + RECORD_SEPARATOR);
                        synchronized (Hub.this) {
                            connections.put(webSocket, user);
                        }
                    } else if (message.get("type").getAsInt() == 7) {
                        webSocket.close(1000, null);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                drop(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                drop(webSocket);
            }
        });
    }

    private synchronized void drop(WebSocket webSocket) {
        connections.remove(webSocket);
    }

    /** Whether the user has a hub connection past its handshake. */
    public synchronized boolean isConnected(int userId) {
        return connections.containsValue(userId);
    }

    /** Closes the user's connections from the server's side, as a lost network ends them. */
    public synchronized void disconnect(int userId) {
        // close() starts the closing handshake; the connection is forgotten at once.
        connections.entrySet().removeIf(connection -> connection.getValue() == userId
                && connection.getKey().close(1000, null));
    }

    /** Invokes the client method target, with one argument, on each connection of the users. */
    public void push(Collection<Integer> users, String target, JsonElement argument) {
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", target);
        JsonArray arguments = new JsonArray();
        arguments.add(argument);
        message.add("arguments", arguments);
        send(users, message.toString());
    }

    /** Sends a record to the connections of the users, or to every connection when users is null. */
    private synchronized void send(Collection<Integer> users, String record) {
        for (Map.Entry<WebSocket, Integer> connection : connections.entrySet()) {
            if (users == null || users.contains(connection.getValue())) {
                connection.getKey().send(record + RECORD_SEPARATOR);
            }
        }
    }

    synchronized void close() {
        pinger.cancel();
        for (WebSocket webSocket : connections.keySet()) {
            webSocket.close(1000, null);
        }
        connections.clear();
    }
}

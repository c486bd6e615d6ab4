// Stand-in for the app's HTTP servers (the account e-mail API and the FCM legacy send endpoint): a small local
// HTTP server on the loopback address that does their work against the Firestore stand-in. It sends no mail
// and no push; it records what it would send, for tests to read.
//   POST api/usernames       {email}            -> mails the usernames registered with that e-mail
//   POST api/password/reset  {email, username}  -> mails a password reset for that user
//   POST api/email/verify    {email, username}  -> mails an e-mail verification for that user
//   POST fcm/send            {to, data, ...}    -> records the push, answers {"success":1}
// An e-mail/user pair that is not in the store's "users" collection gets 404 and no mail.
package com.dratania.stubs;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalApiServer {

    /** A mail the server would have sent. */
    public static final class Mail {
        public final String to;
        public final String subject;
        public final String body;

        Mail(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }

        @Override
        public String toString() {
            return "Mail to " + to + ": " + subject + " / " + body;
        }
    }

    private final HttpServer server;
    private final List<Mail> mails = new CopyOnWriteArrayList<>();
    private final List<String> pushes = new CopyOnWriteArrayList<>();

    /** Binds the loopback address; port 0 takes any free port. */
    public LocalApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://localhost:PORT/" (ends with a slash; paths above are relative to it). */
    public String getBaseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.getAddress().getPort() + "/";
    }

    public List<Mail> getMails() {
        return new ArrayList<>(mails);
    }

    /** The JSON bodies posted to fcm/send. */
    public List<String> getPushes() {
        return new ArrayList<>(pushes);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/fcm/send")) {
                pushes.add(body);
                reply(exchange, 200, "{\"success\":1}");
                return;
            }
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String email = request.has("email") ? request.get("email").getAsString() : "";
            String username = request.has("username") ? request.get("username").getAsString() : "";
            switch (path) {
                case "/api/usernames":
                    List<String> names = new ArrayList<>();
                    for (QueryDocumentSnapshot user : users().whereEqualTo("email", email).get().getResult()) {
                        names.add(user.getId());
                    }
                    if (names.isEmpty()) {
                        reply(exchange, 404, "{\"error\":\"no account uses this e-mail\"}");
                    } else {
                        mails.add(new Mail(email, "Your usernames", "Usernames for " + email + ": " + String.join(", ", names)));
                        reply(exchange, 200, "{\"sent\":true}");
                    }
                    break;
                case "/api/password/reset":
                case "/api/email/verify":
                    if (!userHasEmail(username, email)) {
                        reply(exchange, 404, "{\"error\":\"no such user with this e-mail\"}");
                    } else if (path.equals("/api/password/reset")) {
                        mails.add(new Mail(email, "Reset your password", "A password reset was asked for " + username + "."));
                        reply(exchange, 200, "{\"sent\":true}");
                    } else {
                        mails.add(new Mail(email, "Verify your e-mail", "Please confirm this e-mail address for " + username + "."));
                        reply(exchange, 200, "{\"sent\":true}");
                    }
                    break;
                default:
                    reply(exchange, 404, "{\"error\":\"unknown path\"}");
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "{\"error\":\"bad request\"}");
        }
    }

    private static com.google.firebase.firestore.CollectionReference users() {
        return FirebaseFirestore.getInstance().collection("users");
    }

    private static boolean userHasEmail(String username, String email) {
        if (username.isEmpty()) {
            return false;
        }
        DocumentSnapshot user = users().document(username).get().getResult();
        return user.exists() && email.equals(user.getString("email"));
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Stand-in for the app's backend server, which can't be had here: a small working replacement
 * that keeps its state in memory and answers in the protocol the app reads (tab-separated fields,
 * rows on lines, "SUCCESS..." or "FAILED\t<message>\t<code>", GERROR for a point shortage),
 * always with HTTP 200. Start it with `java backend.Backend <port>` or from a test with
 * `Backend.start(0)`; it listens on 127.0.0.1 only.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    /** One request: its path and its query and form parameters. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** A user account as the backend keeps it. */
    public static final class User {
        public final int uid;
        public String identificationId = "";
        public String nickname = "";
        public String latitude = "0.0";
        public String longitude = "0.0";

        User(int uid) {
            this.uid = uid;
        }
    }

    private final HttpServer server;
    private final Map<String, Function<Request, String>> endpoints = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessionKeys = new HashMap<>();
    private int nextUid = 1001;

    /** Access codes 1-3 (denied screen) for the devices named here, by identification_id. */
    public final Map<String, Integer> deniedDevices = new HashMap<>();
    /** A version-up prompt: its text, and the URL the prompt opens; blank for none. */
    public String versionUpText = "";
    public String versionUpUrl = "";
    /** While set, every request is refused with this message (the server is in maintenance). */
    public String maintenanceMessage = "";

    private Backend(HttpServer server) {
        this.server = server;
        endpoints.put("inspects/inspectStartUp", this::inspectStartUp);
        endpoints.put("inspects/inspectInit", this::inspectInit);
        endpoints.put("users/activate", this::activate);
        endpoints.put("users/init", this::init);
        endpoints.put("homes/android", request -> "SUCCESS\t1");
        endpoints.put("homes/isReject", request -> "SUCCESS\t0");
        endpoints.put("users/checkVersion", this::checkVersion);
        server.createContext("/", this::handle);
    }

    /** Starts a backend on 127.0.0.1 at the port given (0: any free port). */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(server);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's api.base.url setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening at " + backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String reply;
        synchronized (this) {
            Function<Request, String> endpoint = endpoints.get(path);
            if (!maintenanceMessage.isEmpty()) {
                reply = failed(maintenanceMessage);
            } else if (endpoint == null) {
                reply = failed("unknown request: " + path);
            } else {
                reply = endpoint.apply(new Request(path, params));
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static String failed(String message) {
        return "FAILED\t" + message + "\tERROR";
    }

    /** The user whose session key is the request's id, or null. */
    public User sessionUser(Request request) {
        Integer uid = uidOfKey(request.get("id"));
        return uid == null ? null : users.get(uid);
    }

    /** The uid a session key was issued for, or null. */
    public Integer uidOfKey(String key) {
        return sessionKeys.get(key);
    }

    private User newUser(String identificationId) {
        User user = new User(nextUid++);
        user.identificationId = identificationId;
        users.put(user.uid, user);
        return user;
    }

    /** The user with this uid; one the server has forgotten (a restart) is made again. */
    private User userFor(int uid) {
        User user = users.get(uid);
        if (user == null) {
            user = new User(uid);
            users.put(uid, user);
            nextUid = Math.max(nextUid, uid + 1);
        }
        return user;
    }

    private String inspectCode(String identificationId) {
        Integer code = deniedDevices.get(identificationId);
        return "SUCCESS\t" + (code == null ? 0 : code);
    }

    private String inspectStartUp(Request request) {
        return inspectCode(request.get("identification_id"));
    }

    private String inspectInit(Request request) {
        if (!request.get("uid").matches("\\d+")) {
            return failed("unknown user");
        }
        userFor(Integer.parseInt(request.get("uid")));
        return inspectCode(request.get("identification_id"));
    }

    /** A new device gets a new uid; a device the server knows gets its account back. */
    private String activate(Request request) {
        String identificationId = request.get("identification_id");
        for (User user : users.values()) {
            if (!identificationId.isEmpty() && user.identificationId.equals(identificationId)) {
                return "SUCCESS\tPREVIOUS_ID\t" + user.uid + "\t" + (user.nickname.isEmpty() ? 0 : 1);
            }
        }
        return "SUCCESS\t" + newUser(identificationId).uid;
    }

    private static final Pattern TOKEN_HEAD = Pattern.compile("^.(\\d+)\\+");

    /**
     * The uid inside the app's one-time password: a digit n, n characters of the Base64 text, a
     * letter, the rest of the Base64 text; the text is a character, the uid, "+", a time stamp.
     */
    static int uidOfToken(String token) {
        String compact = token.replaceAll("\\s", "");
        if (compact.isEmpty() || !Character.isDigit(compact.charAt(0))) {
            return -1;
        }
        int n = compact.charAt(0) - '0';
        if (compact.length() < n + 2) {
            return -1;
        }
        String encoded = compact.substring(1, 1 + n) + compact.substring(2 + n);
        while (encoded.length() % 4 != 0) {
            encoded += "=";
        }
        try {
            String head = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
            Matcher matcher = TOKEN_HEAD.matcher(head);
            return matcher.find() ? Integer.parseInt(matcher.group(1)) : -1;
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /** Logs a device in: a new session key for the uid in its one-time password. */
    private String init(Request request) {
        int uid = uidOfToken(request.get("onetime_password"));
        if (uid < 0) {
            return failed("invalid login");
        }
        User user = userFor(uid);
        String latitude = request.get("latitude");
        if (!latitude.isEmpty() && !latitude.equals("0.0")) {
            user.latitude = latitude;
            user.longitude = request.get("longitude");
        }
        String key = newKey();
        sessionKeys.put(key, uid);
        return "SUCCESS\t" + key + "\t" + uid + "\t";
    }

    private String newKey() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            key.append(letters.charAt(random.nextInt(letters.length())));
        }
        return key.toString();
    }

    private String checkVersion(Request request) {
        if (versionUpText.isEmpty()) {
            return "SUCCESS";
        }
        return "SUCCESS\t" + versionUpText + (versionUpUrl.isEmpty() ? "" : "\t" + versionUpUrl);
    }
}

/*
 * Stand-in for the app's backend server, which can't be had here: a small working replacement
 * that keeps its state in memory and answers in the protocol the app reads (tab-separated fields,
 * rows on lines, "SUCCESS..." or "FAILED\t<message>\t<code>", GERROR for a point shortage),
 * always with HTTP 200. Start it with `java backend.Backend <port>` (OkHttp on the class path) or
 * from a test with `Backend.start(0)`; it listens on 127.0.0.1 only.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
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

    /** One request: its path, its query, form and multipart text parameters, and its file parts. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, Upload> files = new HashMap<>();

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        /** The parameter as a number, or the fallback when it is absent or not all digits. */
        public int getInt(String name, int fallback) {
            String value = get(name).trim();
            if (!value.matches("-?\\d{1,9}")) {
                return fallback;
            }
            return Integer.parseInt(value);
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Upload(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A page or file the server hands out as it is (media, banners, HTML pages). */
    static final class Served {
        final String contentType;
        final byte[] data;

        Served(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }

        static Served html(String html) {
            return new Served("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A user account as the backend keeps it. A blank nickname means not registered (limited mode). */
    public static final class User {
        public final int uid;
        public String identificationId = "";
        public String nickname = "";
        public String latitude = "0.0";
        public String longitude = "0.0";
        /** 0 male, 1 female. */
        public int sexCd;
        /** yyyy-MM-dd, or blank when not known. */
        public String birthday = "";
        /** Normalized: "日本 東京都 渋谷区", or "海外". */
        public String address = "";
        public String selfIntroduction = "";
        /** 140..190, or -1 for not set. */
        public int height = -1;
        /** prof1..prof4 codes, -1 for not set. */
        public final int[] prof = {-1, -1, -1, -1};
        public String imageUrl = "";
        public String thumbnailUrl = "";
        public String videoUrl = "";
        public String mailAddress = "";
        public String password = "";
        public int points;
        public int coins;
        public boolean purchased;
        /** profile_open_cd: 1 custom (the fields in hidden are closed), otherwise all open. */
        public int profileOpenCd;
        /** Closed fields: nick_name, area, age, height, prof1..prof4, picture. */
        public final Set<String> hidden = new HashSet<>();
        public boolean openLocation = true;
        public boolean fixedLocation;
        public String notificationId = "";
        public long created = now();
        public long lastLogin = now();
        public boolean seceded;
        public int secessionReason;
        /** target uid -> when I added them. */
        public final Map<Integer, Long> favorites = new LinkedHashMap<>();
        public final Set<Integer> blocked = new HashSet<>();
        public final Set<Integer> reported = new HashSet<>();
        /** Targets I bought message-unlimited for. */
        public final Set<Integer> unlimited = new HashSet<>();
        /** "type:target" pairs unlocked with usePoint (6 picture, 7 video). */
        public final Set<String> unlocks = new HashSet<>();
        /** visitor uid -> time of the latest visit to my profile. */
        public final Map<Integer, Long> visitors = new HashMap<>();
        /** Ids of the news items this user has seen. */
        public final Set<Integer> seenNews = new HashSet<>();

        User(int uid) {
            this.uid = uid;
        }

        public boolean registered() {
            return !seceded && !nickname.isBlank();
        }

        /** Whether the user closed this field (registProfileOpenCds). */
        public boolean isHidden(String field) {
            return profileOpenCd == 1 && hidden.contains(field);
        }

        public int age() {
            return ageOf(birthday);
        }
    }

    private final HttpServer server;
    final Map<String, Function<Request, String>> endpoints = new HashMap<>();
    /** Pages and files served as they are, by path prefix. */
    final Map<String, Function<Request, Served>> pages = new HashMap<>();
    private final Map<String, Served> media = new HashMap<>();
    private int nextMedia = 1;
    private final SecureRandom random = new SecureRandom();

    public final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessionKeys = new HashMap<>();
    private int nextUid = 1001;

    /** Access codes 1-3 (denied screen) for the devices named here, by identification_id. */
    public final Map<String, Integer> deniedDevices = new HashMap<>();
    /** A version-up prompt: its text, and the URL the prompt opens; blank for none. */
    public String versionUpText = "";
    public String versionUpUrl = "";
    /** The login-bonus notice init gives on a user's first login of a day (Japan time); blank for none. */
    public String loginBonusText = "";
    /** While set, every request is refused with this message (the server is in maintenance). */
    public String maintenanceMessage = "";
    /**
     * homes/android and homes/isReject: this version is under store review, or rejected. Either
     * keeps the app on Play Billing; neither (a released version) opens the web purchase page.
     */
    public boolean underReview = true;
    public boolean rejected;
    /** Points an action of each type costs: 1 search, 6 picture, 7 video, 9 message, 14 message-unlimited. */
    public final Map<Integer, Integer> actionCosts = new LinkedHashMap<>(Map.of(1, 10, 6, 30, 7, 50, 9, 50, 14, 1000));

    /** The areas of the server; their public fields hold the data they serve. */
    public final Accounts accounts;
    public final People people;
    public final Messages messages;
    public final Shop shop;

    private Backend(HttpServer server) {
        this.server = server;
        endpoints.put("inspects/inspectStartUp", this::inspectStartUp);
        endpoints.put("inspects/inspectInit", this::inspectInit);
        endpoints.put("users/activate", this::activate);
        endpoints.put("users/init", this::init);
        endpoints.put("homes/android", request -> "SUCCESS\t" + (underReview ? 0 : 1));
        endpoints.put("homes/isReject", request -> "SUCCESS\t" + (rejected ? 1 : 0));
        endpoints.put("users/checkVersion", this::checkVersion);
        pages.put("media/", request -> media.get(request.path.substring("media/".length())));
        accounts = new Accounts(this);
        people = new People(this);
        messages = new Messages(this);
        shop = new Shop(this);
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
        Request request = new Request(path, params);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type, body, request);
        }
        Served served = null;
        String reply = null;
        synchronized (this) {
            Function<Request, String> endpoint = endpoints.get(path);
            Function<Request, Served> page = pageFor(path);
            if (endpoint == null && page != null) {
                served = page.apply(request);
                if (served == null) {
                    served = Served.html("<html><body>not found</body></html>");
                }
            } else if (!maintenanceMessage.isEmpty()) {
                reply = failed(maintenanceMessage);
            } else if (endpoint == null) {
                reply = failed("unknown request: " + path);
            } else {
                try {
                    reply = endpoint.apply(request);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = failed("server error: " + e);
                }
            }
        }
        if (served == null) {
            served = new Served("text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", served.contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : served.data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(served.data);
            }
        }
    }

    private Function<Request, Served> pageFor(String path) {
        for (Map.Entry<String, Function<Request, Served>> entry : pages.entrySet()) {
            String prefix = entry.getKey();
            if (prefix.endsWith("/") ? path.startsWith(prefix) || path.equals(prefix.substring(0, prefix.length() - 1)) : path.equals(prefix)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** Splits a multipart/form-data body (OkHttp's reader): text parts go to the parameters, file parts to files. */
    static void parseMultipart(String contentType, byte[] body, Request into) throws IOException {
        try (MultipartReader reader = new MultipartReader(ResponseBody.create(body, MediaType.get(contentType)))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = disposition == null ? null : headerValue(disposition, "name");
                String filename = disposition == null ? null : headerValue(disposition, "filename");
                byte[] data = part.body().readByteArray();
                if (name != null && filename != null) {
                    String partType = part.headers().get("Content-Type");
                    into.files.put(name, new Upload(URLDecoder.decode(filename.replace("+", "%2B"), StandardCharsets.UTF_8), partType == null ? "" : partType, data));
                } else if (name != null) {
                    into.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String headerValue(String header, String attribute) {
        Matcher matcher = Pattern.compile("[;\\s]" + attribute + "=\"([^\"]*)\"").matcher(header);
        return matcher.find() ? matcher.group(1) : null;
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
        return "FAILED\t" + cell(message) + "\tERROR";
    }

    /** The point shortage reply: the app shows its point dialog for GERROR. */
    static String pointError() {
        return "FAILED\tポイントが不足しています\tGERROR";
    }

    static final String NO_SESSION = failed("ログインしてください");

    /** A cell: no tabs, line breaks as "||", no surrounding blanks (the app trims cells). */
    static String cell(Object value) {
        String text = String.valueOf(value == null ? "" : value);
        return text.replace("\r\n", "\n").replace('\r', '\n').replace("\n", "||").replace('\t', ' ').trim();
    }

    /** One line of tab-separated cells. */
    static String row(Object... cells) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < cells.length; i++) {
            if (i > 0) {
                line.append('\t');
            }
            line.append(cell(cells[i]));
        }
        return line.toString();
    }

    /** Rows on lines: no trailing newline, no blank line. */
    static String table(List<String> rows) {
        return String.join("\n", rows);
    }

    private static long lastNow;

    /** The time in ms, strictly later on every call, so that "newest first" has no ties. */
    public static synchronized long now() {
        lastNow = Math.max(lastNow + 1, System.currentTimeMillis());
        return lastNow;
    }

    static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(TOKYO);

    /** A datetime as the app reads it: yyyy-MM-dd HH:mm:ss in Japan time. */
    static String datetime(long millis) {
        return DATETIME.format(Instant.ofEpochMilli(millis));
    }

    static int ageOf(String birthday) {
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(birthday);
            return java.time.Period.between(born, java.time.LocalDate.now(TOKYO)).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Distance in km between two points (haversine). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double toDouble(String value) {
        try {
            double parsed = Double.parseDouble(value.trim());
            return Double.isFinite(parsed) ? parsed : 0.0;
        } catch (RuntimeException e) {
            return 0.0;
        }
    }

    /** Whether a user has a known position (not the app's "0.0" seed). */
    static boolean located(User user) {
        return toDouble(user.latitude) != 0.0 || toDouble(user.longitude) != 0.0;
    }

    /** Either of the two blocked the other. */
    static boolean blockedEitherWay(User a, User b) {
        return a.blocked.contains(b.uid) || b.blocked.contains(a.uid);
    }

    /**
     * Another registered user the viewer may see: not the viewer, not seceded, not blocked
     * either way.
     */
    boolean visibleTo(User viewer, User other) {
        return other != null && other.uid != viewer.uid && other.registered() && !blockedEitherWay(viewer, other);
    }

    /** Takes the cost off the user's points; false (and nothing taken) when they are short. */
    static boolean charge(User user, int cost) {
        if (cost <= 0) {
            return true;
        }
        if (user.points < cost) {
            return false;
        }
        user.points -= cost;
        return true;
    }

    public int cost(int type) {
        return actionCosts.getOrDefault(type, 0);
    }

    /** The target user of a request's target_user_id (or another parameter), or null. */
    User userParam(Request request, String name) {
        int uid = request.getInt(name, -1);
        return uid < 0 ? null : users.get(uid);
    }

    /**
     * Stores a file the server will hand out and gives its absolute URL (public so that a test
     * can give its users pictures).
     */
    public String storeMedia(String contentType, byte[] data) {
        String type = contentType == null || contentType.isBlank() ? "application/octet-stream" : contentType.trim();
        String name = (nextMedia++) + extensionOf(type);
        media.put(name, new Served(type, data));
        return baseUrl() + "media/" + name;
    }

    private static String extensionOf(String contentType) {
        String type = contentType.toLowerCase();
        if (type.startsWith("image/jpeg") || type.startsWith("image/jpg")) return ".jpg";
        if (type.startsWith("image/png")) return ".png";
        if (type.startsWith("image/gif")) return ".gif";
        if (type.startsWith("image/webp")) return ".webp";
        if (type.startsWith("video/mp4")) return ".mp4";
        if (type.startsWith("video/3gpp")) return ".3gp";
        if (type.startsWith("video/webm")) return ".webm";
        if (type.startsWith("video/quicktime")) return ".mov";
        return "";
    }

    /** The content type of an upload: its part's type, else guessed from its file name. */
    static String typeOf(Upload upload, String fallback) {
        String type = upload.contentType;
        if (type != null && !type.isBlank() && !type.endsWith("/*") && !type.equals("application/octet-stream")) {
            return type;
        }
        byte[] data = upload.data;
        String head = new String(data, 0, Math.min(data.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) return "image/png";
        if (head.startsWith("\u00ff\u00d8")) return "image/jpeg";
        if (head.startsWith("GIF8")) return "image/gif";
        if (head.startsWith("RIFF") && head.length() >= 12 && head.substring(8, 12).equals("WEBP")) return "image/webp";
        if (head.length() >= 8 && head.substring(4, 8).equals("ftyp")) {
            return head.length() >= 11 && head.substring(8, 11).equals("3gp") ? "video/3gpp" : "video/mp4";
        }
        String guessed = java.net.URLConnection.guessContentTypeFromName(upload.filename == null ? "" : upload.filename);
        if (guessed == null) {
            String lower = upload.filename == null ? "" : upload.filename.toLowerCase();
            guessed = lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".webp") ? "image/webp" : null;
        }
        return guessed != null ? guessed : fallback;
    }

    /** A small picture (solid colour, PNG) for the sample images the server holds. */
    public static byte[] samplePng(int width, int height, int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, ((x / 16 + y / 16) % 2 == 0) ? rgb : (rgb & 0xfefefe) >> 1);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A thumbnail (at most 240 px) of an uploaded picture; the picture itself when it can't be read. */
    String thumbnailOf(byte[] picture, String contentType, String pictureUrl) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(picture));
            if (image == null) {
                return pictureUrl;
            }
            double scale = Math.min(1.0, 240.0 / Math.max(image.getWidth(), image.getHeight()));
            int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
            int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
            java.awt.image.BufferedImage small = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D graphics = small.createGraphics();
            graphics.drawImage(image, 0, 0, width, height, null);
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(small, "png", out);
            return storeMedia("image/png", out.toByteArray());
        } catch (IOException | RuntimeException e) {
            return pictureUrl;
        }
    }

    /** The user whose session key is the request's id, or null. */
    public User sessionUser(Request request) {
        Integer uid = uidOfKey(request.get("id"));
        return uid == null ? null : users.get(uid);
    }

    /** Logs a user in without the app (a test acting as another user): a new session key. */
    public String newSession(int uid) {
        String key = newKey();
        sessionKeys.put(key, uid);
        return key;
    }

    /** The uid a session key was issued for, or null. */
    public Integer uidOfKey(String key) {
        return sessionKeys.get(key);
    }

    /** A new account (public so that a test can set up other users to find). */
    public User newUser(String identificationId) {
        User user = new User(nextUid++);
        user.identificationId = identificationId;
        users.put(user.uid, user);
        return user;
    }

    /** The user with this uid; one the server has forgotten (a restart) is made again. */
    User userFor(int uid) {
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
                return "SUCCESS\tPREVIOUS_ID\t" + user.uid + "\t" + (user.registered() ? 1 : 0);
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
        updateLocation(user, request);
        boolean firstToday = !DATETIME.format(Instant.ofEpochMilli(user.lastLogin)).startsWith(DATETIME.format(Instant.now()).substring(0, 10));
        user.lastLogin = now();
        String key = newSession(uid);
        return "SUCCESS\t" + key + "\t" + uid + "\t" + (firstToday ? cell(loginBonusText) : "");
    }

    /** Takes the request's latitude/longitude as the user's position unless fixed or unknown. */
    static void updateLocation(User user, Request request) {
        String latitude = request.get("latitude").trim();
        String longitude = request.get("longitude").trim();
        if (user.fixedLocation || (toDouble(latitude) == 0.0 && toDouble(longitude) == 0.0)) {
            return;
        }
        user.latitude = latitude;
        user.longitude = longitude;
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

/*
 * Stand-in for the app's API server, which can't be had: the JDK's HTTP server and Gson, on the address
 * src/main/assets/domain.json names, with its data (countries, servers, ports, config templates, proxy, private
 * server, alternate domains, packages) in stubs/server/data.json. It checks the signature and nonce that
 * ClientAPIInterceptor adds, keeps accounts, sessions, rewards, feedback and purchases in memory, and answers with
 * the JSON names the app's response classes read. Tests start it in-process (ensureStarted); `main` runs it alone.
 * Time is read through Instant.now(), never System.currentTimeMillis(), which Robolectric may fake.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {
    /** The key shared with the app: the same value as HashUtils.SECRET_KEY. */
    public static final String SECRET_KEY = "local-stand-in-key-3f9c27d1";
    public static final String DOMAIN_FILE = "src/main/assets/domain.json";
    public static final String DATA_FILE = "stubs/server/data.json";

    public static final int TIME_REWARD_MINUTES = 60;
    public static final int TIME_REWARDS_PER_DAY = 5;
    public static final int CONNECT_REWARDS_PER_DAY = 5;
    static final Duration NONCE_WINDOW = Duration.ofMinutes(5);
    /** The server's clock: "end" is written in GMT+7 and the reward day turns at its midnight. */
    static final ZoneId ZONE = ZoneOffset.ofHours(7);
    static final DateTimeFormatter END_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);

    // The app's ResponseError codes.
    static final int SIGNATURE_INVALID = 100, NONCE_INVALID = 101, USER_TOKEN_INVALID = 102, SESSION_INVALID = 103,
            SESSION_EXPIRED = 104, PARAMS_INVALID = 105, SERVER_INVALID = 106, MEMBER_EXPIRED = 110,
            USERNAME_EXISTS = 115, EMAIL_EXISTS = 116;

    static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9_.-]{3,32}");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final int PASSWORD_MIN = 6;

    private static final String RUNNING_KEY = "apiserver.http";
    private static ApiServer running;

    /** A registered account; the user token is HashUtils.generateUserToken(username, password). */
    public static final class Account {
        public final int id;
        public final String username, email, passwordHash, token;
        public final Instant created;
        public volatile Instant end, updated;
        public volatile boolean paid, subscribed, confirmed;
        public volatile int connectCredits, timeRewardsToday, connectRewardsToday;
        volatile LocalDate rewardDay;

        Account(int id, String username, String email, String passwordHash, Instant now) {
            this.id = id;
            this.username = username;
            this.email = email;
            this.passwordHash = passwordHash;
            this.token = sha1(passwordHash + SECRET_KEY + username.toLowerCase(Locale.ROOT));
            this.created = now;
            this.end = now;
            this.updated = now;
            this.rewardDay = LocalDate.ofInstant(now, ZONE);
        }

        public boolean isPremium(Instant now) {
            return (paid || subscribed) && end.isAfter(now);
        }

        void rollDay(Instant now) {
            LocalDate today = LocalDate.ofInstant(now, ZONE);
            if (!today.equals(rewardDay)) {
                rewardDay = today;
                timeRewardsToday = 0;
                connectRewardsToday = 0;
            }
        }
    }

    /** The session of one user token: the last state (set, connected, disconnected) and its details. */
    public static final class Session {
        public final String token;
        public volatile String state, device, osVersion, clientIp, serverIp, proto, port, proxy, proxyPort, connectType;
        public volatile Instant updated;
        public final List<String> events = Collections.synchronizedList(new ArrayList<>());

        Session(String token) {
            this.token = token;
        }
    }

    public static final class Feedback {
        public final String username, message;
        public final int rating;
        public final Instant time;

        Feedback(String username, String message, int rating, Instant time) {
            this.username = username;
            this.message = message;
            this.rating = rating;
            this.time = time;
        }
    }

    public static final class Subscription {
        public final String username, productId, purchaseToken;

        Subscription(String username, String productId, String purchaseToken) {
            this.username = username;
            this.productId = productId;
            this.purchaseToken = purchaseToken;
        }
    }

    /** An answer that is not 2xx: {"message":..., "status":code}, read by the app as a ResponseError. */
    static final class ApiError extends RuntimeException {
        final int http, status;

        ApiError(int http, int status, String message) {
            super(message);
            this.http = http;
            this.status = status;
        }
    }

    /** A request's form fields (signature checked) and the caller's address. */
    static final class Request {
        final Map<String, String> fields;
        final String remoteIp;

        Request(Map<String, String> fields, String remoteIp) {
            this.fields = fields;
            this.remoteIp = remoteIp;
        }

        String get(String key) {
            return fields.get(key);
        }

        String require(String key) {
            String value = fields.get(key);
            if (value == null || value.isBlank()) throw new ApiError(400, PARAMS_INVALID, "Missing " + key);
            return value;
        }
    }

    private final HttpServer http;
    private final String baseUrl;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Function<Request, JsonElement>> endpoints = new HashMap<>();
    // All guarded by this.
    private final Map<String, Account> accountsByToken = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<String, Instant> seenNonces = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    private ApiServer(boolean daemon) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of(DATA_FILE))).getAsJsonObject();
        JsonArray domains = JsonParser.parseString(Files.readString(Path.of(DOMAIN_FILE))).getAsJsonArray();
        baseUrl = domains.get(0).getAsJsonObject().get("url").getAsString();
        URI uri = URI.create(baseUrl);
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(uri.getHost()),
                uri.getPort() < 0 ? 80 : uri.getPort());
        http = bind(address);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "api-server");
            thread.setDaemon(daemon);
            return thread;
        }));
        http.createContext("/", this::handle);

        endpoints.put("v2/register", this::register);
        endpoints.put("v2/user/info", r -> userJson(account(r), now()));
        endpoints.put("v2/server/list", this::serverList);
        endpoints.put("v2/services/remote-ip", r -> object("ip", r.remoteIp));
        endpoints.put("v2/services/alternate-domain", r -> data.get("alternateDomains"));
        endpoints.put("v2/session/set", r -> session(r, "set"));
        endpoints.put("v2/session/connect", r -> session(r, "connected"));
        endpoints.put("v2/session/check", this::checkSession);
        endpoints.put("v2/session/disconnect", r -> session(r, "disconnected"));
        endpoints.put("v2/reward/status", r -> rewardStatus(account(r), now()));
        endpoints.put("v2/reward/time/add", r -> addReward(account(r), true));
        endpoints.put("v2/reward/connect/add", r -> addReward(account(r), false));
        endpoints.put("v2/reward/pre-connect", this::preConnect);
        endpoints.put("v2/feedback/send", this::sendFeedback);
        endpoints.put("v2/subscribe/android/package", r -> data.get("packages"));
        endpoints.put("v2/subscribe/android", this::subscribe);
    }

    /** Binds the address; while another run holds it (a parallel test JVM), waits up to apiserver.waitSeconds. */
    private static HttpServer bind(InetSocketAddress address) throws IOException {
        Instant deadline = now().plusSeconds(Long.getLong("apiserver.waitSeconds", 900));
        boolean told = false;
        while (true) {
            try {
                return HttpServer.create(address, 0);
            } catch (BindException e) {
                if (now().isAfter(deadline)) throw e;
                if (!told) System.err.println("[api-server] " + address + " is in use; waiting for it");
                told = true;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw new IOException(ie);
                }
            }
        }
    }

    // ---- static API for the start command and tests ----

    /**
     * Starts the server once per JVM (its threads are daemons) and returns it. A server started by another class
     * loader (another Robolectric sandbox) is stopped and replaced, as the address can serve only one.
     */
    public static synchronized ApiServer ensureStarted() {
        Object current = System.getProperties().get(RUNNING_KEY);
        if (running != null && current == running.http) return running;
        if (current instanceof HttpServer) ((HttpServer) current).stop(0);
        ApiServer[] started = new ApiServer[1];
        RuntimeException[] failure = new RuntimeException[1];
        // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(() -> {
            try {
                started[0] = new ApiServer(true);
                started[0].http.start();
            } catch (IOException | RuntimeException e) {
                failure[0] = new IllegalStateException("API stand-in failed to start", e);
            }
        }, "api-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) throw failure[0];
        running = started[0];
        System.getProperties().put(RUNNING_KEY, running.http);
        return running;
    }

    public static String baseUrl() {
        return ensureStarted().baseUrl;
    }

    /** A copy of one of the running server's collections, taken under its lock. */
    private static <T> List<T> copied(Function<ApiServer, Collection<T>> part) {
        ApiServer server = ensureStarted();
        synchronized (server) {
            return new ArrayList<>(part.apply(server));
        }
    }

    public static List<Account> accounts() {
        return copied(server -> server.accountsByToken.values());
    }

    /** The account of that username (any letter case), or null. */
    public static Account account(String username) {
        for (Account account : accounts()) {
            if (account.username.equalsIgnoreCase(username)) return account;
        }
        return null;
    }

    /** Sessions by user token. */
    public static Map<String, Session> sessions() {
        ApiServer server = ensureStarted();
        synchronized (server) {
            return new LinkedHashMap<>(server.sessions);
        }
    }

    public static List<Feedback> feedback() {
        return copied(server -> server.feedback);
    }

    /** The purchases sent to subscribe/android, in order. */
    public static List<Subscription> subscriptions() {
        return copied(server -> server.subscriptions);
    }

    /** Paths of the requests that passed the signature and nonce checks, in order. */
    public static List<String> requests() {
        return copied(server -> server.requests);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(false);
        server.http.start();
        System.out.println("API stand-in listening on " + server.baseUrl + " (data " + DATA_FILE + ")");
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement body;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Function<Request, JsonElement> endpoint = endpoints.get(path);
            if (endpoint == null) throw new ApiError(404, PARAMS_INVALID, "Unknown path " + path);
            if (!"POST".equals(exchange.getRequestMethod())) throw new ApiError(405, PARAMS_INVALID, "POST only");
            Map<String, String> fields = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            checkSignature(fields);
            checkNonce(path, fields);
            synchronized (this) {
                requests.add(path);
            }
            body = endpoint.apply(new Request(fields, exchange.getRemoteAddress().getAddress().getHostAddress()));
        } catch (ApiError e) {
            code = e.http;
            body = object("message", e.getMessage());
            body.getAsJsonObject().addProperty("status", e.status);
        } catch (RuntimeException e) {
            code = 500;
            body = object("message", String.valueOf(e));
            body.getAsJsonObject().addProperty("status", 0);
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** As HashUtils.generateSignature: HMAC-SHA256 of every other field as key+value, sorted by key, lower-cased. */
    static String signature(Map<String, String> fields) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (!e.getKey().equals("signature")) builder.append(e.getKey()).append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(builder.toString().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void checkSignature(Map<String, String> fields) {
        String given = fields.get("signature");
        if (given == null || !MessageDigest.isEqual(given.getBytes(StandardCharsets.UTF_8),
                signature(fields).getBytes(StandardCharsets.UTF_8))) {
            throw new ApiError(401, SIGNATURE_INVALID, "Invalid signature");
        }
    }

    /** The nonce is the client's time in ms: it must be within the window, and a request is not taken twice. */
    private void checkNonce(String path, Map<String, String> fields) {
        Instant now = now();
        Instant sent;
        try {
            sent = Instant.ofEpochMilli(Long.parseLong(fields.getOrDefault("nonce", "")));
        } catch (NumberFormatException e) {
            throw new ApiError(401, NONCE_INVALID, "Invalid nonce");
        }
        if (Duration.between(sent, now).abs().compareTo(NONCE_WINDOW) > 0) {
            throw new ApiError(401, NONCE_INVALID, "Nonce out of time");
        }
        synchronized (this) {
            seenNonces.values().removeIf(t -> Duration.between(t, now).compareTo(NONCE_WINDOW.multipliedBy(2)) > 0);
            if (seenNonces.putIfAbsent(path + " " + fields.get("nonce") + " " + fields.get("signature"), now) != null) {
                throw new ApiError(401, NONCE_INVALID, "Nonce already used");
            }
        }
    }

    // ---- endpoints ----

    private JsonElement register(Request r) {
        String username = r.get("username"), email = r.get("email"), password = r.get("password");
        // The app reads register failures from a 200 answer carrying status and message.
        if (username == null || email == null || password == null || !USERNAME.matcher(username).matches()
                || !EMAIL.matcher(email).matches() || password.length() < PASSWORD_MIN) {
            return registerError(PARAMS_INVALID, "Invalid username, email or password");
        }
        synchronized (this) {
            for (Account a : accountsByToken.values()) {
                if (a.username.equalsIgnoreCase(username)) return registerError(USERNAME_EXISTS, "Username already exists");
            }
            for (Account a : accountsByToken.values()) {
                if (a.email.equalsIgnoreCase(email)) return registerError(EMAIL_EXISTS, "Email already exists");
            }
            // A new account has no time yet (end = creation time): time comes from rewards or a purchase.
            Account account = new Account(accountsByToken.size() + 1, username, email, sha1(password),
                    now().truncatedTo(ChronoUnit.SECONDS));
            accountsByToken.put(account.token, account);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", account.id);
            return answer;
        }
    }

    private static JsonElement registerError(int status, String message) {
        JsonObject answer = object("message", message);
        answer.addProperty("status", status);
        return answer;
    }

    private synchronized Account account(Request r) {
        Account account = accountsByToken.get(r.get("user_token"));
        if (account == null) throw new ApiError(401, USER_TOKEN_INVALID, "Invalid user token");
        return account;
    }

    private static JsonElement userJson(Account a, Instant now) {
        JsonObject user = new JsonObject();
        user.addProperty("id", a.id);
        user.addProperty("username", a.username);
        user.addProperty("email", a.email);
        user.addProperty("end", END_FORMAT.format(a.end));
        user.addProperty("is_subscribe", a.subscribed ? 1 : 0);
        user.addProperty("is_pay", a.paid ? 1 : 0);
        user.addProperty("is_trial", a.paid ? 0 : 1);
        user.addProperty("is_active", 1);
        user.addProperty("is_confirm", a.confirmed ? 1 : 0);
        user.addProperty("timestamp", a.updated.toEpochMilli());
        user.addProperty("is_premium", a.isPremium(now));
        return user;
    }

    private JsonElement serverList(Request r) {
        account(r);
        JsonObject list = new JsonObject();
        for (String key : new String[]{"countries", "servers", "ports", "config", "private", "proxy", "premium",
                "configList", "serverConfigList"}) {
            list.add(key, data.get(key).deepCopy());
        }
        return list;
    }

    /** The data file's server of that address (servers and private), or null. */
    private JsonObject findServer(String ip) {
        for (String group : new String[]{"servers", "private"}) {
            for (JsonElement e : data.getAsJsonArray(group)) {
                if (e.getAsJsonObject().get("ip").getAsString().equals(ip)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement session(Request r, String state) {
        Account account = account(r);
        Instant now = now();
        boolean connect = state.equals("connected");
        if (connect) {
            String ip = r.require("server_ip"), proto = r.require("connect_proto"), port = r.require("connect_port");
            if (!(proto.equals("tcp") || proto.equals("udp")) || !port.matches("\\d{1,5}")) {
                throw new ApiError(400, PARAMS_INVALID, "Invalid protocol or port");
            }
            JsonObject server = findServer(ip);
            if (server == null) throw new ApiError(400, SERVER_INVALID, "Unknown server " + ip);
            if (!account.end.isAfter(now)) throw new ApiError(403, MEMBER_EXPIRED, "Account time has run out");
            // Servers other than trial ones (pay and private) are for premium accounts.
            boolean trial = server.has("user_type") && server.get("user_type").getAsString().equals("trial");
            if (!trial && !account.isPremium(now)) throw new ApiError(403, SERVER_INVALID, "Server is for premium members");
        }
        synchronized (this) {
            Session session = sessions.get(account.token);
            if (state.equals("disconnected") && session == null) throw new ApiError(400, SESSION_INVALID, "No session");
            if (session == null) sessions.put(account.token, session = new Session(account.token));
            session.state = state;
            session.updated = now;
            if (r.get("device") != null) session.device = r.get("device");
            if (r.get("os_version") != null) session.osVersion = r.get("os_version");
            if (r.get("client_ip") != null) session.clientIp = r.get("client_ip");
            if (connect) {
                session.serverIp = r.get("server_ip");
                session.proto = r.get("connect_proto");
                session.port = r.get("connect_port");
                session.proxy = r.get("connect_proxy");
                session.proxyPort = r.get("connect_proxy_port");
                session.connectType = r.get("connect_type");
            }
            session.events.add(state + (connect ? " " + session.serverIp + " " + session.proto + "/" + session.port : ""));
        }
        return object("status", true);
    }

    private JsonElement checkSession(Request r) {
        Account account = account(r);
        String ip = r.require("server_ip");
        Session session;
        synchronized (this) {
            session = sessions.get(account.token);
        }
        if (session == null || !"connected".equals(session.state) || !ip.equals(session.serverIp)) {
            throw new ApiError(400, SESSION_INVALID, "No connected session to " + ip);
        }
        if (!account.end.isAfter(now())) throw new ApiError(403, SESSION_EXPIRED, "Account time has run out");
        return object("status", true);
    }

    private synchronized JsonElement rewardStatus(Account a, Instant now) {
        a.rollDay(now);
        JsonObject time = new JsonObject();
        // Whole minutes left, rounded up: an ad watched just now shows its full time.
        time.addProperty("remainingMin", Math.max(0, (Duration.between(now, a.end).getSeconds() + 59) / 60));
        time.addProperty("isAvailable", a.timeRewardsToday < TIME_REWARDS_PER_DAY);
        time.addProperty("isReachedLimit", a.timeRewardsToday >= TIME_REWARDS_PER_DAY);
        JsonObject connect = new JsonObject();
        connect.addProperty("remain", a.connectCredits);
        connect.addProperty("isAvailable", a.connectRewardsToday < CONNECT_REWARDS_PER_DAY);
        JsonObject status = object("adsAvailable", !a.isPremium(now));
        status.add("rewardTime", time);
        status.add("rewardConnect", connect);
        return status;
    }

    /** A watched ad: time moves the account's end forward, a connection adds a credit; each has a daily limit. */
    private synchronized JsonElement addReward(Account a, boolean time) {
        Instant now = now();
        a.rollDay(now);
        String error = null;
        if (a.isPremium(now)) {
            error = "Rewards are for free members";
        } else if (time ? a.timeRewardsToday >= TIME_REWARDS_PER_DAY : a.connectRewardsToday >= CONNECT_REWARDS_PER_DAY) {
            error = "Daily reward limit reached";
        } else if (time) {
            a.timeRewardsToday++;
            a.end = (a.end.isAfter(now) ? a.end : now.truncatedTo(ChronoUnit.SECONDS)).plus(Duration.ofMinutes(TIME_REWARD_MINUTES));
            a.updated = now;
        } else {
            a.connectRewardsToday++;
            a.connectCredits++;
            a.updated = now;
        }
        JsonObject answer = new JsonObject();
        answer.add("error", error == null ? JsonNull.INSTANCE : new JsonPrimitive(error));
        return answer;
    }

    /** A free member's connection spends one credit; it needs a credit and time left. */
    private JsonElement preConnect(Request r) {
        Account a = account(r);
        Instant now = now();
        synchronized (this) {
            boolean can = a.connectCredits > 0 && a.end.isAfter(now);
            if (can) {
                a.connectCredits--;
                a.updated = now;
            }
            return object("canConnect", can);
        }
    }

    private JsonElement sendFeedback(Request r) {
        Account a = account(r);
        String message = r.get("message");
        int rating;
        try {
            rating = Integer.parseInt(r.fields.getOrDefault("rating", ""));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (message == null || message.isBlank() || rating < 1 || rating > 5) {
            JsonObject answer = object("status", false);
            answer.addProperty("message", "A message and a rating from 1 to 5 are needed");
            return answer;
        }
        synchronized (this) {
            feedback.add(new Feedback(a.username, message, rating, now()));
        }
        JsonObject answer = object("status", true);
        answer.addProperty("message", "Thank you for your feedback");
        return answer;
    }

    /** Records a Play purchase and refuses it: the store can't be asked to verify it here. */
    private JsonElement subscribe(Request r) {
        Account a = account(r);
        Subscription subscription = new Subscription(a.username, r.require("productId"), r.require("purchaseToken"));
        synchronized (this) {
            subscriptions.add(subscription);
        }
        throw new ApiError(402, PARAMS_INVALID, "Purchase could not be verified");
    }

    // ---- helpers ----

    static Instant now() {
        return Instant.now();
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    static String sha1(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) builder.append(String.format("%02x", b));
        return builder.toString();
    }
}

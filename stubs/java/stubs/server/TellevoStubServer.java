package stubs.server;

import com.google.gson.Gson;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.HashMap;
import javax.imageio.ImageIO;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend (TellevoApi), which can't be had here: a small HTTP server on
 * the JDK's com.sun.net.httpserver, on localhost. It serves the endpoints that the app's jobs call,
 * from the data files in stubs/data/tellevo (categories, banners, templates, config), and answers
 * in the backend's envelope {errno, message, data, time}. The app reaches it through the system
 * property tellevo.api.url (see TellevoApiClient and the README), its web pages (media/html)
 * through tellevo.web.url (see Webviewctivity). Accounts (login by a WeChat code, phone binding by
 * SMS code, reports, cancellation) live in memory; the SMS codes are "sent" to the log and to
 * sentCode, where a test reads them.
 *
 * Run alone: java ... stubs.server.TellevoStubServer [port] [data dir]
 */
public final class TellevoStubServer {

    /** The system property that points TellevoApiClient at a server. */
    public static final String URL_PROPERTY = "tellevo.api.url";
    /** The system property that points the app's web pages at a server. */
    public static final String WEB_URL_PROPERTY = "tellevo.web.url";

    /** The SMS code last sent to each phone, the reports received. */
    private static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();
    private static final Random RANDOM = new Random();

    /** The smallest side, in pixels, of a photo that can show a face. */
    private static final int MIN_FACE_SIZE = 64;

    private final HttpServer server;
    private final JsonArray categories;
    private final JsonObject banners;
    private final JsonArray templates;
    private final JsonObject config;
    private final JsonArray fonts;
    private final Path dataDir;
    private final JsonObject plans;
    /** Users by token (their userId, sent as X-Video-Token). */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Orders by order_id, in the order they were made. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private static TellevoStubServer forApp;

    private TellevoStubServer(int port, Path dataDir) throws IOException {
        categories = read(dataDir, "categories.json").getAsJsonArray();
        banners = read(dataDir, "banners.json").getAsJsonObject();
        templates = read(dataDir, "templates.json").getAsJsonArray();
        config = read(dataDir, "config.json").getAsJsonObject();
        fonts = read(dataDir, "fonts.json").getAsJsonArray();
        this.dataDir = dataDir;
        plans = read(dataDir, "plans.json").getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0: a free one) with the data files of dataDir. */
    public static TellevoStubServer start(int port, Path dataDir) throws IOException {
        return new TellevoStubServer(port, dataDir);
    }

    /**
     * Starts a server on a free port with the shipped data and points the app at it (sets
     * tellevo.api.url), unless the property already names a server.
     */
    public static String startForApp() throws IOException {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            forApp = start(0, Paths.get("stubs/data/tellevo"));
            url = forApp.baseUrl();
            System.setProperty(URL_PROPERTY, url);
            System.setProperty(WEB_URL_PROPERTY, forApp.origin() + "/media");
        }
        return url;
    }

    /** The server that startForApp started, null before. */
    public static TellevoStubServer forApp() {
        return forApp;
    }

    /** The address the app uses as its base URL. */
    public String baseUrl() {
        return origin() + "/api/video/";
    }

    private String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The SMS code last sent to the phone, or null. */
    public static String sentCode(String phone) {
        return SENT_CODES.get(phone);
    }

    /** The user of startForApp's server whose token (userId) this is, or null. */
    public static JsonObject user(String token) {
        return forApp.users.get(token);
    }

    /** The reports received, each with the fields id, types, content and contact. */
    public static List<Map<String, String>> reports() {
        return new ArrayList<>(REPORTS);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data/tellevo");
        System.out.println("Tellevo stub server: " + start(port, data).baseUrl());
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            query.putAll(body(exchange));
        }
        if (path.startsWith("/media/")) {
            media(exchange, path);
            return;
        }
        try {
            switch (path) {
                case "/api/video/videoeffect/cate/list":
                    reply(exchange, 200, 0, "ok", categories);
                    break;
                case "/api/video/banner/list":
                    reply(exchange, 200, 0, "ok", withOrigin(banners));
                    break;
                case "/api/video/config/list":
                    reply(exchange, 200, 0, "ok", withOrigin(config));
                    break;
                case "/api/video/videoeffect/listcid":
                    listByCategory(exchange, query);
                    break;
                case "/video_api/check_img":
                    checkImage(exchange, query);
                    break;
                case "/api/video/videoeffect/listname":
                    reply(exchange, 200, 0, "ok", page(search(query.getOrDefault("keyword", "")), query));
                    break;
                case "/video_api/recommend_product":
                    reply(exchange, 200, 0, "ok", productList(page(recommend(query.getOrDefault("key", "")), query)));
                    break;
                case "/popup_api/guess_like":
                    reply(exchange, 200, 0, "ok", guessLike(query.getOrDefault("cate_ids", ""), query.getOrDefault("p_ids", "")));
                    break;
                case "/video_api/search_product_by_tag":
                    reply(exchange, 200, 0, "ok", productList(page(byTag(query.getOrDefault("tag", "")), query)));
                    break;
                case "/api/video/font/list":
                    JsonObject fontList = new JsonObject();
                    fontList.add("fonts", page(withOrigin(fonts).getAsJsonArray(), query));
                    reply(exchange, 200, 0, "ok", fontList);
                    break;
                case "/api/video/order/prepay":
                    prepay(exchange, query);
                    break;
                case "/api/video/auth/login/wx":
                case "/api/video/user/info":
                    account(exchange, path, query);
                    break;
                case "/user_api/get_phone_code":
                    sendPhoneCode(exchange, query);
                    break;
                case "/user_api/verify_phone_code":
                    verifyPhoneCode(exchange, query);
                    break;
                case "/tool_api/add_review":
                    addReview(exchange, query);
                    break;
                case "/user_api/cancellation":
                    if (users.remove(token(exchange)) == null) reply(exchange, 200, 501, "login expired", JsonNull.INSTANCE);
                    else reply(exchange, 200, 0, "ok", JsonNull.INSTANCE);
                    break;
                default:
                    reply(exchange, 404, 404, "no such endpoint: " + path, JsonNull.INSTANCE);
            }
        } catch (NumberFormatException e) {
            reply(exchange, 400, 400, "bad parameter: " + e.getMessage(), JsonNull.INSTANCE);
        }
    }

    /**
     * The face-photo check: the form field "image" holds the photo in base64. A photo that can't
     * be decoded, smaller than a face needs or of one colour (nothing on it) is rejected with tips.
     */
    private void checkImage(HttpExchange exchange, Map<String, String> form) throws IOException {
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(form.getOrDefault("image", ""))));
        } catch (IllegalArgumentException | IOException e) {
            // not an image: rejected below
        }
        String tips = "";
        if (image == null) {
            tips = "无法识别这张照片，请换一张";
        } else if (Math.min(image.getWidth(), image.getHeight()) < MIN_FACE_SIZE) {
            tips = "照片太小，请上传清晰的正脸照片";
        } else if (isBlank(image)) {
            tips = "照片中没有人脸，请上传清晰的正脸照片";
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_reject", !tips.isEmpty());
        data.addProperty("tips", tips);
        reply(exchange, 200, 0, "ok", data);
    }

    private static boolean isBlank(BufferedImage image) {
        int first = image.getRGB(0, 0);
        for (int y = 0; y < image.getHeight(); y += 4) {
            for (int x = 0; x < image.getWidth(); x += 4) {
                if (image.getRGB(x, y) != first) return false;
            }
        }
        return true;
    }

    /**
     * Orders a VIP plan for the user of the token (body {type, payChannel}: 1 WeChat Pay, 2 Alipay)
     * and answers what the app hands to the payment channel: WeChat's prepay fields, or Alipay's
     * order string (orderInfo). The order stays unpaid until the payment service reports it
     * (markOrderPaid).
     */
    private void prepay(HttpExchange exchange, Map<String, String> body) throws IOException {
        JsonObject user = users.get(exchange.getRequestHeaders().getFirst("X-Video-Token"));
        if (user == null) {
            reply(exchange, 200, 501, "login expired", JsonNull.INSTANCE);
            return;
        }
        JsonObject plan = plan(Integer.parseInt(body.get("type")));
        int channel = Integer.parseInt(body.get("payChannel"));
        if (plan == null || (channel != 1 && channel != 2)) {
            reply(exchange, 200, 400, "no such plan or channel", JsonNull.INSTANCE);
            return;
        }
        String orderId = "O" + System.currentTimeMillis() + orders.size();
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("user", user.get("userId").getAsString());
        order.addProperty("type", plan.get("type").getAsInt());
        order.addProperty("payChannel", channel);
        order.addProperty("paid", false);
        synchronized (orders) {
            orders.put(orderId, order);
        }
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", plans.get("wechat_appid").getAsString());
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("package", "Sign=WXPay");
        pay.put("partnerid", plans.get("wechat_partnerid").getAsString());
        pay.put("prepayid", "wx" + orderId);
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("sign", md5(String.join("&", entries(pay))));
        JsonObject data = new JsonObject();
        pay.forEach(data::addProperty);
        data.addProperty("order_id", orderId);
        data.addProperty("orderInfo", channel == 2 ? alipayOrder(orderId, plan) : "");
        reply(exchange, 200, 0, "ok", data);
    }

    /** Alipay's order string for the app: the order's parameters and their signature. */
    private String alipayOrder(String orderId, JsonObject plan) {
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", plans.get("alipay_appid").getAsString());
        p.put("method", "alipay.trade.app.pay");
        p.put("out_trade_no", orderId);
        p.put("total_amount", plan.get("amount").getAsString());
        p.put("subject", plan.get("name").getAsString());
        p.put("sign", md5(String.join("&", entries(p))));
        return String.join("&", entries(p));
    }

    /**
     * Records that the payment service reported the order paid (its notification): from then on
     * the user info of the order's user shows VIP for the plan's days.
     */
    public void markOrderPaid(String orderId) {
        synchronized (orders) {
            JsonObject order = orders.get(orderId);
            if (order == null) throw new IllegalArgumentException("no such order: " + orderId);
            order.addProperty("paid", true);
            order.addProperty("paidAt", LocalDateTime.now().toString());
        }
    }

    /** The ids of the orders made for a user, oldest first. */
    public List<String> ordersOf(String userId) {
        List<String> ids = new ArrayList<>();
        synchronized (orders) {
            for (JsonObject o : orders.values()) {
                if (o.get("user").getAsString().equals(userId)) ids.add(o.get("order_id").getAsString());
            }
        }
        return ids;
    }

    /** VIP expiry of a user: the paid orders' days added up from the first payment, null if none. */
    private LocalDateTime vipUntil(String userId) {
        LocalDateTime until = null;
        synchronized (orders) {
            for (JsonObject o : orders.values()) {
                if (!o.get("user").getAsString().equals(userId) || !o.get("paid").getAsBoolean()) continue;
                LocalDateTime from = LocalDateTime.parse(o.get("paidAt").getAsString());
                if (until != null && until.isAfter(from)) from = until;
                until = from.plusDays(plan(o.get("type").getAsInt()).get("days").getAsInt());
            }
        }
        return until;
    }

    private JsonObject plan(int type) {
        for (JsonElement p : plans.getAsJsonArray("plans")) {
            if (p.getAsJsonObject().get("type").getAsInt() == type) return p.getAsJsonObject();
        }
        return null;
    }

    /**
     * Login by a WeChat auth code (the code's user, made on its first login; its userId is the
     * token of later requests) and user info by token, with the VIP state of the paid orders.
     */
    private void account(HttpExchange exchange, String path, Map<String, String> body) throws IOException {
        JsonObject user;
        if (path.endsWith("/auth/login/wx")) {
            String code = body.get("code");
            if (code == null || code.isEmpty()) {
                reply(exchange, 200, 400, "no code", JsonNull.INSTANCE);
                return;
            }
            String userId = "u" + md5(code).substring(0, 12);
            user = users.computeIfAbsent(userId, id -> {
                JsonObject u = new JsonObject();
                u.addProperty("userId", id);
                u.addProperty("nickName", "微信用户");
                u.addProperty("avatarUrl", "");
                u.addProperty("status", 1);
                u.addProperty("registerDate", LocalDateTime.now().toLocalDate().toString());
                u.addProperty("telephone", "");
                return u;
            });
        } else {
            user = users.get(token(exchange));
            if (user == null) {
                reply(exchange, 200, 501, "login expired", JsonNull.INSTANCE);
                return;
            }
        }
        JsonObject info = user.deepCopy();
        LocalDateTime until = vipUntil(user.get("userId").getAsString());
        boolean vip = until != null && until.isAfter(LocalDateTime.now());
        info.addProperty("userLevel", vip ? 1 : 0);
        info.addProperty("userLevelDesc", vip ? "VIP" : "");
        if (vip) info.addProperty("expireTime", until.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject data = new JsonObject();
        data.add("userInfo", info);
        reply(exchange, 200, 0, "ok", data);
    }

    /** Type 1 sends to the given 11-digit phone; types 2 and 3 to the signed-in user's phone. */
    private void sendPhoneCode(HttpExchange exchange, Map<String, String> body) throws IOException {
        JsonObject user = users.get(token(exchange));
        String phone = phoneOf(user, body);
        if (user == null) {
            reply(exchange, 200, 501, "login expired", JsonNull.INSTANCE);
        } else if (phone == null || !phone.matches("1\\d{10}")) {
            reply(exchange, 200, 400, "手机号不正确", JsonNull.INSTANCE);
        } else {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            SENT_CODES.put(phone, code);
            System.out.println("TellevoStubServer: SMS code " + code + " sent to " + phone);
            reply(exchange, 200, 0, "ok", JsonNull.INSTANCE);
        }
    }

    /** A right code is used up; with type 1 it binds the phone to the signed-in user. */
    private void verifyPhoneCode(HttpExchange exchange, Map<String, String> body) throws IOException {
        JsonObject user = users.get(token(exchange));
        String phone = phoneOf(user, body);
        if (user == null) {
            reply(exchange, 200, 501, "login expired", JsonNull.INSTANCE);
        } else if (phone == null || body.get("code") == null || !body.get("code").equals(SENT_CODES.get(phone))) {
            reply(exchange, 200, 400, "验证码错误", JsonNull.INSTANCE);
        } else {
            SENT_CODES.remove(phone);
            if ("1".equals(body.get("type"))) user.addProperty("telephone", phone);
            reply(exchange, 200, 0, "ok", JsonNull.INSTANCE);
        }
    }

    private static String phoneOf(JsonObject user, Map<String, String> body) {
        if ("1".equals(body.get("type"))) return body.get("phone");
        return user == null ? null : user.get("telephone").getAsString();
    }

    /** A report needs a template id, at least one reason and a contact. */
    private void addReview(HttpExchange exchange, Map<String, String> body) throws IOException {
        if (body.getOrDefault("types", "").isEmpty() || body.getOrDefault("contact", "").isEmpty()
                || !body.containsKey("id")) {
            reply(exchange, 200, 400, "invalid report", JsonNull.INSTANCE);
            return;
        }
        REPORTS.add(body);
        reply(exchange, 200, 0, "ok", JsonNull.INSTANCE);
    }

    private static String token(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("X-Video-Token");
        return token == null ? "" : token;
    }

    /** The request's fields: a JSON object or a form. */
    private static Map<String, String> body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("json")) return params(text);
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            map.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
        }
        return map;
    }

    private static List<String> entries(Map<String, String> map) {
        List<String> list = new ArrayList<>();
        map.forEach((k, v) -> list.add(k + "=" + v));
        return list;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Templates of category cid and type not_shot, one page of limit items (pages count from 1). */
    private void listByCategory(HttpExchange exchange, Map<String, String> query) throws IOException {
        int cid = Integer.parseInt(query.get("cid"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        String notShot = query.get("not_shot");
        if (!hasCategory(cid)) {
            reply(exchange, 404, 404, "no such category: " + cid, JsonNull.INSTANCE);
            return;
        }
        JsonArray matching = new JsonArray();
        for (JsonElement e : templates) {
            JsonObject t = e.getAsJsonObject();
            boolean inCategory = t.get("cate_id").getAsInt() == cid
                    || (t.has("cate_ids") && t.getAsJsonArray("cate_ids").contains(new JsonPrimitive(cid)));
            if (inCategory && (notShot == null || t.get("not_shot").getAsString().equals(notShot))) {
                matching.add(withOrigin(t));
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = Math.max(page - 1, 0) * limit; i < matching.size() && pageItems.size() < limit; i++) {
            pageItems.add(matching.get(i));
        }
        reply(exchange, 200, 0, "ok", pageItems);
    }

    /** Shown templates whose name (any language) or tags hold the keyword, ignoring case. */
    private JsonArray search(String keyword) {
        String key = keyword.trim().toLowerCase();
        JsonArray matching = new JsonArray();
        if (key.isEmpty()) return matching;
        for (JsonElement e : templates) {
            JsonObject t = e.getAsJsonObject();
            for (String field : new String[]{"name", "pname_chs", "pname_en", "tag", "tag_en"}) {
                if (shown(t) && t.has(field) && t.get(field).getAsString().toLowerCase().contains(key)) {
                    matching.add(withOrigin(t));
                    break;
                }
            }
        }
        return matching;
    }

    /** Shown templates of the categories of the keyword's matches, less the matches themselves. */
    private JsonArray recommend(String keyword) {
        JsonArray matches = search(keyword);
        JsonArray recommended = new JsonArray();
        for (JsonElement e : templates) {
            JsonObject t = withOrigin(e).getAsJsonObject();
            if (!shown(t) || matches.contains(t)) continue;
            for (JsonElement m : matches) {
                if (m.getAsJsonObject().get("cate_id").equals(t.get("cate_id"))) {
                    recommended.add(t);
                    break;
                }
            }
        }
        return recommended;
    }

    /**
     * "Guess you like": the first free and the first VIP shown template in one of the categories
     * (comma list cate_ids, matched against each template's cate_id and cate_ids), leaving out the ids already
     * suggested (comma list p_ids); either is null when none is left.
     */
    private JsonObject guessLike(String cateIds, String pIds) {
        java.util.List<String> cates = java.util.Arrays.asList(cateIds.replace(" ", "").split(","));
        java.util.List<String> seen = java.util.Arrays.asList(pIds.replace(" ", "").split(","));
        JsonObject data = new JsonObject();
        for (JsonElement e : templates) {
            JsonObject t = e.getAsJsonObject();
            if (!shown(t) || seen.contains(t.get("id").getAsString())) continue;
            boolean inCategory = cates.contains(t.get("cate_id").getAsString());
            if (t.has("cate_ids")) {
                for (JsonElement c : t.getAsJsonArray("cate_ids")) inCategory |= cates.contains(c.getAsString());
            }
            String slot = t.has("vip") && t.get("vip").getAsInt() == 1 ? "vip_product" : "free_product";
            if (inCategory && !data.has(slot)) data.add(slot, withOrigin(t));
        }
        return data;
    }

    /** Shown templates that carry the tag (one of the lists tag, tag_en, split on "," or on the "，" the app splits on). */
    private JsonArray byTag(String tag) {
        JsonArray matching = new JsonArray();
        for (JsonElement e : templates) {
            JsonObject t = e.getAsJsonObject();
            for (String field : new String[]{"tag", "tag_en"}) {
                if (shown(t) && t.has(field)
                        && java.util.Arrays.asList(t.get(field).getAsString().split("[,，]")).contains(tag.trim())) {
                    matching.add(withOrigin(t));
                    break;
                }
            }
        }
        return matching;
    }

    private static boolean shown(JsonObject t) {
        return !t.has("shows") || t.get("shows").getAsInt() == 1;
    }

    /** One page (page counts from 1, default 1; limit default 20) of the items. */
    private static JsonArray page(JsonArray items, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        JsonArray pageItems = new JsonArray();
        for (int i = Math.max(page - 1, 0) * limit; i < items.size() && pageItems.size() < limit; i++) {
            pageItems.add(items.get(i));
        }
        return pageItems;
    }

    private static JsonObject productList(JsonArray products) {
        JsonObject list = new JsonObject();
        list.add("product_list", products);
        return list;
    }

    /** A file of the data folder's media/ (font files, ...), as raw bytes. */
    private void media(HttpExchange exchange, String path) throws IOException {
        Path media = dataDir.resolve("media").normalize();
        Path file = dataDir.resolve(path.substring(1)).normalize();
        if (!file.startsWith(media) || !Files.isRegularFile(file)) {
            reply(exchange, 404, 404, "no such file: " + path, JsonNull.INSTANCE);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean hasCategory(int cid) {
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("id").getAsInt() == cid) return true;
        }
        return false;
    }

    /** A copy in which media paths of the data files ("/media/...") become URLs on this server. */
    private JsonElement withOrigin(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) copy.add(withOrigin(e));
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), withOrigin(e.getValue()));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(origin() + element.getAsString());
        }
        return element;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int status, int errno, String message, JsonElement data)
            throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("errno", errno);
        body.addProperty("message", message);
        body.add("data", data);
        body.addProperty("time", System.currentTimeMillis());
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

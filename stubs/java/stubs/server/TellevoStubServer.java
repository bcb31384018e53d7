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
import java.util.HashMap;
import javax.imageio.ImageIO;
import java.util.Map;

/**
 * Stand-in for the app's backend (TellevoApi), which can't be had here: a small HTTP server on
 * the JDK's com.sun.net.httpserver, on localhost. It serves the endpoints that the app's jobs call,
 * from the data files in stubs/data/tellevo (categories, banners, templates, config), and answers
 * in the backend's envelope {errno, message, data, time}. The app reaches it through the system
 * property tellevo.api.url (see TellevoApiClient and the README).
 *
 * Run alone: java ... stubs.server.TellevoStubServer [port] [data dir]
 */
public final class TellevoStubServer {

    /** The system property that points TellevoApiClient at a server. */
    public static final String URL_PROPERTY = "tellevo.api.url";

    /** The smallest side, in pixels, of a photo that can show a face. */
    private static final int MIN_FACE_SIZE = 64;

    private final HttpServer server;
    private final JsonArray categories;
    private final JsonObject banners;
    private final JsonArray templates;
    private final JsonObject config;

    private TellevoStubServer(int port, Path dataDir) throws IOException {
        categories = read(dataDir, "categories.json").getAsJsonArray();
        banners = read(dataDir, "banners.json").getAsJsonObject();
        templates = read(dataDir, "templates.json").getAsJsonArray();
        config = read(dataDir, "config.json").getAsJsonObject();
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
            url = start(0, Paths.get("stubs/data/tellevo")).baseUrl();
            System.setProperty(URL_PROPERTY, url);
        }
        return url;
    }

    /** The address the app uses as its base URL. */
    public String baseUrl() {
        return origin() + "/api/video/";
    }

    private String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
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
                    checkImage(exchange);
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
    private void checkImage(HttpExchange exchange) throws IOException {
        Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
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

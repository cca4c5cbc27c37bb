// Stand-in for every server the app calls (accounts, hazards, cameras, roads, social, shortcuts,
// radar, the LIS service, Google's geocoding, places and directions, and the image and sound
// hosts). It is a small HTTP proxy on this machine: the JVM's proxy settings send the app's
// requests to it, and it answers each from its parameters and the data in data.json beside it.
// An https request arrives as CONNECT and is answered over TLS with a key made at start.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class BackendStandIn {
    public static final String REVOKE_KEY = "rk-2026-12";
    private static final String PASSWORD = "standin";

    public final List<String> lisRequests = Collections.synchronizedList(new ArrayList<String>());
    public final Map<String, JSONObject> users = Collections.synchronizedMap(new HashMap<String, JSONObject>());
    /** Answers (content type, body, status line) that stand in for a host and path's own, such as a broken reply. */
    public final Map<String, Object[]> replies = Collections.synchronizedMap(new HashMap<String, Object[]>());
    public final int port;
    private final JSONObject data;
    private final SSLContext tls;
    private final ServerSocket server;

    private BackendStandIn(File dir, int port) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8));
        File keyStore = makeKey(new File(dir.getParentFile().getParentFile(), "target/standin.p12"));
        KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        // The JDK's own TLS, also where Android's providers are installed (as under Robolectric).
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(store, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keys.getKeyManagers(), null, null);
        // Robolectric puts Android's Conscrypt first among the JVM's providers, and the JDK's TLS
        // cannot set up its named curves through it: let the JDK set them up once without it.
        Provider first = Security.getProviders()[0];
        boolean android = !first.getName().startsWith("SUN");
        if (android) {
            Security.removeProvider(first.getName());
        }
        try {
            tls.createSSLEngine().getHandshakeSession();
        } finally {
            if (android) {
                Security.insertProviderAt(first, 1);
            }
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.port = server.getLocalPort();
        System.setProperty("javax.net.ssl.trustStore", keyStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(this.port));
        }
        Thread acceptor = new Thread(this::accept, "backend-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the stand-in on a free port (0) or the given one, and points the JVM's proxies at it. */
    public static BackendStandIn start(int port) throws Exception {
        return new BackendStandIn(new File("stubs/backend").getAbsoluteFile(), port);
    }

    private static File makeKey(File file) throws Exception {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=maps.googleapis.com",
                    "-ext", "SAN=dns:maps.googleapis.com,dns:accounts.example,dns:webview.radar.example,ip:203.0.113.67", "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        return file;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread worker = new Thread(() -> serve(socket), "backend-stand-in-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = readHeaders(in);
            if (line[0].equals("CONNECT")) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = line[1].split(":")[0];
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                secure.setUseClientMode(false);
                InputStream secureIn = new BufferedInputStream(secure.getInputStream());
                String[] inner = readLine(secureIn).split(" ");
                Map<String, String> innerHeaders = readHeaders(secureIn);
                respond(secure.getOutputStream(), inner[0], "https://" + host + inner[1], innerHeaders, secureIn);
                secure.close();
            } else {
                respond(s.getOutputStream(), line[0], line[1], headers, in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void respond(OutputStream out, String method, String url, Map<String, String> headers, InputStream in) throws Exception {
        // Only a body announced by a content-length header is read; a chunked request body, which
        // HTTP/1.1 servers decode, is read here as empty.
        int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
        byte[] body = new byte[length];
        for (int read = 0; read < length; ) {
            read += in.read(body, read, length - read);
        }
        String rest = url.substring(url.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        String pathAndQuery = slash < 0 ? "/" : rest.substring(slash);
        String path = pathAndQuery.split("\\?")[0];
        Map<String, String> query = parseQuery(pathAndQuery.contains("?") ? pathAndQuery.substring(pathAndQuery.indexOf('?') + 1) : "");
        if (method.equals("POST")) {
            query.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
        }
        Object[] answer = answer(host, path, query);
        byte[] bytes = answer[1] instanceof byte[] ? (byte[]) answer[1] : answer[1].toString().getBytes(StandardCharsets.UTF_8);
        // Every reply closes its connection, so each request needs its own socket, whereas
        // HTTP/1.1 servers keep connections open by default.
        String head = "HTTP/1.1 " + answer[2] + "\r\nContent-Type: " + answer[0] + "\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /** The content type, body and status line of the answer to one request. */
    Object[] answer(String host, String path, Map<String, String> q) throws JSONException {
        String json = "application/json; charset=utf-8";
        // Any host's image path gets the same grey PNG labelled image/png, even for .jpg and .gif
        // names, where a real host sends each file in its own format.
        if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            return new Object[]{"image/png", placeholderImage(), "200 OK"};
        }
        // An .mp3 path also gets WAV bytes labelled audio/wav.
        if (path.endsWith(".mp3") || path.endsWith(".wav")) {
            return new Object[]{"audio/wav", silence(), "200 OK"};
        }
        if (replies.containsKey(host + path)) {
            return replies.get(host + path);
        }
        switch (host + path) {
            case "accounts.example/user/api.php":
                return new Object[]{json, "login".equals(q.get("method")) ? login(q) : register(q), "200 OK"};
            case "hazards.example/api/api.hazards.php":
                return new Object[]{json, hazards(q), "200 OK"};
            case "camera-api.example/maps/api.php":
            case "cctv.camera-service.example/maps/api.php":
                return new Object[]{json, cameraStatus(q), "200 OK"};
            case "cctv.camera-service.example/api.php":
                return new Object[]{json, cameraList(q), "200 OK"};
            case "community-api.example/api.social.php":
                return new Object[]{json, socialMarkers(), "200 OK"};
            case "feeds.example/api.feeds.php":
                return new Object[]{json, socialDetail(q), "200 OK"};
            case "news.example/api.news.php":
                return new Object[]{json, news(q), "200 OK"};
            case "shortcut-api.example/shortcut/listshort.php":
                return new Object[]{json, shortcuts(q), "200 OK"};
            case "shortcut-api.example/shortcut/imgshort.php":
                return new Object[]{json, shortcutDetails(q), "200 OK"};
            case "api.roads.example/getnearroad.php":
                return new Object[]{json, nearRoads(q), "200 OK"};
            case "api.roads.example/traffic.php":
                return new Object[]{"text/xml; charset=utf-8", trafficXml(q.get("roadid")), "200 OK"};
            case "api.radar.example/output.json":
                return new Object[]{json, radar(), "200 OK"};
            case "webview.radar.example/rain_webview.php":
            case "webview.radar.example/rain_predict_webview.php":
                return new Object[]{"text/html; charset=utf-8", "<html><body><h1>Rain radar</h1><p>lat " + q.get("lat")
                        + ", lon " + q.get("lon") + "</p></body></html>", "200 OK"};
            case "203.0.113.67/service/lis/pending.php":
                lisRequests.add(q.toString());
                return new Object[]{json, new JSONObject().put("status", "ok"), "200 OK"};
            // The key parameter is never read, so requests are answered without one, whereas
            // Google's geocoding, places and directions services refuse a request lacking a valid
            // key with REQUEST_DENIED.
            case "maps.googleapis.com/maps/api/geocode/json":
                return new Object[]{json, q.containsKey("latlng") ? reverseGeocode(q.get("latlng")) : geocode(q.get("address")), "200 OK"};
            case "maps.googleapis.com/maps/api/place/textsearch/json":
                return new Object[]{json, geocode(q.get("query")), "200 OK"};
            case "maps.googleapis.com/maps/api/directions/json":
                return new Object[]{json, directions(q.get("origin"), q.get("destination")), "200 OK"};
            default:
                return new Object[]{"text/plain", "not found", "404 Not Found"};
        }
    }

    // ---- accounts

    private JSONObject login(Map<String, String> q) throws JSONException {
        JSONObject user = users.get(q.get("username"));
        if (user == null || !user.getString("password").equals(q.get("password")) || !user.getString("token").equals(q.get("token"))) {
            return new JSONObject().put("status", "error").put("message", "ชื่อผู้ใช้หรือรหัสผ่านไม่ถูกต้อง");
        }
        JSONObject shown = new JSONObject();
        for (String key : new String[]{"username", "name", "lastname", "phone", "email"}) {
            shown.put(key, user.optString(key));
        }
        return new JSONObject().put("status", "ok").put("user", shown.put("verify", "1"));
    }

    private JSONObject register(Map<String, String> q) throws JSONException {
        // The app signs in with the e-mail address, so accounts are kept under it.
        String email = q.get("email");
        if (email == null || email.isEmpty() || users.containsKey(email)) {
            return new JSONObject().put("status", "error").put("message", "อีเมลนี้ลงทะเบียนแล้ว");
        }
        JSONObject user = new JSONObject();
        for (Map.Entry<String, String> entry : q.entrySet()) {
            user.put(entry.getKey(), entry.getValue());
        }
        users.put(email, user.put("username", email));
        return new JSONObject().put("status", "ok");
    }

    // ---- lists cut to a radius and count around a point

    /** Items of a data section with their distance in km from lat/lng, nearest first, cut to radius km and count (0: no limit). */
    private List<JSONObject> near(String section, double lat, double lng, double radius, int count) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        JSONArray all = data.getJSONArray(section);
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = new JSONObject(all.getJSONObject(i).toString());
            double distance = distanceKm(lat, lng, item.getDouble("lat"), item.getDouble("lng"));
            if (radius <= 0 || distance <= radius) {
                items.add(item.put("distance", Math.round(distance * 100) / 100.0));
            }
        }
        items.sort((a, b) -> Double.compare(a.optDouble("distance"), b.optDouble("distance")));
        return count > 0 && items.size() > count ? items.subList(0, count) : items;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double number(Map<String, String> q, String key) {
        String value = q.get(key);
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JSONObject hazards(Map<String, String> q) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject h : near("hazards", number(q, "latitude"), number(q, "longitude"), number(q, "rad"), (int) number(q, "limit"))) {
            JSONObject coordinate = new JSONObject().put("latitude", String.valueOf(h.getDouble("lat"))).put("longitude", String.valueOf(h.getDouble("lng")));
            result.put(new JSONObject().put("id", h.getInt("id")).put("description", h.getString("description"))
                    .put("type", h.getString("type")).put("violence", h.getInt("violence"))
                    .put("icon_url", "http://img.example/hazard/icon-" + h.getString("type") + ".png")
                    .put("location", new JSONObject().put("name", h.getString("province")).put("type", "point")
                            .put("distance", h.getDouble("distance")).put("coordinates", new JSONArray().put(coordinate)))
                    .put("images", h.getJSONArray("images")).put("user", h.getString("user")).put("user_edit", h.getString("user"))
                    .put("province", h.getString("province")).put("datetime", h.getString("datetime")));
        }
        return new JSONObject().put("status", "OK").put("disasters", result);
    }

    private static JSONObject camera(JSONObject c) throws JSONException {
        String id = c.getString("id");
        return new JSONObject().put("id", id).put("camid", c.getString("camid")).put("name", c.getString("name"))
                .put("image", "http://img.example/cctv/" + id + ".gif").put("thumbnail", "http://img.example/cctv/" + id + "-thumb.jpg")
                .put("source", "camera-service").put("type", c.getString("type")).put("refreshjpg", c.getString("refreshjpg"))
                .put("lat", String.valueOf(c.getDouble("lat"))).put("long", String.valueOf(c.getDouble("lng")))
                .put("distance", String.valueOf(c.optDouble("distance", 0)));
    }

    private JSONObject cameraStatus(Map<String, String> q) throws JSONException {
        // A client whose revoke key is not the current one drops its cache and gets every camera.
        boolean revoke = !REVOKE_KEY.equals(q.get("revoke_key"));
        JSONArray cameras = data.getJSONArray("cameras");
        JSONArray alive = new JSONArray();
        JSONArray all = new JSONArray();
        for (int i = 0; i < cameras.length(); i++) {
            JSONObject c = cameras.getJSONObject(i);
            if (c.getBoolean("alive")) {
                alive.put(c.getString("id"));
            }
            all.put(camera(c));
        }
        return new JSONObject().put("status", "ok").put("cctv_revoke", revoke ? 1 : 0).put("cctv_revoke_key", REVOKE_KEY)
                .put("alive", alive).put("cctv_data", revoke ? all : new JSONArray());
    }

    private JSONObject cameraList(Map<String, String> q) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject c : near("cameras", number(q, "lat"), number(q, "long"), number(q, "rad"), (int) number(q, "nimg"))) {
            result.put(camera(c));
        }
        return new JSONObject().put("status", "success").put("cctv", result);
    }

    private JSONObject socialMarkers() throws JSONException {
        JSONArray result = new JSONArray();
        JSONArray social = data.getJSONArray("social");
        for (int i = 0; i < social.length(); i++) {
            JSONObject s = social.getJSONObject(i);
            result.put(new JSONObject().put("id", s.getString("id")).put("latitude", s.getDouble("lat")).put("longitude", s.getDouble("lng")));
        }
        return new JSONObject().put("social", result);
    }

    private static JSONObject post(JSONObject s) throws JSONException {
        String id = s.getString("id");
        return new JSONObject().put("id", id).put("name", s.getString("name")).put("title", s.getString("title"))
                .put("datetime", s.getString("datetime")).put("distance", s.getDouble("distance")).put("badge", s.getInt("badge"))
                .put("latitude", s.getDouble("lat")).put("longitude", s.getDouble("lng"))
                .put("avatar", "http://img.example/social/" + id + "-avatar.png").put("photo", "http://img.example/social/" + id + ".jpg")
                .put("profile_photo", "http://img.example/social/" + id + "-profile.png");
    }

    private JSONObject socialDetail(Map<String, String> q) throws JSONException {
        for (JSONObject s : near("social", number(q, "lat"), number(q, "lng"), 0, 0)) {
            if (s.getString("id").equals(q.get("id"))) {
                return new JSONObject().put("status", "success").put("data", post(s));
            }
        }
        return new JSONObject().put("status", "error").put("message", "not found");
    }

    private JSONObject news(Map<String, String> q) throws JSONException {
        JSONArray events = new JSONArray();
        for (JSONObject s : near("social", number(q, "lat"), number(q, "long"), number(q, "rad"), (int) number(q, "nevent"))) {
            events.put(post(s));
        }
        return new JSONObject().put("event", events);
    }

    private JSONObject shortcuts(Map<String, String> q) throws JSONException {
        boolean expand = "1".equals(q.get("expand"));
        JSONArray result = new JSONArray();
        for (JSONObject s : near("shortcuts", number(q, "latitude"), number(q, "longitude"), 0, 0)) {
            if (expand || !s.getBoolean("expand")) {
                String id = s.getString("images_id");
                result.put(new JSONObject().put("images_id", id).put("images_name", s.getString("images_name"))
                        .put("thumbimage", "http://img.example/shortcut/" + id + "-thumb.jpg")
                        .put("fullimage", "http://img.example/shortcut/" + id + ".jpg").put("distance", s.getDouble("distance")));
            }
        }
        return new JSONObject().put("data", result);
    }

    private JSONObject shortcutDetails(Map<String, String> q) throws JSONException {
        JSONArray result = new JSONArray();
        JSONArray shortcuts = data.getJSONArray("shortcuts");
        for (int i = 0; i < shortcuts.length(); i++) {
            JSONObject s = shortcuts.getJSONObject(i);
            if (!s.getString("images_id").equals(q.get("image"))) {
                continue;
            }
            List<JSONObject> details = new ArrayList<>();
            JSONArray all = s.getJSONArray("details");
            for (int j = 0; j < all.length(); j++) {
                JSONObject d = all.getJSONObject(j);
                double meters = distanceKm(number(q, "latitude"), number(q, "longitude"), d.getDouble("lat"), d.getDouble("lng")) * 1000;
                details.add(new JSONObject().put("name_main", d.getString("name_main")).put("name_minor", d.getString("name_minor"))
                        .put("latitude", String.valueOf(d.getDouble("lat"))).put("longitude", String.valueOf(d.getDouble("lng")))
                        .put("distants", String.format(Locale.US, "%,.0f", meters)).put("meters", meters));
            }
            details.sort((a, b) -> Double.compare(a.optDouble("meters"), b.optDouble("meters")));
            for (int j = 0; j < details.size(); j++) {
                result.put(details.get(j).put("numsort", String.valueOf(j + 1)));
            }
        }
        return new JSONObject().put("data", result);
    }

    private JSONObject nearRoads(Map<String, String> q) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject r : near("roads", number(q, "lat"), number(q, "long"), 0, (int) number(q, "nroad"))) {
            result.put(new JSONObject().put("roadid", r.getString("roadid")).put("roadname", r.getString("roadname"))
                    .put("cost", String.valueOf(r.getDouble("distance"))));
        }
        return new JSONObject().put("road", result);
    }

    /** The image and sound of a road in the data; a road it doesn't hold gets an empty list. */
    private String trafficXml(String roadId) throws JSONException {
        JSONArray roads = data.getJSONArray("roads");
        for (int i = 0; i < roads.length(); i++) {
            if (roads.getJSONObject(i).getString("roadid").equals(roadId)) {
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><roads><road><roadid>" + roadId + "</roadid><image>http://img.example/traffic/road-"
                        + roadId + ".png</image><sound>1</sound><mp3>http://img.example/traffic/road-" + roadId + ".wav</mp3></road></roads>";
            }
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><roads/>";
    }

    private JSONObject radar() throws JSONException {
        // Three frames, ten minutes apart, ending now; each covers central Thailand in two halves.
        long now = System.currentTimeMillis() / 1000 / 600 * 600;
        JSONArray frames = new JSONArray();
        for (int i = 2; i >= 0; i--) {
            long time = now - i * 600;
            JSONArray sources = new JSONArray();
            sources.put(radarSource("west", time, 12.5, 99.5, 15.0, 100.6));
            sources.put(radarSource("east", time, 12.5, 100.6, 15.0, 101.7));
            frames.put(new JSONObject().put("time", time).put("sources", sources));
        }
        return new JSONObject().put("radars", frames);
    }

    private static JSONObject radarSource(String name, long time, double south, double west, double north, double east) throws JSONException {
        return new JSONObject().put("name", name).put("url", "http://img.example/radar/" + name + "-" + time + ".png")
                .put("coordinates", new JSONObject().put("topright", new JSONObject().put("lat", north).put("lng", east))
                        .put("bottomleft", new JSONObject().put("lat", south).put("lng", west)));
    }

    // ---- Google's geocoding, places and directions

    private static JSONObject place(JSONObject p) throws JSONException {
        JSONArray components = new JSONArray()
                .put(component(p.getString("name"), "point_of_interest"))
                .put(component(p.getString("route"), "route"))
                .put(component(p.getString("name"), "sublocality_level_2"))
                .put(component(p.getString("locality"), "sublocality_level_1"))
                .put(component(p.getString("area"), "administrative_area_level_1"))
                .put(component("Thailand", "country"));
        return new JSONObject().put("formatted_address", p.getString("address")).put("address_components", components)
                .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", p.getDouble("lat")).put("lng", p.getDouble("lng"))));
    }

    /**
     * Each component's short_name repeats its long_name, so the country's short_name is
     * "Thailand", whereas Google gives the two-letter country code there.
     */
    private static JSONObject component(String name, String type) throws JSONException {
        return new JSONObject().put("long_name", name).put("short_name", name).put("types", new JSONArray().put(type));
    }

    private JSONObject geocode(String address) throws JSONException {
        JSONArray results = new JSONArray();
        JSONArray places = data.getJSONArray("places");
        // A missing or blank address gives ZERO_RESULTS here, where Google answers
        // INVALID_REQUEST. Otherwise only listed places whose address contains the text, ignoring
        // case, are found, whereas Google resolves free-form addresses.
        String wanted = address == null ? "" : address.trim().toLowerCase(Locale.ROOT);
        for (int i = 0; i < places.length() && !wanted.isEmpty(); i++) {
            JSONObject p = places.getJSONObject(i);
            if (p.getString("address").toLowerCase(Locale.ROOT).contains(wanted)) {
                results.put(place(p));
            }
        }
        return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
    }

    private JSONObject reverseGeocode(String latlng) throws JSONException {
        String[] parts = latlng.split(",");
        List<JSONObject> nearest = near("places", Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), 0, 1);
        // Reverse geocoding here always reports OK with one result, the listed place nearest the
        // point however far away it is, while Google returns several addresses of differing
        // precision.
        return new JSONObject().put("status", "OK").put("results", new JSONArray().put(place(nearest.get(0))));
    }

    private static JSONObject directions(String origin, String destination) throws JSONException {
        // Origin and destination must be "lat,lng" pairs here; Google also accepts addresses and
        // place names.
        String[] from = origin.split(",");
        String[] to = destination.split(",");
        double fromLat = Double.parseDouble(from[0]), fromLng = Double.parseDouble(from[1]);
        double toLat = Double.parseDouble(to[0]), toLng = Double.parseDouble(to[1]);
        // Drives along the latitude first, then the longitude, as on a street grid.
        double[][] points = {{fromLat, fromLng}, {toLat, fromLng}, {toLat, toLng}};
        // The route is one leg of one step, drawn as an L through the corner at the destination's
        // latitude and the origin's longitude. Unlike Google's routes, it carries no distance,
        // duration or overview_polyline.
        JSONObject step = new JSONObject()
                .put("start_location", new JSONObject().put("lat", fromLat).put("lng", fromLng))
                .put("end_location", new JSONObject().put("lat", toLat).put("lng", toLng))
                .put("polyline", new JSONObject().put("points", encodePolyline(points)));
        JSONObject leg = new JSONObject().put("steps", new JSONArray().put(step));
        return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(new JSONObject().put("legs", new JSONArray().put(leg))));
    }

    /** Google's encoded polyline: each coordinate as the difference from the last, in 1e-5 degrees. */
    static String encodePolyline(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    // ---- media

    /** A 64 x 48 grey PNG. */
    static byte[] placeholderImage() {
        int width = 64, height = 48;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width * 3; x++) {
                raw[i++] = (byte) 0x9e;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] compressed = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", compressed);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        out.writeBytes(intBytes(content.length));
        out.writeBytes(typeBytes);
        out.writeBytes(content);
        out.writeBytes(intBytes((int) crc.getValue()));
    }

    private static byte[] intBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** A tenth of a second of silence, as 8 kHz 8-bit mono WAV. */
    static byte[] silence() {
        int samples = 800;
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        wav.writeBytes(littleEndian(36 + samples, 4));
        wav.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        wav.writeBytes(littleEndian(16, 4));
        wav.writeBytes(littleEndian(1, 2));
        wav.writeBytes(littleEndian(1, 2));
        wav.writeBytes(littleEndian(8000, 4));
        wav.writeBytes(littleEndian(8000, 4));
        wav.writeBytes(littleEndian(1, 2));
        wav.writeBytes(littleEndian(8, 2));
        wav.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        wav.writeBytes(littleEndian(samples, 4));
        byte[] quiet = new byte[samples];
        java.util.Arrays.fill(quiet, (byte) 128);
        wav.writeBytes(quiet);
        return wav.toByteArray();
    }

    private static byte[] littleEndian(int value, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    // ---- HTTP reading

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A plus sign is turned into %2B before decoding, so it stays a plus, whereas standard
            // form decoding, as web servers apply it to query strings, reads a plus as a space.
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return result;
    }
}

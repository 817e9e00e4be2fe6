package com.sydelin.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stands in for the app's backend at https://api-host.example (api/ and files/), which can't be had
 * here. Serves the endpoints of com.sydelin.retrofit.services from data/content.json and keeps
 * users, scores, photos, field tips, birds and visits in memory, and the games' path files from
 * data/example-bucket/gamepaths; for the Facebook SDK, only Graph "me" for the tokens of the data's
 * facebook_users (a not-found answer to the rest). The app reaches it through the
 * http.proxyHost/http.proxyPort properties, so requests arrive with absolute URIs; https comes
 * through a CONNECT tunnel (tunnelPort(), the https.proxyPort) whose TLS ends here, with the key and
 * certificate of api-host.example in data/backend.p12 (password "backend"; the certificate is also
 * stored there as a trusted entry, for a client's trust store).
 */
public class Backend {
    private static final String FILES = "http://api-host.example/files/";
    private static final int PAGE = 25;
    private final HttpServer server;
    private final ServerSocket tunnel;
    private final File dataDir;
    private final JsonObject content;
    private final List<JsonObject> users = new ArrayList<>(), scores = new ArrayList<>(), photos = new ArrayList<>(),
            tips = new ArrayList<>(), birds = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> uploads = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> votes = new HashSet<>();
    private final Map<String, String> visits = new HashMap<>();
    private int nextId = 1000;

    private Backend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader r = Files.newBufferedReader(new File(dataDir, "content.json").toPath(), StandardCharsets.UTF_8)) {
            content = new Gson().fromJson(r, JsonObject.class);
        }
        for (JsonElement u : content.getAsJsonArray("users")) users.add(u.getAsJsonObject().deepCopy());
        // The users' earlier birds, scores and photos, as the passport shows them.
        for (String k : new String[]{"birds", "scores", "photos"})
            if (content.has(k)) for (JsonElement e : content.getAsJsonArray(k)) (k.equals("birds") ? birds : k.equals("scores") ? scores : photos).add(e.getAsJsonObject().deepCopy());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static Backend start(int port, File dataDir) throws IOException {
        Backend b = new Backend(port, dataDir);
        b.server.start();
        Thread accept = new Thread(() -> {
            while (!b.tunnel.isClosed()) {
                try {
                    Socket client = b.tunnel.accept();
                    new Thread(() -> b.tunnel(client)).start();
                } catch (IOException closed) {
                    // stopped
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099, new File(System.getProperty("backend.data", "stubs/backend/data")));
        System.out.println("Backend on 127.0.0.1:" + b.port() + " (http proxy) and :" + b.tunnelPort() + " (https proxy) for https://api-host.example/");
    }

    private static SSLContext sslContext(File keys) throws IOException {
        try (InputStream in = new FileInputStream(keys)) {
            char[] password = "backend".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * A CONNECT request: its head is read and answered, the client's TLS ends here, and the plain
     * bytes go both ways to the http server. The TLS context is made for each tunnel, from the
     * security providers installed by then.
     */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket s = new Socket("127.0.0.1", port())) {
            InputStream in = c.getInputStream();
            for (int last4 = 0; last4 != 0x0D0A0D0A; ) {
                int b = in.read();
                if (b < 0) return;
                last4 = last4 << 8 | b;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket tls = (SSLSocket) sslContext(new File(dataDir, "backend.p12")).getSocketFactory().createSocket(c, null, c.getPort(), true);
            tls.setUseClientMode(false);
            new Thread(() -> {
                try {
                    tls.getInputStream().transferTo(s.getOutputStream());
                    s.shutdownOutput();
                } catch (IOException closed) {
                    // the other side ended the tunnel
                }
            }).start();
            s.getInputStream().transferTo(tls.getOutputStream());
        } catch (IOException closed) {
            // the client went away
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        int status = 200;
        try {
            Map<String, String> p = params(ex);
            if (path.startsWith("/files/")) {
                String name = new File(path).getName();
                File f = new File(dataDir, "files/" + name);
                body = files.containsKey(name) ? files.get(name) : f.isFile() ? Files.readAllBytes(f.toPath()) : null;
                type = name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.matches("/v[0-9.]+/me")) {
                // Facebook's Graph "me" (the profile, with the e-mail) for a token of data's facebook_users.
                JsonObject fb = find(content.getAsJsonArray("facebook_users"), "access_token", p.get("access_token"));
                // Facebook's Graph API answers "me" with only the fields named in its fields
                // parameter (id and name when none are named), and answers a bad token with an
                // error object. This stub ignores fields and returns the whole stored profile
                // except its access_token. An unknown or missing token gets the generic 404
                // not-found body built below.
                body = fb == null ? null : strip(fb, "access_token").toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/example-bucket/gamepaths/")) {
                // The games' path files, from their fixed https address (lines of "lat,lon").
                File f = new File(dataDir, path);
                body = f.isFile() ? Files.readAllBytes(f.toPath()) : null;
                type = "text/csv";
            } else {
                JsonObject r = path.startsWith("/api/") ? route(path.substring(5), p) : null;
                body = r == null ? null : r.toString().getBytes(StandardCharsets.UTF_8);
            }
            if (body == null) {
                status = 404;
                body = "{\"success\":\"false\",\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            }
        } catch (RuntimeException e) {
            status = 500;
            body = ("{\"success\":\"false\",\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- requests: query string, url-encoded form and multipart/form-data (the file part is stored)

    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] in = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(in, StandardCharsets.UTF_8), p);
        else if (ct.startsWith("multipart/form-data")) multipart(in, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), p);
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void multipart(byte[] in, String boundary, Map<String, String> p) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(in, sep, 0);
        while (at >= 0) {
            int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(in, sep, at + sep.length);
            if (headEnd < 0 || next < 0) break;
            String head = new String(in, at, headEnd - at, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(in, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                String stored = (nextId++) + "_" + new File(file).getName();
                files.put(stored, value);
                p.put(name, FILES + stored);
            } else if (name != null) {
                p.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- endpoints

    private synchronized JsonObject route(String ep, Map<String, String> p) {
        JsonObject user = tokens.get(p.get("token"));
        String since = since(p.get("time"));
        switch (ep) {
            case "users/new-user": return newUser(p);
            case "login/login": return login(p);
            case "login/fb-login": return fbLogin(p);
            case "login/logout": {
                tokens.values().removeIf(u -> u.get("username").getAsString().equals(p.get("username")));
                return ok("Logged out");
            }
            case "users/resend-activation": {
                JsonObject u = find(users, "username", p.get("username"));
                return u == null ? fail("Unknown user") : ok("The activation link was sent to " + s(u, "email"));
            }
            case "users/activate": {
                JsonObject u = find(users, "username", p.get("username"));
                if (u == null) return fail("Unknown user");
                u.addProperty("activated", "1");
                return ok("Account activated");
            }
            case "users/forgot-username-password": {
                JsonObject u = find(users, "email", p.get("email"));
                if (u == null || "guest".equals(s(u, "usertype"))) return fail("No account uses this e-mail address");
                return ok(("1".equals(p.get("forgotwhat")) ? "Your password" : "Your username") + " was sent to " + p.get("email"));
            }
            case "users/update-app-rating-status":
            case "users/get-app-rating-status": {
                if (user == null) return fail("Invalid token");
                if (p.containsKey("status")) user.addProperty("rating_status", p.get("status"));
                JsonObject r = ok(""), d = new JsonObject();
                d.addProperty("status", user.has("rating_status") ? s(user, "rating_status") : "0");
                r.add("data", d);
                return r;
            }
            case "home/get-total-likes": return totalLikes(user);
            case "home/delete-bird": {
                if (user == null) return fail("Invalid token");
                birds.removeIf(b -> mine(b, user) && s(b, "birds").equals(p.get("bird")) && place(b, p.get("refuge_id"), p.get("blue_goose_id")));
                return ok("Bird deleted");
            }
            case "refuges/get-scores": {
                JsonObject r = new JsonObject(), sc = new JsonObject();
                r.addProperty("refugeid", p.get("refugeid"));
                r.addProperty("token", p.get("token"));
                r.addProperty("userid", user == null ? "" : s(user, "id"));
                sc.addProperty("code", user == null ? "401" : "200");
                sc.addProperty("message", user == null ? "Invalid token" : "");
                sc.addProperty("current_time", now());
                JsonArray list = new JsonArray();
                for (JsonObject g : scores)
                    if (user != null && mine(g, user) && s(g, "refuges_id").equals(p.get("refugeid")) && newer(g, since)) list.add(g);
                sc.add("scores", list);
                r.add("scores", sc);
                return r;
            }
            case "games/save-score": {
                if (user == null) return fail("Invalid token");
                JsonObject g = entry(user);
                g.addProperty("refuges_id", p.get("refugeid"));
                g.addProperty("date", p.get("date"));
                g.addProperty("badges_id", p.get("badgeid"));
                for (String k : new String[]{"earned_points", "correct_questions", "total_questions", "average_time", "average_per", "total_points"})
                    g.addProperty(k, p.get(k));
                scores.add(g);
                return withId(ok("Score saved"), g);
            }
            // data
            case "app-specific/get-data": return appData(since);
            case "refuges/get-data": return refugeData(p.get("refugeid"), since);
            case "games/get-games": return gameData(p.get("refugeid"), since);
            case "app-specific/get-app-version-status": {
                JsonObject r = ok("");
                r.addProperty("status", "0");
                return r;
            }
            case "refuges/get-all-projects-other-refuges":
            case "refuges/get-all-projects-future-refuges": {
                boolean future = ep.contains("future");
                JsonObject r = ok(""), proj = content.getAsJsonObject("project").deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement e : content.getAsJsonArray(future ? "future_refuges" : "refuges")) {
                    JsonObject o = e.getAsJsonObject();
                    if (newer(o, since)) list.add(strip(o, "info", "pages", "resources", "funfacts", "game"));
                }
                proj.add("refuges", list);
                JsonArray projects = new JsonArray();
                projects.add(proj);
                r.addProperty("current_time", now());
                r.add("projects", projects);
                return r;
            }
            // passport
            case "passport/get-all-blue-goose": {
                JsonObject r = ok("");
                JsonArray list = new JsonArray();
                for (JsonElement e : content.getAsJsonArray("sites")) {
                    JsonObject o = strip(e.getAsJsonObject(), "data", "visit");
                    String at = user == null ? null : visits.get(s(user, "id") + ":" + s(o, "id"));
                    o.addProperty("is_visited", at == null ? "0" : "1");
                    o.addProperty("visited_time", at == null ? "" : at);
                    list.add(o);
                }
                r.add("sites", list);
                return r;
            }
            case "passport/get-blue-goose-data": {
                JsonObject site = find(content.getAsJsonArray("sites"), "id", p.get("blue_goose_id"));
                if (site == null) return fail("Unknown site");
                JsonObject r = ok("");
                r.add("data", site.get("data"));
                return r;
            }
            case "passport/mark-as-visited": {
                JsonObject site = find(content.getAsJsonArray("sites"), "id", p.get("blue_goose_id"));
                if (user == null || site == null) return fail(user == null ? "Invalid token" : "Unknown site");
                visits.putIfAbsent(s(user, "id") + ":" + s(site, "id"), now());
                JsonObject r = ok("");
                r.add("title", site.getAsJsonObject("visit").get("title"));
                r.add("text", site.getAsJsonObject("visit").get("text"));
                return r;
            }
            case "passport/add-guest-email": {
                if (user == null) return fail("Invalid token");
                if (p.get("email") == null || !p.get("email").contains("@")) return fail("Please enter a valid e-mail address");
                user.addProperty("email", p.get("email"));
                return ok("E-mail saved");
            }
            // field tips
            case "fieldtips/get-unique-id": {
                JsonObject r = new JsonObject();
                r.addProperty("unique_id", p.get("user_id") + "-" + UUID.randomUUID());
                return r;
            }
            case "fieldtips/new-field-tip": return upload(tips, user, p, "refugeid", false);
            case "passport/add-blue-goose-fieldtip": return upload(tips, user, p, "blue_goose_id", false);
            case "fieldtips/get-all-field-tips": return list(tips, user, p, since, "refuges_id", p.get("refugeid"), "fieldtips");
            case "passport/get-all-field-tips": return list(tips, user, p, since, "blue_goose_id", p.get("blue_goose_id"), "fieldtips");
            case "fieldtips/get-national-wide-field-tips": return list(tips, user, p, since, null, null, "fieldtips");
            case "fieldtips/get-my-refuge-field-tips": return mine(tips, user, p.get("refugeid"), since, "fieldtips");
            case "fieldtips/is-helpful": return vote(tips, user, "helpful", p.get("fieldtipid"), p.get("yesno"));
            case "passport/is-helpful": return vote(tips, user, "helpful", p.get("blue_goose_fieldtip_id"), p.get("yesno"));
            case "fieldtips/is-inappropriate": return vote(tips, user, "flag", p.get("fieldtipid"), p.get("yesno"));
            case "passport/is-inappropriate": return vote(tips, user, "flag", p.get("blue_goose_fieldtip_id"), p.get("yesno"));
            // photos
            case "photos/upload-photos": return upload(photos, user, p, "refugeid", true);
            case "passport/upload-blue-goose-photos": return upload(photos, user, p, "blue_goose_id", true);
            case "photos/get-refuge-wide-photos": return list(photos, user, p, since, "refuges_id", p.get("refugeid"), "photos");
            case "photos/get-nearby-photos": p.put("order", "distance"); return list(photos, user, p, since, "refuges_id", p.get("refugeid"), "photos");
            case "passport/bluegoose-photos": return list(photos, user, p, since, "blue_goose_id", p.get("blue_goose_id"), "photos");
            case "photos/get-my-refuge-photos": return mine(photos, user, p.get("refugeid"), since, "photos");
            case "photos/is-helpful": return vote(photos, user, "helpful", p.get("photoid"), p.get("yesno"));
            case "passport/is-helpful-photo": return vote(photos, user, "helpful", p.get("blue_goose_photo_id"), p.get("yesno"));
            case "photos/is-inappropriate": return vote(photos, user, "flag", p.get("photoid"), p.get("yesno"));
            case "passport/is-Inappropriate-photo": return vote(photos, user, "flag", p.get("blue_goose_photo_id"), p.get("yesno"));
            case "photos/add-description": {
                JsonObject ph = find(photos, "id", p.get("photoid"));
                if (user == null || ph == null || !mine(ph, user)) return fail("Photo not found");
                ph.addProperty("description", p.get("description"));
                ph.addProperty("updated_at", now());
                return ok("Description saved");
            }
            case "photos/upload-bird-photos": {
                if (user == null) return fail("Invalid token");
                String refuge = or0(p.get("refugeid")), site = or0(p.get("blue_goose_id"));
                birds.removeIf(b -> mine(b, user) && s(b, "birds").equals(p.get("bird")) && place(b, refuge, site));
                JsonObject b = entry(user);
                b.addProperty("refuges_id", refuge);
                b.addProperty("blue_goose_id", site);
                b.addProperty("is_blue_goose", "0".equals(site) ? "0" : "1");
                b.addProperty("birds", p.get("bird"));
                b.addProperty("icons", p.getOrDefault("image", ""));
                b.addProperty("removed", "0");
                b.addProperty("type", birdType(refuge, site, p.get("bird")));
                birds.add(b);
                return ok("Bird photo saved");
            }
            case "photos/remove-bird-photos": {
                if (user == null) return fail("Invalid token");
                for (JsonObject b : birds)
                    if (mine(b, user) && s(b, "birds").equals(p.get("bird")) && place(b, p.get("refugeid"), p.get("blue_goose_id")))
                        b.addProperty("icons", "");
                return ok("Bird photo removed");
            }
            default: return null;
        }
    }

    // ---- users

    private JsonObject newUser(Map<String, String> p) {
        boolean guest = "guest".equals(p.get("usertype"));
        String name = guest ? "guest" + nextId : p.get("username");
        if (name == null || name.isEmpty() || find(users, "username", name) != null) return fail("This username is already taken");
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(nextId++));
        for (String k : new String[]{"firstname", "lastname", "email", "zip", "password", "usertype"}) u.addProperty(k, p.get(k));
        u.addProperty("username", name);
        u.addProperty("activated", guest ? "1" : "0");
        if (guest) u.addProperty("password", "guest_user"); // the app logs guests in with this
        users.add(u);
        JsonObject r = ok(guest ? "Guest account created" : "Please check your e-mail to activate your account");
        r.addProperty("username", name);
        return r;
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject u = find(users, "username", p.get("username"));
        if (u == null || !s(u, "password").equals(p.get("password"))) return code(fail("Wrong username or password"), "400");
        if (!"1".equals(s(u, "activated"))) return code(fail("Your account is not activated yet"), "401");
        return session(u);
    }

    private JsonObject fbLogin(Map<String, String> p) {
        String email = p.get("email");
        if (email == null || email.isEmpty()) return fail("No e-mail address was given");
        JsonObject u = find(users, "email", email);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("id", String.valueOf(nextId++));
            String name = email.split("@")[0];
            u.addProperty("username", find(users, "username", name) == null ? name : name + nextId++);
            u.addProperty("firstname", p.getOrDefault("username", ""));
            u.addProperty("lastname", "");
            u.addProperty("email", email);
            u.addProperty("usertype", "social");
            u.addProperty("activated", "1");
            users.add(u);
        }
        return session(u);
    }

    private JsonObject session(JsonObject u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        JsonObject r = withId(ok("Login successful"), u), d = new JsonObject();
        for (String k : new String[]{"firstname", "lastname", "username", "email"}) d.addProperty(k, s(u, k));
        d.addProperty("token", token);
        r.add("data", d);
        return r;
    }

    private JsonObject totalLikes(JsonObject user) {
        if (user == null) return fail("Invalid token");
        int likes = 0;
        for (String v : votes) if (v.startsWith("helpful:") && v.split(":")[3].equals(s(user, "id"))) likes++;
        JsonObject r = ok(""), ub = new JsonObject();
        JsonArray refuge = new JsonArray(), names = new JsonArray();
        for (JsonObject b : birds)
            if (mine(b, user)) {
                refuge.add(b);
                names.add(strip(b, "id", "users_id", "refuges_id", "blue_goose_id", "is_blue_goose", "type", "created_at", "updated_at"));
            }
        r.addProperty("total", likes);
        r.addProperty("userid", s(user, "id"));
        ub.addProperty("current_time", now());
        ub.add("totalBirdName", names);
        ub.add("refuge", refuge);
        r.add("birds", ub);
        return r;
    }

    // ---- content

    private JsonObject appData(String since) {
        JsonObject app = content.getAsJsonObject("app"), r = new JsonObject();
        r.addProperty("current_time", now());
        JsonObject pages = changedPages(app.getAsJsonObject("information"), since);
        r.add("information", section(pages.size() > 0, "pages", pages));
        r.add("funfacts", funfacts(app.getAsJsonArray("funfacts"), since));
        JsonObject pp = app.getAsJsonObject("privacypolicy"), about = app.getAsJsonObject("aboutthis");
        r.add("privacypolicy", section(newer(pp, since), "data", pp));
        r.add("aboutthis", section(newer(about, since), "data", about));
        return r;
    }

    private JsonObject refugeData(String id, String since) {
        JsonObject ref = find(content.getAsJsonArray("refuges"), "id", id);
        if (ref == null) return null;
        JsonObject r = new JsonObject();
        r.addProperty("refugeid", id);
        r.addProperty("current_time", now());
        JsonObject pages = changedPages(ref.getAsJsonObject("pages"), since), data = new JsonObject();
        boolean info = newer(ref, since) || pages.size() > 0;
        data.addProperty("success", String.valueOf(info));
        data.add("data", ref.get("info"));
        JsonObject information = section(info, "pages", pages);
        information.add("data", info ? data : JsonNull.INSTANCE);
        r.add("information", information);
        JsonArray list = new JsonArray(), images = new JsonArray();
        for (JsonElement e : ref.getAsJsonArray("resources"))
            if (newer(e.getAsJsonObject(), since)) {
                list.add(strip(e.getAsJsonObject(), "images"));
                images.add(e.getAsJsonObject().get("images"));
            }
        JsonObject res = new JsonObject();
        res.add("data", list);
        res.add("images", images);
        r.add("resources", section(list.size() > 0, "data", res));
        r.add("funfacts", funfacts(ref.getAsJsonArray("funfacts"), since));
        return r;
    }

    private JsonObject gameData(String id, String since) {
        JsonObject ref = find(content.getAsJsonArray("refuges"), "id", id);
        if (ref == null) return null;
        JsonObject game = ref.getAsJsonObject("game"), r;
        r = newer(game, since) ? strip(game, "updated_at") : fail("No changes");
        if (newer(game, since)) r.addProperty("success", "true");
        r.addProperty("code", 200);
        r.addProperty("refuge_id", id);
        r.addProperty("current_time", now());
        return r;
    }

    private JsonObject funfacts(JsonArray all, String since) {
        JsonArray pages = new JsonArray();
        for (JsonElement e : all) if (newer(e.getAsJsonObject(), since)) pages.add(e);
        return section(pages.size() > 0, "pages", pages);
    }

    private JsonObject changedPages(JsonObject all, String since) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> cat : all.entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : cat.getValue().getAsJsonArray()) if (newer(e.getAsJsonObject(), since)) list.add(e);
            if (list.size() > 0) out.add(cat.getKey(), list);
        }
        return out;
    }

    /** A section as the type adapters read it; an unchanged one says so and carries no data. */
    private static JsonObject section(boolean changed, String key, JsonElement value) {
        JsonObject o = changed ? ok("") : fail("No changes");
        o.addProperty("code", changed ? "200" : "204");
        o.add(key, changed ? value : JsonNull.INSTANCE);
        return o;
    }

    private String birdType(String refuge, String site, String bird) {
        JsonObject place = "0".equals(site) ? find(content.getAsJsonArray("refuges"), "id", refuge) : find(content.getAsJsonArray("sites"), "id", site);
        JsonArray list = place == null ? new JsonArray() : (place.has("info") ? place.getAsJsonObject("info") : place.getAsJsonObject("data")).getAsJsonArray("birds");
        for (JsonElement e : list)
            for (String n : s(e.getAsJsonObject(), "names").split(",")) if (n.trim().equalsIgnoreCase(String.valueOf(bird))) return s(e.getAsJsonObject(), "type");
        return "";
    }

    // ---- photos and field tips

    private JsonObject upload(List<JsonObject> store, JsonObject user, Map<String, String> p, String placeKey, boolean photo) {
        if (user == null) return fail("Please log in to post");
        if ("1".equals(s(user, "banned"))) return fail("You are banned from this refuge");
        String key = p.get("unique_id");
        if (key != null && uploads.containsKey(key)) return withId(ok("Already posted"), find(store, "id", uploads.get(key)));
        JsonObject o = entry(user);
        boolean site = placeKey.equals("blue_goose_id");
        String placeId = p.get(placeKey);
        o.addProperty("refuges_id", site ? "0" : placeId);
        o.addProperty("blue_goose_id", site ? placeId : "0");
        o.addProperty("is_blue_goose", site ? "1" : "0");
        JsonObject place = find(content.getAsJsonArray(site ? "sites" : "refuges"), "id", placeId);
        o.addProperty("refuge_name", place == null ? "" : s(place, "name"));
        o.addProperty("project", s(content.getAsJsonObject("project"), "project"));
        o.addProperty("project_id", s(content.getAsJsonObject("project"), "id"));
        o.addProperty("username", s(user, "username"));
        o.addProperty("lat", p.get("lat"));
        o.addProperty("lon", p.get("lon"));
        o.addProperty("language", p.get("language"));
        o.addProperty("imageurl", p.getOrDefault("image", ""));
        o.addProperty("removed", "0");
        o.addProperty("admin", "0");
        if (photo) {
            o.addProperty("thumb", p.getOrDefault("image", ""));
            o.addProperty("description", "");
            o.addProperty("public_shared", p.get("public_shared"));
            o.addProperty("is_public", p.get("isPublic"));
            o.addProperty("posted_on", p.get("updatedDateAndTime"));
            for (String k : new String[]{"contest", "contest_id", "featured"}) o.addProperty(k, "0");
        } else {
            o.addProperty("description", p.get("description"));
            o.addProperty("bird", p.get("bird"));
            o.addProperty("posted_on", p.get("postedon"));
        }
        store.add(o);
        if (key != null) uploads.put(key, s(o, "id"));
        return withId(ok(photo ? "Photo uploaded" : "Field tip posted"), o);
    }

    private JsonObject list(List<JsonObject> store, JsonObject user, Map<String, String> p, String since, String key, String value, String listKey) {
        boolean photo = store == photos;
        List<JsonObject> found = new ArrayList<>();
        JsonArray updated = new JsonArray();
        for (JsonObject o : store) {
            if (key != null && !s(o, key).equals(value)) continue;
            if (photo && "0".equals(s(o, "is_public")) && !(user != null && mine(o, user))) continue;
            found.add(o);
            if (newer(o, since)) {
                JsonObject img = new JsonObject();
                img.add("imageurl", o.get("imageurl"));
                img.add("thumb", o.has("thumb") ? o.get("thumb") : o.get("imageurl"));
                updated.add(img);
            }
        }
        double lat = num(p.get("lat")), lon = num(p.get("lon"));
        found.sort("distance".equals(p.get("order"))
                ? Comparator.comparingDouble(o -> km(lat, lon, num(s(o, "lat")), num(s(o, "lon"))))
                : Comparator.comparing((JsonObject o) -> s(o, "created_at")).reversed().thenComparing(o -> -Integer.parseInt(s(o, "id"))));
        int page = Math.max(1, (int) num(p.getOrDefault("page", "1")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) items.add(view(found.get(i), user));
        JsonObject r = ok("");
        r.addProperty("code", "200");
        r.addProperty("current_time", now());
        r.addProperty("updated", updated.size() > 0 ? "1" : "0");
        r.addProperty("total", String.valueOf(found.size()));
        r.add("updated_images", updated);
        r.add(listKey, items);
        return r;
    }

    private JsonObject mine(List<JsonObject> store, JsonObject user, String refugeId, String since, String listKey) {
        if (user == null) return fail("Invalid token");
        JsonArray items = new JsonArray();
        for (JsonObject o : store) if (mine(o, user) && s(o, "refuges_id").equals(refugeId) && newer(o, since)) items.add(view(o, user));
        JsonObject r = ok("");
        r.addProperty("current_time", now());
        r.add(listKey, items);
        return r;
    }

    /** An entry as one user sees it: counts of votes, and whether this user liked or flagged it. */
    private JsonObject view(JsonObject o, JsonObject user) {
        JsonObject v = o.deepCopy();
        String id = s(o, "id"), me = user == null ? "" : s(user, "id");
        int likes = 0;
        for (String k : votes) if (k.startsWith("helpful:" + id + ":")) likes++;
        boolean liked = votes.contains("helpful:" + id + ":" + me), flagged = votes.contains("flag:" + id + ":" + me);
        v.addProperty("thumbs_up", String.valueOf(likes));
        v.addProperty("likes_count", likes);
        v.addProperty("help", liked ? "1" : "0");
        v.addProperty("helpful", liked ? "1" : "0");
        v.addProperty("inappropriate", flagged ? "1" : "0");
        return v;
    }

    /** Keys are kind:entry:voter:owner, so a user's vote counts once and likes can be totalled per owner. */
    private JsonObject vote(List<JsonObject> store, JsonObject user, String kind, String id, String yesno) {
        JsonObject o = find(store, "id", id);
        if (user == null || o == null) return code(fail(user == null ? "Please log in first" : "Not found"), "404");
        String k = kind + ":" + id + ":" + s(user, "id") + ":" + s(o, "users_id");
        boolean yes = !"0".equals(yesno);
        if (yes ? !votes.add(k) : !votes.remove(k)) return code(fail("You already did that"), "409");
        o.addProperty("updated_at", now());
        return code(ok(kind.equals("flag") ? "Thanks, it was reported" : "Thanks for your vote"), "200");
    }

    // ---- helpers

    private JsonObject entry(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        o.addProperty("users_id", s(user, "id"));
        o.addProperty("created_at", now());
        o.addProperty("updated_at", now());
        return o;
    }

    private static boolean mine(JsonObject o, JsonObject user) {
        return s(o, "users_id").equals(s(user, "id"));
    }

    private static boolean place(JsonObject b, String refuge, String site) {
        return s(b, "refuges_id").equals(or0(refuge)) && s(b, "blue_goose_id").equals(or0(site));
    }

    private static String or0(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }

    private static JsonObject find(Iterable<?> list, String key, String value) {
        for (Object e : list) {
            JsonObject o = e instanceof JsonObject ? (JsonObject) e : ((JsonElement) e).getAsJsonObject();
            if (value != null && value.equals(s(o, key))) return o;
        }
        return null;
    }

    private static JsonObject strip(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = ok(message);
        o.addProperty("success", "false");
        return o;
    }

    private static JsonObject code(JsonObject o, String code) {
        o.addProperty("code", code);
        o.addProperty("message_code", code);
        return o;
    }

    private static JsonObject withId(JsonObject r, JsonObject o) {
        r.addProperty("id", s(o, "id"));
        return r;
    }

    /** True when the entry changed after the time asked (times are "yyyy-MM-dd HH:mm:ss", so they sort as text). */
    private static boolean newer(JsonObject o, String since) {
        return s(o, "updated_at").compareTo(since) > 0;
    }

    /** The app may send its first time already URL-encoded ("2012-09-18%2000:00:00"), so it is decoded again. */
    private static String since(String time) {
        return time == null || time.isEmpty() ? "" : dec(time);
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}

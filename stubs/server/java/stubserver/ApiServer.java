// A stand-in for the app's API server, for runs and tests; it is NOT the real server. State lives in memory, seeded from stubs/server/data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the app's API under {@code http://127.0.0.1:PORT/api/}. Successful replies are
 * base64(AES(JSON)) as text/plain, read the way the app's {@code Crypt.decrypt} reads them; POST
 * bodies arrive encrypted by the app's {@code EncryptionInterceptor}; errors are plain JSON
 * {@code {"error": "..."}} with an HTTP error status. Key and IV come from the system properties
 * {@code crypt.key} and {@code crypt.iv}, read on each request.
 * To add an endpoint: write one method {@code Object name(Req r)} and register it in {@link #routes()};
 * an area's endpoints may stand in a class of their own beside this one (registered from routes() too).
 */
public final class ApiServer {
    public static final String BLACKLISTED = "The token has been blacklisted";
    /** The literal LoginPresenter passes to MyHashMac as the HMAC key (a placeholder in the app's code). */
    private static final String HMAC_KEY = "HMAC_SECRET_KEY_PLACEHOLDER";
    private static final String AGENT_PHONE_KEY = "YOUR_HMAC_KEY"; // the agent sign-up's check-phone hash (AgentStepThreeFragment)
    private static final int MAX_PIN_FAILURES = 5;
    private static final long OTP_TTL_MS = 5 * 60 * 1000L;

    /** One user record of data.json; balance and the other fields change as requests come in. */
    static final class User {
        int id, role, ispartner, points, failedPins;
        long balance;
        boolean blocked;
        String phone, pin, name, gender, image, profileqr, businessname, usertype;
        List<String> devices = new ArrayList<>();
        String deviceToken; // the push token of the user's device (device-token)
    }

    /**
     * One money movement as one user sees it: every job that moves money records one for each user it
     * touches (the payer's side and the receiver's); the history, the receipts and the notifications
     * read them. {@code extra} holds what one kind of job adds for its receipt (bill id, card code, ...).
     */
    static final class Txn {
        int id;
        String phone, type, transactionNo, status = "success", counterpartName, counterpartPhone, note;
        long amount, fee, balanceAfter, time;
        boolean incoming;
        JsonObject extra = new JsonObject();
    }

    /** One notification of one user: {@code type} as the app routes it ("Transaction", "Transfer", "Promotion", ...). */
    static final class Notice {
        int id;
        String phone, type, title, message, detail;
        Integer transactionId;
        long time;
        boolean read;
    }

    /** A request as the endpoint methods see it: the decrypted JSON body, path and query parameters. */
    static final class Req {
        final String method, path;
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>(), query = new HashMap<>();
        JsonObject body = new JsonObject();

        Req(HttpExchange ex, String path) { this.exchange = ex; this.method = ex.getRequestMethod(); this.path = path; }

        /** A body field as text, or null when absent or JSON null. */
        String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** Thrown by an endpoint to answer {"error": message} with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    /** An endpoint result sent as an HTML page, not encrypted (the site's pages that the app's WebViews open: the MPU gateway, the pay-by-amount page). */
    static final class Page {
        final String html;
        Page(String html) { this.html = html; }
    }

    /** An endpoint result sent as plain JSON, not encrypted (for replies the app reads through a Gson converter). */
    static final class Plain {
        final Object value;
        Plain(Object value) { this.value = value; }
    }

    interface Endpoint { Object handle(Req r) throws Exception; }

    private static final class Route {
        final String method; final String[] segments; final Endpoint endpoint;
        Route(String method, String path, Endpoint endpoint) { this.method = method; this.segments = path.split("/", -1); this.endpoint = endpoint; }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;

    /** The whole seed; later endpoints read their top-level arrays (services, banks, ...) from it. */
    final JsonObject data;
    final Map<String, User> users = new LinkedHashMap<>();          // by phone
    final Map<String, String> sessions = new HashMap<>();           // token -> phone
    final Map<String, Long> sessionStarts = new HashMap<>();        // token -> sign-in time millis
    final Map<Integer, Integer> adClicks = new HashMap<>();         // advertise id -> taps counted
    final Map<String, String[]> pendingOtps = new HashMap<>(); // phone|subscriber id (or |transfer) -> {otp, expiry millis}
    private final Map<String, String> lastOtps = new HashMap<>();   // phone -> last OTP "sent"
    private final Map<String, String[]> smsCodes = new HashMap<>();  // phone -> {sign-up SMS code, expiry millis}
    private final Map<String, String> lastSmsCodes = new HashMap<>(); // phone -> last sign-up SMS code "sent"
    final List<Txn> transactions = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    private final Map<String, String> confirmations = new HashMap<>(); // confirm-password hashvalue -> phone

    private ApiServer(File dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), UTF_8)).getAsJsonObject();
        List<User> seeded = gson.fromJson(data.get("users"), new TypeToken<List<User>>() {}.getType());
        for (User u : seeded) users.put(u.phone, u);
        routes();
        executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-api-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/abcpayment/", this::serve); // the site's pay-by-amount page, beside the API
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 on a free port, seeded from the given data file. */
    public static ApiServer start(File dataFile) throws IOException {
        ApiServer server = new ApiServer(dataFile);
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/api/": the app's relative paths resolve against it. */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/"; }

    /** The last OTP "sent by SMS" to this phone, or null. */
    public synchronized String lastOtp(String phone) { return lastOtps.get(phone); }

    /** The last SMS code (sign-up or forgotten PIN), or PIN of a reset, "sent" to this phone, or null. */
    public synchronized String lastSmsCode(String phone) { return lastSmsCodes.get(phone); }

    public void stop() { http.stop(0); executor.shutdownNow(); }

    // ---- dispatch table: one method per endpoint ----

    private void routes() {
        route("POST", "app-versions", this::appVersions);
        route("POST", "login", this::login);
        route("POST", "otp-confirm", this::otpConfirm);
        route("GET", "logout", this::logout);
        route("GET", "network.json", this::network);
        route("GET", "hotlines", this::hotlines);
        route("GET", "faqs", this::faqs);
        route("GET", "download/{file}", this::download);
        route("GET", "terms-condition", this::termsCondition);
        route("POST", "check-phone", this::checkPhone);
        route("POST", "user/register", this::register);
        route("POST", "check-sms-code", this::checkSmsCode);
        route("POST", "password/change", this::changePassword);
        route("POST", "password-otp", this::passwordOtp);
        route("POST", "password-reset", this::passwordReset);
        route("GET", "divisions", this::divisions);
        route("POST", "townships", this::townships);
        route("GET", "nrcs/{code_id}", this::nrcs);
        route("GET", "user-amount", this::userAmount);
        route("GET", "homescreens", this::homescreens);
        route("GET", "advertises", this::advertises);
        route("GET", "advertise-click-counts", this::advertiseClickCounts);
        route("GET", "popup-ads", this::popupAds);
        route("GET", "images/{file}", this::image);
        route("POST", "agent/register", this::agentRegister);
        route("GET", "business_type", this::businessTypes);
        route("POST", "confirm-password", this::confirmPassword);
        new InfoApi(this).routes();
        new TopUpApi(this).routes();
        new TransactionsApi(this).routes();
        new ServicesApi(this).routes();
        new PayApi(this).routes();
        new StoreApi(this).routes();
        new HomeApi(this).routes();
        new AddCashApi(this).routes();
        new CityBillsApi(this).routes();
        new MaharApi(this).routes();
        new NoticesApi(this).routes();
    }

    /** Registers an endpoint; a path segment "{name}" matches any segment and lands in r.params. */
    void route(String method, String path, Endpoint endpoint) { routes.add(new Route(method, path, endpoint)); }

    // ---- endpoints ----

    /** Body {"code": versionName} -> {"forceDownload": 1 (below minimum) | 0 (below latest) | null, "downloadUrl"}. */
    private Object appVersions(Req r) {
        JsonObject v = data.getAsJsonObject("appVersion");
        String client = r.str("code");
        Integer force = null;
        if (compareVersions(client, v.get("latest").getAsString()) < 0)
            force = compareVersions(client, v.get("minimumSupported").getAsString()) < 0 ? 1 : 0;
        JsonObject o = new JsonObject();
        o.addProperty("forceDownload", force);
        o.addProperty("downloadUrl", baseUrl() + v.get("downloadUrl").getAsString());
        return o;
    }

    /** Body {phone,password,latitude,longitude,subscriber_id,network_type,hash} -> LoginModel. */
    private Object login(Req r) throws Exception {
        String phone = r.str("phone"), device = r.str("subscriber_id");
        if (!hmac(phone + ":@:" + device).equals(r.str("hash"))) throw new ApiError(401, "Invalid request signature.");
        User u = users.get(phone);
        if (u == null || u.pin == null) throw new ApiError(404, "This phone number is not registered."); // no PIN: sign-up not finished
        if (u.blocked) throw new ApiError(423, "Your account is blocked. Please contact customer service.");
        if (!u.pin.equals(r.str("password"))) {
            if (++u.failedPins >= MAX_PIN_FAILURES) u.blocked = true;
            throw new ApiError(401, "Incorrect phone number or password.");
        }
        u.failedPins = 0;
        if (device == null || !u.devices.contains(device)) {
            sendOtp(u.phone, device);
            throw new ApiError(401, "Invalid subscriber id.");
        }
        String token = randomHex(20);
        sessions.put(token, u.phone);
        sessionStarts.put(token, System.currentTimeMillis());
        JsonObject reply = new JsonObject();
        reply.addProperty("accesstoekn", token); // sic: the app's LoginModel spells it this way
        reply.add("data", profile(u));
        return reply;
    }

    /** Body {phone, subscriber_id, otp (or code)} -> approves that device for the user. */
    private Object otpConfirm(Req r) {
        String phone = r.str("phone"), device = r.str("subscriber_id");
        String code = r.str("otp") != null ? r.str("otp") : r.str("code");
        String key = phone + "|" + device;
        String[] pending = pendingOtps.get(key);
        User u = users.get(phone);
        if (u == null || pending == null || Long.parseLong(pending[1]) < System.currentTimeMillis() || !pending[0].equals(code))
            throw new ApiError(422, "Invalid OTP code.");
        pendingOtps.remove(key);
        if (!u.devices.contains(device)) u.devices.add(device);
        return message("Your device has been approved.");
    }

    /** Header Authorization: Bearer TOKEN -> the token stops working. */
    private Object logout(Req r) {
        sessions.remove(token(r));
        return message("Successfully logged out");
    }

    /** Plain {"age": N}: the app reads this one through a Gson converter, not Crypt. */
    private Object network(Req r) {
        return new Plain(Collections.singletonMap("age", data.get("networkAge").getAsInt()));
    }

    /** The update's file (a placeholder of the size data.json gives, not a real package), as raw bytes. */
    private Object download(Req r) {
        if (!r.params.get("file").equals("abc-pay.apk")) throw new ApiError(404, "Not found");
        return new byte[data.getAsJsonObject("appVersion").get("downloadSize").getAsInt()];
    }

    /** The customer-service numbers of data.json -> {"data": [{"phone"}...]}. */
    private Object hotlines(Req r) {
        return Collections.singletonMap("data", data.get("hotlines"));
    }

    /** GET faqs (no sign-in: the auth screen opens it): the FAQ categories that have questions, in data.json order. */
    private Object faqs(Req r) {
        List<JsonElement> categories = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("faqs")) {
            JsonElement faq = c.getAsJsonObject().get("faq");
            if (faq != null && faq.isJsonArray() && faq.getAsJsonArray().size() > 0) categories.add(c);
        }
        return Collections.singletonMap("data", categories);
    }

    /** The sign-up terms of data.json -> {"data": HTML}. */
    private Object termsCondition(Req r) {
        return Collections.singletonMap("data", data.get("terms").getAsString());
    }

    /** Body {phone} (or the agent sign-up's HMAC of it) -> success when no active account has that phone, else 422. */
    private Object checkPhone(Req r) throws Exception {
        String phone = r.str("phone");
        if (phone != null && phone.matches("[0-9a-f]{64}")) { // the agent sign-up sends HMAC(phone + ":abc:")
            for (User u : users.values())
                if (u.pin != null && hmac(u.phone + ":abc:", AGENT_PHONE_KEY).equals(phone)) throw new ApiError(422, "This phone number is already registered.");
            return message("This phone number can be registered.");
        }
        if (phone == null || !phone.matches("09\\d{7,9}")) throw new ApiError(422, "Please enter a valid phone number.");
        User u = users.get(phone);
        if (u != null && u.pin != null) throw new ApiError(422, "This phone number is already registered.");
        return message("This phone number can be registered.");
    }

    /**
     * Body {name, dob, gender, nrc, phone, division, township_id, ward, street, ...} -> a new user
     * without a PIN yet (it can't log in); an SMS code goes to the phone for password/change.
     */
    private Object register(Req r) throws Exception {
        checkPhone(r);
        String name = r.str("name");
        if (name == null || name.trim().isEmpty()) throw new ApiError(422, "The name field is required.");
        String phone = r.str("phone");
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.id = users.values().stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            u.phone = phone;
            u.role = 1;
            u.usertype = "user";
            u.image = "";
            u.profileqr = "ABCPAY-USER-" + phone;
            users.put(phone, u);
        }
        u.name = name.trim();
        u.gender = r.str("gender");
        return sendSmsCode(phone);
    }

    /** The sign-up SMS code (for check-sms-code, then password/change) goes to the phone. */
    private Object sendSmsCode(String phone) {
        String code = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + OTP_TTL_MS)});
        lastSmsCodes.put(phone, code);
        System.out.println("[stub server] SMS to " + phone + " : CODE " + code);
        return message("We have sent an SMS code to " + phone + ".");
    }

    /**
     * Body {name, dob, gender, nrc, personal_phone, division, township_id, ward, street, phone,
     * business_name, business_type_id, email, business_division, business_township_id, business_ward,
     * business_street, ...}: a new agent (usertype "agent", role 2) on the business phone, without a
     * PIN yet; an SMS code goes to that phone as at the user sign-up.
     */
    private Object agentRegister(Req r) throws Exception {
        checkPhone(r);
        String name = r.str("name"), business = r.str("business_name"), type = r.str("business_type_id");
        if (name == null || name.trim().isEmpty()) throw new ApiError(422, "The name field is required.");
        if (business == null || business.trim().isEmpty()) throw new ApiError(422, "The business name field is required.");
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("businessTypes")) known |= e.getAsJsonObject().get("id").getAsString().equals(type);
        if (!known) throw new ApiError(422, "The selected business type is invalid.");
        String phone = r.str("phone");
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.id = users.values().stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            u.phone = phone;
            u.image = "";
            u.profileqr = "ABCPAY-AGENT-" + phone;
            users.put(phone, u);
        }
        u.role = 2;
        u.usertype = "agent";
        u.name = name.trim();
        u.gender = r.str("gender");
        u.businessname = business.trim();
        return sendSmsCode(phone);
    }

    /** The business types of data.json -> {"data": [{id, name}]}. */
    private Object businessTypes(Req r) {
        return Collections.singletonMap("data", data.get("businessTypes"));
    }

    private boolean smsCodeMatches(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        return sent != null && Long.parseLong(sent[1]) >= System.currentTimeMillis() && sent[0].equals(code);
    }

    /** Body {phone, sms_code} -> {success, message}: whether it is the code sent at sign-up. */
    private Object checkSmsCode(Req r) {
        if (smsCodeMatches(r.str("phone"), r.str("sms_code"))) return message("The code is correct.");
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", "The SMS code is wrong or has expired.");
        return o;
    }

    /**
     * Body {phone, old_password, new_password}: old_password is the current PIN, or at sign-up the
     * SMS code (used up here). The new PIN must be 6 digits.
     */
    private Object changePassword(Req r) {
        String phone = r.str("phone"), old = r.str("old_password"), pin = r.str("new_password");
        User u = users.get(phone);
        if (u == null) throw new ApiError(404, "This phone number is not registered.");
        boolean bySms = smsCodeMatches(phone, old);
        if (!bySms && (u.pin == null || !u.pin.equals(old))) throw new ApiError(422, "The old password is wrong.");
        if (pin == null || !pin.matches("\\d{6}")) throw new ApiError(422, "The new password must be 6 digits.");
        if (bySms) smsCodes.remove(phone);
        u.pin = pin;
        u.failedPins = 0;
        return message("Your password has been changed.");
    }

    /** Body {phone} of an account that has a PIN -> an SMS code to that phone for password-reset; 404 for another phone. */
    private Object passwordOtp(Req r) {
        User u = users.get(r.str("phone"));
        if (u == null || u.pin == null) throw new ApiError(404, "This phone number is not registered.");
        return sendSmsCode(u.phone);
    }

    /**
     * Body {phone, sms_code}: the code password-otp sent (used up here) -> a new random PIN in place of
     * the old one, sent to the phone by SMS; 422 for a wrong or expired code.
     */
    private Object passwordReset(Req r) {
        String phone = r.str("phone");
        User u = users.get(phone);
        if (u == null || u.pin == null) throw new ApiError(404, "This phone number is not registered.");
        if (!smsCodeMatches(phone, r.str("sms_code"))) throw new ApiError(422, "The SMS code is wrong or has expired.");
        smsCodes.remove(phone);
        u.pin = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1000000));
        u.failedPins = 0;
        lastSmsCodes.put(phone, u.pin);
        System.out.println("[stub server] SMS to " + phone + " : PIN " + u.pin);
        return message("Your new PIN has been sent to " + phone + ".");
    }

    /** The divisions of data.json -> {"data": [{division, divisionmm}]}. */
    private Object divisions(Req r) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("divisions")) {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("division", e.getAsJsonObject().get("division").getAsString());
            d.put("divisionmm", e.getAsJsonObject().get("divisionmm").getAsString());
            list.add(d);
        }
        return Collections.singletonMap("data", list);
    }

    /** Body {division} -> {"data": [{id, townEn, townMm}]} of that division, or 404. */
    private Object townships(Req r) {
        for (JsonElement e : data.getAsJsonArray("divisions"))
            if (e.getAsJsonObject().get("division").getAsString().equals(r.str("division")))
                return Collections.singletonMap("data", e.getAsJsonObject().get("townships"));
        throw new ApiError(404, "No such division.");
    }

    /** NRC township codes of a state/region code -> {"data": [{name}]}, or 404. */
    private Object nrcs(Req r) {
        JsonElement codes = data.getAsJsonObject("nrcs").get(r.params.get("code_id"));
        if (codes == null) throw new ApiError(404, "No such NRC code.");
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : codes.getAsJsonArray()) list.add(Collections.singletonMap("name", e.getAsString()));
        return Collections.singletonMap("data", list);
    }

    /** The signed-in user's {"data": {amount (balance), bonuspt (points), loginhistory (this sign-in's time)}}. */
    private Object userAmount(Req r) {
        User u = auth(r);
        JsonObject d = new JsonObject();
        d.addProperty("amount", u.balance);
        d.addProperty("bonuspt", u.points);
        Long since = sessionStarts.get(token(r));
        d.addProperty("loginhistory", "Last login: " + dateTime(since != null ? since : System.currentTimeMillis()));
        return Collections.singletonMap("data", d);
    }

    /** ?status=N: the home services of data.json with that status, as {"groupfirst": [...], "grouptwo": [...]} by group. */
    private Object homescreens(Req r) {
        auth(r);
        String status = r.query.get("status");
        List<JsonObject> first = new ArrayList<>(), two = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("homescreens")) {
            JsonObject s = e.getAsJsonObject();
            if (status != null && !s.get("status").getAsString().equals(status)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", s.get("id").getAsInt());
            o.addProperty("name", s.get("name").getAsString());
            o.addProperty("namemm", s.get("namemm").getAsString());
            o.addProperty("icon", imageUrl(s.get("icon")));
            (s.get("group").getAsInt() == 1 ? first : two).add(o);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("groupfirst", first);
        reply.put("grouptwo", two);
        return reply;
    }

    /** The banner ads of data.json -> {"data": [{id, image (URL), type, weblink, homeid}]}. */
    private Object advertises(Req r) {
        auth(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("advertises")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("image", imageUrl(o.get("image")));
            list.add(o);
        }
        return Collections.singletonMap("data", list);
    }

    /** ?id=N: counts one tap on that ad -> {"success", "message", "count"}, or 404 for an unknown ad. */
    private Object advertiseClickCounts(Req r) {
        auth(r);
        int id;
        try { id = Integer.parseInt(r.query.get("id")); } catch (RuntimeException e) { throw new ApiError(422, "The id field is required."); }
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("advertises")) known |= e.getAsJsonObject().get("id").getAsInt() == id;
        if (!known) throw new ApiError(404, "No such advertise.");
        int count = adClicks.merge(id, 1, Integer::sum);
        JsonObject o = message("Click counted");
        o.addProperty("count", count);
        return o;
    }

    /** The popup ad of data.json -> {"data": {image (URL), homeId}} ({"data": null} when there is none). */
    private Object popupAds(Req r) {
        auth(r);
        JsonElement ad = data.get("popupAd");
        JsonObject o = null;
        if (ad != null && ad.isJsonObject()) {
            o = ad.getAsJsonObject().deepCopy();
            o.addProperty("image", imageUrl(o.get("image")));
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("data", o);
        return reply;
    }

    /** images/NAME.png: a plain 96x96 PNG in a colour taken from the name (the pictures data.json names). */
    private Object image(Req r) throws IOException {
        String file = r.params.get("file");
        if (!file.matches("[a-z0-9-]+\\.png")) throw new ApiError(404, "Not found");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x404040 | (file.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A data.json picture name as a URL this server answers (images/NAME); blank stays "". */
    String imageUrl(JsonElement name) {
        return name == null || name.isJsonNull() || name.getAsString().isEmpty() ? "" : baseUrl() + "images/" + name.getAsString();
    }

    /** Body {password}: the signed-in user's PIN -> {success, hashvalue}, the one-time proof a payment then sends. */
    private Object confirmPassword(Req r) {
        User u = auth(r);
        if (u.pin == null || !u.pin.equals(r.str("password"))) throw new ApiError(422, "Your password is incorrect.");
        String hash = randomHex(16);
        confirmations.put(hash, u.phone);
        JsonObject o = message("Password confirmed.");
        o.addProperty("hashvalue", hash);
        return o;
    }

    // ---- helpers for endpoints ----

    /** Uses up a hashvalue that confirm-password gave this user; 422 when there is none. */
    void confirmed(User u, String hash) {
        if (hash == null || !u.phone.equals(confirmations.remove(hash))) throw new ApiError(422, "Please confirm your password first.");
    }

    /** Takes {@code total} from the user's balance, or 422 when the balance is too low. */
    static void debit(User u, long total) {
        if (total <= 0) throw new ApiError(422, "The amount must be more than 0.");
        if (u.balance < total) throw new ApiError(422, "Your balance is not enough.");
        u.balance -= total;
    }

    /** Records one side of a money movement after the balance has changed (balanceAfter is the balance now). */
    Txn record(User u, String type, long amount, long fee, boolean incoming) {
        Txn t = new Txn();
        t.id = transactions.size() + 1;
        t.phone = u.phone;
        t.type = type;
        t.amount = amount;
        t.fee = fee;
        t.incoming = incoming;
        t.balanceAfter = u.balance;
        t.time = System.currentTimeMillis();
        t.transactionNo = String.format(java.util.Locale.ROOT, "TX%08d", t.id);
        transactions.add(t);
        return t;
    }

    /** Writes an unread notification for the user, tied to a transaction when {@code t} is given. */
    Notice notify(User u, String type, String title, String message, Txn t) {
        Notice n = new Notice();
        n.id = notices.size() + 1;
        n.phone = u.phone;
        n.type = type;
        n.title = title;
        n.message = message;
        n.transactionId = t == null ? null : t.id;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    /** The session token of "Authorization: Bearer TOKEN", or 401 blacklisted when unknown or logged out. */
    String token(Req r) {
        String h = r.exchange.getRequestHeaders().getFirst("Authorization");
        String token = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
        if (token == null || !sessions.containsKey(token)) throw new ApiError(401, BLACKLISTED);
        return token;
    }

    /** The signed-in user, or 401 blacklisted. */
    User auth(Req r) { return users.get(sessions.get(token(r))); }

    JsonObject profile(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("phone", u.phone);
        d.addProperty("id", u.id);
        d.addProperty("image", u.image);
        d.addProperty("name", u.name);
        d.addProperty("usertype", u.usertype);
        d.addProperty("gender", u.gender);
        d.addProperty("profileqr", u.profileqr);
        d.addProperty("ispartner", u.ispartner);
        d.addProperty("businessname", u.businessname);
        d.addProperty("role", u.role);
        return d;
    }

    /** An amount in kyat (1,234 MMK). */
    static String mmk(long amount) {
        return String.format(java.util.Locale.US, "%,d MMK", amount);
    }

    /** A time as the receipts show it (16 Dec 2026, 04:39 PM). */
    static String dateTime(long millis) {
        return new java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", java.util.Locale.US).format(new java.util.Date(millis));
    }

    /** A day as the lists show it (16 Dec 2026). */
    static String day(long millis) {
        return new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.US).format(new java.util.Date(millis));
    }

    /** A time as data.json gives it (2026-12-05 12:30). */
    static long dataTime(JsonElement time) {
        try { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).parse(time.getAsString()).getTime(); }
        catch (java.text.ParseException x) { throw new IllegalArgumentException("data.json: bad time " + time); }
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", text);
        return o;
    }

    void sendOtp(String phone, String device) {
        String otp = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1000000));
        pendingOtps.put(phone + "|" + device, new String[]{otp, String.valueOf(System.currentTimeMillis() + OTP_TTL_MS)});
        lastOtps.put(phone, otp);
        System.out.println("[stub server] SMS to " + phone + " : OTP " + otp);
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); null or junk counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format(java.util.Locale.ROOT, "%02x", x));
        return s.toString();
    }

    static String hmac(String text) throws Exception { return hmac(text, HMAC_KEY); }

    static String hmac(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA256"));
        return hex(mac.doFinal(text.getBytes(UTF_8)));
    }

    // ---- crypto, the same as the app's Crypt ----

    static String encrypt(String json) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(UTF_8)));
    }

    static String decrypt(String base64) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(base64.trim())), UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        String key = System.getProperty("crypt.key"), iv = System.getProperty("crypt.iv");
        if (key == null || iv == null) throw new IllegalStateException("system properties crypt.key and crypt.iv must be set");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(iv.getBytes(UTF_8)));
        return c;
    }

    // ---- HTTP plumbing ----

    private final java.util.concurrent.atomic.AtomicInteger active = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswered;

    /** Whether no request is being answered now, nor was in the last {@code millis} (for a harness waiting on replies). */
    public boolean quietFor(long millis) { return active.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis; }

    private void serve(HttpExchange ex) throws IOException {
        active.incrementAndGet();
        try { answer(ex); } finally { lastAnswered = System.currentTimeMillis(); active.decrementAndGet(); }
    }

    private void answer(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "text/plain; charset=utf-8", text;
        byte[] bytes = null;
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(ex, path.substring(path.startsWith("/api/") ? "/api/".length() : 1));
            parseQuery(r, ex.getRequestURI().getRawQuery());
            String raw = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (!raw.trim().isEmpty()) r.body = contentType != null && contentType.startsWith("application/x-www-form-urlencoded") ? parseForm(raw) : parseBody(raw);
            Endpoint endpoint = find(r);
            Object result;
            synchronized (this) { result = endpoint.handle(r); }
            if (result instanceof byte[]) {
                type = r.path.startsWith("images/") || r.path.startsWith("abcpayment/") ? "image/png" : r.path.endsWith(".pdf") ? "application/pdf" : "application/vnd.android.package-archive";
                bytes = (byte[]) result;
                text = null;
            } else if (result instanceof Page) {
                type = "text/html; charset=utf-8";
                text = ((Page) result).html;
            } else if (result instanceof Plain) {
                type = "application/json; charset=utf-8";
                text = gson.toJson(((Plain) result).value);
            } else {
                text = encrypt(gson.toJson(result));
            }
        } catch (ApiError e) {
            status = e.status;
            type = "application/json; charset=utf-8";
            text = gson.toJson(Collections.singletonMap("error", e.getMessage()));
        } catch (Exception e) {
            status = 500;
            type = "application/json; charset=utf-8";
            text = gson.toJson(Collections.singletonMap("error", e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        if (bytes == null) bytes = text.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private Endpoint find(Req r) {
        String[] seg = r.path.split("/", -1);
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.segments.length != seg.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < seg.length && match; i++) {
                String p = route.segments[i];
                if (p.startsWith("{") && p.endsWith("}")) params.put(p.substring(1, p.length() - 1), seg[i]);
                else match = p.equals(seg[i]);
            }
            if (match) { r.params.putAll(params); return route.endpoint; }
        }
        throw new ApiError(404, "Not found");
    }

    private static JsonObject parseBody(String raw) {
        String json;
        try { json = decrypt(raw); } catch (Exception e) { throw new ApiError(400, "The request body could not be decrypted."); }
        JsonElement e = new JsonParser().parse(json);
        if (!e.isJsonObject()) throw new ApiError(400, "The request body is not a JSON object.");
        return e.getAsJsonObject();
    }

    /** A web page's form (a browser's POST): its fields as text. */
    private static JsonObject parseForm(String raw) throws IOException {
        JsonObject o = new JsonObject();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) o.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return o;
    }

    private static void parseQuery(Req r, String raw) throws IOException {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) r.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), UTF_8);
    }
}

// Part of the API server stand-in (ApiServer; NOT the real server): the add-cash endpoints, the MPU gateway's pages, agents and routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Money moves in the user's state: a scratch card or an ABC cash card credits its value once, an MPU
 * card payment (made on the gateway's page) credits the amount; online-banking, pay-app and
 * bank-counter slips are recorded as pending transactions with a notification, for staff to check.
 */
final class AddCashApi {
    private static final String CREDITED = "Your ABC Pay wallet has been credited with %s Ks (%s).";
    private final ApiServer s;
    private final Set<String> usedCards = new HashSet<>();            // scratch card codes and cash card QRs redeemed
    private final Map<String, long[]> mpuOrders = new HashMap<>();    // order -> {user id, amount, charge}

    AddCashApi(ApiServer s) { this.s = s; }

    void routes() {
        s.route("GET", "add-cards", this::addCards);
        s.route("GET", "scratch-card-desc", this::scratchCardDesc);
        s.route("POST", "add-cards/1/pay", this::scratchCardPay);
        s.route("GET", "mpu-faqs", this::mpuFaqs);
        s.route("GET", "mpu/pay", this::mpuPage);
        s.route("POST", "mpu/pay/{order}", this::mpuPay);
        s.route("GET", "mpu/frontend", r -> new ApiServer.Page("<p>Back to ABC Pay</p>"));
        s.route("GET", "bankinfo", r -> accounts(r, "banks"));
        s.route("GET", "online-bankinfo", r -> accounts(r, "payApps"));
        s.route("GET", "bankinfo/{bank_id}", this::bank);
        s.route("POST", "add-cards/4/pay", r -> slip(r, account(r.str("bank_id"), "payApps") != null ? "Pay App" : "Online Banking", "banks", "payApps"));
        s.route("POST", "add-cards/7/pay", r -> slip(r, "Bank Counter Deposit", "banks"));
        s.route("POST", "cash_back_qr/process", this::cashCardCheck);
        s.route("POST", "cash_back_qr/pay", this::cashCardPay);
        s.route("POST", "agent-by-township", this::agentsByTownship);
        s.route("POST", "nearby-agent", this::nearbyAgents);
        s.route("POST", "google-routes", this::route);
    }

    /** The ways of adding cash of data.json -> {"data": [{id, imagepath (URL), name, namemm}]}. */
    private Object addCards(ApiServer.Req r) {
        s.auth(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("addCards")) {
            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
            o.add("id", c.get("id"));
            o.addProperty("imagepath", s.imageUrl(c.get("image")));
            o.add("name", c.get("name"));
            o.add("namemm", c.get("namemm"));
            list.add(o);
        }
        return Collections.singletonMap("data", list);
    }

    /** How to use a scratch card -> {"data": {howToEn, howToMm}}. */
    private Object scratchCardDesc(ApiServer.Req r) {
        s.auth(r);
        return Collections.singletonMap("data", s.data.get("scratchCardDesc"));
    }

    /** Body {code, phone, latitude, longitude}: a data-file card's value and points go to the user once -> the receipt (StretchCardModel). */
    private Object scratchCardPay(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        String code = r.str("code");
        JsonObject card = find("scratchCards", "code", code);
        if (card == null) throw new ApiServer.ApiError(422, "The scratch card number is invalid.");
        if (!usedCards.add(code)) throw new ApiServer.ApiError(422, "This scratch card has already been used.");
        long amount = card.get("amount").getAsLong();
        int points = card.get("bonusPoint").getAsInt();
        u.balance += amount;
        u.points += points;
        ApiServer.Txn t = s.record(u, "Add Cash", amount, 0, true);
        t.counterpartName = "ABC Pay";
        t.note = "Scratch card " + code;
        t.extra.addProperty("code", code);
        t.extra.addProperty("bonusPoint", points);
        s.notify(u, "Transaction", "Add Cash", String.format(CREDITED, money(amount), "scratch card"), t);
        JsonObject o = new JsonObject();
        o.addProperty("servicetype", "Scratch Card");
        o.addProperty("walletId", u.phone);
        o.addProperty("stretchCardNo", code);
        o.addProperty("amount", amount);
        o.addProperty("bonusPoint", points);
        o.addProperty("totalbalance", u.balance);
        o.addProperty("cashback", 0);
        o.addProperty("examt", amount);
        o.addProperty("transid", t.transactionNo);
        o.addProperty("servicefee", 0);
        o.addProperty("date", date(t.time));
        return o;
    }

    /** The MPU top-up's charge, limits (per payment and per day) and how-to -> {"data": {charge, minamt, maxamt, dailylimit, en, mm}}. */
    private Object mpuFaqs(ApiServer.Req r) {
        return Collections.singletonMap("data", s.data.get("mpu"));
    }

    /**
     * ?amount=N with the user's Authorization header (MPUActivity's web view): the MPU gateway's card
     * page for a new order of that amount, whose form posts to mpu/pay/{order}.
     */
    private Object mpuPage(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject mpu = s.data.getAsJsonObject("mpu");
        long amount, charge = mpu.get("charge").getAsLong();
        try { amount = Long.parseLong(r.query.get("amount")); } catch (RuntimeException e) { amount = 0; }
        if (amount < mpu.get("minamt").getAsLong() || amount > mpu.get("maxamt").getAsLong())
            return page("MPU", "<p>The amount must be from " + money(mpu.get("minamt").getAsLong()) + " to " + money(mpu.get("maxamt").getAsLong()) + " Ks.</p>");
        String order = s.randomHex(8);
        mpuOrders.put(order, new long[]{u.id, amount, charge});
        return cardForm(order, amount, charge, "");
    }

    private ApiServer.Page cardForm(String order, long amount, long charge, String error) {
        return page("MPU card payment", error
                + "<p>Pay to: ABC Pay</p><p>Amount: " + money(amount) + " Ks</p><p>Charge: " + money(charge) + " Ks</p><p>Total: " + money(amount + charge) + " Ks</p>"
                + "<form method=\"POST\" action=\"" + s.baseUrl() + "mpu/pay/" + order + "\">"
                + "<p>Card number <input type=\"text\" name=\"card_number\"></p><p>Expiry (MM/YY) <input type=\"text\" name=\"expiry\"></p>"
                + "<input type=\"submit\" value=\"Pay\"></form>");
    }

    /** Form {card_number (16 digits), expiry (MM/YY)} of an open order: the card pays amount + charge, the wallet gets the amount. */
    private Object mpuPay(ApiServer.Req r) {
        String order = r.params.get("order");
        long[] o = mpuOrders.get(order);
        if (o == null) return page("MPU", "<p>This payment has already been made or has expired.</p>");
        String card = r.str("card_number") == null ? "" : r.str("card_number").replace(" ", "");
        String expiry = r.str("expiry") == null ? "" : r.str("expiry").trim();
        if (!card.matches("\\d{16}") || !expiry.matches("(0[1-9]|1[0-2])/\\d{2}"))
            return cardForm(order, o[1], o[2], "<p>Please enter the card's 16 digits and its expiry as MM/YY.</p>");
        ApiServer.User u = null;
        for (ApiServer.User x : s.users.values()) if (x.id == o[0]) u = x;
        long today = 0, dayStart = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        for (ApiServer.Txn t : s.transactions) if (t.phone.equals(u.phone) && t.type.equals("MPU") && t.time >= dayStart) today += t.amount;
        if (today + o[1] > s.data.getAsJsonObject("mpu").get("dailylimit").getAsLong())
            return page("MPU", "<p>This payment is over your daily MPU limit.</p>");
        mpuOrders.remove(order);
        u.balance += o[1];
        ApiServer.Txn t = s.record(u, "Add Cash", o[1], o[2], true);
        t.counterpartName = "MPU card **** " + card.substring(12);
        t.extra.addProperty("card", card.substring(12));
        s.notify(u, "Transaction", "Add Cash", String.format(CREDITED, money(o[1]), "MPU"), t);
        return page("Payment successful", "<p>" + money(o[1]) + " Ks has been added to your ABC Pay wallet.</p><p>Transaction " + t.transactionNo
                + "</p><p>Balance: " + money(u.balance) + " Ks</p><p><a href=\"" + s.baseUrl() + "mpu/frontend\">Back to ABC Pay</a></p>");
    }

    /** The banks (or pay apps) of data.json -> {"data": [BankListData with image URLs]}. */
    private Object accounts(ApiServer.Req r, String key) {
        s.auth(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray(key)) list.add(withUrls(e.getAsJsonObject()));
        return Collections.singletonMap("data", list);
    }

    /** One bank or pay app by id -> {"data": BankListData}, or 404. */
    private Object bank(ApiServer.Req r) {
        s.auth(r);
        JsonObject b = account(r.params.get("bank_id"), "banks", "payApps");
        if (b == null) throw new ApiServer.ApiError(404, "No such bank.");
        return Collections.singletonMap("data", withUrls(b));
    }

    /**
     * Body {bank_id, image (the slip photo, base64)}: a pending request of the given type into that
     * account, with a notification; staff credit it once the slip is checked -> {success, message,
     * transid, date, status, bankName, accountName, accountNumber, amount, fee, balance}.
     */
    private Object slip(ApiServer.Req r, String type, String... keys) {
        ApiServer.User u = s.auth(r);
        JsonObject b = account(r.str("bank_id"), keys);
        if (b == null) throw new ApiServer.ApiError(422, "Please choose a bank.");
        byte[] photo;
        try { photo = Base64.getMimeDecoder().decode(r.str("image") == null ? "" : r.str("image")); } catch (IllegalArgumentException e) { photo = new byte[0]; }
        if (photo.length == 0) throw new ApiServer.ApiError(422, "Please add a photo of the payment slip.");
        ApiServer.Txn t = s.record(u, "Add Cash", 0, 0, true);
        t.status = "pending";
        t.counterpartName = b.get("bankName").getAsString();
        t.counterpartPhone = b.get("accountNumber").getAsString();
        t.note = "Payment slip sent: the amount is added once it has been checked.";
        t.extra.addProperty("bank_id", b.get("id").getAsInt());
        t.extra.addProperty("slipBytes", photo.length);
        s.notify(u, "Transaction", type, "Your payment slip for " + t.counterpartName + " has been received and is being checked.", t);
        JsonObject o = ApiServer.message("Your payment slip has been sent. The amount is added to your wallet once it has been checked.");
        o.addProperty("transid", t.transactionNo);
        o.addProperty("date", date(t.time));
        o.addProperty("status", t.status);
        o.addProperty("servicetype", type);
        o.add("bankName", b.get("bankName"));
        o.add("accountName", b.get("accountName"));
        o.add("accountNumber", b.get("accountNumber"));
        o.addProperty("amount", t.amount);
        o.addProperty("fee", t.fee);
        o.addProperty("balance", u.balance);
        return o;
    }

    /** Body {qr}: an unused ABC cash card of data.json -> {cardNumber, amount, totalPoint}. */
    private Object cashCardCheck(ApiServer.Req r) {
        s.auth(r);
        JsonObject c = cashCard(r.str("qr"));
        JsonObject o = new JsonObject();
        o.add("cardNumber", c.get("cardNumber"));
        o.addProperty("amount", c.get("amount").getAsString());
        o.add("totalPoint", c.get("points"));
        return o;
    }

    /** Body {hash_value (confirm-password's), qr}: the card's value and points go to the user once -> the receipt (Cashcardpay). */
    private Object cashCardPay(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject c = cashCard(r.str("qr"));
        s.confirmed(u, r.str("hash_value"));
        usedCards.add(r.str("qr"));
        long amount = c.get("amount").getAsLong();
        u.balance += amount;
        u.points += c.get("points").getAsInt();
        ApiServer.Txn t = s.record(u, "Add Cash", amount, 0, true);
        t.counterpartName = "ABC Pay";
        t.note = "ABC cash card " + c.get("cardNumber").getAsString();
        t.extra.addProperty("cardNumber", c.get("cardNumber").getAsString());
        t.extra.add("bonusPoint", c.get("points"));
        s.notify(u, "Transaction", "Add Cash", String.format(CREDITED, money(amount), "ABC cash card"), t);
        JsonObject o = new JsonObject();
        o.add("cardNumber", c.get("cardNumber"));
        o.addProperty("originalAmount", amount);
        o.addProperty("servicefee", 0);
        o.addProperty("userLastAmount", u.balance);
        o.addProperty("cashback", 0);
        o.addProperty("exchangeAmount", amount);
        o.addProperty("date", date(t.time));
        o.addProperty("transReferenceId", t.transactionNo);
        return o;
    }

    private JsonObject cashCard(String qr) {
        JsonObject c = find("cashCards", "qr", qr);
        if (c == null) throw new ApiServer.ApiError(422, "This is not an ABC cash card.");
        if (usedCards.contains(qr)) throw new ApiServer.ApiError(422, "This cash card has already been used.");
        return c;
    }

    /** Body {township_id} (no sign-in: the auth screen opens the finder) -> {"data": [agents of that township]}. */
    private Object agentsByTownship(ApiServer.Req r) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("agents"))
            if (e.getAsJsonObject().get("township_id").getAsString().equals(r.str("township_id"))) list.add(e);
        return Collections.singletonMap("data", list);
    }

    /** Body {latitude, longitude} -> {"data": [agents within 5 km, nearest first]}. */
    private Object nearbyAgents(ApiServer.Req r) {
        double lat, lng;
        try { lat = Double.parseDouble(r.str("latitude")); lng = Double.parseDouble(r.str("longitude")); } catch (RuntimeException e) { throw new ApiServer.ApiError(422, "The location is required."); }
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("agents")) {
            JsonObject a = e.getAsJsonObject();
            if (metres(lat, lng, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()) <= 5000) near.add(a);
        }
        near.sort((a, b) -> Double.compare(metres(lat, lng, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()),
                metres(lat, lng, b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble())));
        return Collections.singletonMap("data", near);
    }

    /**
     * Body {origin, destination} as "lat,lng": a route in the shape of Google's directions reply
     * ({"routes": [{"legs": [{distance, duration, steps: [{polyline: {points}}]}]}]}), along the
     * street grid: north-south first, then east-west, at 20 km/h.
     */
    private Object route(ApiServer.Req r) {
        // Google's Directions service also takes addresses and place IDs as origin and
        // destination; here only "latitude,longitude" text is accepted, and anything else is an
        // HTTP 422 error rather than a reply whose status field reports the problem.
        double[] from = point(r.str("origin")), to = point(r.str("destination")), corner = {to[0], from[1]};
        JsonArray steps = new JsonArray();
        double metres = 0;
        for (double[][] leg : new double[][][]{{from, corner}, {corner, to}}) {
            // Each step here carries only its polyline; the steps of Google's Directions reply
            // also give their own distance, duration, start and end locations, travel mode and
            // HTML instructions.
            JsonObject poly = new JsonObject(), step = new JsonObject();
            poly.addProperty("points", encode(leg[0], leg[1]));
            step.add("polyline", poly);
            steps.add(step);
            metres += metres(leg[0][0], leg[0][1], leg[1][0], leg[1][1]);
        }
        // Google's legs also name their start and end addresses and locations; this leg gives only
        // distance, duration and steps. The distance runs along the two straight lines, not along
        // roads.
        JsonObject leg = new JsonObject();
        leg.add("distance", text(String.format(Locale.ROOT, "%.1f km", metres / 1000), Math.round(metres)));
        long seconds = Math.round(metres / (20000.0 / 3600));
        leg.add("duration", text((seconds + 59) / 60 + " mins", seconds));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray(), routes = new JsonArray();
        legs.add(leg);
        // Google's routes also carry bounds, an overview_polyline, a summary and warnings; this
        // route has only its single leg.
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        routes.add(route);
        JsonObject o = new JsonObject();
        o.add("routes", routes);
        // The status is "OK" for any two points that parse, even for identical points or points an
        // ocean apart; Google's service answers such cases with other statuses, such as
        // ZERO_RESULTS.
        o.addProperty("status", "OK");
        return o;
    }

    // ---- helpers ----

    private JsonObject find(String key, String field, String value) {
        if (value != null)
            for (JsonElement e : s.data.getAsJsonArray(key))
                if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        return null;
    }

    private JsonObject account(String id, String... keys) {
        for (String key : keys) {
            JsonObject a = find(key, "id", id);
            if (a != null) return a;
        }
        return null;
    }

    private JsonObject withUrls(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("image", s.imageUrl(a.get("image")));
        if (a.has("qrimgage")) o.addProperty("qrimgage", s.imageUrl(a.get("qrimgage")));
        return o;
    }

    private ApiServer.Page page(String title, String body) {
        return new ApiServer.Page("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    private static JsonObject text(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static String money(long amount) { return NumberFormat.getNumberInstance(Locale.US).format(amount); }

    private static String date(long millis) { return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date(millis)); }

    private static double[] point(String latLng) {
        try {
            String[] p = latLng.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) { throw new ApiServer.ApiError(422, "The origin and destination must be \"latitude,longitude\"."); }
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Google's encoded polyline of a straight line (its two ends). */
    private static String encode(double[] a, double[] b) {
        StringBuilder out = new StringBuilder();
        long lat = 0, lng = 0;
        for (double[] p : new double[][]{a, b}) {
            long la = Math.round(p[0] * 1e5), ln = Math.round(p[1] * 1e5);
            for (long d : new long[]{la - lat, ln - lng}) {
                long v = d < 0 ? ~(d << 1) : d << 1;
                while (v >= 0x20) { out.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
                out.append((char) (v + 63));
            }
            lat = la;
            lng = ln;
        }
        return out.toString();
    }
}

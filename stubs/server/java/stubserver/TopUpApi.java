// Part of the API server stand-in (ApiServer; NOT the real server): mobile top-up, e-load, e-SIM and data packs and the numbers topped up before.
package stubserver;

import static stubserver.ApiServer.mmk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Seeds: {@code topupOperators} (id, name, image, the number pattern, the kinds each offers),
 * {@code topupKinds} (fee; for top-up and e-load the amounts offered and the least and most that may
 * be typed; an operator's {@code KINDSimTypes}, such as ATOM's {@code eloadSimTypes}, offer amounts by
 * SIM type instead) and {@code topupPackages} (e-SIM plans and data packs: operator, category or none,
 * name, price). Each kind answers under its own path; the app reads the e-SIM's replies through Gson, the
 * others' through Crypt.
 */
final class TopUpApi {
    private static final String[][] PATHS = {
        {"mobile-topups", "topup"}, {"eload-mobile-topups", "eload"}, {"esim-mobile-topups", "esim"}, {"data-packages", "datapack"}};

    private final ApiServer s;

    TopUpApi(ApiServer s) { this.s = s; }

    void routes() {
        for (String[] p : PATHS) {
            String kind = p[1];
            s.route("GET", p[0], r -> reply(kind, operators(r, kind)));
            s.route("GET", p[0] + "/{id}", r -> reply(kind, detail(r, kind)));
            s.route("POST", p[0] + "/{id}/process", r -> reply(kind, process(r, kind)));
            s.route("POST", p[0] + "/{id}/pay", r -> reply(kind, pay(r, kind)));
        }
        s.route("GET", "history-record-mobile", this::history);
    }

    private static Object reply(String kind, Object result) { return kind.equals("esim") ? new ApiServer.Plain(result) : result; }

    /** The operators that offer the kind -> {"data": [{id, name, imagePath}]}. */
    private Object operators(ApiServer.Req r, String kind) {
        s.auth(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("topupOperators")) {
            JsonObject op = e.getAsJsonObject();
            if (!offers(op, kind)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", op.get("id").getAsInt());
            o.addProperty("name", op.get("name").getAsString());
            o.addProperty("imagePath", s.imageUrl(op.get("image")));
            list.add(o);
        }
        return Collections.singletonMap("data", list);
    }

    /**
     * An operator's choices -> {"refCollection": [...]}: top-up and e-load amounts (by SIM type, each
     * holding its amounts, when the operator's kind has them); e-SIM plans and
     * data packs, by category (each category holding its packages) when the operator's have one.
     */
    private Object detail(ApiServer.Req r, String kind) {
        s.auth(r);
        JsonObject op = operator(r, kind);
        JsonArray collections = new JsonArray();
        if (!kind.equals("esim") && !kind.equals("datapack")) {
            if (!op.has(kind + "SimTypes")) {
                collections.add(collection("Amount", "amount", amounts(kind(kind))));
                return Collections.singletonMap("refCollection", collections);
            }
            JsonArray types = new JsonArray();
            for (JsonElement e : op.getAsJsonArray(kind + "SimTypes")) {
                JsonArray inner = new JsonArray();
                inner.add(collection("Amount", "amount", amounts(e.getAsJsonObject())));
                types.add(option(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString(), inner));
            }
            collections.add(collection("SIM type", "sim_type", types));
            return Collections.singletonMap("refCollection", collections);
        }
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonObject p : packages(op, kind)) {
            String category = p.has("category") ? p.get("category").getAsString() : "";
            String name = p.get("name").getAsString() + (kind.equals("esim") ? " (" + mmk(price(p)) + ")" : "|" + mmk(price(p)));
            byCategory.computeIfAbsent(category, c -> new JsonArray()).add(option(p.get("id").getAsString(), name, null));
        }
        String label = kind.equals("esim") ? "Plan" : "Package";
        if (byCategory.containsKey("") || byCategory.isEmpty()) {
            collections.add(collection(label, "package_id", byCategory.getOrDefault("", new JsonArray())));
        } else {
            JsonArray categories = new JsonArray();
            for (Map.Entry<String, JsonArray> c : byCategory.entrySet()) {
                JsonArray inner = new JsonArray();
                inner.add(collection(label, "package_id", c.getValue()));
                categories.add(option(c.getKey(), c.getKey(), inner));
            }
            collections.add(collection("Category", "category", categories));
        }
        return Collections.singletonMap("refCollection", collections);
    }

    /** The amounts of a kind or of a SIM type, as options. */
    private static JsonArray amounts(JsonObject offer) {
        JsonArray amounts = new JsonArray();
        for (JsonElement a : offer.getAsJsonArray("amounts")) amounts.add(option(a.getAsString(), mmk(a.getAsLong()), null));
        return amounts;
    }

    /** Body {phone, operator, amount | package_id, sim_type if chosen} -> the rows to confirm (amount, fee, total), checked as pay checks them. */
    private Object process(ApiServer.Req r, String kind) {
        Quote q = quote(r, kind);
        JsonObject o = new JsonObject();
        o.addProperty("image", s.imageUrl(q.op.get("image")));
        o.addProperty("description", kindName(kind) + " for " + q.phone + " (" + q.operator() + ")");
        o.add("refCollection", q.rows());
        return o;
    }

    /**
     * Body as process plus hash_value (confirm-password's) -> takes amount + fee from the balance,
     * records the transaction (an e-SIM's with its activation code) and notifies the user.
     */
    private Object pay(ApiServer.Req r, String kind) {
        Quote q = quote(r, kind);
        ApiServer.User u = s.auth(r);
        s.confirmed(u, r.str("hash_value"));
        ApiServer.debit(u, q.amount + q.fee);
        ApiServer.Txn t = s.record(u, "Mobile Top-up", q.amount, q.fee, false); // the history files every kind under the top-up
        t.counterpartName = q.operator();
        t.counterpartPhone = q.phone;
        t.extra.addProperty("kind", kind);
        if (q.pack != null) {
            t.note = q.pack.get("name").getAsString();
            t.extra.addProperty("package", t.note);
        }
        if (kind.equals("esim")) {
            t.extra.addProperty("pin", String.format(Locale.ROOT, "%012d", new java.math.BigInteger(s.randomHex(8), 16).mod(java.math.BigInteger.TEN.pow(12)))); // the activation code
            t.extra.addProperty("serialNumber", "8995" + String.format(Locale.ROOT, "%015d", t.id * 7919L));
            t.extra.addProperty("expiryDate", ApiServer.day(t.time + 30L * 86_400_000));
        }
        String text = kindName(kind) + " of " + mmk(q.amount) + " for " + q.phone + " (" + q.operator() + ")" + (q.pack != null ? ": " + t.note : "") + ".";
        s.notify(u, "Transaction", kindName(kind), text, t);
        JsonObject o = new JsonObject();
        o.addProperty("title", kindName(kind) + " successful");
        o.addProperty("description", text);
        o.addProperty("image", s.imageUrl(q.op.get("image")));
        o.add("sharecode", null);
        JsonArray rows = q.rows();
        rows.add(row("Transaction ID", t.transactionNo));
        o.add("refCollection", rows);
        return o;
    }

    /** ?type=KIND: the numbers the signed-in user topped up with that kind, latest first, each once. */
    private Object history(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> list = new ArrayList<>();
        for (int i = s.transactions.size() - 1; i >= 0; i--) {
            ApiServer.Txn t = s.transactions.get(i);
            if (!t.phone.equals(u.phone) || !t.extra.has("kind") || !t.extra.get("kind").getAsString().equals(r.query.get("type"))) continue;
            if (!seen.add(t.counterpartPhone)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("topupMobileNumber", t.counterpartPhone);
            o.addProperty("operator", t.counterpartName);
            o.addProperty("date", ApiServer.day(t.time));
            list.add(o);
        }
        return Collections.singletonMap("data", list);
    }

    // ---- the checks of a top-up ----

    /** A top-up as process and pay check it: an operator offering the kind, a number of that operator, an amount it offers, a balance for amount + fee. */
    private final class Quote {
        JsonObject op, pack;
        String phone, simType;
        long amount, fee;

        String operator() { return op.get("name").getAsString(); }

        JsonArray rows() {
            JsonArray rows = new JsonArray();
            rows.add(row("Phone Number", phone));
            rows.add(row("Operator", operator()));
            if (simType != null) rows.add(row("SIM type", simType));
            if (pack != null) rows.add(row("Package", pack.get("name").getAsString()));
            rows.add(row("Amount", mmk(amount)));
            rows.add(row("Fee", mmk(fee)));
            rows.add(row("Total", mmk(amount + fee)));
            return rows;
        }
    }

    private Quote quote(ApiServer.Req r, String kind) {
        ApiServer.User u = s.auth(r);
        Quote q = new Quote();
        q.op = operator(r, kind);
        q.phone = r.str("phone");
        if (q.phone == null || !q.phone.matches(q.op.get("pattern").getAsString()))
            throw new ApiServer.ApiError(422, "The phone number is not a " + q.operator() + " number.");
        JsonObject k = kind(kind);
        if (r.str("sim_type") != null) {
            for (JsonElement e : q.op.has(kind + "SimTypes") ? q.op.getAsJsonArray(kind + "SimTypes") : new JsonArray())
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("sim_type"))) q.simType = e.getAsJsonObject().get("name").getAsString();
            if (q.simType == null) throw new ApiServer.ApiError(422, "Please choose a SIM type.");
        }
        String amount = r.str("amount");
        if (kind.equals("esim") || kind.equals("datapack")) {
            for (JsonObject p : packages(q.op, kind)) if (p.get("id").getAsString().equals(r.str("package_id"))) q.pack = p;
            if (q.pack == null) throw new ApiServer.ApiError(422, "Please choose a package.");
            q.amount = price(q.pack);
            if (amount != null && !amount.equals(String.valueOf(q.amount))) throw new ApiServer.ApiError(422, "The amount is not the package's price.");
        } else {
            try { q.amount = Long.parseLong(amount); } catch (RuntimeException e) { throw new ApiServer.ApiError(422, "Please enter an amount."); }
            long min = k.get("min").getAsLong(), max = k.get("max").getAsLong();
            if (q.amount < min || q.amount > max)
                throw new ApiServer.ApiError(422, "The amount must be from " + mmk(min) + " to " + mmk(max) + ".");
        }
        q.fee = k.get("fee").getAsLong();
        if (u.balance < q.amount + q.fee) throw new ApiServer.ApiError(422, "Your balance is not enough.");
        return q;
    }

    /** The operator of path {id} that offers the kind, or 404. */
    private JsonObject operator(ApiServer.Req r, String kind) {
        for (JsonElement e : s.data.getAsJsonArray("topupOperators")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("id").getAsString().equals(r.params.get("id")) && offers(op, kind)) return op;
        }
        throw new ApiServer.ApiError(404, "This operator does not offer it.");
    }

    private static boolean offers(JsonObject op, String kind) {
        for (JsonElement k : op.getAsJsonArray("kinds")) if (k.getAsString().equals(kind)) return true;
        return false;
    }

    private JsonObject kind(String kind) {
        for (JsonElement e : s.data.getAsJsonArray("topupKinds"))
            if (e.getAsJsonObject().get("kind").getAsString().equals(kind)) return e.getAsJsonObject();
        throw new IllegalStateException("no topupKinds entry for " + kind);
    }

    private String kindName(String kind) { return kind(kind).get("name").getAsString(); }

    private List<JsonObject> packages(JsonObject op, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("topupPackages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("kind").getAsString().equals(kind) && p.get("operator").getAsInt() == op.get("id").getAsInt()) list.add(p);
        }
        return list;
    }

    private static long price(JsonObject pack) { return pack.get("amount").getAsLong(); }


    private static JsonObject collection(String label, String name, JsonArray options) {
        JsonObject c = new JsonObject();
        c.addProperty("refLabel", label);
        c.addProperty("refName", name);
        c.add("refValueArray", options);
        return c;
    }

    private static JsonObject option(String id, String name, JsonArray inner) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        if (inner != null) o.add("refCollection", inner);
        return o;
    }

    private static JsonObject row(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("refLabel", label);
        o.addProperty("refValue", value);
        return o;
    }
}

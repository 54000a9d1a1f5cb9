// Part of the API server stand-in (ApiServer; NOT the real server): the ABC Store's services, an agent's cashback statement, promotions and point exchange.
package stubserver;

import static stubserver.ApiServer.mmk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * data.json's "abcStores" (the store's services, in the add-cash menu's shape) and "promotions"
 * ({id, title, image, start, end, point: the price in points, amount: the MMK it adds}); an agent's
 * cashback is what the agent's recorded transactions earned (their extra "cashback" and "commission").
 */
final class StoreApi {
    private final ApiServer s;

    StoreApi(ApiServer s) {
        this.s = s;
    }

    void routes() {
        s.route("GET", "abc-stores", this::stores);
        s.route("GET", "agent-cashback", this::agentCashback);
        s.route("GET", "point-lists", this::promotions);
        s.route("GET", "point-check", this::pointCheck);
        s.route("POST", "point-exchanges", this::exchange);
    }

    /** -> {"data": [{id, imagepath (URL), name, namemm}]}: the store's services. */
    private Object stores(ApiServer.Req r) {
        s.auth(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("abcStores")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("imagepath", s.imageUrl(o.remove("image")));
            list.add(o);
        }
        return Collections.singletonMap("data", list);
    }

    /** -> {"data": [{newDate, totalCashback}]}: the signed-in agent's cashback, one row a day, newest first. */
    private Object agentCashback(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        Map<String, Long> days = new TreeMap<>(Collections.reverseOrder());
        for (ApiServer.Txn t : s.transactions) {
            long earned = number(t, "cashback") + number(t, "commission");
            if (t.phone.equals(u.phone) && earned != 0)
                days.merge(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t.time)), earned, Long::sum);
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map.Entry<String, Long> d : days.entrySet()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("newDate", d.getKey());
            row.put("totalCashback", String.valueOf(d.getValue()));
            rows.add(row);
        }
        return Collections.singletonMap("data", rows);
    }

    /** -> {"data": [{id, title, image, start, end, expire (days left), point, amount, pointleft (the user's points)}]}: the running promotions. */
    private Object promotions(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!running(p)) continue;
            JsonObject o = p.deepCopy();
            o.addProperty("image", s.imageUrl(p.get("image")));
            o.addProperty("expire", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(p.get("end").getAsString())));
            o.addProperty("pointleft", u.points);
            list.add(o);
        }
        return Collections.singletonMap("data", list);
    }

    /** ?id=N -> what the exchange will do, or 422 when the promotion has ended or the user's points are short. */
    private Object pointCheck(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject p = exchangeable(u, r.query.get("id"));
        return ApiServer.message("Exchange " + p.get("point").getAsInt() + " of your " + u.points + " points for "
                + mmk(p.get("amount").getAsLong()) + "?");
    }

    /**
     * Body {id, hash_value} (confirm-password's): spends the promotion's points and adds its amount to
     * the wallet -> {"data": the receipt under Success_Exchange's extras' names}.
     */
    private Object exchange(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject p = exchangeable(u, r.str("id"));
        s.confirmed(u, r.str("hash_value"));
        int price = p.get("point").getAsInt();
        long amount = p.get("amount").getAsLong();
        u.points -= price;
        u.balance += amount;
        ApiServer.Txn t = s.record(u, "Point Exchange", amount, 0, true);
        t.note = p.get("title").getAsString();
        t.extra.addProperty("exchangepoint", price);
        s.notify(u, "Promotion", "Point Exchange", "You exchanged " + price + " points for " + mmk(amount) + ".", t);
        JsonObject d = new JsonObject();
        d.addProperty("type", t.type);
        d.addProperty("transid", t.transactionNo);
        d.addProperty("exchangept", "-" + price);
        d.addProperty("receivedamt", String.valueOf(amount));
        d.addProperty("remainamt", String.valueOf(u.balance));
        d.addProperty("date", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(new Date(t.time)));
        return Collections.singletonMap("data", d);
    }

    /** The running promotion with this id that the user has the points for, or 404/422. */
    private JsonObject exchangeable(ApiServer.User u, String id) {
        for (JsonElement e : s.data.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("id").getAsString().equals(id)) continue;
            if (!running(p)) throw new ApiServer.ApiError(422, "This promotion has ended.");
            if (u.points < p.get("point").getAsInt()) throw new ApiServer.ApiError(422, "Your points are not enough.");
            return p;
        }
        throw new ApiServer.ApiError(404, "No such promotion.");
    }

    private static boolean running(JsonObject p) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(p.get("start").getAsString())) && !today.isAfter(LocalDate.parse(p.get("end").getAsString()));
    }

    private static long number(ApiServer.Txn t, String key) {
        JsonElement e = t.extra.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

}

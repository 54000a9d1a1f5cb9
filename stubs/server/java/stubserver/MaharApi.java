// Part of the API server stand-in (ApiServer; NOT the real server): Mahar accounts, films and packages, their purchase, the accounts paid for before, the Mahar link and the Mahar app's file.
package stubserver;

import static stubserver.ApiServer.mmk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Seeds: {@code maharApp} (the app's file and size), {@code maharAccounts} (id, the ABC Pay phone it
 * belongs to or null, subscriber's name), {@code maharFilms} and {@code maharPackages} (id, names,
 * picture, price and discounted price, the days a purchase lasts). A purchase costs the discounted
 * price and is filed as a Bill Payment to Mahar.
 */
final class MaharApi {
    private final ApiServer s;

    MaharApi(ApiServer s) { this.s = s; }

    void routes() {
        s.route("GET", "check-mahar-user", this::checkUser);
        s.route("GET", "mahar-content-lists", r -> list(r, "maharFilms"));
        s.route("GET", "mahar-package-lists", r -> list(r, "maharPackages"));
        s.route("POST", "mahar-content-process", r -> process(r, "maharFilms"));
        s.route("POST", "mahar-package-process", r -> process(r, "maharPackages"));
        s.route("POST", "mahar-content-pay", r -> pay(r, "maharFilms"));
        s.route("POST", "mahar-package-pay", r -> pay(r, "maharPackages"));
        s.route("GET", "history-record-mahar", this::history);
        s.route("POST", "mahar-dynamic", this::dynamicLink);
        s.route("GET", "mahar-app/{file}", this::app);
    }

    /** The Mahar account of the signed-in user's phone -> {account, name}; 422 when the phone has none. */
    private Object checkUser(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        for (JsonElement e : s.data.getAsJsonArray("maharAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("phone").isJsonNull() || !a.get("phone").getAsString().equals(u.phone)) continue;
            JsonObject o = ApiServer.message("This phone has a Mahar account.");
            o.add("account", a.get("id"));
            o.add("name", a.get("name"));
            return o;
        }
        throw new ApiServer.ApiError(422, "This phone has no Mahar account. Type the Mahar account to pay for.");
    }

    /**
     * The films -> {data: [{id, movieName, movieNameMm, movieImage, moviePrice, moviedis}], appLink (the
     * Mahar app's file)}; the packages -> {data: [{id, name, nameMm, image, amount, discount}], image (their chart)}.
     */
    private Object list(ApiServer.Req r, String kind) {
        s.auth(r);
        boolean films = kind.equals("maharFilms");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray(kind)) {
            JsonObject item = e.getAsJsonObject(), o = new JsonObject();
            o.add("id", item.get("id"));
            o.add(films ? "movieName" : "name", item.get("name"));
            o.add(films ? "movieNameMm" : "nameMm", item.get("namemm"));
            o.addProperty(films ? "movieImage" : "image", s.imageUrl(item.get("image")));
            o.add(films ? "moviePrice" : "amount", item.get("price"));
            o.add(films ? "moviedis" : "discount", item.get("discount"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        if (films) o.addProperty("appLink", s.baseUrl() + s.data.getAsJsonObject("maharApp").get("downloadUrl").getAsString());
        else o.addProperty("image", s.imageUrl(new JsonPrimitive("mahar-packages.png")));
        return o;
    }

    /** {mahar_account, content_id | package_id} -> the rows to confirm; 422 for an unknown account or a short balance. */
    private Object process(ApiServer.Req r, String kind) {
        ApiServer.User u = s.auth(r);
        JsonObject account = account(r), item = item(r, kind);
        if (u.balance < price(item)) throw new ApiServer.ApiError(422, "Your balance is not enough.");
        JsonObject o = new JsonObject();
        o.addProperty("image", s.imageUrl(item.get("image")));
        o.addProperty("description", "Please check the details before you pay.");
        JsonArray rows = rows(kind, account, item);
        rows.add(row("Amount", mmk(price(item))));
        o.add("refCollection", rows);
        return o;
    }

    /**
     * The same and hash_value (PasswordConfirm's) -> debits the discounted price, records the purchase
     * (Mahar account, subscriber, film or package, its end) and notifies -> the receipt rows.
     */
    private Object pay(ApiServer.Req r, String kind) {
        ApiServer.User u = s.auth(r);
        JsonObject account = account(r), item = item(r, kind);
        s.confirmed(u, r.str("hash_value"));
        long price = price(item);
        ApiServer.debit(u, price);
        String what = item.get("name").getAsString(), end = endDate(item);
        ApiServer.Txn t = s.record(u, "Bill Payment", price, 0, false);
        t.counterpartName = "Mahar";
        t.note = (kind.equals("maharFilms") ? "Mahar film " : "Mahar package ") + what;
        t.extra.add("maharAccount", account.get("id"));
        t.extra.add("subscriber", account.get("name"));
        t.extra.addProperty("packageName", what);
        t.extra.addProperty("endDate", end);
        String text = "You paid " + mmk(price) + " for " + what + " on Mahar account " + account.get("id").getAsString() + ".";
        s.notify(u, "Transaction", "Bill Payment", text, t);
        JsonArray rows = new JsonArray();
        rows.add(row("Transaction ID", t.transactionNo));
        rows.addAll(rows(kind, account, item));
        rows.add(row("Amount", mmk(price)));
        rows.add(row("Date", ApiServer.dateTime(t.time)));
        JsonObject o = new JsonObject();
        o.addProperty("image", s.imageUrl(item.get("image")));
        o.addProperty("posterimg", "");
        o.addProperty("dynamiclink", "");
        o.addProperty("title", "Payment Successful");
        o.addProperty("description", text);
        o.add("shareCode", null);
        o.add("refCollection", rows);
        return o;
    }

    /** The Mahar accounts the user paid for, latest first -> {data: [{cardNo, name, date}]}. */
    private Object history(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> list = new ArrayList<>();
        for (int i = s.transactions.size() - 1; i >= 0; i--) {
            ApiServer.Txn t = s.transactions.get(i);
            if (!t.phone.equals(u.phone) || !t.extra.has("maharAccount") || !seen.add(t.extra.get("maharAccount").getAsString())) continue;
            JsonObject o = new JsonObject();
            o.add("cardNo", t.extra.get("maharAccount"));
            o.add("name", t.extra.get("subscriber"));
            o.addProperty("date", ApiServer.day(t.time));
            list.add(o);
        }
        return Collections.singletonMap("data", list);
    }

    /** {"device id", "divice model"} -> {shortLink}: the link that gets this device the Mahar app. */
    private Object dynamicLink(ApiServer.Req r) throws UnsupportedEncodingException {
        s.auth(r);
        String device = r.str("device id");
        if (device == null || device.isEmpty() || device.equals("null")) throw new ApiServer.ApiError(422, "The device id is required.");
        JsonObject o = new JsonObject();
        o.addProperty("shortLink", s.baseUrl() + s.data.getAsJsonObject("maharApp").get("downloadUrl").getAsString() + "?device=" + URLEncoder.encode(device, "UTF-8"));
        return o;
    }

    /** mahar-app/FILE: the Mahar app's file that maharApp names (as many bytes as its size), or 404. */
    private Object app(ApiServer.Req r) {
        JsonObject app = s.data.getAsJsonObject("maharApp");
        if (!("mahar-app/" + r.params.get("file")).equals(app.get("downloadUrl").getAsString())) throw new ApiServer.ApiError(404, "Not found");
        return new byte[app.get("downloadSize").getAsInt()];
    }

    // ---- the work behind them ----

    private JsonObject account(ApiServer.Req r) {
        String id = r.str("mahar_account");
        for (JsonElement e : s.data.getAsJsonArray("maharAccounts"))
            if (e.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(id == null ? "" : id.trim())) return e.getAsJsonObject();
        throw new ApiServer.ApiError(422, "No Mahar account was found with this ID.");
    }

    private JsonObject item(ApiServer.Req r, String kind) {
        String id = r.str(kind.equals("maharFilms") ? "content_id" : "package_id");
        for (JsonElement e : s.data.getAsJsonArray(kind))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new ApiServer.ApiError(404, kind.equals("maharFilms") ? "No such film." : "No such package.");
    }

    private static long price(JsonObject item) { return item.get("discount").getAsLong(); }

    /** The day the purchase ends: today and the item's days. */
    private static String endDate(JsonObject item) {
        return ApiServer.day(System.currentTimeMillis() + item.get("days").getAsLong() * 86_400_000L);
    }

    private JsonArray rows(String kind, JsonObject account, JsonObject item) {
        JsonArray rows = new JsonArray();
        rows.add(row("Mahar Account", account.get("id").getAsString()));
        rows.add(row("Subscriber", account.get("name").getAsString()));
        rows.add(row(kind.equals("maharFilms") ? "Film" : "Package", item.get("name").getAsString()));
        rows.add(row("Valid until", endDate(item)));
        return rows;
    }

    private static JsonObject row(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("refLabel", label);
        o.addProperty("refValue", value);
        return o;
    }

}

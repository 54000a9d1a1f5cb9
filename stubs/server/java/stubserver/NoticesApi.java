// Part of the API server stand-in (ApiServer; NOT the real server): the notifications, the device's push token and the news.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the {@link ApiServer.Notice} records: those the jobs moving money write, and data.json's
 * "notices" (ABC Pay's own messages: promotions with an HTML detail and the service their "buy now"
 * opens, homeId; system messages; a checked payment slip), written when the server starts. The list's
 * tabs are data.json's "noticeTypes" ({id, name, namemm, kinds: the Notice types listed under it}).
 * Reading a notice's details marks it read, which the counts (here and the bell's,
 * unread_notifications_count) follow. The news are data.json's "news", read by anyone.
 */
final class NoticesApi {
    private final ApiServer s;
    /** The service a notice's "buy now" opens (data.json's homeId), by notice id. */
    private final Map<Integer, Integer> homeIds = new HashMap<>();

    NoticesApi(ApiServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            ApiServer.Notice n = s.notify(s.users.get(o.get("phone").getAsString()), o.get("type").getAsString(),
                    o.get("title").getAsString(), o.get("message").getAsString(), null);
            n.detail = o.has("detail") ? o.get("detail").getAsString() : null;
            n.time = time(o);
            if (o.has("homeId")) homeIds.put(n.id, o.get("homeId").getAsInt());
        }
    }

    void routes() {
        s.route("GET", "notifications_type", this::types);
        s.route("GET", "notifications/type-count/{id}", this::typeCount);
        s.route("GET", "notifications/{type_id}", this::list);
        s.route("GET", "notifications/{id}/details", this::details);
        s.route("POST", "device-token", this::deviceToken);
        s.route("GET", "news-notifications", this::news);
        s.route("GET", "news-notifications/details/{id}", this::newsDetail);
    }

    /** -> {"data": [{id, name, namemm}]}: the tabs. */
    private Object types(ApiServer.Req r) {
        s.auth(r);
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("noticeTypes")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("kinds");
            tabs.add(o);
        }
        return Collections.singletonMap("data", tabs);
    }

    /** -> {"count": the signed-in user's unread notices of that tab}. */
    private Object typeCount(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        int count = 0;
        for (ApiServer.Notice n : tab(u, r.params.get("id"))) if (!n.read) count++;
        return Collections.singletonMap("count", count);
    }

    /** -> {"count", "data": [{id, type, transactionId, transactiontype, datetime, titleEn/Mm, messageEn/Mm, readStatus}]}, newest first. */
    private Object list(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        List<ApiServer.Notice> notices = tab(u, r.params.get("type_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            ApiServer.Notice n = notices.get(i);
            JsonObject o = texts(n);
            o.addProperty("id", n.id);
            o.addProperty("type", n.type);
            o.addProperty("transactionId", n.transactionId);
            o.addProperty("transactiontype", transtype(n));
            o.addProperty("readStatus", n.read ? 1 : 0);
            rows.add(o);
        }
        Map<String, Object> reply = new java.util.LinkedHashMap<>();
        reply.put("count", rows.size());
        reply.put("data", rows);
        return reply;
    }

    /** -> {"data": {home_id, datetime, titleEn/Mm, messageEn/Mm, detailen/mm}}; marks the notice read; 404 unless it is the user's. */
    private Object details(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        ApiServer.Notice n = null;
        for (ApiServer.Notice x : s.notices) if (String.valueOf(x.id).equals(r.params.get("id")) && x.phone.equals(u.phone)) n = x;
        if (n == null) throw new ApiServer.ApiError(404, "No such notification.");
        n.read = true;
        JsonObject d = texts(n);
        d.addProperty("home_id", homeIds.get(n.id));
        d.addProperty("detailen", n.detail);
        d.addProperty("detailmm", n.detail);
        return Collections.singletonMap("data", d);
    }

    /** Body {device_token}: the token the signed-in user's device gets push messages by. */
    private Object deviceToken(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        String token = r.str("device_token");
        if (token == null || token.isEmpty()) throw new ApiServer.ApiError(422, "The device token field is required.");
        u.deviceToken = token;
        return ApiServer.message("Device token saved.");
    }

    /** -> {"data": [{id, titleEn/Mm, messageEn/Mm, datetime}]}: the news, newest first. */
    private Object news(ApiServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("news")) rows.add(0, newsItem(e.getAsJsonObject(), false));
        return Collections.singletonMap("data", rows);
    }

    /** -> {id, image (URL), titleEn/Mm, messageEn/Mm, detailen/mm (HTML), datetime}; 404 for an unknown id. */
    private Object newsDetail(ApiServer.Req r) {
        for (JsonElement e : s.data.getAsJsonArray("news"))
            if (e.getAsJsonObject().get("id").getAsString().equals(r.params.get("id"))) return newsItem(e.getAsJsonObject(), true);
        throw new ApiServer.ApiError(404, "No such news.");
    }

    private JsonObject newsItem(JsonObject item, boolean detail) {
        JsonObject o = new JsonObject();
        for (String key : detail ? new String[]{"id", "titleEn", "titleMm", "messageEn", "messageMm", "detailen", "detailmm"}
                : new String[]{"id", "titleEn", "titleMm", "messageEn", "messageMm"}) o.add(key, item.get(key));
        if (detail) o.addProperty("image", s.imageUrl(item.get("image")));
        o.addProperty("datetime", format(time(item)));
        return o;
    }

    /** The user's notices of a tab of noticeTypes (an unknown tab has none), oldest first. */
    private List<ApiServer.Notice> tab(ApiServer.User u, String id) {
        List<String> kinds = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("noticeTypes"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id))
                for (JsonElement k : e.getAsJsonObject().getAsJsonArray("kinds")) kinds.add(k.getAsString());
        List<ApiServer.Notice> found = new ArrayList<>();
        for (ApiServer.Notice n : s.notices) if (n.phone.equals(u.phone) && kinds.contains(n.type)) found.add(n);
        found.sort((a, b) -> Long.compare(a.time, b.time));
        return found;
    }

    /** A notice's title and message in both languages (the notices have one text), and its date. */
    private static JsonObject texts(ApiServer.Notice n) {
        JsonObject o = new JsonObject();
        o.addProperty("datetime", format(n.time));
        o.addProperty("titleEn", n.title);
        o.addProperty("titleMm", n.title);
        o.addProperty("messageEn", n.message);
        o.addProperty("messageMm", n.message);
        return o;
    }

    /** How the receipt of a notice's transaction is asked for: its kind's transtype (data.json's transactionTypes). */
    private String transtype(ApiServer.Notice n) {
        if (n.transactionId == null) return null;
        String type = s.transactions.get(n.transactionId - 1).type;
        for (JsonElement e : s.data.getAsJsonArray("transactionTypes"))
            if (e.getAsJsonObject().get("name").getAsString().equals(type)) return e.getAsJsonObject().get("transtype").getAsString();
        return "trans";
    }

    private static long time(JsonObject o) {
        return ApiServer.dataTime(o.get("time"));
    }

    /** The list's date, as the app's rows read it (dd-MM-yyyy hh:mm AM). */
    private static String format(long time) {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date(time));
    }
}

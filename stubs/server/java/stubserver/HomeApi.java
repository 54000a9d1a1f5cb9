// Part of the API server stand-in (ApiServer; NOT the real server): the home screen's endpoints.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The bell's count, the service search and the user's QR codes. */
final class HomeApi {
    /** How long a profile QR stays valid (the app counts it down and then asks for a new one). */
    private static final int PROFILE_QR_MINUTES = 5;

    private final ApiServer s;

    HomeApi(ApiServer s) { this.s = s; }

    void routes() {
        s.route("GET", "unread_notifications_count", this::unreadCount);
        s.route("POST", "services/search", this::searchServices);
        s.route("GET", "profile-qr-update", this::profileQrUpdate);
        s.route("POST", "create-qr", this::createQr);
    }

    /** -> {"count": the signed-in user's unread notifications}. */
    private Object unreadCount(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        long count = s.notices.stream().filter(n -> n.phone.equals(u.phone) && !n.read).count();
        return Collections.singletonMap("count", count);
    }

    /**
     * Body {name} -> {"data": [{id, name, imagePath, categorypay}]}: the home services in use (status 1)
     * whose English or Myanmar name contains it, named in the language of X-Localization ("mm" or "en").
     */
    private Object searchServices(ApiServer.Req r) {
        s.auth(r);
        String name = r.str("name");
        if (name == null || name.trim().isEmpty()) throw new ApiServer.ApiError(422, "The name field is required.");
        String key = name.trim().toLowerCase(Locale.ROOT);
        boolean mm = "mm".equals(r.exchange.getRequestHeaders().getFirst("X-Localization"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("homescreens")) {
            JsonObject h = e.getAsJsonObject();
            String en = h.get("name").getAsString(), my = h.get("namemm").getAsString();
            if (h.get("status").getAsInt() != 1 || !(en.toLowerCase(Locale.ROOT).contains(key) || my.contains(name.trim()))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", h.get("id").getAsInt());
            o.addProperty("name", mm ? my : en);
            o.addProperty("imagePath", s.imageUrl(h.get("icon")));
            o.addProperty("categorypay", ""); // the home services have no categories
            found.add(o);
        }
        return Collections.singletonMap("data", found);
    }

    /**
     * -> {"data": {qrString, duration}}: a new profile QR for the signed-in user, "PHONE|CODE" (the
     * scanner reads the phone before "|"), valid for duration minutes; login hands out the latest one.
     */
    private Object profileQrUpdate(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        u.profileqr = u.phone + "|" + s.randomHex(8);
        JsonObject d = new JsonObject();
        d.addProperty("qrString", u.profileqr);
        d.addProperty("duration", PROFILE_QR_MINUTES);
        return Collections.singletonMap("data", d);
    }

    /**
     * Body {amount, note} -> {"data": {hashvalue, note}}: a one-time QR asking the signed-in user's
     * payer for that amount; hashvalue is "PHONE#CODE" (the scanner sends the CODE after "#" to
     * check-qr, which finds it among data.json's one-time qrCodes, valid until tomorrow).
     */
    private Object createQr(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        long amount;
        try { amount = r.body.get("amount").getAsLong(); } catch (RuntimeException e) { throw new ApiServer.ApiError(422, "The amount field is required."); }
        if (amount <= 0) throw new ApiServer.ApiError(422, "The amount must be more than 0.");
        String code = s.randomHex(16), note = r.str("note");
        JsonObject qr = new JsonObject();
        qr.addProperty("hash", code);
        qr.addProperty("phone", u.phone);
        qr.addProperty("amount", amount);
        qr.addProperty("note", note);
        qr.addProperty("expires", java.time.LocalDate.now().plusDays(1).toString());
        qr.addProperty("used", false);
        s.data.getAsJsonArray("qrCodes").add(qr);
        JsonObject d = new JsonObject();
        d.addProperty("hashvalue", u.phone + "#" + code);
        d.addProperty("note", note);
        return Collections.singletonMap("data", d);
    }
}

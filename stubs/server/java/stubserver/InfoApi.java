// Part of the API server stand-in (ApiServer; NOT the real server): the information screens' endpoints
// (fees, partners, user manual, share app, web pages).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class InfoApi {
    private final ApiServer s;

    InfoApi(ApiServer s) { this.s = s; }

    void routes() {
        s.route("GET", "fees", this::fees);
        s.route("GET", "partners", this::partners);
        s.route("GET", "user-manual", this::userManual);
        s.route("GET", "share-app", this::shareApp);
        s.route("GET", "privacy-policy", this::privacyPolicy);
        s.route("GET", "deposit-tutorial", this::depositTutorial);
        s.route("GET", "onlinebanking-tutorials", this::onlinebankingTutorials);
        s.route("GET", "trouble-shootings", this::troubleShootings);
    }

    /** Signed in: the fee table of data.json -> {"data": [{icon (URL), type, child: [{service_name, original_price, servicefee}]}]}. */
    private Object fees(ApiServer.Req r) {
        s.auth(r);
        return Collections.singletonMap("data", withImageUrls("fees", "icon"));
    }

    /** The partner shops of data.json -> {"data": [{name, business_type, contact_no, address, website, detail, detailmm, image (URL)}]}. */
    private Object partners(ApiServer.Req r) {
        return Collections.singletonMap("data", withImageUrls("partners", "image"));
    }

    /** The user manual of data.json -> {"data": {title, detail (HTML)}}. */
    private Object userManual(ApiServer.Req r) {
        return Collections.singletonMap("data", s.data.get("userManual"));
    }

    /** Signed in: the invitation to ABC Pay, with a link that names the inviting user -> {"data": {message, link}}. */
    private Object shareApp(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject share = s.data.getAsJsonObject("shareApp"), o = new JsonObject();
        o.addProperty("message", share.get("message").getAsString().replace("{name}", u.name));
        o.addProperty("link", share.get("link").getAsString() + "?ref=" + u.phone);
        return Collections.singletonMap("data", o);
    }

    /** Plain JSON {title, data (HTML)} (the app reads the web pages through a Gson converter). */
    private Object privacyPolicy(ApiServer.Req r) { return page("privacy-policy"); }

    private Object depositTutorial(ApiServer.Req r) { return page("deposit-tutorial"); }

    private Object onlinebankingTutorials(ApiServer.Req r) { return page("onlinebanking-tutorials"); }

    private Object troubleShootings(ApiServer.Req r) { return page("trouble-shootings"); }

    private Object page(String name) {
        return new ApiServer.Plain(s.data.getAsJsonObject("pages").get(name));
    }

    /** The records of a data.json list with their picture names as URLs this server answers. */
    private List<JsonObject> withImageUrls(String key, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty(field, s.imageUrl(o.get(field)));
            list.add(o);
        }
        return list;
    }
}

// Part of the API server stand-in (ApiServer; NOT the real server): the services endpoints (service
// lists, bill forms, two-step and invoice services, their payment), seeded from the
// "services" key of data.json.
package stubserver;

import static stubserver.ApiServer.mmk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ServicesApi {
    /** The text the app's bill form knows as too little money: it offers Add Cash. */
    static final String NOT_ENOUGH = "Your wallet amount is not enough";

    private final ApiServer s;
    /** Invoices paid here ("service:account"): their account asks for nothing more. */
    private final Set<String> paidInvoices = new HashSet<>();

    ServicesApi(ApiServer s) { this.s = s; }

    void routes() {
        s.route("GET", "services", this::services);
        s.route("GET", "service-lists/{id}", this::serviceList);
        s.route("GET", "services/{id}", this::form);
        s.route("POST", "services/{id}/detail-process", this::detailProcess);
        s.route("POST", "services/{id}/process", this::process);
        s.route("POST", "services/{id}/pay", this::pay);
    }

    /** ?id=N: the services of list N (Home's service id) -> {"data": [{id, serviceid, type, slug, name, categorypay, imagePath}]}. */
    private Object services(ApiServer.Req r) {
        s.auth(r);
        return list(r, number(r.query.get("id")));
    }

    /** The services of sub-category {id}, as services?id= lists them. */
    private Object serviceList(ApiServer.Req r) {
        s.auth(r);
        return list(r, number(r.params.get("id")));
    }

    private Object list(ApiServer.Req r, int id) {
        JsonObject category = find(seed("categories"), "id", id);
        if (category == null) throw new ApiServer.ApiError(404, "No such service list.");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed("services")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("list").getAsInt() != id) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", o.get("id").getAsInt());
            item.addProperty("serviceid", o.get("id").getAsInt());
            item.addProperty("type", o.has("type") ? o.get("type").getAsInt() : 0);
            item.add("slug", o.get("slug"));
            item.addProperty("name", local(r, o));
            item.addProperty("categorypay", local(r, category));
            item.addProperty("imagePath", s.imageUrl(o.get("image")));
            list.add(item);
        }
        return Collections.singletonMap("data", list);
    }

    /** The form of service {id} -> {type, select, howTo, refCollection: its fields}. */
    private Object form(ApiServer.Req r) {
        s.auth(r);
        JsonObject form = form(r.params.get("id"));
        JsonObject o = new JsonObject();
        o.addProperty("type", form.get("type").getAsInt());
        o.addProperty("select", form.has("select") ? form.get("select").getAsString() : "false");
        o.add("howTo", form.get("howTo"));
        o.add("refCollection", form.get("fields"));
        return o;
    }

    /**
     * Body: a two-step form's fields -> the account's references (spinner) with their expiry and
     * packages (their id: the price), and for an invoice service the amount asked.
     */
    private Object detailProcess(ApiServer.Req r) {
        s.auth(r);
        JsonObject form = form(r.params.get("id"));
        checkFields(form, r);
        JsonObject account = account(form, r);
        JsonObject reference = form.getAsJsonObject("reference");
        JsonArray refs = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("references")) {
            JsonObject ref = e.getAsJsonObject(), o = new JsonObject();
            o.add("id", ref.get("id"));
            o.add("name", ref.get("name"));
            o.add("expire", ref.get("expire"));
            JsonArray packs = new JsonArray();
            if (ref.has("packages")) {
                JsonArray values = new JsonArray();
                for (JsonElement p : ref.getAsJsonArray("packages")) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", p.getAsJsonObject().get("price").getAsLong() + ".00");
                    v.add("name", p.getAsJsonObject().get("name"));
                    values.add(v);
                }
                JsonObject pack = form.getAsJsonObject("package").deepCopy();
                pack.add("refValueArray", values);
                packs.add(pack);
            }
            o.add("refCollection", packs);
            refs.add(o);
        }
        JsonObject field = reference.deepCopy();
        field.addProperty("refType", "spinner");
        field.add("refValueArray", refs);
        JsonObject o = new JsonObject();
        if (account.has("invoice")) {
            o.addProperty("invoice", account.get("invoice").getAsString());
            o.add("invoiceLabel", form.get("invoiceLabel"));
        }
        JsonArray fields = new JsonArray();
        fields.add(field);
        o.add("refCollection", fields);
        return o;
    }

    /** Body: the filled form -> the rows to confirm: the fields (sent again to pay), service, amount, fee and total. */
    private Object process(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject form = form(r.params.get("id"));
        long amount = amount(form, r), fee = form.get("fee").getAsLong();
        if (u.balance < amount + fee) throw new ApiServer.ApiError(422, NOT_ENOUGH);
        JsonArray rows = inputRows(form, r);
        rows.add(row("Service Name", null, name(r, form), "false"));
        rows.add(row("Amount", null, mmk(amount), "false"));
        rows.add(row("Fee", null, mmk(fee), "false"));
        rows.add(row("Total", null, mmk(amount + fee), "false"));
        JsonObject o = new JsonObject();
        o.addProperty("image", s.imageUrl(service(form).get("image")));
        o.addProperty("description", "Please check the details before you pay.");
        o.add("refCollection", rows);
        return o;
    }

    /**
     * Body: the confirmed fields, latitude, longitude and hash_value (PasswordConfirm's) -> debits
     * amount + fee, records the payment and notifies the user -> the receipt rows.
     */
    private Object pay(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject form = form(r.params.get("id"));
        long amount = amount(form, r), fee = form.get("fee").getAsLong();
        s.confirmed(u, r.str("hash_value"));
        ApiServer.debit(u, amount + fee);
        String name = name(r, form);
        ApiServer.Txn t = s.record(u, "Bill Payment", amount, fee, false);
        t.counterpartName = name;
        JsonArray inputs = inputRows(form, r);
        JsonObject fields = new JsonObject();
        for (JsonElement e : inputs) fields.add(e.getAsJsonObject().get("refLabel").getAsString(), e.getAsJsonObject().get("refValue"));
        t.extra.addProperty("serviceId", form.get("id").getAsInt());
        t.extra.add("fields", fields);
        if (form.has("account") && "true".equals(string(form, "select"))) paidInvoices.add(form.get("id") + ":" + r.str(form.get("account").getAsString()));
        s.notify(u, "Transaction", "Bill Payment", "You paid " + mmk(amount + fee) + " for " + name + ".", t);
        JsonArray rows = new JsonArray();
        rows.add(row("Service Name", null, name, "false"));
        rows.add(row("Transaction ID", null, t.transactionNo, "false"));
        rows.addAll(inputs);
        rows.add(row("Amount", null, mmk(amount), "false"));
        rows.add(row("Fee", null, mmk(fee), "false"));
        rows.add(row("Total", null, mmk(amount + fee), "false"));
        rows.add(row("Date", null, ApiServer.dateTime(t.time), "false"));
        JsonObject o = new JsonObject();
        o.addProperty("image", s.imageUrl(service(form).get("image")));
        o.addProperty("posterimg", "");
        o.addProperty("dynamiclink", "");
        o.addProperty("title", "Payment Successful");
        o.addProperty("description", "You paid " + mmk(amount + fee) + " for " + name + ".");
        o.add("shareCode", null);
        o.add("refCollection", rows);
        return o;
    }

    // ---- the work behind them ----

    /** Each required field is given and fits its kind (digits, length, one of its choices); 422 names the first that does not. */
    private void checkFields(JsonObject form, ApiServer.Req r) {
        for (JsonElement e : form.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            String value = r.str(f.get("refName").getAsString()), label = f.get("refLabel").getAsString();
            if (value == null || value.trim().isEmpty()) {
                if (f.get("refRequire").getAsBoolean()) throw new ApiServer.ApiError(422, label + " is required.");
                continue;
            }
            if ("number".equals(string(f, "refDataType")) && !value.matches("\\d+")) throw new ApiServer.ApiError(422, label + " must be a number.");
            String length = string(f, "reflength");
            if (length != null && !length.isEmpty() && value.length() > Integer.parseInt(length)) throw new ApiServer.ApiError(422, label + " is too long.");
            if (f.has("refValueArray")) option(f, value);
        }
    }

    /** What the filled form costs: the amount typed, a choice's price (times a quantity), a package or an invoice. */
    private long amount(JsonObject form, ApiServer.Req r) {
        checkFields(form, r);
        if (form.has("account")) {
            JsonObject account = account(form, r);
            JsonObject ref = reference(form, account, r);
            if (account.has("invoice")) return account.get("invoice").getAsLong();
            String wanted = r.str(form.getAsJsonObject("package").get("refName").getAsString());
            for (JsonElement p : ref.getAsJsonArray("packages"))
                if (p.getAsJsonObject().get("name").getAsString().equals(wanted)) return p.getAsJsonObject().get("price").getAsLong();
            throw new ApiServer.ApiError(422, "Please choose a package.");
        }
        Long amount = form.has("amount") ? digits(r.str(form.get("amount").getAsString())) : null;
        if (form.has("price")) {
            JsonObject f = field(form, form.get("price").getAsString());
            long price = option(f, r.str(f.get("refName").getAsString())).get("amtvalue").getAsLong();
            Long quantity = form.has("quantity") ? digits(r.str(form.get("quantity").getAsString())) : Long.valueOf(1);
            long total = quantity == null ? 0 : price * quantity;
            if (amount != null && amount != total) throw new ApiServer.ApiError(422, "The amount does not match " + f.get("refLabel").getAsString() + ".");
            amount = total;
        }
        if (amount == null || amount <= 0) throw new ApiServer.ApiError(422, "The amount must be more than 0.");
        return amount;
    }

    /** The account a two-step form's key field names (its unpaid invoice, or its references). */
    private JsonObject account(JsonObject form, ApiServer.Req r) {
        String key = r.str(form.get("account").getAsString());
        JsonElement account = form.getAsJsonObject("accounts").get(key == null ? "" : key);
        if (account == null) throw new ApiServer.ApiError(422, "No account was found with this number.");
        if (paidInvoices.contains(form.get("id") + ":" + key)) throw new ApiServer.ApiError(422, "This account has no unpaid invoice.");
        return account.getAsJsonObject();
    }

    /** The reference chosen in the body (by id, or by name as the confirm rows send it). */
    private JsonObject reference(JsonObject form, JsonObject account, ApiServer.Req r) {
        JsonObject reference = form.getAsJsonObject("reference");
        String wanted = r.str(reference.get("refName").getAsString());
        for (JsonElement e : account.getAsJsonArray("references")) {
            JsonObject ref = e.getAsJsonObject();
            if (ref.get("id").getAsString().equals(wanted) || ref.get("name").getAsString().equals(wanted)) return ref;
        }
        throw new ApiServer.ApiError(422, "Please choose " + reference.get("refLabel").getAsString() + ".");
    }

    /** The choice of a spinner or checkbox field, by id (as the form sends it) or by name (as the confirm rows send it). */
    private static JsonObject option(JsonObject field, String value) {
        for (JsonElement e : field.getAsJsonArray("refValueArray")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(value) || o.get("name").getAsString().equals(value)) return o;
        }
        throw new ApiServer.ApiError(422, "Please choose " + field.get("refLabel").getAsString() + ".");
    }

    /** The body's fields as confirm rows (refRequire "true": pay gets them back), choices by name. */
    private JsonArray inputRows(JsonObject form, ApiServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : form.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            String value = r.str(f.get("refName").getAsString());
            if (value == null) continue;
            if (f.has("refValueArray")) value = option(f, value).get("name").getAsString();
            rows.add(row(f.get("refLabel").getAsString(), f.get("refName").getAsString(), value, "true"));
        }
        if (form.has("account")) {
            JsonObject account = account(form, r), reference = form.getAsJsonObject("reference");
            rows.add(row(reference.get("refLabel").getAsString(), reference.get("refName").getAsString(),
                    reference(form, account, r).get("name").getAsString(), "true"));
            if (!account.has("invoice")) {
                JsonObject pack = form.getAsJsonObject("package");
                rows.add(row(pack.get("refLabel").getAsString(), pack.get("refName").getAsString(), r.str(pack.get("refName").getAsString()), "true"));
            }
        }
        return rows;
    }

    private static JsonObject row(String label, String name, String value, String require) {
        JsonObject o = new JsonObject();
        o.addProperty("refLabel", label);
        o.addProperty("refName", name);
        o.addProperty("refValue", value);
        o.addProperty("refRequire", require);
        return o;
    }

    private JsonObject form(String id) {
        JsonObject form = find(seed("forms"), "id", number(id));
        if (form == null) throw new ApiServer.ApiError(404, "No such service.");
        return form;
    }

    private JsonObject field(JsonObject form, String name) {
        for (JsonElement e : form.getAsJsonArray("fields"))
            if (e.getAsJsonObject().get("refName").getAsString().equals(name)) return e.getAsJsonObject();
        throw new IllegalStateException("data.json: form " + form.get("id") + " has no field " + name);
    }

    private JsonObject service(JsonObject form) { return find(seed("services"), "id", form.get("id").getAsInt()); }

    private String name(ApiServer.Req r, JsonObject form) { return local(r, service(form)); }

    private JsonArray seed(String kind) { return s.data.getAsJsonObject("services").getAsJsonArray(kind); }

    private static JsonObject find(JsonArray array, String key, int id) {
        for (JsonElement e : array) if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The name in the app's language (X-Localization: mm or en). */
    private static String local(ApiServer.Req r, JsonObject o) {
        boolean mm = !"en".equals(r.exchange.getRequestHeaders().getFirst("X-Localization")) && o.has("namemm");
        return o.get(mm ? "namemm" : "name").getAsString();
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int number(String text) {
        try { return Integer.parseInt(text); } catch (RuntimeException e) { throw new ApiServer.ApiError(404, "No such service."); }
    }

    /** The digits of a typed amount ("4,500 MMK" -> 4500), or null when there are none. */
    private static Long digits(String text) {
        String d = text == null ? "" : text.replaceAll("\\D", "");
        return d.isEmpty() || d.length() > 12 ? null : Long.parseLong(d);
    }


}

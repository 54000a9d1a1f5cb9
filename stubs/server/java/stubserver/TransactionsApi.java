// Part of the API server stand-in (ApiServer; NOT the real server): the transaction history, the receipts and their print and PDF forms.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

/**
 * Serves the {@link ApiServer.Txn} records that the jobs moving money write: a user's history grouped
 * by day (all, ABC Store only, or filtered by kind and date range), one receipt, its print data and
 * its PDF. The kinds (Txn.type) and how the app names, files and opens them are data.json's
 * "transactionTypes" ({name = Txn.type, id, namemm, transtype}); the seeded past transactions of the
 * data file's users are its "transactions", recorded when the server starts.
 */
final class TransactionsApi {
    /** The kind of the payments made at ABC stores, which abc-store-transactions lists. */
    private static final String STORE_KIND = "ABC Payment";
    /** transaction-filters' "type": the wallet's history (1) or the ABC Store's (2). */
    private static final String STORE_LIST = "2";

    private final ApiServer s;
    private final Map<String, JsonObject> kinds = new LinkedHashMap<>();

    TransactionsApi(ApiServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("transactionTypes")) kinds.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject());
        for (JsonElement e : s.data.getAsJsonArray("transactions")) {
            JsonObject o = e.getAsJsonObject();
            ApiServer.Txn t = s.record(s.users.get(o.get("phone").getAsString()), o.get("type").getAsString(),
                    o.get("amount").getAsLong(), o.get("fee").getAsLong(), o.get("incoming").getAsBoolean());
            t.time = ApiServer.dataTime(o.get("time"));
            t.balanceAfter = o.get("balanceAfter").getAsLong();
            t.counterpartName = text(o.get("counterpartName"));
            t.counterpartPhone = text(o.get("counterpartPhone"));
            t.note = text(o.get("note"));
            if (o.has("extra")) t.extra = o.getAsJsonObject("extra").deepCopy();
        }
    }

    void routes() {
        s.route("GET", "transactions", this::transactions);
        s.route("GET", "abc-store-transactions", this::storeTransactions);
        s.route("GET", "transaction-filters", this::filtered);
        s.route("GET", "filter-lists", this::filterLists);
        s.route("GET", "transactions/{id}", this::receipt);
        s.route("GET", "abc-store-transactions/{id}", this::storeReceipt);
        s.route("GET", "print", this::print);
        s.route("GET", "receipts/{file}", this::receiptPdf);
    }

    /** The signed-in user's transactions, newest first -> {data: [{date, data: [row]}], phone, amount, bonuspoint, cashback}. */
    private Object transactions(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        return history(r, u, mine(u, false), false);
    }

    /** The same for the user's payments at ABC stores. */
    private Object storeTransactions(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        return history(r, u, mine(u, true), true);
    }

    /**
     * ?type=1|2 (wallet or ABC Store; wallet when absent), service_type= a filter-lists id (blank: every
     * kind), start_date=, end_date= (yyyy-MM-dd, both days included; a range that ends before it starts
     * holds nothing) -> the history of what matches.
     */
    private Object filtered(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        String kind = r.query.get("service_type");
        String from = day(r, "start_date"), to = day(r, "end_date");
        boolean store = STORE_LIST.equals(r.query.get("type"));
        List<ApiServer.Txn> list = new ArrayList<>();
        for (ApiServer.Txn t : mine(u, store)) {
            String on = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(t.time);
            if (kind != null && !kind.isEmpty() && !kind.equals(kind(t).get("id").getAsString())) continue;
            if ((from != null && on.compareTo(from) < 0) || (to != null && on.compareTo(to) > 0)) continue;
            list.add(t);
        }
        return history(r, u, list, store);
    }

    /** The kinds the type spinner offers -> {data: [{id, name, namemm}]}. */
    private Object filterLists(ApiServer.Req r) {
        s.auth(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : kinds.values()) {
            JsonObject o = new JsonObject();
            o.add("id", k.get("id"));
            o.add("name", k.get("name"));
            o.add("namemm", k.get("namemm"));
            list.add(o);
        }
        return Collections.singletonMap("data", list);
    }

    /** transactions/{id}?transaction_type= (the app's "trans"/"transfer"; any kind is served) -> {data: receipt}; 404 unless it is the user's. */
    private Object receipt(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        return Collections.singletonMap("data", detail(r, u, find(u, r.params.get("id"), false)));
    }

    /** abc-store-transactions/{id} -> {data: receipt}; 404 unless it is one of the user's ABC Store payments. */
    private Object storeReceipt(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        return Collections.singletonMap("data", detail(r, u, find(u, r.params.get("id"), true)));
    }

    /** ?tran_id= a transaction number of the user's -> the app's PrintModel (every value as text). */
    private Object print(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        ApiServer.Txn t = byNumber(u, r.query.get("tran_id"));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", String.valueOf(t.id));
        p.put("userId", String.valueOf(u.id));
        p.put("transReferenceId", t.transactionNo);
        p.put("serviceType", t.type);
        p.put("serviceTypeId", kind(t).get("id").getAsString());
        p.put("serviceTypeName", name(r, t));
        p.put("originalAmount", String.valueOf(t.amount));
        p.put("exchangeAmount", String.valueOf(t.amount));
        p.put("pin", extra(t, "pin"));
        p.put("pinExpiryDate", extra(t, "expiryDate"));
        p.put("serialNumber", extra(t, "serialNumber"));
        p.put("date", dateTime(t));
        p.put("serviceFee", String.valueOf(t.fee));
        p.put("endDate", extra(t, "endDate"));
        p.put("plusMinusHistory", t.incoming ? "1" : "0");
        p.put("currencyType", "MMK");
        p.put("payBy", t.incoming ? t.counterpartName : u.name);
        p.put("receiveBy", t.incoming ? u.name : t.counterpartName);
        p.put("payTo", t.incoming ? u.phone : t.counterpartPhone);
        return p;
    }

    /** receipts/{transaction number}.pdf (the receipt's downloadlink) -> a one-page PDF of the receipt. */
    private Object receiptPdf(ApiServer.Req r) {
        String file = r.params.get("file");
        ApiServer.Txn t = null;
        for (ApiServer.Txn x : s.transactions) if ((x.transactionNo + ".pdf").equals(file)) t = x;
        if (t == null) throw notFound();
        NumberFormat n = NumberFormat.getNumberInstance(Locale.US);
        List<String> lines = new ArrayList<>();
        lines.add("ABC Pay receipt");
        lines.add("Transaction ID: " + t.transactionNo);
        lines.add("Type: " + t.type);
        lines.add("Date: " + dateTime(t));
        lines.add("Amount: " + n.format(t.amount) + " MMK");
        lines.add("Service fee: " + n.format(t.fee) + " MMK");
        lines.add("Account: " + t.phone);
        if (t.counterpartName != null || t.counterpartPhone != null) lines.add((t.incoming ? "From: " : "To: ") + party(t.counterpartName, t.counterpartPhone));
        lines.add("Balance after: " + n.format(t.balanceAfter) + " MMK");
        return pdf(lines);
    }

    // ---- helpers ----

    private static ApiServer.ApiError notFound() { return new ApiServer.ApiError(404, "Transaction not found."); }

    /** The user's records (only ABC Store payments when {@code store}), newest first. */
    private List<ApiServer.Txn> mine(ApiServer.User u, boolean store) {
        List<ApiServer.Txn> list = new ArrayList<>();
        for (ApiServer.Txn t : s.transactions) if (t.phone.equals(u.phone) && (!store || STORE_KIND.equals(t.type))) list.add(t);
        list.sort(Comparator.comparingLong((ApiServer.Txn t) -> t.time).thenComparingInt(t -> t.id).reversed());
        return list;
    }

    private ApiServer.Txn find(ApiServer.User u, String id, boolean store) {
        for (ApiServer.Txn t : mine(u, store)) if (String.valueOf(t.id).equals(id)) return t;
        throw notFound();
    }

    private ApiServer.Txn byNumber(ApiServer.User u, String number) {
        for (ApiServer.Txn t : mine(u, false)) if (t.transactionNo.equals(number)) return t;
        throw notFound();
    }

    /**
     * The list replies: the rows as Trans_Model_Group/Child read them, one group a day, and the user's
     * summary. A row's transtype is what TransactionDetail sends back as notitype: "store" opens the
     * ABC Store's receipt.
     */
    private Object history(ApiServer.Req r, ApiServer.User u, List<ApiServer.Txn> list, boolean store) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        long cashback = 0;
        for (ApiServer.Txn t : list) {
            JsonObject c = new JsonObject();
            c.addProperty("id", t.id);
            c.addProperty("status", "success".equals(t.status) ? 1 : 0);
            c.addProperty("serviceType", t.type);
            c.addProperty("serviceTypeId", kind(t).get("id").getAsInt());
            c.addProperty("transReferenceId", t.transactionNo);
            c.addProperty("typename", name(r, t));
            c.addProperty("transtype", store ? "store" : kind(t).get("transtype").getAsString());
            c.addProperty("plusMinusHistory", t.incoming ? 1 : 0);
            c.addProperty("plusminupoint", 1);
            c.addProperty("bonusPoint", number(t, "bonusPoint"));
            c.addProperty("exchangepoint", 0);
            c.addProperty("exchangeAmount", t.amount);
            c.addProperty("originalAmount", t.amount);
            c.addProperty("date", new SimpleDateFormat("hh:mm a", Locale.US).format(t.time));
            days.computeIfAbsent(ApiServer.day(t.time), d -> new ArrayList<>()).add(c);
            cashback += number(t, "cashback");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("date", d.getKey());
            g.put("data", d.getValue());
            groups.add(g);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", groups);
        reply.put("phone", u.phone);
        reply.put("amount", u.balance);
        reply.put("bonuspoint", u.points);
        reply.put("cashback", cashback);
        return reply;
    }

    /**
     * One receipt as TransactionDetail reads it: the record's own values, who paid whom, the PDF's
     * link, and every key of the record's {@code extra} (the rows its kind of job adds).
     */
    private JsonObject detail(ApiServer.Req r, ApiServer.User u, ApiServer.Txn t) {
        JsonObject d = t.extra.deepCopy();
        String self = party(u.name, u.phone), other = t.counterpartName == null && t.counterpartPhone == null ? null : party(t.counterpartName, t.counterpartPhone);
        d.addProperty("id", t.id);
        d.addProperty("transReferenceId", t.transactionNo);
        d.addProperty("typename", name(r, t));
        d.addProperty("serviceType", t.type);
        d.addProperty("transtype", kind(t).get("transtype").getAsString());
        d.addProperty("status", t.status);
        d.addProperty("date", dateTime(t));
        d.addProperty("plusMinusHistory", t.incoming ? 1 : 0);
        d.addProperty("phone", u.phone);
        d.addProperty("amount", t.amount);
        d.addProperty("serviceFee", t.fee);
        d.addProperty("balance", t.balanceAfter);
        d.addProperty("payBy", t.incoming ? other : self);
        d.addProperty("payTo", t.incoming ? self : other);
        d.addProperty("note", t.note);
        d.addProperty("image", s.imageUrl(kind(t).get("icon")));
        d.addProperty("downloadlink", s.baseUrl() + "receipts/" + t.transactionNo + ".pdf");
        return d;
    }

    /** The record's kind as data.json names it; a kind it doesn't list files as itself under id 0. */
    private JsonObject kind(ApiServer.Txn t) {
        JsonObject k = kinds.get(t.type);
        if (k != null) return k;
        k = new JsonObject();
        k.addProperty("id", 0);
        k.addProperty("name", t.type);
        k.addProperty("namemm", t.type);
        k.addProperty("transtype", "trans");
        return k;
    }

    /** The kind's name in the app's language (X-Localization "en", else Myanmar). */
    private String name(ApiServer.Req r, ApiServer.Txn t) {
        return kind(t).get("en".equals(r.exchange.getRequestHeaders().getFirst("X-Localization")) ? "name" : "namemm").getAsString();
    }

    private static String party(String name, String phone) {
        return name == null ? phone : phone == null ? name : name + " (" + phone + ")";
    }

    private static String dateTime(ApiServer.Txn t) {
        return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(t.time);
    }

    /** A yyyy-MM-dd query value, null when absent or blank; 422 when it is not a date. */
    private static String day(ApiServer.Req r, String name) {
        String v = r.query.get(name);
        if (v == null || v.isEmpty()) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setLenient(false);
        try { f.parse(v); } catch (ParseException e) { throw new ApiServer.ApiError(422, "The " + name.replace('_', ' ') + " is not a valid date."); }
        return v;
    }

    private static String extra(ApiServer.Txn t, String key) { return text(t.extra.get(key)); }

    private static long number(ApiServer.Txn t, String key) {
        JsonElement e = t.extra.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String text(JsonElement e) { return e == null || e.isJsonNull() ? null : e.getAsString(); }

    /** A one-page A4 PDF showing the lines in Helvetica (characters outside Latin-1 as "?"). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 56 800 Td 20 TL");
        for (String l : lines) text.append(" (").append(new String(l.getBytes(ISO_8859_1), ISO_8859_1).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }
}

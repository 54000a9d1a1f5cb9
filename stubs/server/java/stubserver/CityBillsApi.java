// Part of the API server stand-in (ApiServer; NOT the real server): the YCDC city bills, found by bill id or by tax payer id, and their payment.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Seeds: {@code ycdcPayers} (tax payer id, name) and {@code ycdcBills} (bill number, its payer, name,
 * type, amount, fee; {@code paid} for one paid before). The service's "type" (the path of check_type and
 * the body of process and pay) is 1 for a tax payer's unpaid bills, 2 for one bill by its id.
 */
final class CityBillsApi {
    private static final String BY_PAYER = "1", BY_BILL = "2";

    private final ApiServer s;
    /** Bill numbers paid, the seeded ones first. */
    private final Set<String> paid = new HashSet<>();

    CityBillsApi(ApiServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("ycdcBills"))
            if (e.getAsJsonObject().has("paid") && e.getAsJsonObject().get("paid").getAsBoolean()) paid.add(e.getAsJsonObject().get("billNo").getAsString());
    }

    void routes() {
        s.route("POST", "check_type/{type_id}", this::check);
        s.route("POST", "process", this::process);
        s.route("POST", "pay", this::pay);
    }

    /**
     * check_type/2 {bill_id} -> the unpaid bill {billNo, billName, billType, billAmount, totalAmount (with its fee)};
     * check_type/1 {tax_payer_id} -> {totalAmount, billList: [{billData}]}, the payer's unpaid bills.
     */
    private Object check(ApiServer.Req r) {
        s.auth(r);
        List<JsonObject> bills = bills(r.params.get("type_id"), r);
        if (BY_BILL.equals(r.params.get("type_id"))) {
            JsonObject o = billData(bills.get(0));
            o.addProperty("totalAmount", total(bills));
            return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalAmount", total(bills));
        o.add("billList", billList(bills));
        return o;
    }

    /** {type, bill_id | tax_payer_id} -> what to confirm: the service, payer's name, bill(s), amount, fee and total; 422 when the balance is short. */
    private Object process(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        String type = r.str("type");
        List<JsonObject> bills = bills(type, r);
        if (u.balance < total(bills)) throw new ApiServer.ApiError(422, "Your balance is not enough.");
        JsonObject o = BY_BILL.equals(type) ? billData(bills.get(0)) : new JsonObject();
        o.addProperty("serviceName", "YCDC");
        o.addProperty("accname", payer(bills.get(0).get("payer").getAsString()).get("name").getAsString());
        o.addProperty("serviceFee", fee(bills));
        if (BY_BILL.equals(type)) {
            o.addProperty("amount", amount(bills));
            o.addProperty("totalAmount", total(bills));
        } else {
            o.add("billList", billList(bills));
        }
        return o;
    }

    /**
     * {type, bill_id | tax_payer_id, hash_value (PasswordConfirm's)} -> pays the bill(s): debits amount
     * and fee, marks them paid, records and notifies -> the receipt (YCDCBillPay) with its PDF's link.
     */
    private Object pay(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        String type = r.str("type");
        List<JsonObject> bills = bills(type, r);
        s.confirmed(u, r.str("hash_value"));
        long amount = amount(bills), fee = fee(bills);
        ApiServer.debit(u, amount + fee);
        List<String> numbers = new ArrayList<>();
        for (JsonObject b : bills) {
            numbers.add(b.get("billNo").getAsString());
            paid.add(b.get("billNo").getAsString());
        }
        String billNos = String.join(", ", numbers);
        JsonObject payer = payer(bills.get(0).get("payer").getAsString());
        ApiServer.Txn t = s.record(u, "Bill Payment", amount, fee, false);
        t.counterpartName = "YCDC";
        t.note = "YCDC bill " + billNos;
        JsonObject fields = new JsonObject();
        fields.addProperty("Bill No", billNos);
        if (BY_BILL.equals(type)) {
            fields.add("Bill Name", bills.get(0).get("name"));
            fields.add("Bill Type", bills.get(0).get("type"));
        }
        fields.add("Tax Payer ID", payer.get("id"));
        fields.add("Tax Payer", payer.get("name"));
        t.extra.add("fields", fields);
        s.notify(u, "Transaction", "Bill Payment", "You paid " + String.format(Locale.US, "%,d", amount + fee) + " MMK to YCDC for bill " + billNos + ".", t);
        JsonObject o = new JsonObject();
        o.addProperty("downloadlink", s.baseUrl() + "receipts/" + t.transactionNo + ".pdf");
        o.addProperty("billRefNo", billNos);
        if (BY_BILL.equals(type)) {
            o.add("billName", bills.get(0).get("name"));
            o.add("billType", bills.get(0).get("type"));
        }
        o.addProperty("accNo", u.phone);
        o.addProperty("serviceName", "YCDC");
        o.addProperty("transReferenceId", t.transactionNo);
        o.addProperty("amount", amount);
        o.addProperty("serviceFee", fee);
        o.addProperty("transactionAmount", amount + fee);
        o.addProperty("balance", u.balance);
        o.addProperty("dateTime", ApiServer.dateTime(t.time));
        o.addProperty("bonusPoint", "0");
        return o;
    }

    // ---- the work behind them ----

    /** The unpaid bill(s) the request names: by bill_id (type 2) or the payer's by tax_payer_id (type 1); 404 unknown, 422 paid. */
    private List<JsonObject> bills(String type, ApiServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        if (BY_BILL.equals(type)) {
            String id = r.str("bill_id");
            for (JsonElement e : s.data.getAsJsonArray("ycdcBills"))
                if (e.getAsJsonObject().get("billNo").getAsString().equalsIgnoreCase(id == null ? "" : id.trim())) list.add(e.getAsJsonObject());
            if (list.isEmpty()) throw new ApiServer.ApiError(404, "No YCDC bill was found with this bill ID.");
            if (paid.contains(list.get(0).get("billNo").getAsString())) throw new ApiServer.ApiError(422, "This bill has been paid already.");
            return list;
        }
        if (!BY_PAYER.equals(type)) throw new ApiServer.ApiError(404, "No such YCDC service.");
        String id = payer(r.str("tax_payer_id")).get("id").getAsString();
        for (JsonElement e : s.data.getAsJsonArray("ycdcBills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("payer").getAsString().equals(id) && !paid.contains(b.get("billNo").getAsString())) list.add(b);
        }
        if (list.isEmpty()) throw new ApiServer.ApiError(422, "This tax payer has no unpaid bill.");
        return list;
    }

    private JsonObject payer(String id) {
        for (JsonElement e : s.data.getAsJsonArray("ycdcPayers"))
            if (e.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(id == null ? "" : id.trim())) return e.getAsJsonObject();
        throw new ApiServer.ApiError(404, "No YCDC tax payer was found with this ID.");
    }

    /** A bill as the app's models read it. */
    private static JsonObject billData(JsonObject b) {
        JsonObject o = new JsonObject();
        o.add("billNo", b.get("billNo"));
        o.add("billName", b.get("name"));
        o.add("billType", b.get("type"));
        o.add("billAmount", b.get("amount"));
        return o;
    }

    private static JsonArray billList(List<JsonObject> bills) {
        JsonArray list = new JsonArray();
        for (JsonObject b : bills) {
            JsonObject o = new JsonObject();
            o.add("billData", billData(b));
            list.add(o);
        }
        return list;
    }

    private static long amount(List<JsonObject> bills) {
        long sum = 0;
        for (JsonObject b : bills) sum += b.get("amount").getAsLong();
        return sum;
    }

    private static long fee(List<JsonObject> bills) {
        long sum = 0;
        for (JsonObject b : bills) sum += b.get("fee").getAsLong();
        return sum;
    }

    private static long total(List<JsonObject> bills) { return amount(bills) + fee(bills); }
}

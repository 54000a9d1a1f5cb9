// Part of the API server stand-in (ApiServer; NOT the real server): paying. ABC payment (its texts, limits, the
// pay-by-amount page and invoices), scan to pay (one-time QR codes), pay to a phone, account transfer to a phone
// without a wallet, and its cash-out.
package stubserver;

import static stubserver.ApiServer.mmk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubserver.ApiServer.ApiError;

final class PayApi {
    private final ApiServer s;

    PayApi(ApiServer s) { this.s = s; }

    void routes() {
        s.route("GET", "abcpayment-descriptions", r -> texts(r, "description"));
        s.route("GET", "abcpayment-instruction", r -> texts(r, "instruction"));
        s.route("GET", "abcpayment-limit", this::abcLimit);
        s.route("GET", "abcpayment/qr", this::abcPage);
        s.route("GET", "abcpayment/qr-image/{invoice_no}", this::abcQrImage);
        s.route("POST", "abcpayment/process", this::abcProcess);
        s.route("POST", "abcpayment/invoice", this::abcPay);
        s.route("POST", "abcpayment/qr", this::abcPay);
        s.route("POST", "check-qr", this::checkQr);
        s.route("POST", "phone-checking", this::phoneChecking);
        s.route("POST", "phone-transfer-confirms", this::phoneTransferConfirm);
        s.route("POST", "phone-transfer-pay", this::phoneTransferPay);
        s.route("POST", "pay-qr", this::phoneTransferPay);
        s.route("POST", "transfer-phone-check", this::transferPhoneCheck);
        s.route("POST", "transfer-get-otp", this::transferGetOtp);
        s.route("POST", "transfer-confirm", this::transferConfirm);
        s.route("POST", "account-to-non", this::accountToNon);
        s.route("GET", "history-record-transfer", this::transferHistory);
        s.route("POST", "transfer-withdraw-process", this::withdrawProcess);
        s.route("POST", "account-to-non-withdraw", this::withdraw);
    }

    // ---- ABC payment ----

    /** The ABC payment menu's or invoice screen's text of data.json -> {"data": {en, mm}} (HTML). */
    private Object texts(ApiServer.Req r, String which) {
        s.auth(r);
        return Collections.singletonMap("data", s.data.getAsJsonObject("abcPaymentTexts").get(which));
    }

    /** -> {"data": {minAmount, maxAmount}}: the amounts the pay-by-amount page takes. */
    private Object abcLimit(ApiServer.Req r) {
        s.auth(r);
        return Collections.singletonMap("data", limits("abcPayment"));
    }

    /**
     * The pay-by-amount page (HTML; the site's abcpayment/qr, opened by the app's form with ?user_token=&amp;amount=):
     * a new invoice of the amount to data.json's ABC payment merchant, its QR code and its abcpay: link.
     */
    private Object abcPage(ApiServer.Req r) {
        String phone = s.sessions.get(r.query.get("user_token"));
        if (phone == null) return new ApiServer.Page("<html><body><p>" + ApiServer.BLACKLISTED + "</p></body></html>");
        long amount = amount(r.query.get("amount"));
        checkLimits("abcPayment", amount, "minAmount", "maxAmount");
        JsonObject merchant = s.data.getAsJsonObject("abcPaymentMerchant");
        JsonObject inv = new JsonObject();
        inv.addProperty("invoiceNo", String.valueOf(100000 + s.data.getAsJsonArray("invoices").size() + 1));
        inv.addProperty("merchantPhone", merchant.get("phone").getAsString());
        inv.addProperty("product", merchant.get("product").getAsString());
        inv.addProperty("amount", amount);
        inv.addProperty("expires", LocalDate.now().plusDays(1).toString());
        inv.addProperty("paid", false);
        s.data.getAsJsonArray("invoices").add(inv);
        String no = inv.get("invoiceNo").getAsString();
        return new ApiServer.Page("<html><body><h3>" + merchant.get("product").getAsString() + "</h3>"
                + "<p>Invoice No: " + no + "</p><p>Amount: " + String.format(Locale.US, "%,d", amount) + " MMK</p>"
                + "<img src=\"" + s.baseUrl() + "abcpayment/qr-image/" + no + "\"/>"
                + "<p><a href=\"" + invoiceLink(no) + "\" target=\"_blank\">Pay now</a></p></body></html>");
    }

    /** The abcpay: link of an invoice, which is also what its QR code holds. */
    private static String invoiceLink(String no) { return "abcpay://www.wallet.example/payment/abcpayment/" + no; }

    /** abcpayment/qr-image/NO: the invoice's QR code (its abcpay: link) as a PNG. */
    private Object abcQrImage(ApiServer.Req r) throws Exception {
        String no = r.params.get("invoice_no");
        invoice(no);
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(invoiceLink(no), com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The invoice a body names: {invoice_no} or {qr} (an invoice's QR code, its abcpay: link); unpaid and not expired. */
    private JsonObject invoiceOf(ApiServer.Req r) {
        String no = r.str("invoice_no"), qr = r.str("qr");
        if (qr != null) no = qr.matches(".*/payment/abcpayment/[0-9]+") ? qr.substring(qr.lastIndexOf('/') + 1) : "";
        JsonObject inv = invoice(no);
        if (inv.get("paid").getAsBoolean()) throw new ApiError(422, "This invoice has already been paid.");
        if (expired(inv)) throw new ApiError(422, "This invoice has expired.");
        return inv;
    }

    private JsonObject invoice(String no) {
        for (JsonElement e : s.data.getAsJsonArray("invoices"))
            if (e.getAsJsonObject().get("invoiceNo").getAsString().equals(no)) return e.getAsJsonObject();
        throw new ApiError(422, "There is no invoice with this code.");
    }

    /** Body {invoice_no} or {qr} -> ABCPaymentProcress: what paying that invoice takes and leaves. */
    private Object abcProcess(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject inv = invoiceOf(r);
        long amount = inv.get("amount").getAsLong(), fee = fee("abcPayment", amount);
        if (u.balance < amount + fee) throw new ApiError(422, "Your balance is not enough.");
        JsonObject d = new JsonObject();
        d.addProperty("transReferenceId", inv.get("invoiceNo").getAsString());
        d.addProperty("product", inv.get("product").getAsString());
        for (String k : new String[]{"rate", "quantity"}) if (inv.has(k)) d.addProperty(k, inv.get(k).getAsLong());
        d.addProperty("expiredate", inv.get("expires").getAsString());
        d.addProperty("amount", amount);
        d.addProperty("serviceFee", fee);
        d.addProperty("cashBack", 0);
        d.addProperty("netAmount", amount + fee);
        d.addProperty("balance", u.balance - amount - fee);
        return new ApiServer.Plain(d); // the app reads this reply through its Gson converter
    }

    /** Body {invoice_no or qr, hash_value} (after confirm-password): pays the invoice to its merchant -> {"data": receipt}. */
    private Object abcPay(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject inv = invoiceOf(r);
        ApiServer.User merchant = s.users.get(inv.get("merchantPhone").getAsString());
        if (merchant == u) throw new ApiError(422, "You can't pay your own invoice.");
        s.confirmed(u, r.str("hash_value"));
        long amount = inv.get("amount").getAsLong(), fee = fee("abcPayment", amount);
        ApiServer.debit(u, amount + fee);
        merchant.balance += amount;
        inv.addProperty("paid", true);
        String type = "ABC Payment";
        ApiServer.Txn out = side(u, merchant, type, amount, fee, false, null), in = side(merchant, u, type, amount, 0, true, null);
        out.extra.addProperty("invoiceNo", inv.get("invoiceNo").getAsString());
        in.extra.addProperty("invoiceNo", inv.get("invoiceNo").getAsString());
        s.notify(u, "Transaction", type, "You paid invoice " + inv.get("invoiceNo").getAsString() + ": " + mmk(amount + fee) + ".", out);
        s.notify(merchant, "Transaction", type, "Invoice " + inv.get("invoiceNo").getAsString() + " was paid: " + mmk(amount) + ".", in);
        return receipt(out);
    }

    // ---- scan to pay, pay to a phone ----

    /** Body {hash_value, note}: a one-time QR code of data.json's qrCodes (UserQrActivity's amount QR) -> {"data": {phone, amount}}. */
    private Object checkQr(ApiServer.Req r) {
        s.auth(r);
        JsonObject qr = oneTimeQr(r.str("hash_value"));
        JsonObject d = new JsonObject();
        d.addProperty("phone", qr.get("phone").getAsString());
        d.addProperty("amount", qr.get("amount").getAsLong());
        return Collections.singletonMap("data", d);
    }

    /** The unused, unexpired one-time QR code with this hash, or 422 with what is wrong with it. */
    private JsonObject oneTimeQr(String hash) {
        for (JsonElement e : s.data.getAsJsonArray("qrCodes")) {
            JsonObject qr = e.getAsJsonObject();
            if (!qr.get("hash").getAsString().equals(hash)) continue;
            if (qr.get("used").getAsBoolean()) throw new ApiError(422, "This QR code has already been used.");
            if (expired(qr)) throw new ApiError(422, "This QR code has expired.");
            return qr;
        }
        throw new ApiError(422, "This QR code is not valid.");
    }

    /** Body {phone}: an ABC Pay account to pay to -> {"data": {phone, name}}. */
    private Object phoneChecking(ApiServer.Req r) {
        ApiServer.User u = s.auth(r), to = wallet(r.str("phone"));
        if (to == u) throw new ApiError(422, "You can't transfer to your own phone.");
        JsonObject d = new JsonObject();
        d.addProperty("phone", to.phone);
        d.addProperty("name", to.name);
        return Collections.singletonMap("data", d);
    }

    private ApiServer.User wallet(String phone) {
        ApiServer.User to = phone == null ? null : s.users.get(phone);
        if (to == null || to.pin == null || to.blocked) throw new ApiError(422, "This phone number has no ABC Pay account.");
        return to;
    }

    /** Body {phone, amount, note} -> {"data": what the transfer takes (fee, total, balance after)}, within limits and balance. */
    private Object phoneTransferConfirm(ApiServer.Req r) {
        ApiServer.User u = s.auth(r), to = wallet(r.str("phone"));
        long amount = amount(r.str("amount")), fee = fee("transfer", amount);
        checkLimits("transfer", amount, "min", "max");
        if (u.balance < amount + fee) throw new ApiError(422, "Your balance is not enough.");
        JsonObject d = new JsonObject();
        d.addProperty("servicename", "Transfer");
        d.addProperty("phone", to.phone);
        d.addProperty("amount", amount);
        d.addProperty("serviceFee", fee);
        d.addProperty("sendername", u.name);
        d.addProperty("receivername", to.name);
        d.addProperty("amountDeducted", amount + fee);
        d.addProperty("remainAmount", u.balance - amount - fee);
        d.addProperty("cashBack", 0);
        d.addProperty("note", r.str("note") == null ? "" : r.str("note"));
        return Collections.singletonMap("data", d);
    }

    /**
     * Body {phone, amount, note, hash_value} (after confirm-password), on pay-qr also {qr_hash}: a one-time QR
     * code, used up here, whose amount it must be. Moves the money -> {"data": receipt}.
     */
    private Object phoneTransferPay(ApiServer.Req r) {
        phoneTransferConfirm(r);
        ApiServer.User u = s.auth(r), to = wallet(r.str("phone"));
        long amount = amount(r.str("amount")), fee = fee("transfer", amount);
        JsonObject qr = r.str("qr_hash") == null ? null : oneTimeQr(r.str("qr_hash"));
        if (qr != null && (qr.get("amount").getAsLong() != amount || !qr.get("phone").getAsString().equals(to.phone)))
            throw new ApiError(422, "This QR code is not valid.");
        s.confirmed(u, r.str("hash_value"));
        ApiServer.debit(u, amount + fee);
        to.balance += amount;
        if (qr != null) qr.addProperty("used", true);
        String type = qr != null || r.path.equals("pay-qr") ? "QR Pay" : "Transfer";
        ApiServer.Txn out = side(u, to, "Transfer", amount, fee, false, r.str("note")), in = side(to, u, "Transfer", amount, 0, true, r.str("note")); // the history's kind
        s.notify(u, "Transfer", type, "You sent " + mmk(amount) + " to " + to.phone + ".", out);
        s.notify(to, "Transfer", type, "You received " + mmk(amount) + " from " + u.phone + ".", in);
        return receipt(out);
    }

    // ---- account transfer to a phone without a wallet, cash-out ----

    /** Body {phone}: the receiver of an account transfer, a phone number without an ABC Pay account -> {"data": {phone}}. */
    private Object transferPhoneCheck(ApiServer.Req r) {
        s.auth(r);
        String phone = r.str("phone");
        if (phone == null || !phone.matches("09\\d{7,9}")) throw new ApiError(422, "Please enter a valid phone number.");
        ApiServer.User to = s.users.get(phone);
        if (to != null && to.pin != null) throw new ApiError(422, "This phone number has an ABC Pay account. Please pay to the phone instead.");
        return Collections.singletonMap("data", Collections.singletonMap("phone", phone));
    }

    /** Body {phone}: an OTP by SMS to the sender's phone, for transfer-confirm and account-to-non. */
    private Object transferGetOtp(ApiServer.Req r) {
        s.auth(r);
        String phone = r.str("phone");
        if (phone == null || !phone.matches("09\\d{7,9}")) throw new ApiError(422, "Please enter a valid phone number.");
        s.sendOtp(phone, "transfer");
        return ApiServer.message("We have sent an OTP to " + phone + ".");
    }

    /** Body {sender_phone, receiver_phone, amount, note, otp} -> NonABCPayTransferConfirm, with a right OTP, within limits and balance. */
    private Object transferConfirm(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        transferPhoneCheck(receiverBody(r));
        String sender = r.str("sender_phone");
        String[] otp = s.pendingOtps.get(sender + "|transfer");
        if (otp == null || Long.parseLong(otp[1]) < System.currentTimeMillis() || !otp[0].equals(r.str("otp")))
            throw new ApiError(422, "Invalid OTP code.");
        long amount = amount(r.str("amount")), fee = fee("accountTransfer", amount);
        checkLimits("accountTransfer", amount, "min", "max");
        if (u.balance < amount + fee) throw new ApiError(422, "Your balance is not enough.");
        ApiServer.User from = s.users.get(sender);
        JsonObject d = new JsonObject();
        d.addProperty("sendername", from != null ? from.name : null);
        d.addProperty("agent", u.role == 2 && !u.phone.equals(sender) ? u.businessname : null);
        d.addProperty("note", r.str("note") == null ? "" : r.str("note"));
        d.addProperty("serviceTypeId", "Account Transfer");
        d.addProperty("originalAmount", String.valueOf(amount));
        d.addProperty("senderPhone", sender);
        d.addProperty("receiverPhone", r.str("receiver_phone"));
        d.addProperty("serviceFee", fee);
        d.addProperty("exchangeAmount", amount + fee);
        return Collections.singletonMap("data", d);
    }

    private static ApiServer.Req receiverBody(ApiServer.Req r) {
        ApiServer.Req q = new ApiServer.Req(r.exchange, r.path);
        q.body.addProperty("phone", r.str("receiver_phone"));
        return q;
    }

    /**
     * Body as transfer-confirm (the OTP is used up here): the signed-in wallet pays amount + fee; the receiver gets
     * a transaction code and a security code by SMS, which an agent's cash-out takes -> {"data": receipt with expirydate}.
     */
    private Object accountToNon(ApiServer.Req r) {
        transferConfirm(r);
        ApiServer.User u = s.auth(r);
        s.pendingOtps.remove(r.str("sender_phone") + "|transfer");
        long amount = amount(r.str("amount")), fee = fee("accountTransfer", amount);
        ApiServer.debit(u, amount + fee);
        JsonObject t = new JsonObject();
        t.addProperty("code", "TR" + s.randomHex(3).toUpperCase(Locale.ROOT));
        t.addProperty("security", String.format(Locale.ROOT, "%04d", Integer.parseInt(s.randomHex(2), 16) % 10000));
        t.addProperty("sender", r.str("sender_phone"));
        t.addProperty("receiver", r.str("receiver_phone"));
        t.addProperty("amount", amount);
        t.addProperty("note", r.str("note") == null ? "" : r.str("note"));
        t.addProperty("expires", LocalDate.now().plusDays(7).toString());
        t.addProperty("withdrawn", false);
        s.data.getAsJsonArray("accountTransfers").add(t);
        System.out.println("[stub server] SMS to " + t.get("receiver").getAsString() + " : transaction code "
                + t.get("code").getAsString() + ", security code " + t.get("security").getAsString());
        ApiServer.Txn out = s.record(u, "Transfer", amount, fee, false);
        out.extra.addProperty("kind", "account"); // to a phone without a wallet: the history dialog lists these
        out.counterpartPhone = t.get("receiver").getAsString();
        out.note = t.get("note").getAsString();
        out.extra.addProperty("transactionCode", t.get("code").getAsString());
        s.notify(u, "Transfer", "Account Transfer", "You sent " + mmk(amount) + " to " + out.counterpartPhone + ".", out);
        JsonObject d = receipt(out).get("data").getAsJsonObject();
        d.addProperty("senderPhone", t.get("sender").getAsString());
        d.addProperty("expirydate", t.get("expires").getAsString());
        return Collections.singletonMap("data", d);
    }

    /** The signed-in user's account transfers' receivers, newest first -> {"data": [{receiverPhone}]}. */
    private Object transferHistory(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        Set<String> phones = new LinkedHashSet<>();
        for (int i = s.transactions.size() - 1; i >= 0; i--) {
            ApiServer.Txn t = s.transactions.get(i);
            if (t.phone.equals(u.phone) && t.extra.has("kind") && t.extra.get("kind").getAsString().equals("account") && !t.incoming) phones.add(t.counterpartPhone);
        }
        List<Object> list = new ArrayList<>();
        for (String p : phones) list.add(Collections.singletonMap("receiverPhone", p));
        return Collections.singletonMap("data", list);
    }

    /** The waiting account transfer to this receiver with this transaction code, or 422. */
    private JsonObject accountTransfer(ApiServer.Req r) {
        for (JsonElement e : s.data.getAsJsonArray("accountTransfers")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("code").getAsString().equalsIgnoreCase(String.valueOf(r.str("transaction_code")).trim())
                    || !t.get("receiver").getAsString().equals(r.str("receiver_phone"))) continue;
            if (t.get("withdrawn").getAsBoolean()) throw new ApiError(422, "This transfer has already been cashed out.");
            if (expired(t)) throw new ApiError(422, "This transfer has expired.");
            return t;
        }
        throw new ApiError(422, "There is no transfer with this phone number and transaction code.");
    }

    /** Body {receiver_phone, transaction_code} -> CashoutConfirm: the transfer, and what the cash-out pays in (amount + commission). */
    private Object withdrawProcess(ApiServer.Req r) {
        s.auth(r);
        JsonObject t = accountTransfer(r);
        long amount = t.get("amount").getAsLong(), commission = fee("cashOutCommission", amount);
        JsonObject d = new JsonObject();
        d.addProperty("note", t.get("note").getAsString());
        d.addProperty("servicename", "Cash Out");
        d.addProperty("originalAmount", amount);
        d.addProperty("senderPhone", t.get("sender").getAsString());
        d.addProperty("receiverPhone", t.get("receiver").getAsString());
        d.addProperty("servicefee", 0);
        d.addProperty("cashback", commission);
        d.addProperty("exchangeAmount", amount + commission);
        return Collections.singletonMap("data", d);
    }

    /**
     * Body {receiver_phone, transaction_code, security_code}: the signed-in wallet (the agent who hands the cash
     * over) gets the amount and its commission; the sender is told -> {"data": receipt with commission}.
     */
    private Object withdraw(ApiServer.Req r) {
        ApiServer.User u = s.auth(r);
        JsonObject t = accountTransfer(r);
        if (!t.get("security").getAsString().equals(r.str("security_code"))) throw new ApiError(422, "The security code is incorrect.");
        long amount = t.get("amount").getAsLong(), commission = fee("cashOutCommission", amount);
        u.balance += amount + commission;
        t.addProperty("withdrawn", true);
        ApiServer.User sender = s.users.get(t.get("sender").getAsString());
        ApiServer.Txn in = s.record(u, "Cash Out", amount, 0, true);
        in.counterpartPhone = t.get("receiver").getAsString();
        in.note = t.get("note").getAsString();
        in.extra.addProperty("commission", commission);
        in.extra.addProperty("transactionCode", t.get("code").getAsString());
        s.notify(u, "Transfer", "Cashout", "You cashed out " + mmk(amount) + " to " + in.counterpartPhone + ".", in);
        if (sender != null) s.notify(sender, "Transfer", "Cashout", in.counterpartPhone + " has received your " + mmk(amount) + ".", null);
        JsonObject d = receipt(in).get("data").getAsJsonObject();
        d.addProperty("senderPhone", t.get("sender").getAsString());
        d.addProperty("sendername", sender != null ? sender.name : null);
        d.addProperty("commission", commission);
        d.addProperty("exchangeAmount", amount + commission);
        return Collections.singletonMap("data", d);
    }

    // ---- helpers ----

    /** One side of a transfer between two wallets, after the balances changed. */
    private ApiServer.Txn side(ApiServer.User u, ApiServer.User other, String type, long amount, long fee, boolean incoming, String note) {
        ApiServer.Txn t = s.record(u, type, amount, fee, incoming);
        t.counterpartName = other.name;
        t.counterpartPhone = other.phone;
        t.note = note;
        return t;
    }

    /** What a success screen shows of a transaction -> {"data": {transid, type, amount, fee, total, balance, date, phone, name, note}}. */
    private JsonObject receipt(ApiServer.Txn t) {
        JsonObject d = new JsonObject();
        d.addProperty("transid", t.transactionNo);
        d.addProperty("type", t.type);
        d.addProperty("amount", t.amount);
        d.addProperty("fee", t.fee);
        d.addProperty("total", t.amount + t.fee);
        d.addProperty("balance", t.balanceAfter);
        d.addProperty("date", ApiServer.dateTime(t.time));
        d.addProperty("phone", t.counterpartPhone);
        d.addProperty("name", t.counterpartName);
        d.addProperty("note", t.note == null ? "" : t.note);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    /** A whole number of kyat from the body ("12,500" as the screens group it), or 422. */
    private static long amount(String text) {
        try {
            long a = Long.parseLong(text == null ? "" : text.replace(",", "").trim());
            if (a > 0) return a;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError(422, "Please enter a valid amount.");
    }

    private JsonObject limits(String kind) { return s.data.getAsJsonObject("payLimits").getAsJsonObject(kind); }

    private void checkLimits(String kind, long amount, String minKey, String maxKey) {
        long min = limits(kind).get(minKey).getAsLong(), max = limits(kind).get(maxKey).getAsLong();
        if (amount < min || amount > max)
            throw new ApiError(422, "The amount must be between " + mmk(min) + " and " + mmk(max) + ".");
    }

    /** The fee of data.json's payFees for that kind of payment: the first tier whose upTo the amount is within. */
    private long fee(String kind, long amount) {
        JsonArray tiers = s.data.getAsJsonObject("payFees").getAsJsonArray(kind);
        for (JsonElement e : tiers) if (amount <= e.getAsJsonObject().get("upTo").getAsLong()) return e.getAsJsonObject().get("fee").getAsLong();
        return tiers.get(tiers.size() - 1).getAsJsonObject().get("fee").getAsLong();
    }

    private static boolean expired(JsonObject o) { return LocalDate.parse(o.get("expires").getAsString()).isBefore(LocalDate.now()); }

}

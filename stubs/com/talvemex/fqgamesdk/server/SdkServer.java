/*
 * SdkServer: a stand-in for the SDK's real server, which is not available here.
 * It keeps all state (accounts, SMS codes, wallets, orders, role reports) in memory
 * and speaks the client's wire protocol, signature check included, for tests and
 * local runs. Start it with main(port) or in-process: new SdkServer(0).start().
 * Plain JDK + Gson only, so it runs on any JVM (no Android classes).
 */
package com.talvemex.fqgamesdk.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import static com.talvemex.fqgamesdk.result.ResponseCodeConstant.SUCCESS;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;

public class SdkServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final Set<String> METHODS = new HashSet<String>(Arrays.asList(
            "init", "register", "getVerificationCode", "checkUserPhone", "login", "checkToken",
            "googleLogin", "bindPhone", "sendServer", "payCheck", "getPlatformBalance",
            "deductPlatformCurrency", "getHeepayWebPayUrl", "googleCreatePay", "googleCheckPay"));

    // Settings a run can change; reset() restores these defaults (see applyDefaults).
    public String closeState, closeUrl, updateState, updateUrl, isFloatDisable, linkQq, linkTel,
            h5GameUrl, gameParams, adPrams, changePayUrl;
    public final Set<String> bannedDeviceIds = new HashSet<String>();
    /** productCode -> Google productId. */
    public final Map<String, String> products = new LinkedHashMap<String, String>();
    public long codeLifetimeMillis;

    private static final class Account {
        String uid, userName, pwd, phone = "", token;
        boolean closed;
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;
        SmsCode(String code, long expiresAt) { this.code = code; this.expiresAt = expiresAt; }
    }

    private static final class Order {
        final String productId, uid;
        Order(String productId, String uid) { this.productId = productId; this.uid = uid; }
    }

    /** A reply: response code plus body (a map, or a JsonObject echoed back). */
    private static final class Reply {
        final String code;
        final Object body;
        Reply(String code, Object body) { this.code = code; this.body = body; }
    }

    private final List<Account> accounts = new ArrayList<Account>(); // creation order
    private final Map<String, Account> byName = new HashMap<String, Account>();
    private final Map<String, Account> byToken = new HashMap<String, Account>();
    private final Map<String, Account> byGoogleId = new HashMap<String, Account>();
    private final Map<String, SmsCode> codes = new HashMap<String, SmsCode>(); // phone -> unused code
    private final Map<String, BigDecimal[]> wallets = new HashMap<String, BigDecimal[]>(); // uid -> {balance, gift}
    private final Set<String> paidBills = new HashSet<String>();
    private final Map<String, Map<String, String>> heepayBills = new HashMap<String, Map<String, String>>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private final Set<String> usedPurchaseTokens = new HashSet<String>();
    private final List<Map<String, String>> roles = new ArrayList<Map<String, String>>();
    private int nextUid, nextOrder;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    public SdkServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(null); // one thread handles every request
        reset();
    }

    public SdkServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        if (host.indexOf(':') >= 0) host = "[" + host + "]";
        return "http://" + host + ":" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        SdkServer server = new SdkServer(port).start();
        System.out.println("SDK server stand-in on " + server.getBaseUrl());
    }

    // ---- test helpers ----

    public synchronized void reset() {
        accounts.clear(); byName.clear(); byToken.clear(); byGoogleId.clear(); codes.clear();
        wallets.clear(); paidBills.clear(); heepayBills.clear(); orders.clear();
        usedPurchaseTokens.clear(); roles.clear(); bannedDeviceIds.clear(); products.clear();
        nextUid = 100001;
        nextOrder = 1;
        applyDefaults();
    }

    private void applyDefaults() {
        closeState = "0"; closeUrl = ""; updateState = "0"; updateUrl = ""; isFloatDisable = "0";
        linkQq = ""; linkTel = ""; h5GameUrl = ""; gameParams = ""; adPrams = "";
        changePayUrl = ""; // empty: the client pays locally
        codeLifetimeMillis = 5 * 60 * 1000;
    }

    /** The pending (issued, unexpired, unused) SMS code for the phone, or null. */
    public synchronized String codeFor(String phone) {
        SmsCode c = codes.get(phone);
        return c != null && System.currentTimeMillis() < c.expiresAt ? c.code : null;
    }

    public synchronized void credit(String uid, double balance, double giftCurrency) {
        BigDecimal[] w = wallet(uid);
        w[0] = w[0].add(BigDecimal.valueOf(balance));
        w[1] = w[1].add(BigDecimal.valueOf(giftCurrency));
    }

    public synchronized void closeAccount(String userName) {
        Account a = byName.get(userName);
        if (a == null) throw new IllegalArgumentException("no account " + userName);
        a.closed = true;
    }

    public synchronized List<Map<String, String>> roles() {
        List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : roles) copy.add(new LinkedHashMap<String, String>(r));
        return copy;
    }

    public synchronized String tokenOf(String userName) {
        Account a = byName.get(userName);
        return a == null ? null : a.token;
    }

    // ---- signature ----

    /** The client's request signature over the body fields and head.timestamp. */
    private static String sign(Map<String, String> fields, String timestamp) {
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
            plain.append(e.getKey()).append(e.getValue());
        }
        plain.append(timestamp);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02x", b & 0xff));
            String text = hex.toString();
            String key = text.substring(text.length() - 8);
            Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
            return Base64.getEncoder().encodeToString(des.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.startsWith("/") ? path.substring(1) : path;
        int status = 200;
        String type = JSON, text, logged;
        try {
            if ("heepay/pay".equals(name) && "GET".equals(ex.getRequestMethod())) {
                type = "text/html; charset=utf-8";
                text = heepayPage(query(ex.getRequestURI().getRawQuery()).get("cpBillNo"));
                logged = "page";
            } else if (!METHODS.contains(name)) {
                status = 404; type = "text/plain; charset=utf-8"; text = "not found"; logged = "404";
            } else if (!"POST".equals(ex.getRequestMethod())) {
                status = 405; type = "text/plain; charset=utf-8"; text = "POST only"; logged = "405";
            } else {
                JsonObject request;
                try {
                    String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                    request = new JsonParser().parse(url(raw, false)).getAsJsonObject();
                } catch (RuntimeException e) {
                    request = null;
                }
                if (request == null) {
                    status = 400; type = "text/plain; charset=utf-8"; text = "bad request"; logged = "400";
                } else {
                    Reply r = process(name, request);
                    Map<String, Object> head = new LinkedHashMap<String, Object>();
                    head.put("responseCode", r.code);
                    Map<String, Object> envelope = new LinkedHashMap<String, Object>();
                    envelope.put("head", head);
                    envelope.put("body", r.body);
                    text = gson.toJson(envelope);
                    logged = r.code;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500; type = "text/plain; charset=utf-8"; text = String.valueOf(e); logged = "500";
        }
        System.out.println(path + " " + logged);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private synchronized Reply process(String method, JsonObject request) {
        JsonObject bodyJson = object(request, "body");
        Map<String, String> head = strings(object(request, "head"));
        Map<String, String> f = strings(bodyJson);
        if (!sign(f, get(head, "timestamp")).equals(get(head, "verificationCode"))) return reply(Login.SIGNATURE_ERROR);

        String userName = get(f, "userName"), pwd = get(f, "pwd"), uid = get(f, "uid");
        long now = System.currentTimeMillis();
        if ("init".equals(method)) {
            if (bannedDeviceIds.contains(get(head, "imei"))) return reply(Init.PLAYER_IS_BANNED);
            return ok("closeState", closeState, "closeUrl", closeUrl, "updateState", updateState,
                    "updateUrl", updateUrl, "isFloatDisable", isFloatDisable, "linkQq", linkQq,
                    "linkTel", linkTel, "h5GameUrl", h5GameUrl, "gameParams", gameParams, "adPrams", adPrams);
        } else if ("register".equals(method)) {
            String type = get(f, "loginType");
            Account a;
            if ("1".equals(type)) {
                a = newAccount(uniqueName(), randomPwd(), "");
            } else if ("2".equals(type)) {
                if (userName.isEmpty() || pwd.isEmpty()) return reply(Register.REQUEST_PARAMS_ERROR);
                if (byName.containsKey(userName)) return reply(Register.ACCOUNT_EXIST);
                a = newAccount(userName, pwd, "");
            } else {
                return reply(Register.REGISTER_EXCEPTION);
            }
            newToken(a);
            return ok("uid", a.uid, "token", a.token, "userName", a.userName, "pwd", a.pwd, "isRegister", true);
        } else if ("getVerificationCode".equals(method)) {
            String phone = get(f, "cellphone");
            if (phone.isEmpty()) return reply("30010");
            if (!"1".equals(get(f, "type"))) return reply(SendMsg.SMS_TYPE_ERROR);
            SmsCode pending = codes.get(phone);
            if (pending != null && now < pending.expiresAt) return reply(SendMsg.VERIFICATION_CODE_EXIST);
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, new SmsCode(code, now + codeLifetimeMillis));
            System.out.println("SMS to " + phone + ": " + code);
            return ok();
        } else if ("checkUserPhone".equals(method)) {
            String phone = get(f, "cellphone");
            if (phone.isEmpty()) return reply(CheckUserPhone.REQUEST_PARAMS_ERROR);
            return ok("status", byPhone(phone) != null ? "true" : "false");
        } else if ("login".equals(method)) {
            if (userName.isEmpty()) return reply(Login.REQUEST_PARAMS_ERROR);
            Account a;
            boolean isRegister = false;
            if ("3".equals(get(f, "loginType"))) { // userName is the phone, pwd the SMS code
                SmsCode c = codes.get(userName);
                if (c == null || !c.code.equals(pwd)) return reply(Login.VERIFICATION_CODE_ERROR);
                if (now >= c.expiresAt) return reply(Login.VERIFICATION_CODE_EXPIRED);
                codes.remove(userName);
                a = byPhone(userName);
                if (a == null) {
                    a = newAccount(byName.containsKey(userName) ? uniqueName() : userName, randomPwd(), userName);
                    isRegister = true;
                }
            } else { // "2", "4" and anything else: name + password
                a = byName.get(userName);
                if (a == null) return reply(Login.ACCOUNT_NOT_EXIST);
                if (!a.pwd.equals(pwd)) return reply(Login.ACCOUNT_OR_PWD_ERROR);
            }
            if (a.closed) return reply(Login.ACCOUNT_CLOSED);
            newToken(a);
            return loginReply(a, isRegister);
        } else if ("checkToken".equals(method)) {
            Account a = byToken.get(get(f, "token"));
            if (a == null) return reply(CheckToken.TOKEN_INVALID);
            if (a.closed) return reply(CheckToken.ACCOUNT_CLOSED);
            newToken(a);
            return ok("token", a.token);
        } else if ("googleLogin".equals(method)) {
            String playerId = get(f, "playerid");
            if (playerId.isEmpty()) return reply(Login.REQUEST_PARAMS_ERROR);
            Account a = byGoogleId.get(playerId);
            boolean isRegister = a == null;
            if (a == null) {
                String name = "google_" + playerId;
                a = newAccount(byName.containsKey(name) ? uniqueName() : name, randomPwd(), "");
                byGoogleId.put(playerId, a);
            }
            if (a.closed) return reply(Login.ACCOUNT_CLOSED);
            newToken(a);
            return loginReply(a, isRegister);
        } else if ("bindPhone".equals(method)) {
            String phone = get(f, "cellPhone");
            if (phone.isEmpty()) return reply("30010");
            Account a = byName.get(userName);
            if (a == null || !a.pwd.equals(pwd)) return reply(BindPhone.BIND_PHONE_FAIL);
            Account owner = byPhone(phone);
            if (owner != null && owner != a) return reply(BindPhone.PHONE_EXIST);
            a.phone = phone;
            return ok();
        } else if ("sendServer".equals(method)) {
            roles.add(f);
            System.out.println("role: " + f);
            return ok();
        } else if ("payCheck".equals(method)) {
            return ok("changePayUrl", changePayUrl);
        } else if ("getPlatformBalance".equals(method)) {
            BigDecimal[] w = wallet(uid);
            return ok("balance", String.valueOf(w[0].doubleValue()),
                    "giftCurrency", String.valueOf(w[1].doubleValue()));
        } else if ("deductPlatformCurrency".equals(method)) {
            String bill = get(f, "cpBillNo");
            BigDecimal amount = amount(get(f, "orderAmount"));
            if (uid.isEmpty() || bill.isEmpty() || amount == null) return reply("30010");
            if (paidBills.contains(bill)) return reply(DeductPlatformCurrency.FAIL);
            BigDecimal[] w = wallet(uid);
            if (w[0].add(w[1]).compareTo(amount) < 0) return reply(DeductPlatformCurrency.INSUFFICIENT_BALANCE);
            BigDecimal fromGift = w[1].min(amount).max(BigDecimal.ZERO); // gift currency goes first
            w[1] = w[1].subtract(fromGift);
            w[0] = w[0].subtract(amount.subtract(fromGift));
            paidBills.add(bill);
            return ok();
        } else if ("getHeepayWebPayUrl".equals(method)) {
            String bill = get(f, "cpBillNo");
            if (bill.isEmpty()) return reply(GetHeepayWebPayUrl.FAIL);
            if (heepayBills.containsKey(bill)) return reply(GetHeepayWebPayUrl.CP_ORDER_REPEAT);
            heepayBills.put(bill, f);
            return ok("payUrl", getBaseUrl() + "heepay/pay?cpBillNo=" + url(bill, true));
        } else if ("googleCreatePay".equals(method)) {
            String productId = products.get(get(f, "productCode"));
            if (productId == null) return reply("30010");
            String orderId = "FQ" + nextOrder++;
            orders.put(orderId, new Order(productId, uid));
            Map<String, Object> product = new LinkedHashMap<String, Object>();
            product.put("productId", productId);
            return ok("orderId", orderId, "product", product);
        } else { // googleCheckPay
            Order o = orders.get(get(f, "fengqiOrdId"));
            if (o == null || !o.productId.equals(get(f, "productId"))) return reply("30010");
            if (!usedPurchaseTokens.add(get(f, "token"))) return reply("30074");
            return new Reply(SUCCESS, bodyJson);
        }
    }

    // ---- state helpers ----

    private Account newAccount(String userName, String pwd, String phone) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.userName = userName;
        a.pwd = pwd;
        a.phone = phone;
        accounts.add(a);
        byName.put(userName, a);
        return a;
    }

    private void newToken(Account a) {
        if (a.token != null) byToken.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(a.token, a);
    }

    private Account byPhone(String phone) {
        for (Account a : accounts) if (!a.phone.isEmpty() && a.phone.equals(phone)) return a;
        return null;
    }

    private BigDecimal[] wallet(String uid) {
        BigDecimal[] w = wallets.get(uid);
        if (w == null) wallets.put(uid, w = new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
        return w;
    }

    private String uniqueName() {
        String name;
        do name = String.format("fq%08d", random.nextInt(100000000)); while (byName.containsKey(name));
        return name;
    }

    private String randomPwd() {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private Reply loginReply(Account a, boolean isRegister) {
        return ok("uid", a.uid, "token", a.token, "userName", a.userName, "pwd", a.pwd,
                "phone", a.phone, "isRegister", isRegister);
    }

    private String heepayPage(String bill) {
        Map<String, String> order = bill == null ? null : heepayBills.get(bill);
        if (order == null) return "<html><body><p>Unknown bill</p></body></html>";
        return "<html><head><title>Heepay</title></head><body><h1>Heepay stand-in</h1>"
                + "<p>Bill " + html(bill) + ": " + html(get(order, "subject")) + ", amount "
                + html(get(order, "orderAmount")) + "</p></body></html>";
    }

    // ---- small utilities ----

    private static Reply reply(String code) {
        return new Reply(code, new LinkedHashMap<String, Object>());
    }

    private static Reply ok(Object... keysAndValues) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return new Reply(SUCCESS, body);
    }

    private static String get(Map<String, String> m, String key) {
        String v = m.get(key);
        return v == null ? "" : v;
    }

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Every field as a string, as the signature sees it: null -> "", numbers/booleans as written. */
    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            m.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return m;
    }

    /** A finite, non-negative amount, or null. */
    private static BigDecimal amount(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) || Double.isInfinite(d) || d < 0 ? null : BigDecimal.valueOf(d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<String, String>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(url(pair.substring(0, eq), false), url(pair.substring(eq + 1), false));
        }
        return m;
    }

    private static String url(String s, boolean encode) {
        try {
            return encode ? URLEncoder.encode(s, "UTF-8") : URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accounts, sessions and login: verification codes (the SMS gateway is outside, so a code is
 * written to the stand-in's log), password and once-token logins, and the user's details.
 */
public class Accounts {

    /** One user: phone, password, the details the app reads (UserInfo's JSON) and area state. */
    public static class Account {
        public final String phone;
        public volatile String password;
        public final JsonObject info;
        public final Map<String, Object> state = new ConcurrentHashMap<>();

        Account(String phone, String password, JsonObject info) {
            this.phone = phone;
            this.password = password;
            this.info = info;
            info.addProperty("phone", phone);
        }
    }

    private static final long SESSION_MILLIS = Long.getLong("stub.session.minutes", 120) * 60_000;

    private final StubServer server;
    private final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Long> sessionEnds = new ConcurrentHashMap<>();
    private final Map<String, String> onceTokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Accounts(StubServer server) {
        this.server = server;
        for (JsonElement e : Seed.load("accounts").getAsJsonArray()) {
            JsonObject seed = e.getAsJsonObject();
            add(seed.get("phone").getAsString(), seed.has("password") ? seed.get("password").getAsString() : null,
                    seed.getAsJsonObject("info"));
        }
        server.open("POST", "/m/password", req -> {
            String phone = req.field("mobile");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(phone, code);
            boolean voice = "1".equals(req.field("verifType"));
            server.say((voice ? "voice" : "SMS") + " code for " + phone + ": " + code);
            return voice ? "语音验证码已发送" : "验证码发送成功";
        });
        server.open("POST", "/m/login", req -> {
            JsonObject body = req.json();
            Account account;
            if (body.has("nonceToken")) {
                String phone = onceTokens.remove(body.get("nonceToken").getAsString());
                account = phone == null ? null : byPhone.get(phone);
                if (account == null) {
                    return Reply.fail("LOGIN_EXPIRED", "登录信息已失效，请重新登录");
                }
            } else if (body.has("password")) {
                account = byPhone.get(req.field("username"));
                if (account == null || account.password == null || !account.password.equals(req.field("password"))) {
                    return Reply.fail("PASSWORD_ERROR", "用户名或密码错误");
                }
            } else {
                String phone = req.field("username");
                if (phone == null || !checkCode(phone, req.field("verifCode"))) {
                    return Reply.fail("CODE_ERROR", "验证码错误");
                }
                account = byPhone.get(phone);
                if (account == null) {
                    account = add(phone, null, new JsonObject());
                }
            }
            return login(account);
        });
        server.route("GET", "/m/enrollees", req -> req.account.info);
    }

    private synchronized Account add(String phone, String password, JsonObject info) {
        if (!info.has("id")) {
            info.addProperty("id", nextId++);
        }
        if (!info.has("foregiftType")) {
            // a new user's wallet: empty, deposit not paid yet
            info.addProperty("foregiftType", "UNPAID");
            info.addProperty("foregiftAmount", 0.0);
            info.addProperty("foregiftQuota", 1000.0);
            info.addProperty("accountAmount", 0.0);
        }
        if (!info.has("reviewType")) {
            info.addProperty("reviewType", "UNCOMMITTED");
        }
        Account account = new Account(phone, password, info);
        byPhone.put(phone, account);
        return account;
    }

    /** Checks a code sent to the phone; a code is good once. */
    public boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    /** The code last sent to a phone (what the person reads on their phone). */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Opens a session: the User the app keeps, with a fresh once token for the next start. */
    public Map<String, Object> login(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.phone);
        sessionEnds.put(token, System.currentTimeMillis() + SESSION_MILLIS);
        String once = UUID.randomUUID().toString();
        onceTokens.put(once, account.phone);
        Map<String, Object> details = new ConcurrentHashMap<>();
        details.put("onceToken", once);
        details.put("username", account.phone);
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("token", token);
        user.put("details", details);
        return user;
    }

    public Account byPhone(String phone) {
        return byPhone.get(phone);
    }

    /** The account of an "Authorization: Bearer <token>" header whose session is still open. */
    Account bySession(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String token = authorization.substring(7);
        Long end = sessionEnds.get(token);
        if (end == null || end < System.currentTimeMillis()) {
            sessions.remove(token);
            sessionEnds.remove(token);
            return null;
        }
        return byPhone.get(sessions.get(token));
    }

    /** Ends every open session (as when they time out). */
    public void expireSessions() {
        sessions.clear();
        sessionEnds.clear();
    }
}

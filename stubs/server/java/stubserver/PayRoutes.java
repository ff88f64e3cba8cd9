// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Payments and the wallet: the bill of a returned order and its payment (wallet, or an order for
 * the Alipay / WeChat apps), balance recharge and deposit orders, the deposit refund, the balance's
 * transactions and the user's cards (coupons and company cards, seeded from seed/pay.json).
 * Money in fen on orders and bills; the balance, the deposit and card amounts in yuan, as the app
 * reads them.
 */
public class PayRoutes {

    /** Exchange codes not yet used: code → the card it gives. */
    public final Map<String, JsonObject> codes = new ConcurrentHashMap<>();
    /** Used exchange codes → the phone that used each. */
    public final Map<String, String> usedCodes = new ConcurrentHashMap<>();

    private final StubServer server;
    private final AtomicInteger nextCardId = new AtomicInteger(1);

    PayRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = Seed.load("pay").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            addCard(server.accounts.byPhone(c.get("phone").getAsString()), c.getAsJsonObject("card").deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("flows")) {
            JsonObject f = e.getAsJsonObject();
            flows(server.accounts.byPhone(f.get("phone").getAsString())).add(0, f.getAsJsonObject("flow"));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("codes").entrySet()) {
            codes.put(e.getKey(), e.getValue().getAsJsonObject());
        }

        server.route("GET", "/m/reservationOrders/{id}/paymentDetail", req -> {
            JsonObject order = server.orders.find(req.account.phone, req.param("id"));
            return order == null ? Reply.fail("订单不存在") : bill(req.account, order);
        });
        server.route("POST", "/m/reservationOrders/{id}/walletPay", req -> {
            Object due = due(req);
            if (!(due instanceof BigDecimal)) {
                return due;
            }
            BigDecimal balance = yuan(req.account.info, "accountAmount");
            if (balance.compareTo((BigDecimal) due) < 0) {
                return Reply.fail("余额不足");
            }
            req.account.info.addProperty("accountAmount", balance.subtract((BigDecimal) due));
            JsonObject order = server.orders.find(req.account.phone, req.param("id"));
            paid(req.account, order, card(req.account, req.query("cardId")), (BigDecimal) due);
            record(req.account, "行程消费", ((BigDecimal) due).negate(), "余额支付");
            return order.get("no").getAsString();
        });
        server.route("POST", "/m/reservationOrders/{id}/alipay", req -> {
            Object due = due(req);
            return due instanceof BigDecimal ? alipay("行程费用", (BigDecimal) due) : due;
        });
        server.route("POST", "/m/reservationOrders/{id}/wxPay", req -> {
            Object due = due(req);
            return due instanceof BigDecimal ? wxPay((BigDecimal) due) : due;
        });

        server.route("POST", "/m/accounts/alipay", req -> {
            BigDecimal money = money(req.field("money"));
            return money == null ? Reply.fail("充值金额有误") : alipay("余额充值", money);
        });
        server.route("POST", "/m/accounts/wxPay", req -> {
            BigDecimal money = money(req.field("money"));
            return money == null ? Reply.fail("充值金额有误") : wxPay(money);
        });
        server.route("POST", "/m/foregiftAccounts/alipay", req -> {
            BigDecimal due = depositDue(req.account);
            return due.signum() <= 0 ? Reply.fail("押金已缴足") : alipay("押金", due);
        });
        server.route("POST", "/m/foregiftAccounts/wxPay", req -> {
            BigDecimal due = depositDue(req.account);
            return due.signum() <= 0 ? Reply.fail("押金已缴足") : wxPay(due);
        });
        server.route("PUT", "/m/userCalls/refund", req -> {
            JsonObject info = req.account.info;
            if (!"DEPOSIT".equals(req.field("type"))) {
                return Reply.fail("不支持的退款类型");
            }
            if ("REFUNDING".equals(string(info, "foregiftType"))) {
                return Reply.fail("押金正在退款中");
            }
            if (yuan(info, "foregiftAmount").signum() <= 0) {
                return Reply.fail("您尚未缴纳押金");
            }
            if (server.orders.current(req.account.phone) != null) {
                return Reply.fail("您有进行中的订单，暂不能退还押金");
            }
            info.addProperty("foregiftType", "REFUNDING");
            return null;
        });

        server.route("GET", "/m/flowInfo", req -> {
            if (req.query("phone") != null && !req.query("phone").equals(req.account.phone)) {
                return Reply.fail("无权查看该账户明细");
            }
            int page = Integer.parseInt(req.query("page"));
            int size = Integer.parseInt(req.query("size"));
            List<JsonObject> flows = flows(req.account);
            synchronized (flows) {
                int from = Math.min(page * size, flows.size());
                return new ArrayList<>(flows.subList(from, Math.min(from + size, flows.size())));
            }
        });
        server.route("GET", "/m/cards/getCards/{status}", req -> {
            String status = req.param("status");
            if (!status.equals("ALL") && !status.equals("USING") && !status.equals("STOPPING")) {
                return Reply.fail("未知的卡券状态");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject card : cards(req.account)) {
                JsonObject view = view(card);
                boolean usable = "USING".equals(view.get("status").getAsString());
                if (status.equals("ALL") || usable == status.equals("USING")) {
                    list.add(view);
                }
            }
            return list;
        });
        server.route("GET", "/m/cards/exchangeCard/{cardPassword}", req -> {
            String code = req.param("cardPassword");
            if (usedCodes.containsKey(code)) {
                return Reply.fail("该兑换码已被使用");
            }
            JsonObject card = codes.remove(code);
            if (card == null) {
                return Reply.fail("兑换码无效");
            }
            usedCodes.put(code, req.account.phone);
            return view(addCard(req.account, card.deepCopy()));
        });
    }

    /** A card for the user (status USING unless given). */
    public JsonObject addCard(Accounts.Account account, JsonObject card) {
        card.addProperty("id", nextCardId.getAndIncrement());
        if (!card.has("status")) {
            card.addProperty("status", "USING");
        }
        cards(account).add(card);
        return card;
    }

    /** A change of the user's balance, newest first in the transactions. */
    public void record(Accounts.Account account, String changeType, BigDecimal yuan, String payType) {
        JsonObject flow = new JsonObject();
        flow.addProperty("changeType", changeType);
        flow.addProperty("amount", yuan.movePointRight(2).longValue());
        flow.addProperty("payType", payType);
        flow.addProperty("createdDate", System.currentTimeMillis());
        flows(account).add(0, flow);
    }

    @SuppressWarnings("unchecked")
    public List<JsonObject> cards(Accounts.Account account) {
        return (List<JsonObject>) account.state.computeIfAbsent("cards", k -> Collections.synchronizedList(new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    public List<JsonObject> flows(Accounts.Account account) {
        return (List<JsonObject>) account.state.computeIfAbsent("flows", k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /**
     * The bill of an order from its trip (minutes between pick-up and return, km) and the car's
     * prices in fen: time and distance, the deductible when chosen, a remote return, at least the
     * minimum price. A paid order also shows what was paid and deducted.
     */
    JsonObject bill(Accounts.Account account, JsonObject order) {
        long minutes = 0;
        if (order.has("pickedUpTime") && order.has("droppedOffTime")) {
            minutes = (long) Math.ceil((order.get("droppedOffTime").getAsLong() - order.get("pickedUpTime").getAsLong()) / 60000.0);
        }
        double km = number(order, "odometer");
        long time = minutes * (long) number(order, "timeCost");
        long distance = Math.round(km * number(order, "distanceCost"));
        long disregard = order.has("disregard") && order.get("disregard").getAsBoolean() ? (long) number(order, "disregardCost") : 0;
        long remote = (long) number(order, "remoteCost");
        long payable = Math.max(time + distance + disregard + remote, (long) number(order, "minPrice"));
        boolean paid = "PAID".equals(order.get("status").getAsString());
        JsonObject bill = new JsonObject();
        bill.addProperty("odometer", km);
        bill.addProperty("time", minutes);
        bill.addProperty("timeAmount", time);
        bill.addProperty("distanceAmount", distance);
        bill.addProperty("disregardCost", disregard);
        bill.addProperty("remoteCost", remote);
        bill.addProperty("overTimeAmount", 0);
        bill.addProperty("amountPayable", payable);
        bill.addProperty("amount", paid && order.has("payment") ? (long) number(order, "payment") : payable);
        bill.addProperty("deductibleAmount", order.has("deductibleAmount") ? order.get("deductibleAmount").getAsString() : "0.00");
        bill.addProperty("accountAmount", yuan(account.info, "accountAmount"));
        return bill;
    }

    /** What the user still has to pay for the order of the request with its card, in yuan, or a failure. */
    private Object due(Req req) {
        JsonObject order = server.orders.find(req.account.phone, req.param("id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        String status = order.get("status").getAsString();
        if ("PAID".equals(status)) {
            return Reply.fail("订单已支付");
        }
        if (!"DROPPED_OFF".equals(status)) {
            return Reply.fail("订单尚未还车，不能支付");
        }
        BigDecimal amount = BigDecimal.valueOf(bill(req.account, order).get("amountPayable").getAsLong()).movePointLeft(2);
        String cardId = req.query("cardId");
        if (cardId == null || cardId.isEmpty()) {
            return amount;
        }
        JsonObject card = card(req.account, cardId);
        if (card == null || !"USING".equals(view(card).get("status").getAsString())) {
            return Reply.fail("该卡券不可用");
        }
        if ("THRESHOLD".equals(string(card, "cardCouponType")) && amount.compareTo(new BigDecimal(string(card, "threshold"))) < 0) {
            return Reply.fail("未达到该优惠券的使用门槛");
        }
        return amount.subtract(discount(card, amount)).max(BigDecimal.ZERO);
    }

    /** How much the card takes off an amount, in yuan (the pay screen's rules). */
    private static BigDecimal discount(JsonObject card, BigDecimal amount) {
        String remainder = string(card, "remainderAmount");
        if ("STORE".equals(string(card, "type"))) {
            return remainder == null ? amount : amount.min(new BigDecimal(remainder));
        }
        if ("DISCOUNT".equals(string(card, "cardCouponType"))) {
            return amount.multiply(BigDecimal.ONE.subtract(new BigDecimal(string(card, "discount")))).setScale(2, RoundingMode.HALF_UP);
        }
        return new BigDecimal(remainder);
    }

    /** Marks the order paid (what was paid in fen, what the card took off) and uses up the card. */
    private void paid(Accounts.Account account, JsonObject order, JsonObject card, BigDecimal due) {
        BigDecimal amount = BigDecimal.valueOf(bill(account, order).get("amountPayable").getAsLong()).movePointLeft(2);
        BigDecimal off = amount.subtract(due);
        order.addProperty("status", "PAID");
        order.addProperty("payment", due.movePointRight(2).longValue());
        order.addProperty("deductibleAmount", off.setScale(2, RoundingMode.HALF_UP).toPlainString());
        if (card == null) {
            return;
        }
        if ("STORE".equals(string(card, "type"))) {
            if (card.has("remainderAmount")) {
                BigDecimal left = new BigDecimal(string(card, "remainderAmount")).subtract(off);
                card.addProperty("remainderAmount", left.setScale(2, RoundingMode.HALF_UP).toPlainString());
                if (left.signum() <= 0) {
                    card.addProperty("status", "EXHAUSTED");
                }
            }
        } else {
            card.addProperty("status", "EXHAUSTED");
        }
    }

    private JsonObject card(Accounts.Account account, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject card : cards(account)) {
            if (card.get("id").getAsString().equals(id)) {
                return card;
            }
        }
        return null;
    }

    /** The card as the app reads it now: a usable card past its end time has expired. */
    private static JsonObject view(JsonObject card) {
        JsonObject view = card.deepCopy();
        if ("USING".equals(string(card, "status")) && card.has("endTime")
                && card.get("endTime").getAsLong() < System.currentTimeMillis()) {
            view.addProperty("status", "EXPIRED");
        }
        return view;
    }

    private static BigDecimal depositDue(Accounts.Account account) {
        return yuan(account.info, "foregiftQuota").subtract(yuan(account.info, "foregiftAmount"));
    }

    /** A recharge amount in yuan (at least 1, at most 2 decimals), or null. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal money = new BigDecimal(text);
            return money.compareTo(BigDecimal.ONE) < 0 || money.scale() > 2 ? null : money;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An Alipay order: the signed order string the Alipay app takes. */
    private static Map<String, Object> alipay(String subject, BigDecimal yuan) {
        // The order string is signed by sign(), a plain SHA-256 hex digest with no key, unlike
        // Alipay, which signs app-pay order strings with the merchant's RSA private key and passes
        // the signature base64-encoded with its sign_type.
        String order = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                + "&out_trade_no=" + UUID.randomUUID().toString().replace("-", "")
                + "&subject=" + subject + "&total_amount=" + yuan.setScale(2, RoundingMode.HALF_UP).toPlainString()
                + "&timestamp=" + System.currentTimeMillis();
        Map<String, Object> entity = new ConcurrentHashMap<>();
        entity.put("aliPayParaStr", order + "&sign=" + sign(order));
        return entity;
    }

    /** A WeChat prepay order: the fields of WeChat's pay request, signed. */
    private static Map<String, Object> wxPay(BigDecimal yuan) {
        Map<String, Object> entity = new ConcurrentHashMap<>();
        entity.put("mchId", "1900000109");
        entity.put("prePayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
        entity.put("nonceStr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        entity.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The signature is a plain SHA-256 hex digest of these fields with no key, unlike WeChat
        // Pay, whose app-pay sign is an MD5 or HMAC-SHA256 over the sorted request fields with the
        // merchant's API key appended.
        entity.put("sign", sign("partnerid=" + entity.get("mchId") + "&prepayid=" + entity.get("prePayId")
                + "&noncestr=" + entity.get("nonceStr") + "&timestamp=" + entity.get("timestamp")
                + "&total_fee=" + yuan.movePointRight(2).longValue()));
        return entity;
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static double number(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsDouble() : 0;
    }

    private static BigDecimal yuan(JsonObject json, String name) {
        return BigDecimal.valueOf(number(json, name));
    }
}

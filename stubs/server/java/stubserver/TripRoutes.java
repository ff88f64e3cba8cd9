// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Trips and invoices: the user's trip list, a trip's route (points and a picture of them), its
 * review, and invoice requests for paid trips (seeded history in seed/invoices.json).
 */
public class TripRoutes {

    /** Zoom of the last route picture asked for. */
    public volatile int lastZoom;

    private final StubServer server;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final AtomicLong nextInvoice = new AtomicLong(100);

    TripRoutes(StubServer server) {
        this.server = server;
        for (JsonElement e : Seed.load("invoices").getAsJsonArray()) {
            JsonObject seed = e.getAsJsonObject();
            invoices(server.accounts.byPhone(seed.get("phone").getAsString())).add(0, seed.getAsJsonObject("record"));
        }
        server.route("GET", "/m/reservationOrders/journeyList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : server.orders.of(req.account.phone)) {
                list.add(OrderRoutes.view(order));
            }
            return list;
        });
        server.route("GET", "/m/reservationOrders/{id}/traceTraveled", req -> picture(req, req.query("zoom")));
        server.route("POST", "/m/reservationOrders/{id}/traceTraveled", req -> picture(req, req.field("zoom")));
        server.open("GET", "/traceTraveled/{key}", req -> {
            byte[] png = pictures.get(req.param("key"));
            return png == null ? new Reply(404, "text/plain", "no such picture") : Reply.bytes("image/png", png);
        });
        server.route("POST", "/m/reservationOrders/{id}/traceTraveledPoints", req -> {
            JsonObject order = server.orders.find(req.account.phone, req.param("id"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            JsonArray list = new JsonArray();
            for (double[] p : points(order)) {
                JsonObject point = new JsonObject();
                point.addProperty("latitude", p[0]);
                point.addProperty("longitude", p[1]);
                list.add(point);
            }
            return list;
        });
        server.route("POST", "/m/reservationOrders/v3/{orderNo}/comment", req -> {
            JsonObject order = server.orders.find(req.account.phone, req.param("orderNo"));
            JsonObject body = req.json();
            int score = body.has("score") ? body.get("score").getAsInt() : 0;
            if (order == null) {
                return Reply.fail("订单不存在");
            } else if (!"PAID".equals(order.get("status").getAsString())) {
                return Reply.fail("订单未完成，不能评价");
            } else if (order.has("comment") && order.get("comment").getAsBoolean()) {
                return Reply.fail("该订单已评价");
            } else if (score < 1 || score > 5) {
                return Reply.fail("请选择评分");
            }
            order.addProperty("comment", true);
            order.addProperty("score", score);
            order.addProperty("content", req.field("content"));
            order.addProperty("tag", req.field("tag"));
            return null;
        });

        server.route("GET", "/m/invoiceIssueRecords/journeyList", req -> {
            Set<String> invoiced = invoiced(req.account);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : server.orders.of(req.account.phone)) {
                if (!OrderRoutes.IN_PROGRESS.contains(order.get("status").getAsString())
                        && !invoiced.contains(order.get("id").getAsString())) {
                    list.add(OrderRoutes.view(order));
                }
            }
            return list;
        });
        server.route("GET", "/m/invoiceIssueRecords/getAmount", req -> {
            Set<String> invoiced = invoiced(req.account);
            long fen = 0;
            for (JsonObject order : server.orders.of(req.account.phone)) {
                if ("PAID".equals(order.get("status").getAsString()) && !invoiced.contains(order.get("id").getAsString())) {
                    fen += order.get("payment").getAsLong();
                }
            }
            return String.format("%.2f", fen / 100.0);
        });
        server.route("POST", "/m/invoiceIssueRecords", req -> {
            JsonObject body = req.json();
            String type = req.field("type");
            Set<String> invoiced = invoiced(req.account);
            long fen = 0;
            JsonArray ids = body.has("billsIds") ? body.getAsJsonArray("billsIds") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject order = server.orders.find(req.account.phone, id.getAsString());
                if (order == null || !"PAID".equals(order.get("status").getAsString()) || invoiced.contains(id.getAsString())) {
                    return Reply.fail("行程" + id.getAsString() + "不可开发票");
                }
                fen += order.get("payment").getAsLong();
            }
            if (ids.size() == 0) {
                return Reply.fail("请选择要开发票的行程");
            } else if (!"CORPORATION".equals(type) && !"INDIVIDUAL".equals(type)) {
                return Reply.fail("请选择发票类型");
            } else if (empty(req.field("companyName"))) {
                return Reply.fail("请输入发票抬头");
            } else if ("CORPORATION".equals(type) && empty(req.field("companyNumber"))) {
                return Reply.fail("请输入纳税人识别号");
            } else if (empty(req.field("billEmail"))) {
                return Reply.fail("请输入邮箱");
            } else if (Math.round(body.get("billTotal").getAsDouble() * 100) != fen) {
                return Reply.fail("开票金额有误");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", String.valueOf(nextInvoice.getAndIncrement()));
            record.addProperty("mediumType", "ELECTRONIC");
            record.addProperty("createdDate", System.currentTimeMillis());
            record.addProperty("amount", String.format("%.2f", fen / 100.0));
            record.addProperty("status", "REQUESTED");
            record.addProperty("emailAddress", req.field("billEmail"));
            record.addProperty("title", req.field("companyName"));
            record.addProperty("taxpayerNumber", req.field("companyNumber"));
            record.addProperty("companyAddress", req.field("fromCompanyAddr"));
            record.addProperty("companyTelephone", req.field("fromCompanyPhone"));
            record.addProperty("depositBank", req.field("fromBank"));
            record.addProperty("bankAccount", req.field("fromBankAccount"));
            record.add("billsIds", ids);
            invoices(req.account).add(0, record);
            return null;
        });
        server.route("GET", "/m/invoiceIssueRecords/historyList", req -> invoices(req.account));
        server.route("POST", "/m/invoiceIssueRecords/{id}", req -> {
            for (JsonObject record : invoices(req.account)) {
                if (record.get("id").getAsString().equals(req.param("id"))) {
                    return record;
                }
            }
            return Reply.fail("发票记录不存在");
        });
    }

    /** The user's invoice requests, newest first. */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> invoices(Accounts.Account account) {
        return (List<JsonObject>) account.state.computeIfAbsent("invoices", k -> new CopyOnWriteArrayList<JsonObject>());
    }

    /** Ids of the orders an invoice was asked for (a rejected request frees them again). */
    private static Set<String> invoiced(Accounts.Account account) {
        Set<String> ids = new HashSet<>();
        for (JsonObject record : invoices(account)) {
            if (!"REJECT".equals(record.get("status").getAsString()) && record.has("billsIds")) {
                for (JsonElement id : record.getAsJsonArray("billsIds")) {
                    ids.add(id.getAsString());
                }
            }
        }
        return ids;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * The route driven: from the pick-up station through the positions the car reported while
     * driven (the order's trace) to the return station, when it is returned.
     */
    static List<double[]> points(JsonObject order) {
        List<double[]> points = new ArrayList<>();
        if (!order.has("reservationLocationLatitude")) {
            return points;
        }
        points.add(new double[]{order.get("reservationLocationLatitude").getAsDouble(), order.get("reservationLocationLongitude").getAsDouble()});
        for (JsonElement e : order.has("trace") ? order.getAsJsonArray("trace") : new JsonArray()) {
            points.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
        }
        if (order.has("returnLocationLatitude")) {
            points.add(new double[]{order.get("returnLocationLatitude").getAsDouble(), order.get("returnLocationLongitude").getAsDouble()});
        }
        return points;
    }

    /** Draws the route at the zoom (8..18, Web Mercator scale) and answers the picture's address. */
    private Object picture(Req req, String zoomText) throws Exception {
        JsonObject order = server.orders.find(req.account.phone, req.param("id"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        int zoom = zoomText == null ? 12 : Integer.parseInt(zoomText);
        lastZoom = zoom;
        List<double[]> points = points(order);
        int w = 600;
        int h = 400;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF0EDE5));
        g.fillRect(0, 0, w, h);
        if (!points.isEmpty()) {
            double[] first = points.get(0);
            double[] last = points.get(points.size() - 1);
            double cLat = (first[0] + last[0]) / 2;
            double cLng = (first[1] + last[1]) / 2;
            double scale = 256 * Math.pow(2, zoom) / 360;
            int[] xs = new int[points.size()];
            int[] ys = new int[points.size()];
            for (int i = 0; i < points.size(); i++) {
                xs[i] = (int) Math.round(w / 2.0 + (points.get(i)[1] - cLng) * scale);
                ys[i] = (int) Math.round(h / 2.0 - (points.get(i)[0] - cLat) * scale / Math.cos(Math.toRadians(cLat)));
            }
            g.setColor(new Color(0x2D9EFC));
            g.setStroke(new BasicStroke(6, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.drawPolyline(xs, ys, xs.length);
            g.setColor(new Color(0x27B361));
            g.fillOval(xs[0] - 8, ys[0] - 8, 16, 16);
            g.setColor(new Color(0xF79726));
            g.fillOval(xs[xs.length - 1] - 8, ys[ys.length - 1] - 8, 16, 16);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String key = order.get("id").getAsString() + "-" + zoom;
        pictures.put(key, png.toByteArray());
        return server.url() + "/traceTraveled/" + key;
    }
}

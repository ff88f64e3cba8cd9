// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reservation orders of every user (seeded from seed/orders.json): the one in progress and each
 * order by its number or id, and an order's life: book a free car (ALLOCATED), cancel it (at most
 * MAX_CANCELS a day), open it, check it and take the key (PICKED_UP), drive it (honk, open, lock),
 * return it at a station (DROPPED_OFF). Car commands and key pickups are recorded in carLog; commands are answered.
 */
public class OrderRoutes {

    /** Cancellations a user may make in one day; at this count booking is refused. */
    public static final int MAX_CANCELS = 5;

    /** Statuses of an order that is still in progress. */
    public static final List<String> IN_PROGRESS = Arrays.asList("ALLOCATED", "PICKED_UP", "DROPPED_OFF");

    private final Map<Long, JsonObject> byId = new ConcurrentHashMap<>();
    private final Map<Long, String> owners = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final StubServer server;
    /** Commands sent to cars and key pickups: "V101 blast 116.3965 39.9105" (vehicle, command, longitude, latitude as sent). */
    public final List<String> carLog = new CopyOnWriteArrayList<>();

    OrderRoutes(StubServer server) {
        this.server = server;
        for (JsonElement e : Seed.load("orders").getAsJsonArray()) {
            JsonObject seed = e.getAsJsonObject();
            add(seed.get("phone").getAsString(), seed.getAsJsonObject("order"));
        }
        server.route("GET", "/m/reservationOrders/process", req -> view(current(req.account.phone)));
        server.route("GET", "/m/reservationOrders/{orderNo}", req -> {
            JsonObject order = find(req.account.phone, req.param("orderNo"));
            return order == null ? Reply.fail("订单不存在") : view(order);
        });
        server.route("POST", "/m/reservationOrders", req -> book(req.account, req.field("vehicleNo"), Boolean.parseBoolean(req.field("disregard"))));
        server.route("PUT", "/m/reservationOrders/{orderNo}/cancel", req -> step(req, "ALLOCATED", order -> {
            order.addProperty("status", "CANCELLED");
            server.map.park(server.map.car(order.get("vehicleNo").getAsString()),
                    server.map.station(order.get("reservationLocationNo").getAsString()));
            return cancels(req.account).merge(LocalDate.now().toString(), 1, Integer::sum);
        }));
        server.route("POST", "/m/reservationOrders/{orderNo}/blast", req -> command(req, "blast", "ALLOCATED", "PICKED_UP"));
        server.route("POST", "/m/reservationOrders/{orderNo}/open", req -> command(req, "open", "PICKED_UP"));
        server.route("POST", "/m/reservationOrders/{orderNo}/lock", req -> command(req, "lock", "PICKED_UP"));
        server.route("POST", "/m/reservationOrders/{orderNo}/masterOpen", req -> {
            String faceToken = req.field("faceToken");
            Object tokens = req.account.state.get("faceTokens");
            if (faceToken != null && !faceToken.isEmpty() && (tokens == null || !((Set<?>) tokens).contains(faceToken))) {
                return Reply.fail("人脸验证未通过，请重新验证");
            }
            return command(req, "masterOpen", "ALLOCATED");
        });
        server.route("POST", "/m/reservationOrders/{orderNo}/condition", req -> step(req, "ALLOCATED", order -> {
            JsonObject condition = req.json();
            for (JsonElement id : condition.has("picList") ? condition.getAsJsonArray("picList") : new JsonArray()) {
                if (server.files.get(id.getAsString()) == null) {
                    return Reply.fail("车况照片不存在，请重新上传");
                }
            }
            order.add("condition", condition);
            return "提交成功";
        }));
        server.route("PUT", "/m/reservationOrders/{orderNo}/pickup", req -> step(req, "ALLOCATED", order -> {
            if (!order.has("condition")) {
                return Reply.fail("请先检查车况");
            }
            carLog.add(order.get("vehicleNo").getAsString() + " pickup " + req.field("longitude") + " " + req.field("latitude"));
            order.addProperty("status", "PICKED_UP");
            order.addProperty("pickedUpTime", System.currentTimeMillis());
            order.addProperty("odometer", 0.0);
            return "取钥匙成功";
        }));
        server.route("PUT", "/m/reservationOrders/{orderNo}/return", req -> step(req, "PICKED_UP", order -> {
            JsonObject car = server.map.car(order.get("vehicleNo").getAsString());
            JsonObject station = server.map.stationAt(car);
            if (station == null) {
                return "NO_LOCATION_FOUND";
            }
            if (server.map.parked(station.get("no").getAsString()).size() >= station.get("parkingLotTotal").getAsInt()) {
                return "LOCATION_NO_PARKING";
            }
            long now = System.currentTimeMillis();
            order.addProperty("status", "DROPPED_OFF");
            order.addProperty("droppedOffTime", now);
            order.addProperty("time", (now - order.get("pickedUpTime").getAsLong()) / 1000);
            order.addProperty("returnLocationNo", station.get("no").getAsString());
            order.add("returnLocationName", station.get("name"));
            order.add("returnLocationAddress", station.get("address"));
            order.add("returnLocationLatitude", station.get("latitude"));
            order.add("returnLocationLongitude", station.get("longitude"));
            server.map.park(car, station);
            return "RETURN_SUCCESS";
        }));
    }

    /** POST /m/reservationOrders: books a free car for a user with no order in progress; the order, or a Reply.fail. */
    public synchronized Object book(Accounts.Account account, String vehicleNo, boolean disregard) {
        if (current(account.phone) != null) {
            return Reply.fail("您当前已有正在进行中的订单");
        }
        if (cancels(account).getOrDefault(LocalDate.now().toString(), 0) >= MAX_CANCELS) {
            return Reply.fail("今日取消订单次数已达上限，请明天再来用车");
        }
        JsonObject car = server.map.car(vehicleNo);
        if (car == null) {
            return Reply.fail("车辆不存在");
        }
        if (!car.has("stationNo")) {
            return Reply.fail("该车辆已被预订，请选择其他车辆");
        }
        if (car.get("sustainedMileage").getAsInt() == -1 || car.get("energyPercent").getAsInt() == 0) {
            return Reply.fail("该车辆电量不足，暂时无法使用");
        }
        JsonObject station = server.map.station(car.get("stationNo").getAsString());
        JsonObject order = new JsonObject();
        order.addProperty("status", "ALLOCATED");
        order.add("vehicleNo", car.get("vehicleNo"));
        order.add("vehiclePicUrlId", car.get("picUrlId"));
        order.add("vehicleBrandName", car.get("brandName"));
        order.add("vehicleSeriesName", car.get("seriesName"));
        order.add("plateLicenseNo", car.get("plateLicenseNo"));
        order.add("sustainedMileage", car.get("sustainedMileage"));
        order.add("endEnergyPercent", car.get("energyPercent"));
        for (String price : new String[]{"timeCost", "distanceCost", "minPrice", "disregardCost"}) {
            order.add(price, car.get(price));
        }
        order.addProperty("disregard", disregard);
        order.add("reservationLocationNo", station.get("no"));
        order.add("reservationLocationName", station.get("name"));
        order.add("reservationLocationAddress", station.get("address"));
        order.add("reservationLocationLatitude", station.get("latitude"));
        order.add("reservationLocationLongitude", station.get("longitude"));
        order.addProperty("reservationTime", System.currentTimeMillis());
        server.map.unpark(car);
        return view(add(account.phone, order));
    }

    /**
     * Moves the car of a driven order (its telemetry): adds the way to the order's km (kept at two
     * decimals, as a car's odometer reports) and the position to its trace.
     */
    public synchronized void drive(String vehicleNo, double lat, double lon) {
        double metres = server.map.move(vehicleNo, lat, lon);
        for (JsonObject order : byId.values()) {
            if (order.has("vehicleNo") && vehicleNo.equals(order.get("vehicleNo").getAsString())
                    && "PICKED_UP".equals(order.get("status").getAsString())) {
                order.addProperty("odometer", Math.round((number(order, "odometer") + metres / 1000) * 100) / 100.0);
                if (!order.has("trace")) {
                    order.add("trace", new JsonArray());
                }
                JsonArray position = new JsonArray();
                position.add(lat);
                position.add(lon);
                order.getAsJsonArray("trace").add(position);
            }
        }
    }

    private interface Step {
        Object apply(JsonObject order) throws Exception;
    }

    /** Runs a step on the user's order (by number or id) when it is in one of the statuses. */
    private synchronized Object step(Req req, String statuses, Step step) throws Exception {
        String key = req.param("orderNo");
        JsonObject order = find(req.account.phone, key);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!Arrays.asList(statuses.split(",")).contains(order.get("status").getAsString())) {
            return Reply.fail("订单当前状态不能进行此操作");
        }
        return step.apply(order);
    }

    private Object command(Req req, String command, String... statuses) throws Exception {
        return step(req, String.join(",", statuses), order -> {
            String line = order.get("vehicleNo").getAsString() + " " + command + " " + req.field("longitude") + " " + req.field("latitude");
            carLog.add(line);
            server.say("car command: " + line);
            return command + " ok";
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> cancels(Accounts.Account account) {
        return (Map<String, Integer>) account.state.computeIfAbsent("cancelsByDay", k -> new ConcurrentHashMap<String, Integer>());
    }

    /** Keeps a new order of the user; gives it an id and a number when it has none. */
    public synchronized JsonObject add(String phone, JsonObject order) {
        long id = nextId.getAndIncrement();
        order.addProperty("id", id);
        if (!order.has("no")) {
            order.addProperty("no", String.format("R%08d", id));
        }
        byId.put(id, order);
        owners.put(id, phone);
        return order;
    }

    /** The user's orders, newest first. */
    public List<JsonObject> of(String phone) {
        List<JsonObject> orders = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : byId.entrySet()) {
            if (phone.equals(owners.get(e.getKey()))) {
                orders.add(e.getValue());
            }
        }
        orders.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return orders;
    }

    /** The user's order with this number or id, or null. */
    public JsonObject find(String phone, String noOrId) {
        for (JsonObject order : of(phone)) {
            if (order.get("no").getAsString().equals(noOrId) || order.get("id").getAsString().equals(noOrId)) {
                return order;
            }
        }
        return null;
    }

    /** The user's order in progress, or null. */
    public JsonObject current(String phone) {
        for (JsonObject order : of(phone)) {
            if (IN_PROGRESS.contains(order.get("status").getAsString())) {
                return order;
            }
        }
        return null;
    }

    private static double number(JsonObject order, String key) {
        return order.has(key) ? order.get(key).getAsDouble() : 0;
    }

    /** The order as the app reads it now: seconds since booking and since pick-up, counted at answer time. */
    public static JsonObject view(JsonObject order) {
        if (order == null) {
            return null;
        }
        JsonObject view = order.deepCopy();
        long now = System.currentTimeMillis();
        if (order.has("reservationTime")) {
            view.addProperty("orderSecond", (now - order.get("reservationTime").getAsLong()) / 1000);
        }
        if (order.has("pickedUpTime") && "PICKED_UP".equals(order.get("status").getAsString())) {
            long second = (now - order.get("pickedUpTime").getAsLong()) / 1000;
            view.addProperty("second", second);
            // so far: started minutes and km at the car's prices, the deductible if chosen, at least the minimum
            double cost = (second + 59) / 60 * number(order, "timeCost")
                    + Math.round(number(order, "odometer") * number(order, "distanceCost"))
                    + (order.has("disregard") && order.get("disregard").getAsBoolean() ? number(order, "disregardCost") : 0);
            view.addProperty("estimates", (long) Math.max(cost, number(order, "minPrice")));
        }
        return view;
    }
}

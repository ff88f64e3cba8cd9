package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reservation orders of every user (seeded from seed/orders.json): the one in progress and each
 * order by its number or id.
 */
public class OrderRoutes {

    /** Statuses of an order that is still in progress. */
    public static final List<String> IN_PROGRESS = Arrays.asList("ALLOCATED", "PICKED_UP", "DROPPED_OFF");

    private final Map<Long, JsonObject> byId = new ConcurrentHashMap<>();
    private final Map<Long, String> owners = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    OrderRoutes(StubServer server) {
        for (JsonElement e : Seed.load("orders").getAsJsonArray()) {
            JsonObject seed = e.getAsJsonObject();
            add(seed.get("phone").getAsString(), seed.getAsJsonObject("order"));
        }
        server.route("GET", "/m/reservationOrders/process", req -> view(current(req.account.phone)));
        server.route("GET", "/m/reservationOrders/{orderNo}", req -> {
            JsonObject order = find(req.account.phone, req.param("orderNo"));
            return order == null ? Reply.fail("订单不存在") : view(order);
        });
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
            view.addProperty("second", (now - order.get("pickedUpTime").getAsLong()) / 1000);
        }
        return view;
    }
}

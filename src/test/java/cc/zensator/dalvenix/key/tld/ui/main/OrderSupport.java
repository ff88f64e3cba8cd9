package cc.zensator.dalvenix.key.tld.ui.main;

import com.google.gson.JsonObject;

import cc.zensator.dalvenix.key.tld.Backend;

import stubserver.StubServer;

/**
 * Orders made and undone at the stand-in, for tests that start from a step of an order.
 */
final class OrderSupport {

    private OrderSupport() {
    }

    /** Books the car for the user at the stand-in; the order as the stand-in keeps it. */
    static JsonObject book(String phone, String vehicleNo) {
        StubServer server = Backend.server();
        Object booked = server.orders.book(server.accounts.byPhone(phone), vehicleNo, true);
        if (!(booked instanceof JsonObject)) {
            throw new AssertionError("not booked: order in progress " + server.orders.current(phone) + ", car " + server.map.car(vehicleNo));
        }
        return server.orders.current(phone);
    }

    /** Books the car, checks it and takes the key, as at the car: the order is PICKED_UP. */
    static JsonObject drive(String phone, String vehicleNo) {
        JsonObject order = book(phone, vehicleNo);
        order.add("condition", new JsonObject());
        order.addProperty("status", "PICKED_UP");
        order.addProperty("pickedUpTime", System.currentTimeMillis());
        order.addProperty("odometer", 0.0);
        return order;
    }

    /** Ends the user's order in progress (as cancelled) and parks its car where it was booked. */
    static void clear(String phone) {
        StubServer server = Backend.server();
        JsonObject order = server.orders.current(phone);
        if (order != null) {
            order.addProperty("status", "CANCELLED");
            server.map.park(server.map.car(order.get("vehicleNo").getAsString()),
                    server.map.station(order.get("reservationLocationNo").getAsString()));
        }
        server.accounts.byPhone(phone).state.remove("cancelsByDay");
    }
}

package stubserver;

/**
 * Reservation orders: the user's order in progress.
 */
public class OrderRoutes {

    OrderRoutes(StubServer server) {
        server.route("GET", "/m/reservationOrders/process", req -> req.account.state.get("order"));
    }
}

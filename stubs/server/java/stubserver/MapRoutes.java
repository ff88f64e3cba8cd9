// Part of the backend stand-in (the real backend can't be had here): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stations and their cars (seeded from seed/stations.json): the stations around a point, the cars
 * free at a station, and where each car is. A car is parked at a station, or out on an order
 * (booked or driven); tests move a driven car as its telemetry would.
 */
public class MapRoutes {

    /** A car returned within this many metres of a station is at that station. */
    public final double returnRadius;

    private final Map<String, JsonObject> stations = new LinkedHashMap<>();
    private final Map<String, JsonObject> cars = new LinkedHashMap<>();

    MapRoutes(StubServer server) {
        JsonObject seed = Seed.load("stations").getAsJsonObject();
        returnRadius = seed.get("returnRadiusMeters").getAsDouble();
        for (JsonElement e : seed.getAsJsonArray("stations")) {
            JsonObject station = e.getAsJsonObject();
            for (JsonElement c : (JsonArray) station.remove("cars")) {
                JsonObject car = c.getAsJsonObject();
                car.addProperty("id", car.get("vehicleNo").getAsString());
                park(car, station);
                cars.put(car.get("vehicleNo").getAsString(), car);
            }
            stations.put(station.get("no").getAsString(), station);
        }
        server.open("GET", "/m/locationResources", req -> {
            double lat = Double.parseDouble(req.query("latitude"));
            double lon = Double.parseDouble(req.query("longitude"));
            double radius = Double.parseDouble(req.query("radius"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject station : stations.values()) {
                if (distance(lat, lon, station) <= radius) {
                    near.add(view(station));
                }
            }
            return near;
        });
        server.open("GET", "/m/locationResources/{no}/availableVehicles", req -> {
            if (!stations.containsKey(req.param("no"))) {
                return Reply.fail("场站不存在");
            }
            return parked(req.param("no"));
        });
    }

    public synchronized JsonObject car(String vehicleNo) {
        return cars.get(vehicleNo);
    }

    public synchronized JsonObject station(String no) {
        return stations.get(no);
    }

    /** The cars parked at the station. */
    public synchronized List<JsonObject> parked(String stationNo) {
        List<JsonObject> parked = new ArrayList<>();
        for (JsonObject car : cars.values()) {
            if (car.has("stationNo") && car.get("stationNo").getAsString().equals(stationNo)) {
                parked.add(car);
            }
        }
        return parked;
    }

    /** Takes the car off its station (booked). */
    public synchronized void unpark(JsonObject car) {
        car.remove("stationNo");
    }

    public synchronized void park(JsonObject car, JsonObject station) {
        car.addProperty("stationNo", station.get("no").getAsString());
        car.add("latitude", station.get("latitude"));
        car.add("longitude", station.get("longitude"));
    }

    /** Moves a car (its telemetry); returns the metres it went. */
    public synchronized double move(String vehicleNo, double lat, double lon) {
        JsonObject car = cars.get(vehicleNo);
        double metres = distance(lat, lon, car);
        car.addProperty("latitude", lat);
        car.addProperty("longitude", lon);
        return metres;
    }

    /** The station within returnRadius of the car, or null. */
    public synchronized JsonObject stationAt(JsonObject car) {
        double lat = car.get("latitude").getAsDouble();
        double lon = car.get("longitude").getAsDouble();
        for (JsonObject station : stations.values()) {
            if (distance(lat, lon, station) <= returnRadius) {
                return station;
            }
        }
        return null;
    }

    /** The station as the app reads it, with its free cars and parking lots counted now. */
    private JsonObject view(JsonObject station) {
        JsonObject view = station.deepCopy();
        int parked = parked(station.get("no").getAsString()).size();
        view.addProperty("vehicleCount", parked);
        view.addProperty("parkingLotCount", station.get("parkingLotTotal").getAsInt() - parked);
        return view;
    }

    /** Great-circle distance in metres from (lat, lon) to a thing with latitude/longitude. */
    static double distance(double lat, double lon, JsonObject to) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(to.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.get("longitude").getAsDouble() - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}

// Stand-in for Google's Places data (its service cannot be reached here): the cities the Places stand-in in stubs/src
// autocompletes and fetches, and the backend replacement serves as place details, under the same ids.
package com.allania.server;

import com.google.gson.JsonObject;

import java.util.List;

import static com.allania.server.Model.arr;
import static com.allania.server.Model.obj;

public final class Cities {

    public static final class City {
        public final String id;
        public final String name;
        /** The region a prediction shows before the country, or null. */
        final String region;
        public final String country;
        public final double latitude;
        public final double longitude;

        City(String id, String name, String region, String country, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.region = region;
            this.country = country;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** The line under the name in a prediction: region and country. */
        public String secondary() {
            return region == null ? country : region + ", " + country;
        }
    }

    public static final List<City> ALL = List.of(
            new City("local-montevideo", "Montevideo", "Montevideo Department", "Uruguay", -34.9011, -56.1645),
            new City("local-salto", "Salto", "Salto Department", "Uruguay", -31.3833, -57.9667),
            new City("local-paysandu", "Paysandú", "Paysandú Department", "Uruguay", -32.3214, -58.0756),
            new City("local-maldonado", "Maldonado", "Maldonado Department", "Uruguay", -34.9000, -54.9500),
            new City("local-buenos-aires", "Buenos Aires", null, "Argentina", -34.6037, -58.3816),
            new City("local-lima", "Lima", null, "Peru", -12.0464, -77.0428),
            new City("local-santiago", "Santiago", "Santiago Metropolitan Region", "Chile", -33.4489, -70.6693),
            new City("local-bogota", "Bogotá", "Bogota", "Colombia", 4.7110, -74.0721),
            new City("local-mexico-city", "Mexico City", "CDMX", "Mexico", 19.4326, -99.1332),
            new City("local-madrid", "Madrid", null, "Spain", 40.4168, -3.7038));

    private Cities() {
    }

    /** The place-details web service's reply: the city's name, locality and country, and its place; NOT_FOUND for an unknown id. */
    static JsonObject details(String placeId) {
        City city = ALL.stream().filter(c -> c.id.equals(placeId)).findFirst().orElse(null);
        if (city == null) return obj("status", "NOT_FOUND");
        return obj("status", "OK", "result", obj("name", city.name, "address_components", arr(List.of(
                        obj("long_name", city.name, "types", arr(List.of("locality", "political"))),
                        obj("long_name", city.country, "types", arr(List.of("country", "political"))))),
                "geometry", obj("location", obj("lat", city.latitude, "lng", city.longitude))));
    }
}

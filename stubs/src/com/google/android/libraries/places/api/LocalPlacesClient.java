// Stand-in for com.google.android.libraries.places:places (Google's Places service cannot be reached here): a PlacesClient answering from a small fixed list of cities.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Autocomplete matches a query against each city's full text, ignoring case and accents; place
 * details return the requested fields of the city with that id, or fail with NOT_FOUND.
 */
final class LocalPlacesClient implements PlacesClient {

    /** PlacesStatusCodes.NOT_FOUND. */
    private static final int NOT_FOUND = 9011;

    private static final City[] CITIES = {
            new City("local-montevideo", "Montevideo", "Montevideo Department, Uruguay", -34.9011, -56.1645),
            new City("local-salto", "Salto", "Salto Department, Uruguay", -31.3833, -57.9667),
            new City("local-paysandu", "Paysandú", "Paysandú Department, Uruguay", -32.3214, -58.0756),
            new City("local-maldonado", "Maldonado", "Maldonado Department, Uruguay", -34.9000, -54.9500),
            new City("local-buenos-aires", "Buenos Aires", "Argentina", -34.6037, -58.3816),
            new City("local-lima", "Lima", "Peru", -12.0464, -77.0428),
            new City("local-santiago", "Santiago", "Santiago Metropolitan Region, Chile", -33.4489, -70.6693),
            new City("local-bogota", "Bogotá", "Bogota, Colombia", 4.7110, -74.0721),
            new City("local-mexico-city", "Mexico City", "CDMX, Mexico", 19.4326, -99.1332),
            new City("local-madrid", "Madrid", "Spain", 40.4168, -3.7038),
    };

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        String query = normalize(request.getQuery() == null ? "" : request.getQuery().trim());
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (City city : CITIES) {
            if (!query.isEmpty() && normalize(city.fullText()).contains(query)) {
                predictions.add(new AutocompletePrediction(city.id, city.name, city.secondary));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (City city : CITIES) {
            if (city.id.equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                Place place = new Place(
                        fields.contains(Place.Field.ID) ? city.id : null,
                        fields.contains(Place.Field.NAME) ? city.name : null,
                        fields.contains(Place.Field.LAT_LNG) ? new LatLng(city.latitude, city.longitude) : null);
                return Tasks.forResult(new FetchPlaceResponse(place));
            }
        }
        return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND")));
    }

    private static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT);
    }

    private static final class City {
        final String id;
        final String name;
        final String secondary;
        final double latitude;
        final double longitude;

        City(String id, String name, String secondary, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.secondary = secondary;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        String fullText() {
            return name + ", " + secondary;
        }
    }
}

// Stand-in for com.google.android.libraries.places:places (Google's Places service cannot be reached here): a PlacesClient answering from the city table it shares with the backend replacement (com.allania.server.Cities).
package com.google.android.libraries.places.api;

import com.allania.server.Cities;
import com.allania.server.Cities.City;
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

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        // The request's type filter and session token are never read here, unlike the Places SDK,
        // where the type filter limits the predictions to that kind of place; every city whose
        // text matches is returned.
        String query = normalize(request.getQuery() == null ? "" : request.getQuery().trim());
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (City city : Cities.ALL) {
            if (!query.isEmpty() && normalize(city.name + ", " + city.secondary()).contains(query)) {
                predictions.add(new AutocompletePrediction(city.id, city.name, city.secondary()));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (City city : Cities.ALL) {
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
}

/*
 * Wraps the location backend and Google place details: location updates and nearby-helper queries
 * go straight to LocationApi, while getGooglePlaces fetches each place ID, converts the response
 * into a GooglePlace and stores the batch through GooglePlaceDao. Network calls run inside the api
 * and apiThirdParty wrappers from BaseRepository, and database writes run inside room.
 * getLocalPlaces reads back the rows stored by getGooglePlaces.
 */
package com.allania.repository.location

import com.allania.R
import com.allania.api_retrofit.location.LocationApi
import com.allania.api_retrofit.location.UpdateLocationDto
import com.allania.application.Constants
import com.allania.application.MContext
import com.allania.application.MSettings
import com.allania.db.dao.GooglePlaceDao
import com.allania.db.entities.google_place.GeoResponse
import com.allania.db.entities.google_place.GooglePlace
import com.allania.repository.BaseRepository
import com.allania.utility.result.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LocationRepositoryImpl @Inject constructor(
    private val locationApi: LocationApi,
    private val googlePlaceDao: GooglePlaceDao,
    dispatcher: CoroutineDispatcher
) : BaseRepository(dispatcher), LocationRepository {

    override suspend fun updateLocation(body: UpdateLocationDto) = api {
        locationApi.updateLocation(body)
    }

    override suspend fun getAroundHelpers(
        lon: Double,
        lat: Double,
        radiusInMeters: Double
    ) = api {
        // The parameters arrive lon-first but are passed by name, so the API receives lat and lon
        // correctly despite the different order.
        locationApi.getAroundHelpers(
            lat = lat, lon = lon, radiusInMeters = radiusInMeters
        )
    }

    override suspend fun getGooglePlaces(placeId: Array<String>): Result<List<GooglePlace>> {
        val googlePlaces = arrayListOf<GooglePlace>()

        // Places are fetched one at a time in array order; the first non-success result is
        // returned at once, so earlier successes are dropped and nothing is written to the
        // database.
        placeId.forEach {
            val result = apiThirdParty {
                locationApi.getGooglePlace(
                    url = Constants.URL_PLACES + "/maps/api/place/details/json",
                    placeid = it,
                    key = MContext.getString(R.string.google_browser_api_key)!!,
                    language = MSettings.instance.applicationLanguage!!
                )
            }
            if (result is Result.Success)
                googlePlaces.add(initGooglePlace(result, it))
            else
                return result as Result.Error
        }

        // Reached only when every lookup succeeded; an empty array inserts an empty list and
        // returns Success with no places.
        room {
            googlePlaceDao.insertAll(googlePlaces)
        }

        return Result.Success(googlePlaces)
    }

    override fun getLocalPlaces() = googlePlaceDao.getAll()

    private fun initGooglePlace(
        success: Result.Success<GeoResponse>,
        placeId: String
    ): GooglePlace {
        val geoPlace = success.data.result
        val googlePlace = GooglePlace()
        // If no component has type "country", country keeps whatever default GooglePlace starts
        // with.
        geoPlace.address_components.find { it.types.contains("country") }
            ?.let { googlePlace.country = it.long_name }
        val city: String? = geoPlace.address_components.find {
            it.types.contains("locality")
        }?.long_name

        geoPlace.geometry.location.apply {
            googlePlace.longitude = lng
            googlePlace.latitude = lat
        }
        // Without a "locality" component, the place's own name stands in as the city.
        googlePlace.city = city ?: geoPlace.name
        googlePlace.placeId = placeId
        // Stores the same language setting that was sent with the details request.
        googlePlace.language = MSettings.instance.applicationLanguage!!

        return googlePlace
    }
}

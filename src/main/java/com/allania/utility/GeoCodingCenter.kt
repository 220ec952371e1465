/*
 * Caches place records by language and place ID, loading stored places once and fetching missing
 * ones through the location repository on the IO dispatcher. Callers pass feeds or users to
 * aggregate, which collects distinct place IDs and starts fetches for those not yet cached.
 * getCountry reads from the cache and, on a miss, posts a fetch to the worker looper. LOCK guards
 * both creation of the single instance and the cache maps. Receivers are held weakly and are
 * notified with CODE, once after the local restore and again after each fetch that returns places.
 */
package com.allania.utility

import android.content.Context
import android.os.Handler

import com.allania.R
import com.allania.application.MContext
import com.allania.application.MSettings
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.google_place.GooglePlace
import com.allania.db.entities.user.User
import com.allania.interfaces.ObjectsReceiver
import com.allania.repository.location.LocationRepositoryInjector
import com.allania.repository.location.LocationRepositoryInjectorImpl
import com.allania.utility.result.Result

import java.lang.ref.WeakReference
import java.util.WeakHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeoCodingCenter private constructor(context: Context) : LocationRepositoryInjector by LocationRepositoryInjectorImpl() {
    /**
     * The outer key is a language and the inner key a place ID; getPlacesMap creates inner maps on
     * demand.
     */
    private val mPlaces = androidx.collection.SimpleArrayMap< String, androidx.collection.SimpleArrayMap<String, GooglePlace> >()
    private val mContext: WeakReference<Context>
    /**
     * Weak keys let a receiver be collected without calling removeListener. Values are unused, so
     * the map acts as a weak set.
     */
    private val mListeners: WeakHashMap<ObjectsReceiver, Void?>
    private val mWorkerHandler: Handler
    private var mLanguage: String
    /**
     * Set at the start of the first restoreData call, even if loading then fails, so stored places
     * are read at most once.
     */
    private var mRestored = false
    private val mSettings = MSettings.instance

    companion object {
        const val CODE = R.id.code_geo_coding_center

        private val LOCK = Any()
        @Volatile
        private var sInstance: GeoCodingCenter? = null

        private val LOG = Log("geoLog")

        @JvmStatic
        fun getInstance(context: Context): GeoCodingCenter {
            // Double-checked locking. The outer check skips the lock once an instance exists. The
            // inner check stops two threads from both building one, and @Volatile makes the write
            // visible to other threads.
            if (sInstance == null) {
                synchronized (LOCK) {
                    if (sInstance == null) {
                        sInstance = GeoCodingCenter(context)
                    }
                }
            }
            return sInstance!!
        }
    }

    init {
        // Keeps the application context, not the caller's, and only behind a weak reference.
        mContext = WeakReference(context.applicationContext)
        mListeners = WeakHashMap(1)
        mWorkerHandler = Handler(MContext.getApp().workerLooper)
        // Throws if no application language is set, because the value is asserted non-null.
        mLanguage = mSettings.applicationLanguage!!
    }

    private fun restoreData() {
        if (mRestored) {
            return
        }

        mRestored = true

        try {
            val psList = locationRepository.getLocalPlaces()

            if (psList.isNotEmpty()) {
                // Remembers the last language seen, so getPlacesMap runs only when the language
                // changes between consecutive records. For languages en, en, fr it runs twice.
                var keyLanguage: String? = null
                var placesMap : androidx.collection.SimpleArrayMap<String, GooglePlace>? = null

                for (ps in psList) {
                    val language = ps.language
                    val key = ps.placeId

                    if (language != keyLanguage) {
                        keyLanguage = language
                        placesMap = getPlacesMap(keyLanguage)
                    }
                    placesMap!!.put(key, ps)
                }
            }
        }
        catch (e: Exception) {
            LOG.toLog(e)
        }

        // Runs even if loading threw, so listeners hear about the restore in either case.
        notifyWhen(true)
    }

    /**
     * Re-reads the language setting on each call and keeps the latest value. It throws if the
     * setting differs from the stored value and is null.
     */
    private fun checkLanguage(): String {
        val language = mSettings.applicationLanguage
        if (language != mLanguage) {
            mLanguage = language!!
        }
        return mLanguage
    }

    private fun getPlacesMap(language: String): androidx.collection.SimpleArrayMap<String, GooglePlace> {
        var placesMap = mPlaces[language]
        if (placesMap == null) {
            placesMap = androidx.collection.SimpleArrayMap()
            mPlaces.put(language, placesMap)
        }
        return placesMap
    }

    fun aggregate(vararg feeds: Feed) {
        if (feeds.isEmpty()) {
            return
        }

        // Used as a set, so a repeated place ID collapses to one key and is queried once. The size
        // is only a starting capacity, since feeds can hold more users.
        val placeIdArrayMap = androidx.collection.SimpleArrayMap< String, Void? >(feeds.size)

        feeds.forEach {
            val users = it.content.users
            users.forEach { user ->
                val id = user.placeId
                if (id != null) {
                    placeIdArrayMap.put(id, null)
                }
            }
        }

        intoCache(placeIdArrayMap)
    }

    fun aggregate(vararg users: User) {
        if (users.isEmpty()) {
            return
        }

        val placeIdArrayMap = androidx.collection.SimpleArrayMap< String, Void? >(users.size)

        users.forEach {
            val id = it.placeId
            if (id != null) {
                placeIdArrayMap.put(id, null)
            }
        }

        intoCache(placeIdArrayMap)
    }

    private fun intoCache(placeIdArrayMap: androidx.collection.SimpleArrayMap< String, Void? >) {
        synchronized (LOCK) {
            // Loads stored places before checking the cache, so IDs already stored locally are not
            // fetched.
            restoreData()
            val placeIdList: MutableList<String> = mutableListOf()
            for (i in 0 until placeIdArrayMap.size()) {
                placeIdList.add(placeIdArrayMap.keyAt(i))
            }
            intoCache(checkLanguage(), placeIdList.toList())
        }
    }

    private fun intoCache(language: String, placeIds: List<String>) {
        LOG.toLog("intoCache placeIds: " + placeIds.size)

        val placesMap = getPlacesMap(language)
        val query = mutableListOf<String>()

        placeIds.forEach {
            // Only IDs missing from this language's map are queried. If none are missing, no
            // request is made and no one is notified.
            if (!placesMap.containsKey(it)) {
                query.add(it)
            }
        }

        if (query.isNotEmpty()) {
            LOG.toLog("\tquery:" + query.size)

            // Fetches off the caller's thread. Results are written under LOCK because getCountry
            // and intoCache read the same map from other threads. A failed result is dropped
            // without notifying anyone.
            CoroutineScope(Dispatchers.IO).launch {
                val result = locationRepository.getGooglePlaces(query.toTypedArray())
                if (result is Result.Success) {
                    val places = result.data

                    synchronized (LOCK) {
                        places.forEach {
                            placesMap.put(it.placeId, it)
                            LOG.toLog(it)
                        }
                    }

                    LOG.toLog("=\t=\t=\t=\t=")

                    if (places.isNotEmpty()) {
                        notifyWhen(false)
                    }
                }
            }
        }
    }

    fun getCountry(placeId: String?): String? {
        if (placeId == null) {
            return null
        }

        var country: String? = null
        // Uses the stored language without re-reading the setting, so a language change takes
        // effect only after aggregate calls checkLanguage.
        val language = mLanguage
        val place = synchronized (LOCK) { getPlacesMap(language)[placeId] }

        if (place == null) {
            // On a miss this returns null at once and schedules a load on the worker thread.
            // Listeners are notified later if the fetch returns places.
            mWorkerHandler.post {
                synchronized (LOCK) {
                    restoreData()
                    intoCache(language, listOf(placeId))
                }
            }
        }
        else {
            country = place.country
        }

        return country
    }

    fun onLocaleChanged(language: String) {
    }

    fun addListener(receiver: ObjectsReceiver) {
        synchronized (mListeners) {
            // Adding the same receiver twice keeps a single entry.
            mListeners[receiver] = null

            LOG.toLog("> addListener receiver: " + receiver.javaClass.name + "\tnewSize: " + mListeners.size)
        }
    }

    fun removeListener(receiver: ObjectsReceiver) {
        synchronized (mListeners) {
            mListeners.remove(receiver)

            LOG.toLog("< removeListener receiver: " + receiver.javaClass.name + "\tnewSize: " + mListeners.size)
        }
    }

    private fun notifyWhen(afterRestoring: Boolean) {
        // Copies the receivers under the lock and calls them outside it, so a receiver can add or
        // remove listeners while being notified.
        val receivers = synchronized (mListeners) {
            LOG.toLog("! notifyWhen afterRestoring: " + afterRestoring + "\tcurrentSize: " + mListeners.size)
            mListeners.keys.toList()
        }
        for (receiver in receivers) {
            if (receiver != null) {
                receiver.onObjectsReceive(CODE, afterRestoring)
            }
        }
    }
}

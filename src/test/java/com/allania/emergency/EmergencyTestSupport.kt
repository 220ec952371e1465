package com.allania.emergency

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.media.AudioRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.allania.application.MSettings
import com.allania.call
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper

/** Moves the main looper's clock on, running the timers that fall due. */
fun advance(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

/** Gives the device a GPS fix, which the fused client stand-in answers lastLocation with. */
fun placeDevice(context: Context, lat: Double, lon: Double) {
    val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        time = System.currentTimeMillis()
    })
}

/**
 * A microphone the app may record from (RECORD_AUDIO granted) that hears a steady tone at about a real one's pace, and
 * fails after 30 s of sound.
 */
fun tuneMicrophone() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    var left = 30 * 22050
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            Thread.sleep(sizeInShorts / 22L + 1)
            left -= sizeInShorts
            if (left < 0) return AudioRecord.ERROR_INVALID_OPERATION
            for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = if (i % 20 < 10) 3000 else -3000
            return sizeInShorts
        }
    })
}

/** Whether a recording has started writing its file in the app's folder, as MP3: an ID3 header or a frame sync first. */
fun recording(): Boolean =
    MSettings.getInstance(RuntimeEnvironment.getApplication()).appDir.listFiles().orEmpty().any { file ->
        val head = if (file.name.endsWith(".mp3")) file.inputStream().use { it.readNBytes(3) } else ByteArray(0)
        head.size == 3 && (String(head, Charsets.ISO_8859_1) == "ID3" || head[0] == 0xFF.toByte() && head[1].toInt() and 0xE0 == 0xE0)
    }

inline fun <reified T : Fragment> FragmentActivity.fragment(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().first()

/** A REST call to the backend replacement as another device of the user with [key]; returns the envelope's data. */
fun rest(key: String, path: String, body: String): org.json.JSONObject =
    org.json.JSONObject(call(key, path, body)).getJSONObject("data")

/** Creates a medical emergency as the user with [key] at a place; returns the backend's v1 emergency. */
fun openEmergency(key: String, lat: Double, lon: Double): org.json.JSONObject {
    val id = rest(key, "v2/activity/create", """{"activityType":"emergency","category":"medical","inviteType":"all",""" +
            """"location":{"lat":$lat,"lon":$lon}}""").getString("id")
    return emergency(id)
}

/** The backend's v1 emergency with this id, as its requester sees it. */
fun emergency(id: String): org.json.JSONObject =
    com.allania.BackendTest.server.emergenciesJson().map { org.json.JSONObject(it) }.first { it.getString("id") == id }

/** The backend's v1 emergencies requested by the user with this id. */
fun emergenciesOf(userId: Long): List<org.json.JSONObject> =
    com.allania.BackendTest.server.emergenciesJson().map { org.json.JSONObject(it) }.filter { it.getLong("requesterId") == userId }

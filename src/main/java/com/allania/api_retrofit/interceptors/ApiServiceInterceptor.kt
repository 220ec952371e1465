/*
 * Adds authentication and default headers to every outgoing OkHttp request. Requests marked with a
 * No-Authentication header lose that marker and get no token. All others carry the stored api key
 * as Musket-Auth-Token. Every request then gets a JSON Content-Type if it has none, plus
 * cache-control no-cache.
 */
package com.allania.api_retrofit.interceptors

import com.allania.preferences.Preferences
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ApiServiceInterceptor(private val preferences: Preferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request: Request = if (original.header("No-Authentication") == null) {
            // A null key throws IllegalStateException with the request URL as its message, so the
            // call fails before anything is sent.
            val apiKey: String = preferences.apiKey ?: throw IllegalStateException(original.url.toString())
            // An empty key is sent without the auth header
            if (apiKey.isNotEmpty()) original.newBuilder()
                    .addHeader("Musket-Auth-Token", apiKey)
                    .build() else original

        } else {
            // The marker header is only a signal to this interceptor, so it is removed and never
            // reaches the server.
            original.newBuilder()
                    .removeHeader("No-Authentication")
                    .build()

        }
        return chain.proceed(request.run {
            // A Content-Type the caller already set is kept; only requests without one get
            // application/json.
            if (this.header("Content-Type") == null) this.newBuilder().addHeader("Content-Type", "application/json")
                .build() else this
        }.newBuilder().addHeader("cache-control", "no-cache").build())
    }

}

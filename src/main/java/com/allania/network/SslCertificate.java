/*
 * Lazily builds and caches network transport objects in one process-wide instance.
 * getSslSocketFactory gives a TLS socket factory that uses the platform's default keys and trust.
 * createHttpClient gives Apache HttpClient objects that all share one thread-safe connection
 * manager and one parameter set. That manager serves http on port 80 and https on port 443, with
 * strict host name checking. Each getter creates its object on first use and returns the cached
 * one afterwards.
 */
package com.allania.network;

import android.content.Context;

import com.allania.utility.Utils;

import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class SslCertificate {
    public static final String BKS = "BKS";
    private static final char[] PASSWORD = "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray();
    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    private static SslCertificate sInstance;
    private final Context mContext;
    private javax.net.ssl.SSLSocketFactory mSslSocketFactory;
    private SSLSocketFactory mApacheSslSocketFactory;
    private HttpParams mHttpParams;
    private ClientConnectionManager mClientConnectionManager;

    /**
     * Получение экземпляра
     *
     * @param context Текущий контекст приложения
     * @return Объект
     */
    public static SslCertificate getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SslCertificate.class) {
                // Checked again under the lock, so a thread that waited there does not create a
                // second instance.
                if (sInstance == null) {
                    sInstance = new SslCertificate(context);
                }
            }
        }
        return sInstance;
    }

    private SslCertificate(Context context) {
        // Keeps the application context rather than the one passed in, so a long-lived singleton
        // does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    private static KeyManager[] getKeyManagers(KeyStore keyStore) throws Exception {
        final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
                KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, null);
        return keyManagerFactory.getKeyManagers();
    }

    private static TrustManager[] getTrustManagers(KeyStore keyStore) throws Exception {
        final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return trustManagerFactory.getTrustManagers();
    }

    public javax.net.ssl.SSLSocketFactory getSslSocketFactory() throws Exception {
        if (mSslSocketFactory == null) {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments make the context use the platform's default key managers, trust
            // managers and random source.
            sslContext.init(null, null, null);
            mSslSocketFactory = sslContext.getSocketFactory();
        }
        return mSslSocketFactory;
    }

    private SSLSocketFactory getApacheSslSocketFactory() throws Exception {
        if (mApacheSslSocketFactory == null) {
            mApacheSslSocketFactory = SSLSocketFactory.getSocketFactory();
            // The strict verifier requires the server's host name to match the certificate, with a
            // wildcard covering only one level of subdomain.
            mApacheSslSocketFactory.setHostnameVerifier(
                    SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

        }
        return mApacheSslSocketFactory;
    }

    private HttpParams getHttpParams() {
        if (mHttpParams == null) {
            mHttpParams = new BasicHttpParams();
            HttpProtocolParams.setVersion(mHttpParams, HttpVersion.HTTP_1_1);
            // With expect-continue, a request carrying a body first sends its headers and waits
            // for a 100 Continue reply before sending the body.
            HttpProtocolParams.setUseExpectContinue(mHttpParams, true);
        }
        return mHttpParams;
    }

    private ClientConnectionManager getClientConnectionManager() {
        if (mClientConnectionManager == null) {
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme(HTTP, PlainSocketFactory.getSocketFactory(), 80));
            // If the https factory can't be created, the error is only logged and the manager is
            // built with http alone. Https requests then fail because no https scheme is
            // registered.
            try {
                schemeRegistry.register(new Scheme(HTTPS, getApacheSslSocketFactory(), 443));
            } catch (Exception e) {
                Utils.toLog(e);
            }
            mClientConnectionManager = new ThreadSafeClientConnManager(getHttpParams(), schemeRegistry);
        }
        return mClientConnectionManager;
    }

    public HttpClient createHttpClient() {
        // Each call returns a new client, but all of them share the cached connection manager, so
        // shutting that manager down through one client affects the rest.
        return new DefaultHttpClient(getClientConnectionManager(), getHttpParams());
    }
}

// Stand-in for the Google Play services maps host (absent here): Robolectric shadows giving MapView and SupportMapFragment a blank map that keeps its markers and answers camera moves and taps.
package com.allania.stubs.playservices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The maps renderer lives in the Play services app, so here a map draws nothing: it is a blank view
 * whose {@link GoogleMap} holds the markers the app adds, moves its camera as asked and
 * calls the app's camera and marker-click listeners. List the nested shadows in the Robolectric
 * config ({@code shadows=com.allania.stubs.playservices.MapsHost$ShadowMapView,...}). A test taps a
 * marker through {@link ShadowGoogleMap#tap}, reaching the map with {@link #mapOf}.
 */
public final class MapsHost {

    private MapsHost() {
    }

    /** The map a MapView or SupportMapFragment handed to its callbacks, or null before the first getMapAsync. */
    public static GoogleMap mapOf(Object mapViewOrFragment) {
        Object shadow = Shadow.extract(mapViewOrFragment);
        return shadow instanceof ShadowMapView ? ((ShadowMapView) shadow).map : ((ShadowSupportMapFragment) shadow).map;
    }

    /** Remote interfaces answer nothing: the calls the shadows below do not take over reach a blank renderer. */
    @SuppressWarnings("unchecked")
    static <T> T blank(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r.isInterface()) return blank(r);
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            return null;
        });
    }

    private static GoogleMap newMap() {
        return new GoogleMap(blank(IGoogleMapDelegate.class));
    }

    /** Like the real host, the map is handed over later on the main thread, not inside getMapAsync. */
    private static void deliver(GoogleMap map, OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Implements(MapView.class)
    public static class ShadowMapView extends ShadowViewGroup {
        GoogleMap map;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) map = newMap();
            deliver(map, callback);
        }
    }

    @Implements(SupportMapFragment.class)
    public static class ShadowSupportMapFragment {
        @RealObject SupportMapFragment fragment;
        GoogleMap map;
        private final List<OnMapReadyCallback> pending = new ArrayList<>();

        /** The map exists once the fragment has its (blank) view; callbacks asked for earlier wait for it. */
        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (map == null) map = newMap();
            for (OnMapReadyCallback callback : pending) deliver(map, callback);
            pending.clear();
            return new FrameLayout(inflater.getContext());
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) pending.add(callback);
            else deliver(map, callback);
        }
    }

    @Implements(GoogleMap.class)
    public static class ShadowGoogleMap {
        private final List<Marker> markers = new ArrayList<>();
        private GoogleMap.OnCameraChangeListener cameraListener;
        private GoogleMap.OnMarkerClickListener markerClickListener;

        /** The markers on the map now, in the order they were added. */
        public List<Marker> getMarkers() {
            return new ArrayList<>(markers);
        }

        /** A user's tap on the marker: the app's listener answers whether it took the tap. */
        public boolean tap(Marker marker) {
            return markerClickListener != null && markerClickListener.onMarkerClick(marker);
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker marker = new Marker(blank(com.google.android.gms.internal.maps.zzx.class));
            ShadowMarker shadow = Shadow.extract(marker);
            shadow.owner = markers;
            shadow.position = options.getPosition();
            shadow.title = options.getTitle();
            shadow.snippet = options.getSnippet();
            markers.add(marker);
            return marker;
        }

        @Implementation
        protected Circle addCircle(CircleOptions options) {
            Circle circle = new Circle(blank(com.google.android.gms.internal.maps.zzl.class));
            ((ShadowCircle) Shadow.extract(circle)).center = options.getCenter();
            return circle;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            CameraPosition camera = (CameraPosition) ObjectWrapper.unwrap(update.zza());
            if (cameraListener != null) cameraListener.onCameraChange(camera);
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
            moveCamera(update);
            if (callback != null) callback.onFinish();
        }

        @Implementation
        protected void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener) {
            cameraListener = listener;
        }

        @Implementation
        protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClickListener = listener;
        }
    }

    @Implements(Marker.class)
    public static class ShadowMarker {
        List<Marker> owner;
        @RealObject Marker marker;
        LatLng position;
        String title;
        String snippet;
        Object tag;

        @Implementation
        protected LatLng getPosition() {
            return position;
        }

        @Implementation
        protected void setPosition(LatLng position) {
            this.position = position;
        }

        @Implementation
        protected String getTitle() {
            return title;
        }

        @Implementation
        protected void setTitle(String title) {
            this.title = title;
        }

        @Implementation
        protected String getSnippet() {
            return snippet;
        }

        @Implementation
        protected void setSnippet(String snippet) {
            this.snippet = snippet;
        }

        @Implementation
        protected Object getTag() {
            return tag;
        }

        @Implementation
        protected void setTag(Object tag) {
            this.tag = tag;
        }

        @Implementation
        protected void remove() {
            owner.remove(marker);
        }
    }

    @Implements(Circle.class)
    public static class ShadowCircle {
        LatLng center;

        @Implementation
        protected LatLng getCenter() {
            return center;
        }

        @Implementation
        protected void setCenter(LatLng center) {
            this.center = center;
        }
    }

    /** Camera updates carry their target position to the map above. */
    @Implements(CameraUpdateFactory.class)
    public static class ShadowCameraUpdateFactory {

        private static CameraUpdate update(CameraPosition target) {
            try {
                Constructor<CameraUpdate> c = CameraUpdate.class.getDeclaredConstructor(IObjectWrapper.class);
                c.setAccessible(true);
                return c.newInstance(ObjectWrapper.wrap(target));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected static CameraUpdate newCameraPosition(CameraPosition position) {
            return update(position);
        }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
            return update(CameraPosition.fromLatLngZoom(latLng, zoom));
        }
    }

    /** Icons are kept as given (a resource id or a bitmap); the blank renderer never draws them. */
    @Implements(BitmapDescriptorFactory.class)
    public static class ShadowBitmapDescriptorFactory {

        @Implementation
        protected static BitmapDescriptor fromResource(int resourceId) {
            return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
        }

        @Implementation
        protected static BitmapDescriptor fromBitmap(android.graphics.Bitmap image) {
            return new BitmapDescriptor(ObjectWrapper.wrap(image));
        }
    }
}

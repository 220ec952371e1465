/*
 * Tracks, by class name and through lifecycle callbacks, which activities exist and which are
 * resumed, and derives a location scenario from that and from whether an emergency is current.
 * Tracking starts when the first getInstance call registers the callbacks, so activities created
 * before then are not counted.
 */
package com.allania.utility.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.collection.SimpleArrayMap;

import com.allania.application.MApp;
import com.allania.application.MSettings;
import com.allania.enums.LocationScenario;

public class LocationScenarioController implements Application.ActivityLifecycleCallbacks {
    /**
     * Keys are class names, so two live instances of one Activity class share one entry, and
     * destroying either removes it.
     */
    private final SimpleArrayMap<String, Boolean> mCreateDestroy = new SimpleArrayMap<>();
    private final SimpleArrayMap<String, Boolean> mResumePause = new SimpleArrayMap<>();

    private final MSettings mSettings;
    private static volatile LocationScenarioController sInstance;

    public static LocationScenarioController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationScenarioController.class){
            if (sInstance == null)
                sInstance = new LocationScenarioController(context);
            }
        }
        return sInstance;
    }

    private LocationScenarioController(Context context) {
        // The application context must be an MApp, or the cast throws.
        MApp app = (MApp) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(this);
        mSettings = MSettings.getInstance();
        getCurrentLocationScenario();
    }

    public LocationScenario getCurrentLocationScenario() {
        // With no created activity, or none resumed, the result is BACKGROUND; otherwise it is
        // FRONT without a current emergency and EMERGENCY with one. For example, once the only
        // activity is paused, mResumePause is empty and the result is BACKGROUND, although
        // mCreateDestroy still holds that activity.
        return mCreateDestroy.size() > 0 ?
                mResumePause.size() > 0 ?
                        mSettings.getCurrentEmergency() == null ?
                                LocationScenario.FRONT
                                :
                                LocationScenario.EMERGENCY
                        :
                        LocationScenario.BACKGROUND
                :
                LocationScenario.BACKGROUND;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCreateDestroy.put(activity.getClass().getName(), true);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumePause.put(activity.getClass().getName(), true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mResumePause.remove(activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mCreateDestroy.remove(activity.getClass().getName());
    }
}

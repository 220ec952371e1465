/*
 * Updates the emergency home-screen widget so that tapping its image opens MainActivity when the
 * injected profile's user is ready for full work, and DispatchActivity otherwise.
 */
package com.allania.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.allania.R
import com.allania.model.Profile
import com.allania.ui.DispatchActivity
import com.allania.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CreateEmergencyWidget : Hilt_CreateEmergencyWidget() {

    @Inject
    lateinit var profile: Profile

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val views = RemoteViews(context.packageName, R.layout.widget_create_emergency)
        // The target activity is chosen at update time, so a change in the profile only takes
        // effect on the next onUpdate.
        views.setOnClickPendingIntent(
            R.id.image_view,
            PendingIntent.getActivity(
                context,
                2415,
                if (profile.user.isEnoughToFullWork) MainActivity.newInstance(context, true)
                else DispatchActivity.newInstance(context),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        // Applies the same views to every widget instance of this provider through the
        // ComponentName, not just to the appWidgetIds passed in.
        appWidgetManager.updateAppWidget(
            ComponentName(context, this::class.java), views
        )
    }
}

/*
 * Builds the content of a map marker's info window for one responder, looked up by id in the
 * shared responder cache. The layout constructor inflates the view and binds the four child views,
 * and the code constructor then calls setData. setData fills in the avatar, the name, a "gender,
 * age" line and the distance from the user. The view also serves as the image loader's listener:
 * once the avatar bitmap arrives, it shows the marker's info window again so the window picks up
 * the picture. setData stores the marker that this callback later reads.
 */
package com.allania.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.makeramen.RoundedImageView;
import com.allania.R;
import com.allania.db.entities.event.Responder;
import com.allania.db.entities.user.User;
import com.allania.utility.Utils;
import com.allania.utility.caching.EmergencyResponderCache;
import com.allania.utility.helper.MapHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Objects;

public class ResponderMapInfoView extends LinearLayout implements ImageLoadingListener {

    private final RoundedImageView mImageView;
    private final TextView mName;
    private final TextView mGenderAge;
    private final TextView mDistance;

    private final EmergencyResponderCache mResponderCache;

    private Marker mMarker;

    /**
     * Constructor for use from code: it chains to the layout constructor first, so the child views
     * exist before setData fills them.
     */
    public ResponderMapInfoView(Context context, Marker marker, int responderId) {
        this(context, null);

        setData(marker, responderId);
    }

    public ResponderMapInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_responder_map_info, this);
        setOrientation(VERTICAL);

        mImageView = findViewById(R.id.image_view);
        mName = findViewById(R.id.name);
        mGenderAge = findViewById(R.id.gender_age);
        mDistance = findViewById(R.id.distance);

        mResponderCache = EmergencyResponderCache.getInstance();
    }

    public void setData(Marker marker, int responderId) {
        mMarker = marker;
        // If the id is not in the cache, no view is touched and the layout's default content
        // stays, but the marker is still stored for the load callback.
        Responder responder = mResponderCache.findData(responderId);
        if (responder != null) {
            User user = responder.getResponder();

            // With no avatar URL the bundled default image is shown right away; otherwise the
            // image loads asynchronously and reports back through this view's listener methods.
            if (user.getAvatar() == null) {
                mImageView.setImageResource(R.drawable.default_avatar);
            } else {
                ImageLoader.getInstance().displayImage(user.getAvatar(), mImageView, this);
            }

            mName.setText(user.getName());

            StringBuilder builder = new StringBuilder();
            // Gender is left out when it is null or equals "another"; any other value is written
            // in lower case.
            if (user.getGender() != null && !Objects.equals(user.getGender(), "another")) {
                getResources().getStringArray(R.array.gender);
                builder.append(Objects.requireNonNull(user.getGender()).toLowerCase());
            }

            if (user.getBirthday() != null) {
                // The separator is added only when gender was written, so the line reads e.g.
                // "male, 34", or just "34" with no gender.
                if (builder.length() > 0) {
                    builder.append(',').append(' ');
                }
                builder.append(Utils.getAge(user.getBirthday()));
            }

            mGenderAge.setText(builder.toString());
            mDistance.setText(MapHelper.getDistanceFromYou(getContext(), user.getLat(), user.getLon(), false));
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only a marker with no title is touched. Setting the title to "" makes later completions
        // skip this branch, so each marker reopens its info window at most once.
        if (mMarker.getTitle() == null) {
            mMarker.setTitle("");
            mMarker.showInfoWindow();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}

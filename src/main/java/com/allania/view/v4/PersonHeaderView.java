/*
 * Builds the header of a person's profile: avatar, name, age and country, relationship, trust and
 * follow buttons, counters, skills, recent activities and rating. setData binds a User and
 * subscribes this view to UserInteractionCenter, which later calls updateUserInteraction with
 * fresh trust and follow state; events, event count, feedbacks and relationship are fed through
 * their own setters. Clicks become request codes, sent with the bound user to a weakly held
 * ObjectsReceiver under CODE. When hosted in MainActivity, the view listens to GeoCodingCenter and
 * rebuilds the user info line once a country name resolves.
 */
package com.allania.view.v4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.allania.R;
import com.allania.application.MContext;
import com.allania.application.MSettings;
import com.allania.db.entities.event.Event;
import com.allania.db.entities.user.User;
import com.allania.interfaces.InteractionCallback;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.model.Profile;
import com.allania.popup.GotItPopup;
import com.allania.ui.main.MainActivity;
import com.allania.utility.GeoCodingCenter;
import com.allania.utility.UserInteractionCenter;
import com.allania.utility.Utils;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PersonHeaderView extends Hilt_PersonHeaderView implements View.OnClickListener, ObjectsReceiver, Runnable, InteractionCallback {

    /**
     * Tags every message sent to the receiver, so one receiver can tell header clicks from other
     * senders.
     */
    @IdRes
    public static final int CODE = R.id.code_person_header;

    /**
     * Injected by Hilt; used to check whether the shown user is the signed-in profile.
     */
    @Inject
    Profile profile;

    @NonNull
    private final View mBtnEdit;

    @NonNull
    private final ImageView mIvAvatar;

    @NonNull
    private final TextView mTvUserName;

    @NonNull
    private final TextView mTvUserInfo;

    @NonNull
    private final TextView mTvRelationship;

    @NonNull
    private final View mLayoutTrust;

    @NonNull
    private final TextView mBtnTrust;
    @NonNull
    private final TextView mBtnTrustAll;

    @NonNull
    private final TextView mTvCounterEvents;

    @NonNull
    private final TextView mTvTitleTrustees;

    @NonNull
    private final TextView mTvCounterTrustees;

    @NonNull
    private final TextView mTvCounterTrust;

    @NonNull
    private final TextView mTvTitleTrust;

    @NonNull
    private final SkillsLayout mSkillsLayout;

    @NonNull
    private final PersonActivitiesView mActivitiesView;

    @NonNull
    private final View mTvFeedbacks;

    @NonNull
    private final VectorRatingBar mRatingBar;

    @NonNull
    private final TextView mTvHelpersWithCertificate;

    /**
     * Held weakly so the header does not keep its receiver alive.
     */
    @NonNull
    private final WeakReference<ObjectsReceiver> mReceiver;

    @NonNull
    private final RequestManager mGlide;

    @NonNull
    private final Drawable mPlaceholder;

    /**
     * Reused by updateUserInfo to build the age and country line without a new builder each time.
     */
    @NonNull
    private final StringBuilder mStringBuilder;

    @NonNull
    private final Calendar mCalendar;

    @NonNull
    private final GeoCodingCenter mGeoCodingCenter;

    @NonNull
    private final UserInteractionCenter mInteractionCenter;

    /**
     * Set by setData and replaced on each updateUserInteraction; click handling and labels read
     * it, so setData must run before any click or geocoding refresh uses it.
     */
    @NonNull
    private User mUser;
    private String mRelationship;

    /**
     * Null until a country lookup has run; onObjectsReceive stops reacting once it is non-null.
     */
    @Nullable
    private String mCountry;

    public PersonHeaderView(final @NonNull Context context, final @NonNull WeakReference<ObjectsReceiver> receiver) {
        super(context);
        inflate(context, R.layout.view_person_header, this);

        mBtnEdit = findViewById(R.id.btn_edit);
        mIvAvatar = findViewById(R.id.iv_avatar);

        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserInfo = findViewById(R.id.tv_user_info);
        mTvRelationship = findViewById(R.id.tv_relationship);

        mLayoutTrust = findViewById(R.id.layout_trust);

        mBtnTrust = findViewById(R.id.btn_trust);
        mBtnTrustAll = findViewById(R.id.btn_trust_all);

        mTvCounterEvents = findViewById(R.id.tv_counter_events);
        mTvTitleTrustees = findViewById(R.id.tv_title_trustees);
        mTvCounterTrustees = findViewById(R.id.tv_counter_trustees);
        mTvCounterTrust = findViewById(R.id.tv_counter_trust);
        mTvTitleTrust = findViewById(R.id.tv_title_trust);

        mSkillsLayout = findViewById(R.id.layout_skills);
        mActivitiesView = findViewById(R.id.layout_activities);

        mTvFeedbacks = findViewById(R.id.tv_feedbacks);
        mRatingBar = findViewById(R.id.rating_bar);

        mTvHelpersWithCertificate = findViewById(R.id.tv_helpers_with_certificate);

        mReceiver = receiver;

        final int screenWidth = MContext.getScreenSize().x;
        mBtnTrust.setText(R.string.Trusted__profile_button);
        mBtnTrustAll.setText(R.string.Trusted_Follow);
        // Each button is measured while showing its "Trusted" label, and that width becomes its
        // minimum, so later label changes cannot make the button narrower than that.
        mBtnTrust.measure(screenWidth, screenWidth / 2);
        mBtnTrustAll.measure(screenWidth, screenWidth / 2);
        mBtnTrust.setMinWidth(mBtnTrust.getMeasuredWidth());
        mBtnTrustAll.setMinWidth(mBtnTrustAll.getMeasuredWidth());

        mGlide = Glide.with(context);
        mPlaceholder = ContextCompat.getDrawable(context, R.drawable.svg_placeholder);

        mStringBuilder = new StringBuilder();
        mCalendar = Calendar.getInstance();

        mGeoCodingCenter = GeoCodingCenter.getInstance(context);
        mInteractionCenter = UserInteractionCenter.getInstance();

        Utils.registerOnClick(this, mBtnEdit, mBtnTrust, mBtnTrustAll, mActivitiesView, mIvAvatar);
        // The second call registers clicks for child ids found inside this view.
        Utils.registerOnClick(this, this, new int[]{R.id.layout_trustees, R.id.layout_events, R.id.layout_trust_user, R.id.iv_info});

        // Only a MainActivity host listens for geocoding results; in other hosts the country
        // appears only if GeoCodingCenter already returns it when updateUserInfo runs.
        if (context instanceof MainActivity) {
            mGeoCodingCenter.addListener(this);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Whatever width the parent asks for, the header always spans the parent's full width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        super.setLayoutParams(params);
    }

    public void setData(final @NonNull User user) {
        // mUser is set from the subscription's return value before updateUserInfo, which reads it.
        mUser = mInteractionCenter.subscribe(this, user);
        // For the signed-in user, the profile's avatar is shown rather than the one stored on the
        // User.
        Utils.loadAsCircle(mGlide, mIvAvatar, profile.isCurrent(user.getId()) ? profile.getAvatar() : user.getAvatar(), mPlaceholder);

        mTvUserName.setText(user.getName());

        updateUserInfo();

        mSkillsLayout.setData(user, false);

        // A null rating leaves the bar at its previous value.
        if (user.getRating() != null)
            mRatingBar.setRating(user.getRating());

        updateUserInteraction(user);

        mSkillsLayout.setVisibility(VISIBLE);
    }

    @Override
    public void updateUserInteraction(@NonNull User user) {
        mUser = user;

        int mLayoutTrustVisibility;
        int mBtnEditVisibility;

        // Own profile: the edit button is shown, the trust buttons are hidden and the counter
        // titles are first-person. The certificate line shows only when settings report TRUE; a
        // null setting hides it.
        if (profile.isCurrent(user)) {
            mBtnEditVisibility = VISIBLE;
            mLayoutTrustVisibility = GONE;

            mTvTitleTrustees.setText(R.string.I_Trust);
            mTvTitleTrust.setText(R.string.Trust_Me);

            if (Boolean.TRUE.equals(MSettings.getInstance().getHasCertificate())) {
                mTvHelpersWithCertificate.setVisibility(VISIBLE);
            } else {
                mTvHelpersWithCertificate.setVisibility(GONE);
            }
        } else {
            // Someone else's profile: the trust buttons are shown and the counter titles are built
            // from that person's shortened first name.
            mBtnEditVisibility = GONE;
            mLayoutTrustVisibility = VISIBLE;

            mTvHelpersWithCertificate.setVisibility(GONE);

            final String firstName = Utils.cutTheName(user.getFirstName());
            mTvTitleTrustees.setText(getResources().getString(R.string.format_Trusted_by_s, firstName));
            mTvTitleTrust.setText(getResources().getString(R.string.format_Trust_s__profile_label, firstName));
        }

        Utils.changeVisibility(mBtnEdit, mBtnEditVisibility);
        Utils.changeVisibility(mLayoutTrust, mLayoutTrustVisibility);

        updateTrust(user.isTrusted());
        // A null follow flag is treated as not following.
        updateFollowTrusts(Boolean.TRUE.equals(user.isFollowTrusts()));

        mTvCounterTrustees.setText(Utils.cutThousands(getResources(), user.getTotalTrusts()));
        mTvCounterTrust.setText(Utils.cutThousands(getResources(), user.getTotalTrustedByOthers()));
    }

    public void updateEvents(@Nullable Event[] events) {
        mActivitiesView.setData(mUser, events, mGlide, mPlaceholder);
    }

    public void updateEventCount(long count) {
        // Negative counts are clamped, so -3 shows as 0.
        mTvCounterEvents.setText(Utils.cutThousands(getResources(), Math.max(0, count)));
    }

    public void updateFeedbacks(boolean have) {
        final int visibility = have ? VISIBLE : GONE;
        // The rating bar follows the new visibility only when Utils.changeVisibility returns true
        // for the feedback label.
        if (Utils.changeVisibility(mTvFeedbacks, visibility))
            mRatingBar.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        final int requestCode;
        // Each handled id maps to a request code, sent below with the view's tag and the bound
        // user. The info icon shows a popup instead, and any id not listed returns without
        // notifying the receiver.
        switch (view.getId()) {
            case R.id.btn_edit:
                requestCode = 0;
                break;
            case R.id.btn_trust:
                requestCode = 1;
                break;
            case R.id.tv_more:
                requestCode = 3;
                break;
            case R.id.btn_trust_all:
                // Sends true unless the flag is exactly TRUE. A null flag counts as not following,
                // so it sends true.
                mInteractionCenter.setFollowTrusts(mUser.getId(), !Boolean.TRUE.equals(mUser.isFollowTrusts()));
                requestCode = 2;
                break;
            case R.id.iv_info:
                // The popup is anchored to the follow button, not to the tapped icon.
                GotItPopup.show(mBtnTrustAll, getResources().getString(R.string.Trust_Follow), getResources().getString(R.string.Trusted_Follow_means, mUser.getFirstName()), false);
                return;
            case R.id.layout_activity:
            case R.id.layout_activity1:
            case R.id.layout_activity2:
                requestCode = 4;
                break;
            case R.id.layout_events:
                requestCode = 5;
                break;
            case R.id.layout_trustees:
                requestCode = 6;
                break;
            case R.id.layout_trust_user:
                requestCode = 7;
                break;
            case R.id.iv_avatar:
                requestCode = 8;
                break;
            default:
                return;
        }
        Utils.receiveObjects(mReceiver, CODE, requestCode, view.getTag(), mUser);
    }

    private void updateTrust(final boolean trusted) {
        // Both the label and the activated state come from the same flag, so the button's state
        // drawable always matches its text.
        mBtnTrust.setText(trusted ? R.string.Trusted__profile_button : R.string.Trust);
        mBtnTrust.setActivated(trusted);
    }

    private void updateFollowTrusts(final boolean follow) {
        // The label is formatted with the shortened first name and a possessive chosen by gender.
        // Any gender other than "female", including null, uses the His string.
        mBtnTrustAll.setText(getResources().getString(
                follow ? R.string.Trusted_Follow : R.string.Trust_Follow,
                Utils.cutTheName(mUser.getFirstName()),
                getResources().getString("female".equals(mUser.getGender()) ? R.string.Her : R.string.His)));
        mBtnTrustAll.setActivated(follow);

    }

    @Override
    public void onObjectsReceive(@IdRes int code, Object... args) {
        // Acts only on geocoding results, and only while a user is bound and no country lookup has
        // succeeded. The refresh is posted so that run rebuilds the info line on the UI thread.
        if (code == R.id.code_geo_coding_center) {
            if (mUser == null || mCountry != null) return;
            super.post(this);
        }
    }

    public void setRelationship(String value) {
        // A repeated value returns early; an empty or null value makes the label INVISIBLE, so it
        // keeps its space in the layout.
        if (Utils.equals(mRelationship, value)) return;
        mRelationship = value;

        Utils.changeVisibility(mTvRelationship, TextUtils.isEmpty(value) ? INVISIBLE : VISIBLE);
        mTvRelationship.setText(mRelationship);
    }

    private void updateUserInfo() {
        // Copies the birthday's time into the reused calendar, so Utils.getAge works on that copy
        // rather than on the user's own Calendar.
        mCalendar.setTimeInMillis(mUser.getBirthday().getTimeInMillis());
        Utils.clear(mStringBuilder);

        mStringBuilder.append(getResources().getString(R.string.format_d_Years_Old, Utils.getAge(mCalendar)));
        // Once the lookup returns a non-empty name, the geocoding listener is removed and ", "
        // plus the country is appended after the age text.
        mCountry = mGeoCodingCenter.getCountry(mUser.getPlaceId());

        if (!TextUtils.isEmpty(mCountry)) {
            mGeoCodingCenter.removeListener(this);
            mStringBuilder.append(',').append(' ').append(mCountry);
        }
        mTvUserInfo.setText(mStringBuilder);

        // Gender picks the leading icon; values other than "male" or "female", including null,
        // clear it.
        if ("male".equals(mUser.getGender())) {
            mTvUserInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_gender_man, 0, 0, 0);
        } else if ("female".equals(mUser.getGender())) {
            mTvUserInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_gender_woman, 0, 0, 0);
        } else {
            mTvUserInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void run() {
        // Runs on the UI thread after onObjectsReceive posts it, repeating the country lookup.
        updateUserInfo();
    }
}

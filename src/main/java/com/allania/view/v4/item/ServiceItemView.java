/*
 * Shows one connected service account as a row with avatar, name and description, plus a more
 * button. Tapping the avatar, name or description opens the account's URL in another app. The more
 * button opens a popup: its go-to-site item does the same, and its leave item sends CODE with the
 * tagged Account to the weakly referenced receiver. setData supplies the URL and the tag that
 * these actions read; before it runs, mUri is null and the open actions do nothing.
 */
package com.allania.view.v4.item;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.allania.R;
import com.allania.db.entities.account.Account;
import com.allania.interfaces.DataEntity;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.utility.Utils;

import java.lang.ref.WeakReference;

public final class ServiceItemView extends RelativeLayout
        implements DataEntity<Account>, View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    public static final int CODE = R.id.code_service;

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvDescription;

    private final RequestManager mGlide;
    private final Drawable mPlaceholder;
    private final WeakReference<ObjectsReceiver> mReceiver;

    /**
     * Stays null when the account has no URL. Every open action then does nothing, and the popup
     * hides its go-to-site item.
     */
    private String mUri = null;
    private String mAccountId = null;

    public ServiceItemView(Context context, WeakReference<ObjectsReceiver> receiver) {
        super(context);
        inflate(context, R.layout.view_item_service, this);

        final int padding = getResources().getDimensionPixelSize(R.dimen.spacing);
        super.setPadding(padding, padding, padding, 0);

        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvDescription = findViewById(R.id.tv_description);

        // Only these four children get the listener; the row itself has none, so taps on its
        // padding do nothing.
        findViewById(R.id.iv_more).setOnClickListener(this);

        mIvAvatar.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mTvDescription.setOnClickListener(this);

        mGlide = Glide.with(context);
        mPlaceholder = ContextCompat.getDrawable(context, R.drawable.oval_blue);
        mReceiver = receiver;
    }

    @Override
    public void setData(Account data, int position, Object... more) {
        super.setTag(data);
        Utils.loadAsCircle(mGlide, mIvAvatar, data.getAvatar(), mPlaceholder);
        mTvName.setText(data.getName());
        mTvDescription.setText(data.getDescription());
        mUri = data.getUrl();
        mAccountId = data.getId();
    }

    @Override
    public void onClick(View v) {
        // Any id other than the four handled ones falls through with no action.
        switch (v.getId()) {
        case R.id.iv_avatar:
        case R.id.tv_name:
        case R.id.tv_description:
            gotoServiceUri();
            break;

        case R.id.iv_more:
            PopupMenu popupMenu = Utils.newPopupMenu(getContext(), v);
            popupMenu.inflate(R.menu.popup_serivces_more);
            // A null URL hides the go-to-site entry, so the menu never offers an action that would
            // do nothing.
            if (mUri == null) {
                popupMenu.getMenu().findItem(R.id.menu_goto_site).setVisible(false);
            }
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
            break;
        }

    }

    private void gotoServiceUri() {
        if (mUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUri));
            // If no installed app can show the URL, the exception is swallowed and the tap has no
            // visible effect.
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
          switch (item.getItemId()) {
          case R.id.menu_goto_site:
              gotoServiceUri();
              return true;

          case R.id.menu_leave:
              // Leaving is not carried out here. The Account from the tag is passed to the
              // receiver under CODE, and the item is reported as handled.
              Utils.receiveObjects(mReceiver, CODE, getTag());
              return true;

          // Any other item is reported as not handled.
          default:
              return false;
          }
    }
}

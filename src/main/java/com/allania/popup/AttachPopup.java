/*
 * Shows a popup above an anchor view with one button per attachment media type and reports the
 * chosen type to a listener. showAboveView marks the anchor as checked, registers for scroll
 * changes, hides the keyboard and positions the popup; dismiss reverses the check and the scroll
 * registration. While the popup is showing, each scroll in the anchor's view tree dismisses it and
 * shows it again so it stays with the anchor.
 */
package com.allania.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Checkable;

import com.allania.R;
import com.allania.utility.Utils;

public class AttachPopup extends BasePopup implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {
  private OnAttachMediaListener mListener;
  private View mTempView;

  public AttachPopup(Context context, OnAttachMediaListener listener) {
    super(context);
    setCustomListener(listener);
  }

  @Override
  protected View onCreateView(LayoutInflater inflater) {
    View contentView = inflater.inflate(R.layout.popup_attach, null);
    for (AttachMediaType type : AttachMediaType.values()) {
      View view = contentView.findViewById(type.getViewId());
      view.setOnClickListener(this);
      // The tag carries the enum value back to onClick, which casts it to read the chosen type.
      view.setTag(type);
    }
    return contentView;
  }

  public void onClick(View v) {
    dismiss();
    if (mListener != null) {
      mListener.onAttachMedia((AttachMediaType) v.getTag());
    }
  }

  public void onScrollChanged() {
    if (isShowing()) {
      // dismiss clears mTempView, so the anchor is saved first in order to show again above the
      // same view.
      View tempView = mTempView;
      dismiss();
      showAboveView(tempView);
    }
  }

  public void setCustomListener(OnAttachMediaListener listener) {
    mListener = listener;
  }

  @Override
  public void showAboveView(View v) {
    // The anchor must implement Checkable; any other view makes the casts here and in dismiss
    // throw ClassCastException.
    mTempView = v;
    ((Checkable) mTempView).setChecked(true);
    ViewTreeObserver vto = mTempView.getViewTreeObserver();
    if (vto != null) {
      // Removing before adding keeps a single registration when the popup is shown repeatedly over
      // the same anchor.
      vto.removeOnScrollChangedListener(this);
      vto.addOnScrollChangedListener(this);
    }
    Utils.hideKeyboard(mTempView);
    super.showAboveView(mTempView);
  }

  @Override
  public void dismiss() {
    if (mTempView != null) {
      ViewTreeObserver vto = mTempView.getViewTreeObserver();
      if (vto != null && vto.isAlive()) {
        vto.removeOnScrollChangedListener(this);
      }
      ((Checkable) mTempView).setChecked(false);
      mTempView = null;
    }
    super.dismiss();
  }

  public interface OnAttachMediaListener {
    void onAttachMedia(AttachMediaType attachMediaType);
  }

  public enum AttachMediaType {
    PICTURE(R.id.iv_picture), VIDEO(R.id.iv_video);

    int mViewId;

    AttachMediaType(int viewId) {
      mViewId = viewId;
    }

    public int getViewId() {
      return mViewId;
    }
  }
}

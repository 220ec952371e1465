/*
 * Shows a one-off tip bubble next to an anchor and dismisses it when tapped; callers only use the
 * static show methods, which create a fresh popup each time. showInternal sets the text and
 * measures the bubble against two thirds of the screen width. It places the bubble above the
 * anchor when the anchor's y position exceeds the bubble height, otherwise below. It passes that
 * choice and the size to the view so the pointer is drawn on the right side.
 */
package com.allania.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.allania.application.MContext;
import com.allania.view.v4.PopupLayoutView;

public class GotItPopup extends PopupWindow implements View.OnClickListener {
  private final PopupLayoutView mView;

  public static void show(View anchor, int text) {
    // The resource id is resolved to a string; there is no caption and lockToSide is true.
    show(anchor, null, anchor.getResources().getString(text), true);
  }

  public static void show(View anchor, CharSequence caption,
      CharSequence text, boolean lockToSide) {
    GotItPopup popup = new GotItPopup(anchor.getContext());
    popup.showInternal(anchor, caption, text, lockToSide);
  }

  private GotItPopup(Context context) {
    super(context);
    /*init*/ {
      super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      super.setWidth(LayoutParams.WRAP_CONTENT);
      super.setHeight(LayoutParams.WRAP_CONTENT);
      super.setOutsideTouchable(true);
      super.setFocusable(true);
    }
    mView = new PopupLayoutView(context);
    super.setContentView(mView);
    mView.setOnClickListener(this);
  }

  private void showInternal(View anchor, CharSequence caption,
      CharSequence text, boolean lockToSide) {
    mView.setText(caption, text);
    final Point size = MContext.getScreenSize();
    // Dividing by 1.5 caps the measured width at two thirds of the screen; a 1080 pixel wide
    // screen gives 720.
    mView.measureSizes((int) (size.x / 1.5F), size.y);
    int[] location = new int[2];
    anchor.getLocationInWindow(location);
    int popupWidth = mView.getMeasuredWidth();
    // Example: anchor y 120 and bubble height 200 make onTop false, so offsetY becomes 120 plus
    // the anchor height.
    boolean onTop = location[1] > mView.getMeasuredHeight();
    mView.setParams(!onTop, popupWidth, mView.getMeasuredHeight());
    int offsetX = location[0] + ((anchor.getWidth() / 2))
        - (mView.getMeasuredWidth() / 2);
    int offsetY = location[1] + (onTop ? -mView.getMeasuredHeight() : anchor
        .getHeight());
    if (lockToSide) {
      // position to the center of the anchor view
      mView.setTriangleCenterXCorrection(popupWidth / 2
        - (size.x - location[0] - anchor.getWidth() / 2));
    }
    super.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY);
  }

  @Override
  public void onClick(View v) {
    dismiss();
  }
}

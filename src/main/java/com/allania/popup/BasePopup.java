/*
 * Base class for popups that wrap their content and sit centred horizontally just above an anchor
 * view. The instance initializer sets wrap-content size, outside touch and focus before the
 * constructor body runs. The constructor then builds the content through onCreateView and passes
 * it to onViewCreated, so both hooks run inside super construction, before any subclass field
 * initialiser or constructor assignment. Subclasses can rely only on getContext and getSettings
 * there, because mSettings is assigned before the hooks are called.
 */
package com.allania.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.allania.application.MContext;
import com.allania.application.MSettings;

abstract class BasePopup extends PopupWindow {
  private final Context mContext;
  private final MSettings mSettings;

  /*init*/ {
    super.setWidth(LayoutParams.WRAP_CONTENT);
    super.setHeight(LayoutParams.WRAP_CONTENT);
    super.setOutsideTouchable(true);
    super.setFocusable(true);
  }

  BasePopup(Context context) {
    super(context);
    mContext = context;
    mSettings = MSettings.getInstance();
    super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    super.setContentView(onCreateView(LayoutInflater.from(context)));
    onViewCreated(getContentView());
  }

  protected abstract View onCreateView(LayoutInflater inflater);

  protected void onViewCreated(View contentView) {
    // do nothing
  }

  protected Context getContext() {
    return mContext;
  }

  protected MSettings getSettings() {
    return mSettings;
  }

  public void showAboveView(View v) {
    int distX;
    int distY;
    if (getContentView().getWidth() == 0) {
      // not laid out yet: measure the content to know the popup size
      final Point size = MContext.getScreenSize();
      getContentView().measure(size.x, size.y);
      distX = getContentView().getMeasuredWidth();
      distY = getContentView().getMeasuredHeight();
    } else {
      distX = getContentView().getWidth();
      distY = getContentView().getHeight();
    }
    Rect locOfAnchorAbsolute = new Rect();
    v.getGlobalVisibleRect(locOfAnchorAbsolute);
    int offsetX = 0;
    // Example: anchor left 100 and width 50 give centerX 125; an 80 by 40 popup then gets offsetX
    // 85 and, with anchor top 300, offsetY 260.
    int centerX = locOfAnchorAbsolute.left + (v.getWidth() / 2);
    offsetX += centerX - (distX / 2);
    int offsetY = locOfAnchorAbsolute.top - distY;
    // With NO_GRAVITY the offsets are treated as absolute window coordinates, matching the global
    // rectangle used above.
    super.showAtLocation(v, Gravity.NO_GRAVITY, offsetX, offsetY);
  }
}

package com.allania.view.v4;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.allania.utility.Utils;

import java.util.Date;

/**
 * Shows a time, given in milliseconds, as the app's short date text.
 */
public class TimestampView extends AppCompatTextView {

    public TimestampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(long millis) {
        setText(Utils.getCuteDate(getContext(), new Date(millis)));
    }
}

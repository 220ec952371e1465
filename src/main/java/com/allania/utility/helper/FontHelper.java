/*
 * Loads four bundled font files once and swaps a TextView's typeface for the bundled face that
 * matches its current style: bold, italic, bold-italic, or regular for anything else. One shared
 * instance is built either by init with a caller's context or lazily by getInstance from the app
 * context, and both keep only the application context. The HTML helpers parse markup into styled
 * text before applying the font, and setRecursive walks a view tree to apply it to every TextView
 * below.
 */
package com.allania.utility.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allania.application.MContext;

/**
 * Singleton. Provides different typeface for font styles.
 */
public class FontHelper {

    private static final Object LOCK = new Object();
    private static FontHelper sInstance;

    /**
     * Order is fixed: getTypeface reads index 0 as regular, 1 as italic, 2 as bold and 3 as
     * bold-italic.
     */
    private static final String[] FONT_PATHS = new String[]{"fonts/bariolRegular.otf",
                                                            "fonts/bariolItalic.otf",
                                                            "fonts/bariolBold.otf",
                                                            "fonts/bariolBoldItalic.otf"};

    private final Context mContext;
    private final Typeface[] mTypefaces;

    /**
     * Creates the FontHelper instance if it doesn't exist yet.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new FontHelper(context);
            }
        }
    }

    /**
     * Returns instance of the FontHelper
     */
    public static FontHelper getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                // Checked again inside the lock so that two threads racing here build only one
                // instance.
                if (sInstance == null) {
                    sInstance = new FontHelper(MContext.getApp());
                }
            }
        }
        return sInstance;
    }

    private FontHelper(final Context context) {
        // Holding the application context rather than the passed one keeps the singleton from
        // holding on to an Activity.
        mContext = context.getApplicationContext();
        final AssetManager assets = mContext.getAssets();

        mTypefaces = new Typeface[FONT_PATHS.length];
        int i = 0;
        for (String name : FONT_PATHS) {
            mTypefaces[i++] = Typeface.createFromAsset(assets, name);
        }
    }

    public void setTypeface(final TextView textView) {
        final Typeface typeface = textView.getTypeface();
        textView.setTypeface(getTypeface(typeface));
    }

    /**
     * Chooses by style only, so a view with no typeface or a normal style gets index 0; for
     * example, a bold face (style 1) returns the bold asset at index 2.
     */
    public Typeface getTypeface(final Typeface typeface) {
        if (typeface != null) {
            switch (typeface.getStyle()) {
                case Typeface.BOLD:
                    return mTypefaces[2];
                case Typeface.ITALIC:
                    return mTypefaces[1];
                case Typeface.BOLD_ITALIC:
                    return mTypefaces[3];
            }
        }
        return mTypefaces[0];
    }

    public void fromHtmlToTextView(final TextView view, final int resourceId) {
        fromHtmlToTextView(view, mContext.getString(resourceId));
    }

    public void fromHtmlToTextView(final TextView view, final String html) {
        view.setText(fromHtmlToSpanned(html));
        setTypeface(view);
    }

    public Spanned fromHtmlToSpanned(final int resourceId) {
        return fromHtmlToSpanned(mContext.getString(resourceId));
    }

    public Spanned fromHtmlToSpanned(final String html) {
        return Html.fromHtml(html);
    }

    public void setRecursive(final View view) {
        // Groups are descended into, any TextView subclass such as a Button gets the font, and
        // every other view is skipped.
        if (view instanceof ViewGroup) {
            setRecursive((ViewGroup) view);
        } else if (view instanceof TextView) {
            setTypeface((TextView) view);
        }
    }

    private void setRecursive(final ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            setRecursive(viewGroup.getChildAt(i));
        }
    }

}

/*
 * Full-screen dialog that loads an image from a URI string with Glide and closes when the image is
 * tapped. newInstance puts the URI in the fragment arguments, and onSaveInstanceState copies it
 * into saved state. onCreate therefore reads it from saved state after recreation and from the
 * arguments otherwise. onCreateView builds the ImageView in code, and isFullScreen returns true to
 * BDialog.
 */
package com.allania.dialog.v4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.allania.R;

public final class ImageDialog extends BDialog implements View.OnClickListener {

    private static final String EXTRA_0 = "EXTRA_0";

    private String mUri;

    public static ImageDialog newInstance(String uri) {
        Bundle args = new Bundle(1);
        args.putString(EXTRA_0, uri);
        ImageDialog fragment = new ImageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both bundles keep the URI under EXTRA_0, so either one yields it; saved state takes
        // priority when present.
        Bundle args = (savedInstanceState != null) ? savedInstanceState : getArguments();
        mUri = args.getString(EXTRA_0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Context context = inflater.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_colorPrimaryDarkAA));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(this);
        // Glide loads into the view after it is returned, so the image appears later than the view
        // itself.
        Glide.with(context).load(mUri).into(imageView);
        return imageView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_0, mUri);
    }

    @Override
    public void onClick(View v) {
        // A tap anywhere on the image closes the dialog.
        super.dismiss();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}

/*
 * Shows a location-services prompt on an empty screen and closes once the user answers. The
 * activity places a view-less LocationServiceDisabledFragment in a bare container and routes
 * activity results to it. The fragment opens the location dialog from its BFragment base and
 * finishes the host activity when the answer arrives.
 */
package com.allania.activity.v4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.allania.R;
import com.allania.fragment.v4.BFragment;

public final class LocationServiceDisabledActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LocationServiceDisabledActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FrameLayout container = new FrameLayout(this);
        // The fragment_container id is used both by the replace below and by findFragmentById in
        // onActivityResult.
        container.setId(R.id.fragment_container);
        super.setContentView(container);

        // Runs only on first creation: after a recreation the FragmentManager restores the
        // fragment itself, and replacing it would create a new fragment that prompts again.
        if (savedInstanceState == null) {
            final String TAG = LocationServiceDisabledFragment.class.getSimpleName( );
            final FragmentManager fragmentManager = getSupportFragmentManager( );
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction( );
            fragmentTransaction.replace(R.id.fragment_container, new LocationServiceDisabledFragment( ), TAG);
            fragmentTransaction.commit( );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final int FRAGMENT_CONTAINER = R.id.fragment_container;
        final FragmentManager fm = getSupportFragmentManager( );
        final Fragment fragment = fm.findFragmentById(FRAGMENT_CONTAINER);
        // Results go to the fragment first. super runs only when the fragment is a BFragment that
        // returns false; for any other fragment, or none, super is not called.
        if (fragment instanceof BFragment) {
            final BFragment bFragment = (BFragment) fragment;
            if (!bFragment.onContainerActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static final class LocationServiceDisabledFragment extends BFragment {

        @Override
        protected View onInheritorCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
            return new View(i.getContext( ));
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (savedInstanceState == null) {
                // Request code 13 goes to showLocationDialog. The savedInstanceState check keeps a
                // recreated fragment from asking again.
                showLocationDialog(13);
            }
        }

        @Override
        protected void onLocationRequestAnswer(boolean isGranted) {
            super.onLocationRequestAnswer(isGranted);
            final Context context = getContext( );
            // getContext is null once the fragment is detached, and the instanceof check then
            // skips finishing.
            if (context instanceof Activity) {
                ((Activity) context).finish( );
            }
        }

        @Override
        public void onCleanUp() throws Exception {
            // No op
        }
    }
}

package com.allania.fragment.v4;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.allania.R;

/**
 * {@code BToolbarFragment} is an abstract base fragment that provides common functionality for fragments
 * using a {@link Toolbar} with a back button and title customization.
 *
 * <p>It is designed to be extended by other fragments that require a toolbar with a back navigation
 * button and a title.</p>
 *
 * <h3>Features:</h3>
 * <ul>
 *     <li>Displays a {@link Toolbar} with a back button.</li>
 *     <li>Allows the customization of the toolbar title.</li>
 * </ul>
 *
 */
public abstract class BToolbarFragment extends BFragment {

    /**
     * One listener reused for the toolbar's first child, so taps on it take the same back path as
     * the home button.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pressBack();
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onOptionsItemSelected calls, and the home button would
        // not reach pressBack.
        super.setHasOptionsMenu(true);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Layouts without a toolbar id are left alone. When the toolbar is present, the host must
        // be an AppCompatActivity or the cast fails.
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        if(toolbar != null){
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            // Runs after setSupportActionBar, so getSupportActionBar returns the bar for this
            // toolbar; subclasses adjust it here.
            onSetActionToolbar(activity.getSupportActionBar());

            View v = toolbar.getChildAt(0);
            // Only a TextView first child gets the back listener; any other first view is left
            // untouched.
            if(v instanceof TextView){
                v.setOnClickListener(mClickListener);
            }
        }
    }


    /**
     * Configures the toolbar's appearance.
     *
     * <p>Sets the back button icon, enables the back button, and customizes the title.</p>
     *
     * @param actionBar The {@link ActionBar} to configure.
     */
    protected void onSetActionToolbar(ActionBar actionBar){
        actionBar.setHomeAsUpIndicator(R.drawable.svg_arrow_left_white);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.Back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            pressBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the back button action.
     *
     * <p>Delegates to the hosting activity's back handling to navigate back to the previous screen.</p>
     */
    protected void pressBack() {
        this.requireActivity().onBackPressed();
    }
}

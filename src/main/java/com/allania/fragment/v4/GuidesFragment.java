package com.allania.fragment.v4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.allania.R;
import com.allania.activity.v4.BrowserActivity;
import com.allania.utility.Utils;

/**
 * {@code GuidesFragment} is a {@link BToolbarFragment} subclass that displays
 * a set of guide options including FAQ and video tutorials.
 * <p>
 * This fragment provides interactive options to access common guides
 * and help resources for the user.
 */
public class GuidesFragment extends BToolbarFragment implements View.OnClickListener {

    /**
     * Public no-argument constructor so the system can recreate the fragment after a configuration
     * change or process death.
     */
    public GuidesFragment() {}

    /**
     * Factory method to create and return a new instance of {@code GuidesFragment}.
     *
     * @return A new {@code GuidesFragment} instance.
     */
    public static GuidesFragment newInstance() {
        return new GuidesFragment();
    }

    @Override
    protected View onInheritorCreateView(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup container,
                                         @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_guides, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup onClick listeners for the guide options
        Utils.registerOnClick(view, this, R.id.tv_faq, R.id.tv_video_call4help, R.id.tv_video_response2call);
    }

    /**
     * Sets the toolbar title for the Guides screen.
     *
     * @param actionBar The {@link ActionBar} to configure.
     */
    @Override
    protected void onSetActionToolbar(ActionBar actionBar) {
        // Calls the parent first for the back icon and up setup, then replaces its Back title with
        // Guides.
        super.onSetActionToolbar(actionBar);
        actionBar.setTitle(R.string.Guides);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_faq) {
            // Open FAQ in browser activity
            BrowserActivity.start(getContext(), "https://app.example/politica-de-privacidad/");
        }
    }

    /**
     * No cleanup, as this fragment declares no fields of its own.
     */
    @Override
    public void onCleanUp() throws Exception {
    }
}

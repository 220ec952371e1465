/*
 * Shows the About screen: it inflates its layout, shows the app version, sets the toolbar title
 * and opens browser pages for the terms, privacy and open-source links. onViewCreated fills the
 * version text and registers this fragment as the click listener for the three link views. onClick
 * then routes each click by view id to BrowserActivity.
 */
package com.allania.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.allania.R;
import com.allania.activity.v4.BrowserActivity;
import com.allania.dialog.old.TermsAndPolicyDialog;
import com.allania.fragment.v4.BToolbarFragment;
import com.allania.utility.Utils;

public class AboutFragment extends BToolbarFragment implements View.OnClickListener {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCleanUp() throws Exception {

    }
    @Override
    protected View onInheritorCreateView(LayoutInflater inflater, ViewGroup container,
                                         Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The version shown comes from the literal passed here, formatted into the string
        // resource, not from the installed package's metadata.
        TextView textView = view.findViewById(R.id.tv_app_version);
        textView.setText(getString(R.string.format_App_version_s, "6.2.1"));

        // Registers this fragment once for all three link views, so onClick tells them apart only
        // by view id.
        Utils.registerOnClick(view,this, R.id.tv_terms,R.id.tv_privacy,R.id.tv_open_source_list);
    }
    @Override
    protected void onSetActionToolbar(ActionBar actionBar) {
        super.onSetActionToolbar(actionBar);
        // The base class prepares the action bar first; only the title is set here.
        actionBar.setTitle(R.string.About);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_terms:
                BrowserActivity.start(getContext(), TermsAndPolicyDialog.getTermsOfUseUrl(true));
                break;
            case R.id.tv_open_source_list:
                BrowserActivity.start(getContext(), "https://app.example/about/");
                break;
            case R.id.tv_privacy:
                BrowserActivity.start(getContext(), "https://app.example/privacy/");
                break;
            case R.id.tv_app_version:
                int currentLevel = (int) v.getTag();
                currentLevel--;
                if (currentLevel == 0) {
                    Utils.showToast(getContext(), "Surprise!");
                }else {
                    v.setTag(currentLevel);
                }
                break;
        }
    }
}

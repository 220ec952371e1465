package com.allania.dialog.old;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allania.application.MSettings;
import com.allania.interfaces.ObjectsReceiver;

/**
 * Base of the old dialogs. Each dialog class is shown under its own tag, so a second copy of the
 * same class is not shown while one is attached.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * The tag showDialog uses for the given dialog class.
     */
    public static String getDialogTag(Class<?> dialogClass) {
        return dialogClass.getName();
    }

    public void showDialog(FragmentManager manager) {
        String tag = getDialogTag(getClass());
        if (manager.findFragmentByTag(tag) == null) {
            try {
                super.show(manager, tag);
            } catch (IllegalStateException e) {
                // The dialog cannot be shown in the current state
            }
        }
    }

    public Activity getBaseActivity() {
        return requireActivity();
    }

    public MSettings getSettings() {
        return MSettings.getInstance();
    }

    /**
     * Delivers to the target fragment when there is one, else to the host activity.
     */
    protected void receiveObjects(int code, Object... objects) {
        Fragment target = getTargetFragment();
        if (target != null) {
            if (target instanceof ObjectsReceiver) {
                ((ObjectsReceiver) target).onObjectsReceive(code, objects);
            }
        } else if (getActivity() instanceof ObjectsReceiver) {
            ((ObjectsReceiver) getActivity()).onObjectsReceive(code, objects);
        }
    }
}

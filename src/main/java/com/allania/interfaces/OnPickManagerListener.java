/*
 * Extends Universal Image Loader's ImageLoadingListener with a hook that displays a media file of
 * a given ChatMessageType and returns a boolean, plus a way to start an activity for a result.
 */
package com.allania.interfaces;

import android.content.Intent;

import com.allania.enums.ChatMessageType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public interface OnPickManagerListener extends ImageLoadingListener {

    boolean displayMediaFile(File mediaFile, ChatMessageType messageType);

    void startActivityForResult(Intent intent, int requestCode);
}

/*
 * Records or picks a video, then turns the returned Uri into a File for the base class's shared
 * pick flow. prepareIntent adds quality, size and duration limits to the capture request.
 * processUri picks a strategy from the Uri's text prefix: a media-store path lookup, direct use of
 * a local file, or a copy of a Google content Uri into the app directory. Unknown Uris, failed
 * copies and files inside the app's private data directory all give a logged null result.
 */
package com.allania.utility.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.allania.R;
import com.allania.enums.ChatMessageType;
import com.allania.enums.FileType;
import com.allania.interfaces.OnPickManagerListener;
import com.allania.utility.Utils;

import java.io.File;
import java.io.IOException;

public class VideoPickHelper extends BasePickHelper {

    private static final int VIDEO_QUALITY = 0;
    /**
     * 1000 * 20 = 20000, passed unchanged as the duration limit extra.
     */
    private static final int DURATION_LIMIT = 1000 * 20;

    public VideoPickHelper(final Context context, final OnPickManagerListener listener) {
        super(context, listener);
    }

    @Override
    protected void prepareIntent(Intent intent) {
        // low video quality
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, VIDEO_QUALITY);
        // set video size limit to 1 GB
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024L * 1024 * 1024);
        // set video duration limit
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, DURATION_LIMIT);
        // grant read access
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    protected File processUri(final Intent data) throws Exception {
        File videoFile = null;
        // Get the uri from a video action intent callback.
        final Uri videoUri = data.getData();
        // String.valueOf turns a missing Uri into "null", which matches no prefix, so the method
        // logs it and returns null.
        final String scheme = String.valueOf(videoUri);
        if (scheme.startsWith("content://media")) {
            // Uri is a media store entry
            final String realUri = Utils.getFilePathFromUri(getContext(), videoUri);
            if (realUri != null) {
                videoFile = new File(realUri);
            }
        } else if (scheme.startsWith("file:///")) {
            // Uri is a local file
            final File localFile = new File(videoUri.getPath());
            if (!isInAppDataDir(localFile)) {
                videoFile = localFile;
            }
        } else if (scheme.startsWith("file:/")) {
            // Uri is a local file
            final File localFile = new File(videoUri.getPath());
            if (!isInAppDataDir(localFile)) {
                videoFile = localFile;
            }
        } else if (scheme.startsWith("content://com.google.android")) {
            // Uri is a Google Photo url
            final FileType fileType = FileType
                    .getFileType(getContext().getContentResolver().getType(videoUri));
            // A new timestamped file in the app directory, named with the type the content
            // resolver reports, receives the copied bytes; it is dropped if the copy fails.
            videoFile = new File(getSettings().getAppDir(),
                    Utils.getTimestampFileName(fileType));
            if (Utils.fromUriToFile(getContext(), videoUri, videoFile)) {
                // file from Uri was created successfully
            } else {
                // cannot create file from Uri
                videoFile = null;
            }
        }
        if (videoFile == null) {
            Utils.toLog("$$$ unknown video uri: " + videoUri);
        }
        return videoFile;
    }

    @Override
    protected ChatMessageType getMessageType() {
        return ChatMessageType.VIDEO;
    }

    @Override
    protected String getActionCapture() {
        return MediaStore.ACTION_VIDEO_CAPTURE;
    }

    @Override
    protected int getFailedMessageId() {
        return R.string.toast_error_display_video;
    }

    @Override
    protected boolean toUseCamera() {
        return true;
    }

    @Override
    protected int getSelectSourceDialogTitle() {
        return R.string.d_title_pick_an_video_source;
    }

    /**
     * Returns true without compressing, unlike the image helpers, so the video file is left
     * unchanged.
     */
    @Override
    protected boolean processMedia(File file) {
        // nothing to do
        return true;
    }

    private boolean isInAppDataDir(final File file) throws IOException {
        final String dataDir = new File(getContext().getApplicationInfo().dataDir)
                .getCanonicalPath();
        final String path = file.getCanonicalPath();
        // Canonical paths resolve links and ".." first. The separator check stops a sibling such
        // as /data/app.x/f from matching a data directory of /data/app.
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

}

package com.allania.utility.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.allania.R;
import com.allania.enums.ChatMessageType;
import com.allania.enums.FileType;
import com.allania.interfaces.OnPickManagerListener;
import com.allania.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicturePickHelper extends BasePickHelper {

    public PicturePickHelper(final Context context, final OnPickManagerListener listener) {
        super(context, listener);
    }

    /**
     * If action was canceled, but some file was selected, result is considered as OK.<br>
     * Otherwise the base check decides.
     */
    @Override
    protected boolean resultIsOk(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. A canceled result is still accepted when a prepared file was
        // selected.
        if (resultCode != -1 && isSelected() && getFile() != null) {
            return true;
        }
        return super.resultIsOk(requestCode, resultCode, data);
    }

    @Override
    protected void startTask(final int requestCode, final int resultCode, final Intent data) {
        if (data == null) {
            // if some file was selected, but action was canceled
            // we will create some fake data need to handle this file
            final Intent fakeData = new Intent();
            fakeData.setData(Uri.parse("file:///" + getFile().getAbsolutePath()));
            // The prepared file is cleared before the task runs.
            setFile(null);
            Utils.toLog(fakeData.getData());
            super.startTask(requestCode, resultCode, fakeData);
        } else {
            // if file was selected, just handle it
            super.startTask(requestCode, resultCode, data);
        }
    }

    @Override
    protected void prepareIntent(Intent intent) {
        try {
            // prepare file to store image and fill intent
            final File imagesFolder = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            imagesFolder.mkdirs();
            // createTempFile appends random digits to the timestamp prefix, so names stay unique.
            File image = File.createTempFile(String.valueOf(System.currentTimeMillis()),
                    FileType.JPG.getExtension(), imagesFolder);
            setFile(image);
            // The authority must equal the package name plus ".provider".
            final Uri uri = FileProvider.getUriForFile(getContext(),
                    getContext().getApplicationContext().getPackageName() + ".provider",
                    image);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IOException ioe) {
            Utils.toLog(ioe);
        }
    }

    /**
     * Extract file from given Intent: either from a returned bitmap or from its Uri.
     */
    @Override
    protected File processUri(final Intent data) throws Exception {
        File imageFile = null;
        // A "data" extra holds the returned bitmap. It is written to the app directory as JPEG at
        // quality 90, and the stream is closed in the finally block.
        if (data.getExtras() != null && data.getExtras().containsKey("data")) {
            // Get the bitmap from a returned intent
            final Bitmap imageBitmap = (Bitmap) data.getParcelableExtra("data");
            imageFile = new File(getSettings().getAppDir(),
                    Utils.getTimestampFileName(FileType.JPG));
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(imageFile);
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } else {
            // Get the uri from a returned intent
            final Uri imageUri = data.getData();
            final String scheme = String.valueOf(imageUri);
            if (scheme.startsWith("content://com.google.android")) {
                // Uri is a Google Photo url
                final FileType fileType = FileType
                        .getFileType(getContext().getContentResolver().getType(imageUri));
                imageFile = new File(getSettings().getAppDir(),
                        Utils.getTimestampFileName(fileType));
                if (Utils.fromUriToFile(getContext(), imageUri, imageFile)) {
                    // file from Uri was created successfully
                } else {
                    // cannot create file from Uri
                    imageFile = null;
                }
            } else if (scheme.startsWith("file:///")) {
                // Uri is a local file
                final File localFile = new File(imageUri.getPath());
                // A local file outside the app data directory is returned as is, without being
                // copied. Files inside that directory give null.
                if (!isInAppDataDir(localFile)) {
                    imageFile = localFile;
                }
            } else {
                // Other Uri, try anyway
                imageFile = Utils
                        .copyImageInAppDir(getContext(),
                                Utils.getFilePathFromUri(getContext(), imageUri));
            }
        }
        return imageFile;
    }

    /**
     * Compares canonical paths. The separator check keeps /data/data/app2 from matching
     * /data/data/app.
     */
    private boolean isInAppDataDir(final File file) throws IOException {
        final String dataDir = new File(getContext().getApplicationInfo().dataDir)
                .getCanonicalPath();
        final String path = file.getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    @Override
    protected boolean processMedia(File file) {
        return Utils.makeFileSmaller(file);
    }

    @Override
    protected ChatMessageType getMessageType() {
        return ChatMessageType.PICTURE;
    }

    @Override
    protected String getActionCapture() {
        return MediaStore.ACTION_IMAGE_CAPTURE;
    }

    @Override
    protected int getFailedMessageId() {
        return R.string.toast_error_display_image;
    }

    @Override
    protected boolean toUseCamera() {
        return true;
    }

    @Override
    protected int getSelectSourceDialogTitle() {
        return R.string.d_title_pick_an_image_source;
    }

}

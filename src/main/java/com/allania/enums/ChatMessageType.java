/*
 * Chat message kinds, each with a MIME pattern and a title string resource. The server identifies
 * a kind by its ordinal, so the declaration order must stay aligned with the server codes.
 */
package com.allania.enums;

import com.allania.R;

public enum ChatMessageType {
    MESSAGE("text/*", R.string.text_message),
    AUDIO("audio/*", R.string.voice_message),
    PICTURE("image/*", R.string.picture_message),
    VIDEO("video/*", R.string.video_message),
    FILE("*/*", R.string.file_message),
    SYSTEM("", R.string.alert_message);

    final String mMimeType;
    final int mTitleResId;

    ChatMessageType(final String mimeType, final int titleResId) {
        mMimeType = mimeType;
        mTitleResId = titleResId;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public String getServerType() {
        // Sent as the ordinal in text form, e.g. PICTURE is "2".
        return String.valueOf(ordinal());
    }

    public static ChatMessageType getMessageType(int serverCode) {
        // Out-of-range codes such as -1 or 6 fall back to MESSAGE.
        return (serverCode >= 0 && serverCode < values().length) ? values()[serverCode] : MESSAGE;
    }

    public static ChatMessageType getMessageType(FileType fileType) {
        // File types not listed here, including NONE, map to FILE.
        switch (fileType) {
            case PNG: case JPG:
                return PICTURE;

            case MP3: case WAV:
                return AUDIO;

            case AVI: case MPG: case TGP: case MKV:
                return VIDEO;
        }
        return FILE;
    }

}

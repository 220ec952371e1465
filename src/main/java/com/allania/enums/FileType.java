/*
 * File kinds the app recognises, each with a dotted extension. A kind is derived either from a
 * MIME type or from the last extension in a file name, and NONE is returned when neither matches.
 * ChatMessageType uses the result to pick a message kind.
 */
package com.allania.enums;

import com.allania.utility.Utils;

import java.io.File;

public enum FileType {
    NONE(""),
    MP3(".mp3"),
    WAV(".wav"),
    PNG(".png"),
    JPG(".jpg"),
    AVI(".avi"),
    MKV(".mkv"),
    MPG(".mpeg"),
    TGP(".3gp");

    String mExtension;

    FileType(String extension) {
        mExtension = extension;
    }

    public String getExtension() {
        return mExtension;
    }

    public static FileType getFileType(String mimeType) {
        // Comparison is case-insensitive. Both "video/mpeg4" and "video/mp4" map to MPG, whose
        // extension is ".mpeg".
        if ("image/jpeg".equalsIgnoreCase(mimeType))
            return JPG;
        else if ("image/png".equalsIgnoreCase(mimeType))
            return PNG;
        else if ("video/mpeg4".equalsIgnoreCase(mimeType)
                || "video/mp4".equalsIgnoreCase(mimeType))
            return MPG;
        else if ("video/3gp".equalsIgnoreCase(mimeType))
            return TGP;
        else if (mimeType.startsWith("video/"))
            return AVI;

        // Unmatched types are logged before NONE is returned.
        Utils.toLog("$$$ unknown mimeType: " + mimeType);
        return NONE;
    }

    public static FileType getFileType(File file) {
        if (file != null) {
            String name = file.getName();
            final int dotIndex = name.lastIndexOf('.');
            if (dotIndex != -1) {
                // The substring keeps the dot, e.g. "clip.3GP" gives ".3GP", which matches TGP. A
                // name with no dot, or an extension such as ".mp4", gives NONE.
                String extension = name.substring(dotIndex);
                for (FileType type : values()) {
                    if (type.getExtension().equalsIgnoreCase(extension))
                        return type;
                }
            }
        }
        return NONE;
    }
}

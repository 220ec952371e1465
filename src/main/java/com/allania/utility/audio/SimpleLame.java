package com.allania.utility.audio;

/**
 * JNI wrapper for the Lame MP3 encoder library.
 */

public final class SimpleLame {

    /** Initializes the encoder with a standard config */
    public static void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrate) {
        // Fixed quality 7 on LAME's 0 (best, slowest) to 9 (fastest) scale.
        init(inSamplerate, outChannel, outSamplerate, outBitrate, 7);
    }

    /**
     * Initializes the encoder with custom parameter
     */
    public static native void init(int inSamplerate, int outChanel, int outSamplerate, int outBitrate, int quality);

    /** @return number of the written bytes */
    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    /** @return number of the written bytes */
    public static native int flush(byte[] mp3buf);

    /**
     * Releases the encoder state. init must be called again before the next encode.
     */
    public static native void close();

}

// Stand-in for the app's native MP3 encoder library mp3lame (not in the checkout; no native code loads on the JVM): a Robolectric shadow of SimpleLame that hands on to jump3r, the Java port of LAME.
package com.allania.stubs.lame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

/**
 * Encodes with one LAME encoder at a time, as the native library does: {@code init} opens it at the given rates, bit
 * rate and quality, {@code encode} and {@code flush} return the MP3 bytes written into the caller's buffer (-1 when it
 * is too small) and {@code close} releases it. List it in the Robolectric config
 * ({@code shadows=com.allania.stubs.lame.ShadowSimpleLame}).
 */
@Implements(className = "com.allania.utility.audio.SimpleLame")
public class ShadowSimpleLame {
    private static LameEncoder encoder;
    private static int channels;

    @Implementation
    protected static void init(int inSamplerate, int outChanel, int outSamplerate, int outBitrate, int quality) {
        Map<String, Object> target = new HashMap<>();
        target.put(LameEncoder.P_BITRATE, outBitrate);
        target.put(LameEncoder.P_QUALITY, quality);
        channels = outChanel;
        encoder = new LameEncoder(new AudioFormat(inSamplerate, 16, outChanel, true, false),
                new AudioFormat(LameEncoder.MPEG1L3, outSamplerate, AudioSystem.NOT_SPECIFIED, outChanel,
                        AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false, target));
    }

    /** Takes the left samples alone when mono, and the two channels interleaved when stereo. */
    @Implementation
    protected static int encode(short[] bufferL, short[] bufferR, int samples, byte[] mp3buf) {
        ByteBuffer pcm = ByteBuffer.allocate(2 * channels * samples).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            pcm.putShort(bufferL[i]);
            if (channels == 2) pcm.putShort(bufferR[i]);
        }
        try {
            return encoder.encodeBuffer(pcm.array(), 0, pcm.capacity(), mp3buf);
        } catch (ArrayIndexOutOfBoundsException tooSmall) {
            return -1;
        }
    }

    @Implementation
    protected static int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    @Implementation
    protected static void close() {
        encoder.close();
        encoder = null;
    }
}

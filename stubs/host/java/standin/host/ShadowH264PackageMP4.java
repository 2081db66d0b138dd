// Stand-in for the MP4 muxer's native library (libffmpeg, not available) under Robolectric: the recording's file gets
// each frame as it comes (the raw H.264 and A-law data; no MP4 boxes are written).
package standin.host;

import com.welnorel.H264PackageMP4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(H264PackageMP4.class)
public class ShadowH264PackageMP4 {
    private static final Map<Long, OutputStream> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    /** No native library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** A handle of the new recording file, or 0 when it cannot be written. */
    @Implementation
    protected static long Initialize(String path, int width, int height, int frameRate, int reservedFrames) {
        try {
            long handle = NEXT.getAndIncrement();
            OPEN.put(handle, new FileOutputStream(path));
            return handle;
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected static int PackageOneVideoFrame(long handle, byte[] frame, int from, int length, int keyFrame) {
        return write(handle, frame);
    }

    @Implementation
    protected static int PackageOneAudioFrame(long handle, byte[] frame, int from, int length) {
        return write(handle, frame);
    }

    private static int write(long handle, byte[] frame) {
        OutputStream out = OPEN.get(handle);
        if (out == null) return -1;
        try {
            out.write(frame);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static int Destory(long handle) {
        OutputStream out = OPEN.remove(handle);
        if (out == null) return -1;
        try {
            out.close();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}

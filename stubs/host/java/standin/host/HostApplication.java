// Stand-in for the device the app is installed on: before the app starts, the stand-in backend runs on
// this machine beside the stand-in video relay, and config.json (host, port, video_port) on external storage points the app at them.
// The device's media service plays what the app hands its player, and it has a back camera (HostCamera).
package standin.host;

import android.hardware.Camera;
import android.os.Environment;

import com.jalnolin.application.app.MainApplication;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import standin.backend.Backend;
import standin.video.VideoRelay;

public class HostApplication extends MainApplication {
    private static Backend sBackend;
    private static VideoRelay sRelay;

    /** The stand-in video relay of this start of the app (its records are the backend's). */
    public static VideoRelay relay() {
        return sRelay;
    }

    /** The stand-in backend, started once for this process on a free loopback port (config.json's port is a short). */
    public static synchronized Backend backend() {
        for (int port = 17000 + (int) (ProcessHandle.current().pid() % 8000); sBackend == null; port++) {
            try {
                sBackend = Backend.launch(port);
            } catch (IOException inUse) {
                if (port > 32000) throw new IllegalStateException(inUse);
            }
        }
        return sBackend;
    }

    private static void resetStatic(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        // a new process of the app starts with ButterKnife's click debouncing on and an empty RxBus
        resetStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        resetStatic(me.yokeyword.rxbus.RxBus.class, "sDefault", null);
        // the phone's media service plays what the app hands its player (zxing's beep): a second of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // and the phone has a back camera
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // each start of the app meets the backend as its seed data has it
        if (sBackend != null) sBackend.stop();
        sBackend = null;
        File config = new File(Environment.getExternalStorageDirectory(), "config.json");
        config.getParentFile().mkdirs();
        if (sRelay != null) sRelay.stop();
        try (FileOutputStream out = new FileOutputStream(config)) {
            sRelay = VideoRelay.launch(backend().store);
            String json = "{\"host\":\"127.0.0.1\",\"port\":" + backend().getListeningPort() + ",\"video_port\":" + sRelay.port() + "}";
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

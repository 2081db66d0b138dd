// Stand-in for the phone's hardware-drawn window under Robolectric (on its ShadowTextureView, which has no surface):
// a texture view gets its surface once it is laid out, and its listener hears of it and of its size changes.
package standin.host;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;

@Implements(TextureView.class)
public class HostTextureView extends ShadowTextureView {
    @RealObject
    private TextureView mView;

    @Implementation
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        SurfaceTexture surface = mView.getSurfaceTexture();
        TextureView.SurfaceTextureListener listener = mView.getSurfaceTextureListener();
        // Made here on the first nonzero size; a real TextureView makes its surface at its first
        // hardware-accelerated draw.
        if (surface == null) {
            if (width == 0 || height == 0) return;
            surface = new SurfaceTexture(false);
            surface.setDefaultBufferSize(width, height);
            ReflectionHelpers.setField(mView, "mSurface", surface);
            if (listener != null) listener.onSurfaceTextureAvailable(surface, width, height);
        } else {
            surface.setDefaultBufferSize(width, height);
            if (listener != null) listener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }
}

/*
 * Stand-in for CameraX (androidx.camera:camera-view PreviewView), which no registry here serves.
 * A plain FrameLayout in the layouts; the stand-in camera draws nothing into it.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider mSurfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return mSurfaceProvider;
    }
}

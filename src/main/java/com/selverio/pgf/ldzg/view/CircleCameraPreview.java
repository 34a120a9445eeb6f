package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The SurfaceView the camera preview is shown in. */
public class CircleCameraPreview extends SurfaceView {
    public CircleCameraPreview(Context context) {
        super(context);
    }

    public CircleCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

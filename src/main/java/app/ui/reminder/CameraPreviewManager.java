/*
 * Opens the device camera, shows its live preview on a CircleCameraPreview surface and passes
 * every preview frame, with its width and height, to an optional FrameListener. The constructor
 * opens the camera at once if permission is already held; otherwise it requests it with request
 * code 1, and the host activity must forward its permission result to onRequestPermissionsResult
 * here to get the camera opened. openCamera registers this object as the surface callback and
 * starts the preview; surfaceChanged stops and restarts it, and surfaceDestroyed releases
 * everything. Most failures show a toast and finish the host activity.
 */
package app.ui.reminder;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.view.CircleCameraPreview;

import java.io.IOException;
import java.util.List;

public class CameraPreviewManager implements SurfaceHolder.Callback, 
        Camera.PreviewCallback {
    
    /**
     * Non-null only between a successful openCamera and releaseCamera; the other methods check it
     * before use.
     */
    public Camera camera;
    public String[] permissions = new String[]{Manifest.permission.CAMERA};
    public SurfaceHolder surfaceHolder;
    public CircleCameraPreview previewView;
    public Activity activity;
    /**
     * Passed both to Camera.open and to the orientation calculation, so changing it switches the
     * camera and its rotation together.
     */
    public int cameraId = 0;
    /**
     * May stay null; frames are then received but dropped.
     */
    public FrameListener frameListener;
    
    public interface FrameListener {
        void onFrame(byte[] data, int width, int height);
    }
    
    public CameraPreviewManager(Activity activity, CircleCameraPreview previewView) {
        this.activity = activity;
        this.previewView = previewView;
        
        // Checked once at construction; if granted later, opening relies on
        // onRequestPermissionsResult being forwarded.
        if (PermissionUtil.hasPermissions(activity, permissions)) {
            openCamera();
        } else {
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }
    
    public final boolean hasCameraFeature() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
    
    /**
     * Asks for a 160dp square preview; with equal width and height the swap in findBestSize has no
     * effect. At density 3, 160dp becomes 480px, so an exact 480x480 size wins, otherwise the size
     * with ratio closest to 1.
     */
    public final Camera.Size choosePreviewSize() {
        if (camera == null) {
            Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
            activity.finish();
            return null;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (activity.getResources().getDisplayMetrics() == null || parameters == null) {
                Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return null;
            }
            return findBestSize(true, com.blankj.utilcode.util.SizeUtils.dp2px(160.0f), com.blankj.utilcode.util.SizeUtils.dp2px(160.0f), parameters.getSupportedPreviewSizes());
        } catch (Exception e) {
            com.blankj.utilcode.util.ToastUtils.showShort("相机出现未知名错误");
            activity.finish();
            return null;
        }
    }
    
    /**
     * First looks for an exact size match, then falls back to the closest aspect ratio; ties keep
     * the earliest candidate because the comparison is strict. Example: target 480x480 (ratio 1.0)
     * against 640x480 (1.333, diff 0.333) and 1280x720 (1.778, diff 0.778) returns 640x480. A null
     * or empty list returns null.
     */
    public final Camera.Size findBestSize(boolean swap, int width, int height, List<Camera.Size> sizes) {
        if (swap) {
            int temp = height;
            height = width;
            width = temp;
        }
        Camera.Size size = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size candidate : sizes) {
            if (candidate.width == width && candidate.height == height) {
                return candidate;
            }
        }
        // No exact match: pick the size whose aspect ratio is closest
        float targetRatio = (float) width / height;
        float minDiff = Float.MAX_VALUE;
        for (Camera.Size candidate : sizes) {
            float abs = Math.abs(targetRatio - ((float) candidate.width / candidate.height));
            if (abs < minDiff) {
                size = candidate;
                minDiff = abs;
            }
        }
        return size;
    }
    
    /**
     * An empty result array, as when the request is interrupted, counts as denied; only the first
     * entry is read because only one permission is requested.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    this.releaseCamera();
                    Toast.makeText(this.activity, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
                } else {
                    this.openCamera();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Checks the hardware feature first so devices without a camera exit with a specific message
     * instead of failing in Camera.open.
     */
    public final void openCamera() {
        if (!hasCameraFeature()) {
            Toast.makeText(activity, "该设备没有相机", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        try {
            this.camera = Camera.open(this.cameraId);
            if (this.camera == null) {
                Toast.makeText(this.activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            this.surfaceHolder = this.previewView.getHolder();
            // Registering here makes surfaceChanged and surfaceDestroyed drive restart and release
            // from now on.
            this.surfaceHolder.addCallback(this);
            this.surfaceHolder.setType(3);
            // Started right away instead of in surfaceCreated, which is left empty.
            this.startPreview(this.surfaceHolder);
        } catch (Exception e) {
            Toast.makeText(activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
    
    /**
     * Synchronized and safe to call repeatedly: after the first call both fields are null and
     * nothing more happens. The preview callback is cleared before stopping so no further
     * onPreviewFrame calls arrive for a camera being released.
     */
    public synchronized void releaseCamera() {
        try {
            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }
            if (this.surfaceHolder != null) {
                this.surfaceHolder.removeCallback(this);
                this.surfaceHolder = null;
            }
        } catch (Exception e) {
            Log.i("TAG", "releaseCamera: ");
        }
    }
    
    /**
     * Rotates the preview to match the current screen rotation. Example: front camera with sensor
     * orientation 270 and rotation 0 gives (360 - 270) % 360 = 90; back camera with orientation 90
     * and rotation 0 gives 90.
     */
    public final void setCameraDisplayOrientation(int id, Camera camera) {
        if (camera == null) return;
        
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(id, cameraInfo);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case 0:
                degrees = 0;
                break;
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
        }
        
        // The front camera's formula compensates for its mirrored image, so it adds the angles
        // instead of subtracting.
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            camera.setDisplayOrientation((360 - (degrees + cameraInfo.orientation) % 360) % 360);
        } else {
            camera.setDisplayOrientation(((cameraInfo.orientation - degrees) + 360) % 360);
        }
    }
    
    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }
    
    /**
     * Order matters: the display and frame callback are attached, orientation and size are set,
     * and only then is the preview started with the new parameters. Torch mode is requested each
     * time the preview starts.
     */
    public void startPreview(SurfaceHolder surfaceHolder) {
        if (this.camera == null) return;
        
        try {
            this.camera.setPreviewDisplay(surfaceHolder);
            this.camera.setPreviewCallback(this);
            this.setCameraDisplayOrientation(this.cameraId, this.camera);
            Camera.Size size = this.choosePreviewSize();
            if (size == null || this.camera == null) {
                Toast.makeText(this.activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            Camera.Parameters parameters = this.camera.getParameters();
            if (parameters == null) {
                Toast.makeText(this.activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            parameters.setFlashMode("torch");
            parameters.setPreviewSize(size.width, size.height);
            this.camera.setParameters(parameters);
            this.camera.startPreview();
        } catch (IOException e) {
            com.blankj.utilcode.util.ToastUtils.showShort("相机出现未知名错误");
            activity.finish();
        }
    }
    
    /**
     * Runs for each preview frame; the size is read from the camera's current parameters every
     * time so the listener always gets the dimensions matching the data. Exceptions, including
     * those thrown by the listener, are only logged.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            if (data == null || camera == null) {
                Toast.makeText(this.activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) {
                Toast.makeText(this.activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            Camera.Size previewSize = parameters.getPreviewSize();
            if (previewSize == null) {
                Toast.makeText(this.activity, "相机出现未知名错误", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            if (this.frameListener != null) {
                this.frameListener.onFrame(data, previewSize.width, previewSize.height);
            }
        } catch (Exception e) {
            Log.i("onPreviewFrame", "onPreviewFrame: " + e.getMessage());
        }
    }
    
    /**
     * Nothing to do here because openCamera already starts the preview.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Uses the stored holder, not the argument, and does nothing once the camera has been
        // released.
        if (this.surfaceHolder.getSurface() == null) return;
        
        if (this.camera == null) return;
        
        try {
            // A failure to stop is ignored so the restart below is still attempted with the new
            // surface.
            this.camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.startPreview(this.surfaceHolder);
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // After this the camera is gone; only a new openCamera call brings the preview back.
        this.releaseCamera();
    }
}

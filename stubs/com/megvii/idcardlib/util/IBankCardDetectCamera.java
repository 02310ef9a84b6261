// Stand-in for the camera wrapper of Megvii's card-detection pages (com.megvii.idcardlib.util, vendor code not in
// the tree): opens the back (or front) camera through android.hardware.Camera, picks the preview size closest to
// the view, and runs the preview on a SurfaceTexture. Without a camera, openCamera answers null and the page
// gets no frames.
package com.megvii.idcardlib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class IBankCardDetectCamera {
    public Camera mCamera;
    /** Preview size as the camera delivers it (landscape: width is the long side). */
    public int cameraWidth;
    public int cameraHeight;
    private final boolean backCamera;
    private int cameraId = -1;

    public IBankCardDetectCamera(boolean backCamera) {
        this.backCamera = backCamera;
    }

    public Camera openCamera(Context context, int viewWidth, int viewHeight) {
        int facing = backCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId < 0) {
                return null;
            }
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            // The preview is landscape while the view is portrait, so the view's height is matched to the width.
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes(), viewHeight, viewWidth);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                mCamera.setParameters(parameters);
                cameraWidth = size.width;
                cameraHeight = size.height;
            }
            return mCamera;
        } catch (RuntimeException e) {
            mCamera = null;
            return null;
        }
    }

    private static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height - (long) width * height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (mCamera == null || surfaceTexture == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void closeCamera() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mCamera = null;
    }

    /** Degrees the preview frames must turn to stand upright on the screen. */
    public int getCameraAngle(Activity activity) {
        if (cameraId < 0) {
            return 90;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** Scale that lets the (turned) preview cover the view without gaps. */
    public static float getScaleRatio(int viewWidth, int viewHeight, int cameraWidth, int cameraHeight) {
        if (cameraWidth == 0 || cameraHeight == 0) {
            return 1f;
        }
        return Math.max(viewWidth / (float) cameraHeight, viewHeight / (float) cameraWidth);
    }
}

package com.lanvano.generalloanlib.module.auth;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanvano.generalloanlib.R;

import java.io.File;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * In-app video recorder for a page's video input (YqdWebPageChooseFileHelper, request 1011).
 * Record starts and stops a clip from the camera; then play shows it, cancel throws it away and
 * submit returns it. The caller gets 2001 with the file path under "videoRecorderPath", or 2002
 * when the camera or the recorder fails; back returns nothing.
 */
public class MediaRecorderActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static final String EXTRA_OUTPUT_PATH = "videoRecorderPath";
    public static final int RESULT_RECORD_SUCCESS = 2001;
    public static final int RESULT_RECORD_FAILED = 2002;
    /** A clip stops by itself after this long. */
    private static final int MAX_DURATION_MS = 30 * 1000;

    ViewGroup mRootView;
    View mBtnRecord;
    View mBtnPlay;
    View mBtnCancle;
    View mBtnSubmit;
    View mLlRecordOp;
    View mLlRecordBtn;
    View mBtnChange;

    private Unbinder unbinder;
    private SurfaceView surfaceView;
    private Camera camera;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private File outputFile;
    private boolean recording;

    /**
     * outputPath is where the clip is written; null writes it to the app's cache.
     */
    public static void startForResult(Fragment fragment, int requestCode, @Nullable String outputPath) {
        Intent intent = new Intent(fragment.requireContext(), MediaRecorderActivity.class);
        intent.putExtra(EXTRA_OUTPUT_PATH, outputPath);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_record);
        unbinder = ButterKnife.bind(this);
        String outputPath = getIntent().getStringExtra(EXTRA_OUTPUT_PATH);
        outputFile = TextUtils.isEmpty(outputPath)
                ? new File(getCacheDir(), "video_record_" + System.currentTimeMillis() + ".mp4")
                : new File(outputPath);
        surfaceView = new SurfaceView(this);
        mRootView.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
        mBtnRecord.setOnClickListener(v -> onRecordClicked());
        mBtnPlay.setOnClickListener(v -> play());
        mBtnCancle.setOnClickListener(v -> discard());
        mBtnSubmit.setOnClickListener(v -> submit());
        showRecordControls(true);
    }

    private void showRecordControls(boolean beforeRecording) {
        mLlRecordBtn.setVisibility(beforeRecording ? View.VISIBLE : View.GONE);
        mBtnRecord.setVisibility(beforeRecording ? View.VISIBLE : View.GONE);
        mBtnChange.setVisibility(beforeRecording ? View.VISIBLE : View.GONE);
        mLlRecordOp.setVisibility(beforeRecording ? View.GONE : View.VISIBLE);
        mBtnPlay.setVisibility(beforeRecording ? View.GONE : View.VISIBLE);
        mBtnCancle.setVisibility(beforeRecording ? View.GONE : View.VISIBLE);
        mBtnSubmit.setVisibility(beforeRecording ? View.GONE : View.VISIBLE);
    }

    private void onRecordClicked() {
        if (recording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    /**
     * Switches between the front and the back camera while nothing is being recorded.
     */
    public void changeCamera() {
        if (recording) {
            return;
        }
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        releaseCamera();
        openCamera();
    }

    private int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    private void openCamera() {
        try {
            int id = findCamera(cameraFacing);
            if (id < 0) {
                fail();
                return;
            }
            camera = Camera.open(id);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }
    }

    private void startRecording() {
        if (camera == null) {
            openCamera();
        }
        if (camera == null) {
            return;
        }
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(findCamera(cameraFacing), CamcorderProfile.QUALITY_LOW));
            recorder.setOrientationHint(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    stopRecording();
                }
            });
            recorder.prepare();
            recorder.start();
            recording = true;
            mBtnChange.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            fail();
        }
    }

    private void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting leaves no valid clip.
            e.printStackTrace();
            releaseRecorder();
            outputFile.delete();
            showRecordControls(true);
            return;
        }
        releaseRecorder();
        showRecordControls(false);
    }

    private void play() {
        releasePlayer();
        releaseCamera();
        try {
            player = new MediaPlayer();
            player.setDataSource(outputFile.getAbsolutePath());
            player.setDisplay(surfaceView.getHolder());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
        }
    }

    private void discard() {
        releasePlayer();
        outputFile.delete();
        showRecordControls(true);
        if (camera == null) {
            openCamera();
        }
    }

    private void submit() {
        releasePlayer();
        setResult(RESULT_RECORD_SUCCESS, new Intent().putExtra(EXTRA_OUTPUT_PATH, outputFile.getAbsolutePath()));
        finish();
    }

    private void fail() {
        setResult(RESULT_RECORD_FAILED);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null && !isFinishing()) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopRecording();
        releaseCamera();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseRecorder();
        releasePlayer();
        releaseCamera();
        unbinder.unbind();
        super.onDestroy();
    }
}

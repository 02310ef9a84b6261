/*
 * Connects a web page's file input in the WebView to Android pickers and capture apps, and hands
 * the chosen Uri back to the page. A page enters through showFileChooser (array callback) or
 * openFileChooser (single callback). The callback is stored in a field and a mode is derived from
 * the accepted MIME types. Any-file mode opens a document picker at once; other modes show
 * FileChooserMenuDialog, whose buttons lead to a permission request and then a camera or recorder,
 * to the picker, or to cancel. The host fragment must forward its results to onActivityResult,
 * which routes by request code to deliverMultiResult or deliverSingleResult and records the last
 * selection for uploadOriginalPic.
 */
package com.lanvano.generalloanlib.module.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.almerix.android.analyticskit.AlmerixAnalyticsKit;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment;
import com.lanvano.generalloanlib.models.IncreaseCreditData;
import com.lanvano.generalloanlib.models.UploadOriginPicEvent;
import com.lanvano.generalloanlib.module.auth.MediaRecorderActivity;
import com.lanvano.generalloanlib.permission.PermissionDialogHelper;
import com.lanvano.generalloanlib.utils.CameraConfigManager;
import com.lanvano.generalloanlib.utils.FilePathUtils;
import com.lanvano.generalloanlib.utils.ImageUtil;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.selberio.statistics.AutoTrackHelper;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class YqdWebPageChooseFileHelper implements WebPageChooseFileInterface {
    private static final String VIDEO_MIME_TYPE = "video/";
    private static final String IMAGE_MIME_TYPE = "image/";

    /**
     * Modes are chosen by mediaTypeFromMime or modeFromAcceptTypes and passed to the menu dialog;
     * the photo and video buttons then pass IMAGE_TYPE or VIDEO_TYPE to the permission and capture
     * steps.
     */
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    public static final int IMAGE_AND_VIDEO_TYPE = 3;
    public static final int ANY_FILE_TYPE = 4;

    protected YqdCommonActivity activity;
    protected YqdCommonFragment fragment;

    /**
     * Each callback is set to null once answered, so the page gets one value per request;
     * deliverSingleResult checks uriCallback before urisCallback.
     */
    private ValueCallback<Uri> uriCallback;//单个文件回调
    private ValueCallback<Uri[]> urisCallback;//多个文件回调
    /**
     * selectedUri and capturedFile are set through setSelectedUri and setCapturedFile, each of
     * which clears the other, so the latest pick wins.
     */
    private Uri selectedUri;//已选择的文件uri;
    /**
     * A non-empty tag is one of the two conditions for the PermissionDialogHelper path, and the
     * tag is passed to that helper; setTag replaces this default.
     */
    private String tag = "WEB_VIEW";

    /**
     * cameraPhotoFile stays set after delivery, and uploadOriginalPic falls back to it when no
     * selectedUri exists.
     */
    private File cameraPhotoFile;//照相机拍摄的图片文件;
    private File cameraVideoFile;//系统录像拍摄的视频文件;
    private File capturedFile;//拍摄的图片

    private WebView webView;

    public YqdWebPageChooseFileHelper(YqdCommonActivity activity, YqdCommonFragment fragment, WebView webView) {
        this.activity = activity;
        this.fragment = fragment;
        this.webView = webView;
    }

    /**
     * Any mode other than VIDEO_TYPE takes a photo, IMAGE_AND_VIDEO_TYPE included.
     */
    private void captureByType(int mode) {
        if (mode == VIDEO_TYPE) {
            startVideoCapture();
        } else {
            capturePhoto();
        }
    }

    @SuppressLint("NewApi")
    private void openFileChooser(final Intent captureData, final int mode) {
        // Camera options are skipped for any-file mode; the page's intent, or a generic picker
        // when it is null, opens directly.
        if (mode == ANY_FILE_TYPE) {
            launchFileBrowser(captureData);
            return;
        }
        FileChooserMenuDialog dialog = new FileChooserMenuDialog(activity);
        dialog.setMode(mode);
        // Each listener goes through an instrumented method so the click is also tracked;
        // captureData is kept so "select file" reuses the page's own intent.
        dialog.setCameraListener(v -> onPhotoClick(v));
        dialog.setVideoListener(v -> onVideoClick(v));
        dialog.setSelectFileListener(v -> onFileClick(captureData,v));
        dialog.setCancelListener(v -> onCancelClick(v));
        dialog.show();
    }

    /**
     * The photo button asks for camera permission only; capture starts once the permission result
     * reports CAMERA granted.
     */
    @SensorsDataInstrumented
    private void onPhotoClick(View v){
        requestChooserPermissions(IMAGE_TYPE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVideoClick(View v){
        requestChooserPermissions(VIDEO_TYPE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFileClick(Intent captureData,View v){
        launchFileBrowser(captureData);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Cancelling answers any pending callback with null, so the page learns that no file was
     * chosen.
     */
    @SensorsDataInstrumented
    private void onCancelClick(View v){
        cancelFileChooser();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    private void capturePhoto() {
        try {
            cameraPhotoFile = new File(FilePathUtils.getTempFileDir(activity), System.currentTimeMillis() + ".jpg");
            // The authority is buildType + ".fileProvider" and must match a FileProvider declared
            // in the manifest, otherwise getUriForFile throws and the catch below cancels the
            // request.
            Uri pictureUri = FileProvider.getUriForFile(activity, YqdBuildConfig.buildType + ".fileProvider", cameraPhotoFile);
            Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
            // The write grant lets the camera app write the picture into this content Uri.
            imageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Starting from the fragment sends the result to the fragment's onActivityResult,
            // which must forward it here; 1008 marks a photo capture.
            fragment.startActivityForResult(imageIntent, 1008);
        } catch (Exception e) {
            e.printStackTrace();
            cancelFileChooser();
        }
    }

    private void startVideoCapture() {
        // The device model and app version code decide between the in-app recorder (request 1011)
        // and the system camera (request 1010).
        if (CameraConfigManager.getInstance().isCameraSupported(Build.MODEL, YqdBuildConfig.versionCode)) {
            startCustomRecorder();
        } else {
            captureVideoSystem();
        }
    }

    //其他版本视频录制 没有特殊 需求的情况下
    private void captureVideoSystem() {
        try {
            cameraVideoFile = new File(FilePathUtils.getTempFileDir(activity), System.currentTimeMillis() + ".mp4");
            Uri pictureUri = FileProvider.getUriForFile(activity, YqdBuildConfig.buildType + ".fileProvider", cameraVideoFile);
            Intent imageIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Quality 1 asks the capture app for its high-quality setting; the video is written to
            // the FileProvider Uri of cameraVideoFile.
            imageIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
            imageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fragment.startActivityForResult(imageIntent, 1010);
        } catch (Exception e) {
            e.printStackTrace();
            cancelFileChooser();
        }
    }

    /**
     * Calling this again with nothing pending does nothing, since each callback is nulled after
     * its null answer.
     */
    private void cancelFileChooser() {
        if (uriCallback != null) {
            uriCallback.onReceiveValue(null);
            uriCallback = null;
        }
        if (urisCallback != null) {
            urisCallback.onReceiveValue(null);
            urisCallback = null;
        }
    }

    @TargetApi(23)
    private void requestChooserPermissions(final int mode) {

        // PermissionDialogHelper is used only when the current page URL passes isWhitelistedHost
        // and tag is non-empty; otherwise the fragment's permission helper is called directly.
        if (YqdCommonUtils.isWhitelistedHost(webView.getUrl()) && !TextUtils.isEmpty(tag)) {
            requestPermissionsWithDialog(mode);
        } else {
            requestPermissionsDirect(mode);
        }
    }

    private void launchFileBrowser(Intent captureData) {

        if (captureData != null) {
            try {
                if (TextUtils.isEmpty(captureData.getType())) {
                    captureData.setType("*/*");
                }
                captureData.removeExtra(Intent.EXTRA_ALLOW_MULTIPLE);
                fragment.startActivityForResult(captureData, 1006);
            } catch (ActivityNotFoundException e) {
                BaseUtils.showToastNow(activity, getResources().getString(R.string.open_error));
                cancelFileChooser();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            fragment.startActivityForResult(Intent.createChooser(intent, "File Browser"), 1007);
        }
    }

    private int mediaTypeFromMime(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = IMAGE_MIME_TYPE;
        }

        if (mimeType.contains(VIDEO_MIME_TYPE)) {
            return VIDEO_TYPE;
        } else if (mimeType.contains(IMAGE_MIME_TYPE)) {
            return IMAGE_TYPE;
        } else {
            return ANY_FILE_TYPE;
        }
    }

    private int modeFromAcceptTypes(String[] acceptTypes) {
        boolean mediaTypeImage = false;
        boolean mediaTypeVideo = false;
        if (acceptTypes == null || acceptTypes.length == 0 || (acceptTypes.length == 1 && TextUtils.isEmpty(acceptTypes[0]))) {
            mediaTypeImage = true;
        } else {
            for (String acceptType : acceptTypes) {
                if (acceptType.contains(VIDEO_MIME_TYPE)) {
                    mediaTypeVideo = true;
                } else if (acceptType.contains(IMAGE_MIME_TYPE)) {
                    mediaTypeImage = true;
                }
            }
        }

        if (mediaTypeImage && mediaTypeVideo) {
            return IMAGE_AND_VIDEO_TYPE;
        } else {
            if (mediaTypeImage) {
                return IMAGE_TYPE;
            } else if (mediaTypeVideo) {
                return VIDEO_TYPE;
            } else {
                return ANY_FILE_TYPE;
            }
        }
    }

    /**
     * 通过单个文件回调（否则多个文件回调）返回所选结果
     *
     * @param requestCode
     * @param data
     */
    private void deliverSingleResult(int requestCode, Intent data) {
        // The single callback takes precedence; after its branch it is set to null so it is never
        // answered twice.
        if (uriCallback != null) {
            if (requestCode == 1007) {
                Uri result = data == null ? null : data.getData();
                uriCallback.onReceiveValue(result);
            } else if (requestCode == 1008) {
                if (cameraPhotoFile != null && cameraPhotoFile.exists()) {
                    File compressFile = ImageUtil.compressImageToFile(fragment.getContext(), cameraPhotoFile.getAbsolutePath());
                    uriCallback.onReceiveValue(Uri.fromFile(compressFile == null ? cameraPhotoFile : compressFile));
                } else {
                    uriCallback.onReceiveValue(null);
                }
            } else if (requestCode == 1010) {
                if (cameraVideoFile != null && cameraVideoFile.exists()) {
                    uriCallback.onReceiveValue(Uri.fromFile(cameraVideoFile));
                } else {
                    uriCallback.onReceiveValue(null);
                }
            } else if (requestCode == 1011) {
                // The recorder reports the saved video's path in the "videoRecorderPath" extra.
                uriCallback.onReceiveValue(Uri.fromFile(new File(data.getStringExtra("videoRecorderPath"))));
            }
            uriCallback = null;
        } else if (urisCallback != null) {
            if (requestCode == 1007) {
                Uri result = data == null ? null : data.getData();
                urisCallback.onReceiveValue(new Uri[]{result});
            } else if (requestCode == 1006) {
                Uri result = data == null ? null : data.getData();
                urisCallback.onReceiveValue(new Uri[]{result});
            } else if (requestCode == 1008) {
                if (cameraPhotoFile != null && cameraPhotoFile.exists()) {
                    File compressFile = ImageUtil.compressImageToFile(fragment.getContext(), cameraPhotoFile.getAbsolutePath());
                    urisCallback.onReceiveValue(new Uri[]{Uri.fromFile(compressFile == null ? cameraPhotoFile : compressFile)});
                } else {
                    urisCallback.onReceiveValue(null);
                }
            } else if (requestCode == 1010) {
                if (cameraVideoFile != null && cameraVideoFile.exists()) {
                    urisCallback.onReceiveValue(new Uri[]{Uri.fromFile(cameraVideoFile)});
                } else {
                    urisCallback.onReceiveValue(null);
                }
            } else if (requestCode == 1011) {
                urisCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(data.getStringExtra("videoRecorderPath")))});
            }
            urisCallback = null;
        }
    }

    /**
     * onActivityResult  通过多个文件回调返回结果; a page that gave the single-file callback is
     * answered by deliverSingleResult.
     */
    private void deliverMultiResult(int requestCode, int resultCode, Intent data) {
        // With no array callback pending, the single-callback path handles the result.
        if (urisCallback == null) {
            deliverSingleResult(requestCode, data);
            return;
        }
        if (requestCode == 1006 || requestCode == 1007) {
            // When parseResult yields nothing, the single data Uri is tried; only when that is
            // also null does the page get null and the user a toast.
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(requestCode, data);
            if (result != null) {
                // The first returned Uri becomes the selection read by uploadOriginalPic, which
                // also clears capturedFile.
                setSelectedUri(result[0]);
                urisCallback.onReceiveValue(result);
            } else {
                Uri singleUri = data == null ? null : data.getData();
                if (singleUri != null) {
                    setSelectedUri(singleUri);
                    urisCallback.onReceiveValue(new Uri[]{singleUri});
                } else {
                    urisCallback.onReceiveValue(null);
                    BaseUtils.showToastNow(activity, "选择文件失败，请更换其他选取方式");
                }
            }
            urisCallback = null;
        } else if (requestCode == 1008) {
            if (cameraPhotoFile != null && cameraPhotoFile.exists()) {

                // The original photo is recorded as capturedFile, while the page receives the
                // compressed copy when compression succeeds.
                setCapturedFile(cameraPhotoFile);
                File compressFile = ImageUtil.compressImageToFile(fragment.getContext(), cameraPhotoFile.getAbsolutePath());
                urisCallback.onReceiveValue(new Uri[]{Uri.fromFile(compressFile == null ? cameraPhotoFile : compressFile)});
            } else {
                urisCallback.onReceiveValue(null);
            }
            urisCallback = null;
        } else if (requestCode == 1010) {
            if (cameraVideoFile != null && cameraVideoFile.exists()) {
                urisCallback.onReceiveValue(new Uri[]{Uri.fromFile(cameraVideoFile)});
            } else {
                urisCallback.onReceiveValue(null);
            }
            urisCallback = null;
        } else if (requestCode == 1011) {
            // Same recorder path extra as in the single-callback path, wrapped in a one-element
            // array.
            urisCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(data.getStringExtra("videoRecorderPath")))});
            urisCallback = null;
        }
    }

    /**
     * 保存已选择的文件uri
     *
     * @param uri 选择文件获取到的uri
     */
    private void setSelectedUri(Uri uri) {
        // Clearing capturedFile keeps only the newest selection.
        capturedFile = null;
        selectedUri = uri;
    }

    /**
     * grantedPermissions is null when the helper never reported a grant; then, or when CAMERA is
     * absent from the list, the request is cancelled.
     */
    private void onCameraPermissionResult(String[] permissions, int mode) {

        boolean permissionCorrect = false;
        if (permissions != null) {
            for (String permission : permissions) {
                if (Manifest.permission.CAMERA.equals(permission)) {
                    permissionCorrect = true;
                }
            }
        }
        if (permissionCorrect) {
            captureByType(mode);
        } else {
            cancelFileChooser();
        }
    }

    private void setCapturedFile(File photoFile) {
        capturedFile = photoFile;
        selectedUri = null;
    }

    /**
     * Both CAMERA and RECORD_AUDIO must appear: granted {CAMERA} counts 1 and cancels, while
     * granted {CAMERA, RECORD_AUDIO} counts 2 and starts capture.
     */
    private void onCameraAudioPermissionResult(String[] permissions, int mode) {

        int permissionCount = 0;
        if (permissions != null) {
            for (String permission : permissions) {
                if (Manifest.permission.CAMERA.equals(permission) || Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    ++permissionCount;
                }
            }
        }

        if (permissionCount == 2) {
            captureByType(mode);
        } else {
            cancelFileChooser();
        }
    }

    /**
     * The helper may report in separate denied and granted calls; each adds its array length to
     * handledCount, and the result handler runs only when the total equals the number requested.
     * For video, granted {CAMERA} makes 1, then denied {RECORD_AUDIO} makes 2, so the handler runs
     * with {CAMERA} and cancels.
     */
    private void requestPermissionsDirect(final int mode) {
        final ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        // Photo and other non-video modes request the camera only, so one reported permission
        // completes the count.
        if (mode != VIDEO_TYPE) {
            fragment.permissionHelper.get().requestPermissions(activity, new PermissionHelper.CallBackArray() {
                String[] grantedPermissions;
                int handledCount = 0;

                @Override
                public void denied(String[] deniedPermissions) {
                    handledCount += deniedPermissions.length;
                    checkCompleted();
                }

                @Override
                public void granted(String[] grantedPermissions) {
                    handledCount += grantedPermissions.length;
                    this.grantedPermissions = grantedPermissions;
                    checkCompleted();
                }

                private void checkCompleted() {
                    if (handledCount == permissionList.size()) {
                        onCameraPermissionResult(grantedPermissions, mode);
                    }
                }
            }, permissionList.toArray(new String[0]));
        } else {
            // Inserting at index 1 keeps CAMERA first, giving [CAMERA, RECORD_AUDIO] and an
            // expected count of 2.
            permissionList.add(1, Manifest.permission.RECORD_AUDIO);
            fragment.permissionHelper.get().requestPermissions(activity, new PermissionHelper.CallBackArray() {

                String[] grantedPermissions;
                int handledCount = 0;

                @Override
                public void denied(String[] deniedPermissions) {
                    handledCount += deniedPermissions.length;
                    checkCompleted();
                }

                @Override
                public void granted(String[] grantedPermissions) {
                    handledCount += grantedPermissions.length;
                    this.grantedPermissions = grantedPermissions;
                    checkCompleted();
                }

                private void checkCompleted() {
                    if (handledCount == permissionList.size()) {
                        onCameraAudioPermissionResult(grantedPermissions, mode);
                    }
                }
            }, permissionList.toArray(new String[0]));
        }
    }

    /**
     * Uses the same counting scheme as requestPermissionsDirect, but sends the request through
     * PermissionDialogHelper with the current tag.
     */
    private void requestPermissionsWithDialog(final int mode) {
        final ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        if (mode != VIDEO_TYPE) {
            PermissionDialogHelper.requestPermissionsWithCallBackArray(activity, new PermissionHelper.CallBackArray() {
                String[] grantedPermissions;
                int handledCount = 0;

                @Override
                public void denied(String[] deniedPermissions) {
                    handledCount += deniedPermissions.length;
                    checkCompleted();
                }

                @Override
                public void granted(String[] grantedPermissions) {
                    handledCount += grantedPermissions.length;
                    this.grantedPermissions = grantedPermissions;
                    checkCompleted();
                }

                private void checkCompleted() {
                    if (handledCount == permissionList.size()) {
                        onCameraPermissionResult(grantedPermissions, mode);
                    }
                }
            }, tag, permissionList.toArray(new String[0]));
        } else {
            permissionList.add(1, Manifest.permission.RECORD_AUDIO);
            PermissionDialogHelper.requestPermissionsWithCallBackArray(activity, new PermissionHelper.CallBackArray() {

                String[] grantedPermissions;
                int handledCount = 0;

                @Override
                public void denied(String[] deniedPermissions) {
                    handledCount += deniedPermissions.length;
                    checkCompleted();
                }

                @Override
                public void granted(String[] grantedPermissions) {
                    handledCount += grantedPermissions.length;
                    this.grantedPermissions = grantedPermissions;
                    checkCompleted();
                }

                private void checkCompleted() {
                    if (handledCount == permissionList.size()) {
                        onCameraAudioPermissionResult(grantedPermissions, mode);
                    }
                }
            }, tag, permissionList.toArray(new String[0]));
        }

    }


    /**
     * 原图上传
     *
     * @param customData
     */
    void uploadOriginalPic(IncreaseCreditData customData) {
        // The start event is logged before the checks, so it fires even when there is nothing to
        // upload.
        AlmerixAnalyticsKit.trackComponentWithProperties("uploadPicStart");
        ThirdPartEventUtils.logUmengEvent(activity, "uploadPicStart");
        // A picked Uri is preferred over the camera photo; with neither set, no event is posted.
        if (selectedUri != null) {
            EventBus.getDefault().post(new UploadOriginPicEvent(customData, selectedUri));
        } else if (cameraPhotoFile != null) {
            EventBus.getDefault().post(new UploadOriginPicEvent(customData, cameraPhotoFile));
        }
    }

    /**
     * 大于等于Android 5.0
     *
     * @param webView
     * @param filePathCallback
     * @param fileChooserParams
     * @return
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean showFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A pending array callback from an earlier request is answered with null before it is
        // replaced.
        if (urisCallback != null) {
            urisCallback.onReceiveValue(null);
            urisCallback = null;
        }
        urisCallback = filePathCallback;
        if (fileChooserParams == null) {
            // With no params, the image menu opens without a page intent, so "select file" falls
            // back to the generic 1007 chooser.
            openFileChooser(null, IMAGE_TYPE);
        } else {
            Intent captureIntent = fileChooserParams.createIntent();
            int mediaType = modeFromAcceptTypes(fileChooserParams.getAcceptTypes());
            openFileChooser(captureIntent, mediaType);
        }
        // Returning true tells the WebView that the callback will be answered here.
        return true;
    }

    /**
     * 单个文件选择
     *
     * @param uploadFile
     * @param acceptType
     * @param capture
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // The page's accept string alone picks the mode, through mediaTypeFromMime.
        uriCallback = uploadFile;
        openFileChooser(null, mediaTypeFromMime(acceptType));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The custom recorder reports 2001 for success and 2002 for failure instead of RESULT_OK;
        // backing out of it answers the page with null, as for the other choosers.
        if (requestCode == 1011) {
            if (resultCode == 2001) {
                deliverMultiResult(requestCode, resultCode, data);
            } else if (resultCode == 2002) {
                BaseUtils.showToastNow(fragment.getContext(), "录像出错");
                cancelFileChooser();
            } else {
                cancelFileChooser();
            }
        } else if (requestCode == 1006 || requestCode == 1007 || requestCode == 1010 || requestCode == 1008) {
            // The system pickers and camera must return RESULT_OK; any other result code, cancel
            // included, answers null, and request codes not listed here leave the callbacks
            // untouched.
            if (resultCode == Activity.RESULT_OK) {
                deliverMultiResult(requestCode, resultCode, data);
            } else {
                cancelFileChooser();
            }
        }
    }

    private void startCustomRecorder() {
        // The recorder's result comes back under request 1011, with the file path in the
        // "videoRecorderPath" extra.
        MediaRecorderActivity.startForResult(fragment, 1011, null);
    }

    /**
     * An empty tag sends every permission request down the direct path in
     * requestChooserPermissions.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    private Resources getResources() {
        return activity.getResources();
    }
}

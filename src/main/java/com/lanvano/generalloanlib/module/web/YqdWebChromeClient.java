/*
 * Connects a WebView page's file-input, geolocation and camera or microphone requests to Android
 * permissions and a file-chooser helper. File-chooser requests first make sure the camera
 * configuration is cached in CameraConfigManager, fetching it once if needed, and then delegate to
 * YqdWebPageChooseFileHelper. Media requests share pendingPermissionRequest and
 * pendingPermissions: each granted Android permission is removed from the list, the page request
 * is granted once the list is empty, and any denial denies the whole request. The host must pass
 * activity results to forwardActivityResult so that the helper can answer the page.
 */
package com.lanvano.generalloanlib.module.web;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment;
import com.lanvano.generalloanlib.models.IncreaseCreditData;
import com.lanvano.generalloanlib.models.response.CameraConfigResponse;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.CameraConfigManager;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.caldevio.android.bananalibrary.models.NoProguard;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import java.util.ArrayList;

public class YqdWebChromeClient extends WebChromeClient {

    private YqdCommonFragment fragment;
    private YqdWebPageChooseFileHelper fileChooseHelper;
    private PermissionHelper permissionHelper;
    private IBananaRetrofitApiHelper<IYqdCommonApi> apiHelper;
    /**
     * The page's media request still waiting for an answer. It is set to null once it has been
     * granted or denied, so it can be answered only once.
     */
    private PermissionRequest pendingPermissionRequest;
    /**
     * The Android permissions still needed for pendingPermissionRequest, holding at most CAMERA
     * and RECORD_AUDIO.
     */
    private ArrayList<String> pendingPermissions;
    /**
     * Holds only the latest geolocation prompt, and is answered when the location permission
     * result arrives.
     */
    private GeolocationPermissionsCallback geolocationCallback;
    private String geolocationOrigin;

    // Grants the web page's request once every needed Android permission has been granted
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void grantPendingPermissions() {
        // For example, a request for video and audio starts the list as [CAMERA, RECORD_AUDIO].
        // Granting the camera leaves [RECORD_AUDIO] and nothing happens. Granting audio leaves []
        // and all requested resources are granted.
        if (CollectionUtils.isEmpty(pendingPermissions) && pendingPermissionRequest != null) {
            pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            pendingPermissionRequest = null;
        }
    }

    public YqdWebChromeClient(YqdCommonFragment fragment, WebView webView) {
        this.fragment = fragment;
        permissionHelper = fragment.permissionHelper.get();
        apiHelper = fragment.commonApiHelper;
        // Built once per client. The file-chooser, activity-result, upload and tag methods below
        // all delegate to this helper.
        fileChooseHelper = new YqdWebPageChooseFileHelper(fragment.getCommonActivity(), fragment, webView);
    }

    /**
     * When the config is already cached, the next step runs at once. Otherwise it runs after the
     * fetch has finished, whether the fetch succeeded or failed.
     */
    private void runWithCameraConfig(CameraConfigManager.CallBack callBack) {
        if (CameraConfigManager.getInstance().getCameraConfigResponse() == null) {
            fetchCameraConfig(callBack);
        } else {
            callBack.next();
        }
    }

    private void denyCameraRequest() {
        if (pendingPermissionRequest != null) {
            // Denying either capture denies the whole page request. A later grant for the other
            // permission finds the request null and does nothing.
            pendingPermissionRequest.deny();
            pendingPermissionRequest = null;
        }
    }

    private void grantCameraPermission() {
        pendingPermissions.remove(Manifest.permission.CAMERA);
        grantPendingPermissions();
    }

    private void denyGeolocation() {
        if (geolocationCallback != null) {
            // The arguments are the origin, then allow, then retain. Both flags are false here, so
            // the page is refused and the answer is not remembered.
            geolocationCallback.invoke(geolocationOrigin, false, false);
        }
    }

    private void grantGeolocation() {
        if (geolocationCallback != null) {
            geolocationCallback.invoke(geolocationOrigin, true, true);
        }
    }

    private void denyAudioRequest() {
        if (pendingPermissionRequest != null) {
            pendingPermissionRequest.deny();
            pendingPermissionRequest = null;
        }
    }

    private void grantAudioPermission() {
        pendingPermissions.remove(Manifest.permission.RECORD_AUDIO);
        grantPendingPermissions();
    }

    private void fetchCameraConfig(CameraConfigManager.CallBack nextStep) {
        // The loading indicator is dismissed in both result callbacks below.
        fragment.showLoading();
        apiHelper.getRetrofitApiHelper()
                .getCameraConfig()
                .subscribe(new YqdObserver<CameraConfigResponse>(fragment.getCallBack()) {
                    @Override
                    protected void handleError(Throwable throwable, CameraConfigResponse cameraConfigResponse) {
                        getFragmentOf(YqdWebChromeClient.this).dismissLoading();
                        // A failed fetch still continues, so the file chooser opens without a
                        // cached camera config.
                        nextStep.next();
                    }

                    @Override
                    public void onSuccess(CameraConfigResponse cameraConfigResponse) {
                        getFragmentOf(YqdWebChromeClient.this).dismissLoading();
                        CameraConfigManager.getInstance().setCameraConfigResponse(cameraConfigResponse);
                        nextStep.next();
                    }
                });
    }


    /**
     * Without this forwarding from the host's onActivityResult, the page's file-chooser callback
     * never receives the picked file.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (fileChooseHelper != null) {
            fileChooseHelper.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // When the location permission is already granted, the page is allowed at once and nothing
        // is stored.
        if (ContextCompat.checkSelfPermission(fragment.getCommonActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback.invoke(origin, true, true);
        } else {
            // Origin and callback are stored so that the permission result, which arrives later,
            // can answer the right prompt.
            this.geolocationCallback = callback;
            this.geolocationOrigin = origin;
            permissionHelper.requestPermissions(fragment, new PermissionHelper.CallBack() {
                @Override
                public void denied(String permission) {
                    YqdWebChromeClient.denyGeolocationOf(YqdWebChromeClient.this);
                }

                @Override
                public void granted(String permission) {
                    YqdWebChromeClient.grantGeolocationOf(YqdWebChromeClient.this);
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Before Android M permissions are granted at install time, so the page's request is
        // granted directly in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingPermissionRequest = request;
            // Every media request starts a fresh list, replacing any earlier pending request.
            pendingPermissions = new ArrayList<>();
            String[] requestedResources = request.getResources();
            String[] perms = new String[requestedResources.length];
            for (int i = 0; i < requestedResources.length; i++) {
                String capability = requestedResources[i];
                // These strings are the WebView resource identifiers for video and audio capture,
                // mapped here to the CAMERA and RECORD_AUDIO permissions.
                if ("android.webkit.resource.VIDEO_CAPTURE".equals(capability)) {
                    pendingPermissions.add(Manifest.permission.CAMERA);
                    perms[i] = Manifest.permission.CAMERA;
                } else if ("android.webkit.resource.AUDIO_CAPTURE".equals(capability)) {
                    pendingPermissions.add(Manifest.permission.RECORD_AUDIO);
                    perms[i] = Manifest.permission.RECORD_AUDIO;
                }
            }
            permissionHelper.requestPermissions(fragment, new PermissionHelper.CallBackArray() {
                @Override
                public void denied(String[] permissions) {
                    // Each denied permission denies the entire page request, and only the first
                    // such call has an effect.
                    for (String permission : permissions) {
                        if (permission.equals(Manifest.permission.CAMERA)) {
                            YqdWebChromeClient.denyCameraOf(YqdWebChromeClient.this);
                        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                            YqdWebChromeClient.denyAudioOf(YqdWebChromeClient.this);
                        }
                    }
                }

                @Override
                public void granted(String[] permissions) {
                    for (String permission : permissions) {
                        if (permission.equals(Manifest.permission.CAMERA)) {
                            YqdWebChromeClient.grantCameraOf(YqdWebChromeClient.this);
                        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                            YqdWebChromeClient.grantAudioOf(YqdWebChromeClient.this);
                        }
                    }
                }
            }, perms);
        } else {
            request.grant(request.getResources());
        }

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        if (fileChooseHelper != null) {
            // The chooser opens only after the camera configuration step, which may involve a
            // network round trip.
            runWithCameraConfig(() -> chooseFileFromWebView(webView, valueCallback, fileChooserParams));
        }
        // Returning true tells the WebView that this client has taken over the request and will
        // answer valueCallback.
        return true;
    }

    @Override
    @NoProguard
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (fileChooseHelper != null) {
            runWithCameraConfig(() -> chooseFileLegacy(valueCallback, acceptType, capture));
        }
    }

    /**
     * These static helpers let the anonymous callbacks above reach private members through a
     * client reference.
     */
    static YqdCommonFragment getFragmentOf(YqdWebChromeClient client) {
        return client.fragment;
    }

    static void denyCameraOf(YqdWebChromeClient client) {
        client.denyCameraRequest();
    }

    static void grantCameraOf(YqdWebChromeClient client) {
        client.grantCameraPermission();
    }

    static void denyGeolocationOf(YqdWebChromeClient client) {
        client.denyGeolocation();
    }

    static void grantGeolocationOf(YqdWebChromeClient client) {
        client.grantGeolocation();
    }

    static void denyAudioOf(YqdWebChromeClient client) {
        client.denyAudioRequest();
    }

    static void grantAudioOf(YqdWebChromeClient client) {
        client.grantAudioPermission();
    }

    private void chooseFileFromWebView(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        fileChooseHelper.showFileChooser(webView, valueCallback, fileChooserParams);
    }

    private void chooseFileLegacy(ValueCallback valueCallback, String acceptType, String capture) {
        fileChooseHelper.openFileChooser(valueCallback, acceptType, capture);
    }

    /**
     * Passes the credit data to the helper's uploadOriginalPic.
     */
    public void applyIncreaseCreditData(IncreaseCreditData increaseCreditData) {
        fileChooseHelper.uploadOriginalPic(increaseCreditData);
    }

    /**
     * Stored on the helper as its tag.
     */
    public void setFileChooseKey(String fileChooseKey) {
        fileChooseHelper.setTag(fileChooseKey);
    }

}

/*
 * Hosts a web page in a DWebView and gives it native services through a JS bridge: config and
 * login token, file downloads, opening apps or the file manager, and closing with a result.
 * onViewCreated wires the WebView clients, registers JsBridgeApi with a NativeCallbackSender, and
 * loads the URL from the "vdiParam" argument. Links to other hosts are sent to external apps.
 * Camera requests from the page wait in permissionHelper until the runtime permission result comes
 * back under request code 1122. Download results arrive through the view model's downloadResult
 * and are answered to the page by callback id.
 */
package com.rensavex.ui.vdi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.rensavex.FileInfo;
import com.rensavex.FileManagerParam;
import com.rensavex.FileManagerSdk;
import com.rensavex.R;
import com.rensavex.VDIParam;
import com.rensavex.VDIResult;
import com.rensavex.VdiEnvData;
import com.rensavex.base.BaseFragment2;
import com.rensavex.base.ConfirmDialog;
import com.rensavex.base.LogTag;
import com.rensavex.base.PermissionDialog;
import com.rensavex.base.SsLog;
import com.rensavex.databinding.FragmentVdiBinding;
import com.rensavex.databinding.ReloadLayoutBinding;
import com.rensavex.report.FileDetailReporter;
import com.rensavex.ui.fm.FileManagerActivity;
import com.rensavex.utils.CryptoUtils2;
import com.rensavex.wendu.dsbridge.DWebView;

import java.util.ArrayList;
import java.util.Map;

public class VdiFragment extends BaseFragment2 implements VdiHost {
  private static final String TAG = "VDIFragment";
  /**
   * Set by viewInit and cleared in onDestroy; WebView callbacks and the delayed reload check test
   * it for null before touching views.
   */
  public FragmentVdiBinding binding;
  public VdiViewModel model;
  /**
   * When true, a back press asks for confirmation and logs out instead of navigating back in the
   * page history.
   */
  public boolean confirmExit;
  public boolean webViewDestroyed = false;  // 防止重复销毁WebView
  /**
   * Starts empty; onViewCreated fills only site from the launch URL, and applyConfig later
   * replaces the whole object.
   */
  public VdiConfig vdiConfig = new VdiConfig();
  public boolean pageError = false;//标记页面报错
  /**
   * Holds the WebView permission request waiting on the runtime dialog, together with its
   * resources and Android permissions.
   */
  public PermissionHelper2 permissionHelper = new PermissionHelper2();
  /**
   * Created in onViewCreated and used to answer the page's download callbacks.
   */
  public NativeCallbackSender jsBridgeHandler;
  public VDIParam vdiParam;
  /**
   * Built from the app id and secret in vdiParam and shared by every download started in
   * startDownload.
   */
  public FileManagerSdk fileManagerSdk;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // viewInit binds the layout by hand and throws if a required child is missing, so the layout
    // must keep the reloadLayout, reload and webView ids.
    final View view = inflater.inflate(R.layout.ss_fragment_webview, container, false);
    viewInit(view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final DWebView webView = binding.webView;
    webView.setFocusable(true);
    webView.setFocusableInTouchMode(true);
    // Requesting focus lets key events reach the WebView without an extra tap.
    webView.requestFocus();
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Links on the VDI host stay in this WebView, and any other host is handed to an external
        // app and never loaded here. Returning true in both branches skips the WebView's default
        // handling.
        final Uri url = request.getUrl();
        if (!isVdiOrigin(url)) {
          openExternally(view.getContext(), url);
          return true;
        }
        webView.loadUrl(url.toString());
        return true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SsLog.debug(TAG, "shouldOverrideUrlLoading:" + url);
        // A null URL gives a null Uri, which isVdiOrigin rejects and openExternally ignores, so
        // nothing is loaded or opened.
        final Uri uri = url == null ? null : Uri.parse(url);
        if (!isVdiOrigin(uri)) {
          openExternally(view.getContext(), uri);
          return true;
        }
        webView.loadUrl(url);
        return true;
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String errInfo = null;
        // getErrorCode and getDescription need API 23, so below that errInfo stays null in the
        // log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          errInfo = "code:" + error.getErrorCode() + ",desp:" + error.getDescription();
        }
        SsLog.debug(TAG, "onReceivedError:request:" + describeRequest(VdiFragment.this, request) + ",error:" + errInfo);
        // Only the first main-frame failure shows the reload panel; sub-resource errors and
        // repeats are just logged. pageError stays set until reloadPage clears it.
        if (request.isForMainFrame() && !pageError) {
          pageError = true;
          // The flag is set before this check, so a failure after teardown still counts as seen.
          if (binding == null || getActivity() == null) {
            return;
          }
          binding.reloadLayout.rootView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        String requestInfo = describeRequest(VdiFragment.this, request);
        // HTTP errors are only logged and never show the reload panel.
        String responseInfo = "code:" + errorResponse.getStatusCode() + ",reason:" + errorResponse.getReasonPhrase() + ",mime:" + errorResponse.getMimeType();
        SsLog.debug(TAG, "onReceivedHttpError:" + requestInfo + "," + responseInfo);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SsLog.debug(TAG, "onPageFinished:" + url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        SsLog.debug(TAG, "onPageStarted:" + url + ",hasIcon:" + favicon);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        SsLog.debug(TAG, "onReceivedError:" + errorCode + "," + description + "," + failingUrl);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The super call leaves the SSL error to the WebView default, which cancels the load.
        super.onReceivedSslError(view, handler, error);
        SsLog.debug(TAG, "onReceivedSslError:" + error);
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        SsLog.debug(TAG, "onConsoleMessage:" + consoleMessage.messageLevel() + "," + consoleMessage.lineNumber() + "," + consoleMessage.message() + "," + consoleMessage.sourceId());
        // Returning true marks the message as handled after it is logged.
        return true;
      }

      @Override
      public void onPermissionRequest(PermissionRequest request) {
        final VdiFragment fragment = VdiFragment.this;
        final PermissionHelper2 helper = fragment.permissionHelper;
        // Without an activity the user cannot be asked, so the request is refused at once.
        if (fragment.getActivity() == null) {
          helper.denyRequest(request);
          return;
        }
        final String[] resources = request.getResources();
        final ArrayList<String> videoResources = new ArrayList<>();
        final ArrayList<String> permissions = new ArrayList<>();
        // Only video capture is mapped, to the CAMERA permission, and any other requested resource
        // is dropped. For a request of VIDEO_CAPTURE plus AUDIO_CAPTURE, only VIDEO_CAPTURE is
        // granted or asked for.
        for (String resource : resources) {
          if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
            videoResources.add(resource);
            permissions.add("android.permission.CAMERA");
          }
        }
        // A request with no video capture is denied outright.
        if (videoResources.size() == 0) {
          request.deny();
          return;
        }
        final String[] permissionArray = permissions.toArray(new String[permissions.size()]);
        SsLog.debug("VdiPermissionRequest", "onPermissionRequest:" + String.join(",", permissions));
        final String[] resourceArray = videoResources.toArray(new String[videoResources.size()]);
        // Permissions already held grant the request at once. Otherwise it is stored in the helper
        // and answered later in onRequestPermissionsResult or onActivityResult, which both match
        // code 1122.
        if (LogTag.hasPermissions(fragment, permissionArray)) {
          helper.grantRequest(request, resourceArray);
        } else {
          SsLog.debug("VdiPermissionRequest", "start requestPermission");
          fragment.requestPermissions(permissionArray, 1122);
          helper.pendingRequest = request;
          helper.pendingResources = resourceArray;
          helper.pendingPermissions = permissionArray;
        }
      }

      @Override
      public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
        SsLog.debug(TAG, "onPermissionRequestCanceled");
      }
    });
    // The reload button reloads the page and hides the panel if no new error arrives.
    binding.reloadLayout.reloadButton.setOnClickListener(view1 -> reloadPage(webView, view1));
    // JsBridgeApi gets both this fragment and the sender, so bridge calls can reach the public
    // methods below and answer the page.
    jsBridgeHandler = new NativeCallbackSender(webView);
    // 添加JS调用接口
    webView.javaScriptNamespaceInterfaces.put("", new JsBridgeApi(this, jsBridgeHandler));
    final WebSettings webSettings = webView.getSettings();
    // JavaScript is needed for the page and for the bridge calls.
    webSettings.setJavaScriptEnabled(true);
    // Password saving is off, so the WebView keeps no form credentials.
    webSettings.setSavePassword(false);
    // 使用缓存
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    // 启用数据库
    webSettings.setDatabaseEnabled(true);
    // 启用 localStorage 和 essionStorage
    webSettings.setDomStorageEnabled(true);
    // 禁止WebView访问文件数据
    webSettings.setAllowFileAccess(false);
    final Bundle argument = getArguments();
    // Missing arguments or a missing vdiParam show a toast and close the activity.
    if (argument == null) {
      LogTag.showToast(getActivity(), "参数为空");
      finishActivity();
    } else {
      vdiParam = argument.getParcelable("vdiParam");
      if (vdiParam != null) {
        fileManagerSdk = new FileManagerSdk(getContext(), vdiParam.getAppId(), vdiParam.getAppSecret());
        final String url = vdiParam.getUrl();
        // The site query parameter seeds vdiConfig.site before the page sends its config: for a
        // URL ending in ?site=a1 the site is a1 until applyConfig replaces it.
        final String siteStr = Uri.parse(url).getQueryParameter("site");
        vdiConfig.site = siteStr;
        // Only URLs starting with http, which includes https, are loaded. Any other URL only gets
        // a toast, and the page stays empty while the activity stays open.
        if (!url.startsWith("http")) {
          LogTag.showToast(getContext(), "invalid url:" + url);
        } else {
          SsLog.debug(TAG, "load vdi url:" + url);
          webView.loadUrl(url);
        }
        getActivity().setTitle(vdiParam.getTitle());
      } else {
        LogTag.showToast(getContext(), "vdiParam is null");
        finishActivity();
      }
    }
  }

  /**
   * Binds the views by hand: finds the reload layout, its reload button and the WebView, and
   * throws NullPointerException naming the first missing id. A new binding resets webViewDestroyed
   * so the fresh WebView can be released later.
   */
  private void viewInit(View view) {
    final int reloadLayoutId = R.id.reloadLayout;
    View child = view.findViewById(reloadLayoutId);
    if (child != null) {
      final int reloadId = R.id.reload;
      final Button reloadButton = child.findViewById(reloadId);
      if (reloadButton == null) {
        throw new NullPointerException("Missing required view with ID: " + child.getResources().getResourceName(reloadId));
      }
      final ReloadLayoutBinding bind = new ReloadLayoutBinding((LinearLayout) child, reloadButton);
      final int webViewId = R.id.webView;
      child = view.findViewById(webViewId);
      if (child != null) {
        binding = new FragmentVdiBinding((FrameLayout) view, bind, (DWebView) child);
        webViewDestroyed = false;
        return;
      }
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(webViewId));
    }
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(reloadLayoutId));
  }

  /**
   * Matching compares only the host, and scheme and port are ignored, so http and https on the
   * same host both count. With no vdiParam or no URL, every link counts as foreign.
   */
  private boolean isVdiOrigin(Uri uri) {
    if (uri == null || vdiParam == null || vdiParam.getUrl() == null) {
      return false;
    }
    final Uri base = Uri.parse(vdiParam.getUrl());
    return TextUtils.equals(base.getHost(), uri.getHost());
  }

  /**
   * NEW_TASK lets the launch work from a context that is not an activity.
   */
  private void openExternally(Context context, Uri uri) {
    if (context == null || uri == null) {
      return;
    }
    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    LogTag.startActivitySafely(context, intent);
  }

  /**
   * pageError is cleared before reloading so a new main-frame error can show the panel again.
   * After 500 ms the panel is hidden only if no error came in: an error at 300 ms keeps it
   * visible, and one after 500 ms shows it again.
   */
  private void reloadPage(DWebView webView, View v) {
    pageError = false;
    webView.reload();
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!pageError && binding != null && getActivity() != null) {
          binding.reloadLayout.rootView.setVisibility(View.GONE);
        }
      }
    }, 500);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // NewInstanceFactory with the fragment as owner keeps one model per fragment across
    // configuration changes. The observer follows the fragment lifecycle, not the view's, and
    // delivers results only while the fragment is started.
    model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(VdiViewModel.class);
    model.downloadResult.observe(this, result -> onDownloadFinished(result));
  }

  @Override
  public boolean handleBackPress(int event) {
    // Returning true consumes the back press; false is returned only after the activity was asked
    // to finish.
    if (confirmExit) {
      final ConfirmDialog dialog = ConfirmDialog.newInstance("确认取消办理？", "确认", "取消");
      dialog.listener = new ConfirmDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
          dialog.dismiss();
          final VdiViewModel viewModel = model;
          final String token = viewModel.loginToken;
          // Logout is sent only with a token from setLoginToken and a base URL. Otherwise a result
          // with code 0 is posted, so observers of logoutResult get a result either way.
          if (token != null && LogTag.baseUrl != null) {
            viewModel.repository.logout(vdiConfig.site, vdiConfig.openId, token, viewModel.logoutResult);
          } else {
            final LogoutResult logoutResult = new LogoutResult();
            logoutResult.code = 0;
            viewModel.logoutResult.setValue(logoutResult);
          }
          // The activity finishes right after logout starts, without waiting for its result.
          finishActivity();
          FileDetailReporter.client.trackEvent(getActivity(), "exitSdk", vdiConfig.openId, null);
        }

        @Override
        public void onCancel() {
          dialog.dismiss();
        }
      };
      dialog.show(getFragmentManager(), "exitVdi");
      return true;
    } else if (binding.webView.canGoBack()) {
      // 前进后退
      SsLog.debug(TAG, "inGuidePage,canGoBack,goBack");
      binding.webView.goBack();
      return true;
    } else {
      // With no page history left, the back press closes the activity and records an exit event.
      finishActivity();
      FileDetailReporter.client.trackEvent(getActivity(), "exitSdk", vdiConfig.openId, null);
      return false;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    final PermissionHelper2 helper = permissionHelper;
    // For code 1122 the permission state is checked again with hasPermissions, rather than read
    // from resultCode or data.
    if (requestCode == 1122 && helper.pendingRequest != null) {
      final boolean granted = LogTag.hasPermissions(this, helper.pendingPermissions);
      SsLog.debug("VdiPermissionRequest", "onActivityResult:" + granted);
      if (granted) {
        helper.grantRequest(helper.pendingRequest, helper.pendingResources);
      } else {
        final String[] permissions = helper.pendingPermissions;
        final Context context = getContext();
        int[] grantResults;
        // grantResults follows the platform format, one checkSelfPermission value per permission.
        // It is null without a context or pending permissions, and getGrantedResources then
        // decides what is left.
        if (context == null || permissions == null) {
          grantResults = null;
        } else if (permissions.length == 0) {
          grantResults = new int[0];
        } else {
          grantResults = new int[permissions.length];
          for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
          }
        }
        final String[] grantedResources = helper.getGrantedResources(permissions, grantResults, helper.pendingResources);
        // Any granted subset is granted to the WebView; otherwise the pending request is denied.
        if (grantedResources != null && grantedResources.length != 0) {
          helper.grantRequest(helper.pendingRequest, grantedResources);
        } else {
          helper.denyRequest(helper.pendingRequest);
        }
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    final PermissionHelper2 helper = permissionHelper;
    if (requestCode == 1122 && helper.pendingRequest != null) {
      boolean allGranted = true;
      // A result of 0 is PERMISSION_GRANTED, so the first other value ends the loop.
      for (int grantResult : grantResults) {
        if (grantResult != 0) {
          allGranted = false;
          break;
        }
      }
      if (allGranted) {
        helper.grantRequest(helper.pendingRequest, helper.pendingResources);
        return;
      }
      // After a partial denial the helper picks the resources whose permissions were granted, and
      // a null answer denies the request.
      final String[] grantedResources = helper.getGrantedResources(permissions, grantResults, helper.pendingResources);
      if (grantedResources == null) {
        helper.denyRequest(helper.pendingRequest);
        return;
      }
      // An empty list means nothing was granted, so instead of denying, a dialog offers the system
      // settings. OpenSettingsListener receives the helper, the dialog and this fragment.
      if (grantedResources.length == 0) {
        // 权限被拒绝后引导去设置页开启
        SsLog.debug("VdiPermissionRequest", "showToSettingDialog");
        final PermissionDialog dialog = new PermissionDialog();
        final Bundle bundle = new Bundle();
        // The dialog reads its texts from the titleText, leftText, rightText and contentText
        // argument keys.
        bundle.putString("titleText", "\u7533\u8bf7\u83b7\u53d6\u76f8\u673a\u6743\u9650");
        bundle.putString("leftText", "\u53d6\u6d88");
        bundle.putString("rightText", "\u53bb\u8bbe\u7f6e");
        bundle.putString("contentText",
            "\u5f00\u542f\u76f8\u673a\u6743\u9650\u540e\u518d\u8fd4\u56de\uff0c\u53ef\u4f7f\u7528\u4eba\u8138\u8bc6\u522b\u9a8c\u8bc1\u529f\u80fd");
        dialog.setArguments(bundle);
        dialog.listener = new OpenSettingsListener(helper, dialog, this);
        dialog.show(getFragmentManager(), "toSettingsDialog");
        return;
      }
      helper.grantRequest(helper.pendingRequest, grantedResources);
    }
  }

  /**
   * Does nothing when detached; otherwise it finishes the activity and releases the WebView now,
   * without waiting for onDestroyView.
   */
  public final void finishActivity() {
    if (getActivity() != null) {
      getActivity().finish();
      destroyWebView();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    destroyWebView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cleared after onDestroyView has released the WebView, so later callbacks see null and
    // return.
    binding = null;
  }

  /**
   * 释放WebView资源
   */
  public final void destroyWebView() {
    // The flag is set before any other check, so finishActivity, onDestroyView and repeated calls
    // release the WebView once, and a null binding also ends later attempts.
    if (!webViewDestroyed) {
      SsLog.debug(TAG, "destroy webView");
      webViewDestroyed = true;
      try {
        if (binding == null) {
          SsLog.error(TAG, "binding is null");
          return;
        }
        final DWebView webView = binding.webView;
        if (webView != null) {
          // The WebView is detached from its parent before destroy, and removeAllViews clears its
          // children. Exceptions are printed and swallowed so teardown goes on.
          final ViewParent parent = webView.getParent();
          if (parent != null && parent instanceof ViewGroup) {
            SsLog.debug(TAG, "remove webView");
            ((ViewGroup) parent).removeView(webView);
          }
          webView.removeAllViews();
          webView.destroy();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Stores openId as env data under daId and in the reporter params, sets the base URL, and then
   * replaces vdiConfig with config, which overwrites the site taken from the launch URL.
   */
  public void applyConfig(@NonNull VdiConfig config) {
    SsLog.debug(TAG, "callSetConfig:" + config.appId + "," + config.openId + "," + config.site + "," + config.siteDsp + "," + config.waUrl);
    final String openId = config.openId;
    VdiEnvData.putEnvData("daId", openId);
    FileDetailReporter.client.core.service.params.setOpenId(openId);
    LogTag.setBaseUrl(config.baseUrl);
    String waUrl = config.waUrl;
    if (!TextUtils.isEmpty(waUrl)) {
      if (waUrl.endsWith("/")) {
        waUrl = waUrl.substring(0, waUrl.length() - 1);
      }
      LogTag.waUrl = waUrl;
    }
    vdiConfig = config;
  }

  public void setLoginToken(String openId, String token) {
    SsLog.debug(TAG, "callSetLoginToken:" + openId);
    VdiEnvData.putEnvData("daId", openId);
    FileDetailReporter.client.core.service.params.setOpenId(openId);
    // The token is read by the confirmed-exit logout in handleBackPress.
    model.loginToken = token;
  }

  public void closeWindow(int resultCode, String resultMsg) {
    if (binding == null || getActivity() == null) {
      SsLog.error(TAG, "call close window when page closed");
      return;
    }
    SsLog.debug(TAG, "callCloseWindow:" + resultCode + "," + resultMsg);
    // A result intent is set only for a nonzero code; code 0 closes without setting a result here.
    if (resultCode != 0) {
      setVdiResult(resultCode, resultMsg);
    }
    finishActivity();
  }

  /**
   * Always reports RESULT_OK. The page's code and message go inside VDIResult together with the
   * user id, site, app id and the current time in milliseconds. vdiParam must be set.
   */
  public final void setVdiResult(int code, String msg) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    VDIResult result = new VDIResult();
    result.withCode(code);
    result.withToken(msg);
    result.withHint(vdiConfig.openId);
    result.setDetail(vdiConfig.site);
    result.setTitle(vdiParam.getAppId());
    result.withExtra(String.valueOf(System.currentTimeMillis()));
    bundle.putParcelable("vdiResult", result);
    intent.putExtras(bundle);
    if (getActivity() != null) {
      getActivity().setResult(Activity.RESULT_OK, intent);
    }
  }

  /**
   * fileNames is read at the positions of fileIds, so it needs at least as many entries. Without a
   * context the callback gets -61401 and no download starts.
   */
  public void startDownload(final String[] fileIds, String callbackId, final String[] fileNames, Map map) {
    SsLog.debug(TAG, "callStartDownload:" + TextUtils.join(",", fileIds) + "\n" + TextUtils.join(",", fileNames));
    if (getContext() == null) {
      SsLog.warn(TAG, "getContext=null when callStartDownload");
      onDownloadFailed(callbackId, -61401, "context is null");
    } else {
      final FileInfo[] downloadFiles = new FileInfo[fileIds.length];
      for (int i = 0; i < fileIds.length; ++i) {
        final String fileName = fileNames[i];
        final FileInfo fileInfo = new FileInfo();
        fileInfo.setSite(vdiConfig.site);
        fileInfo.setSiteDsp(vdiConfig.siteDsp);
        fileInfo.setFileTimestamp(String.valueOf(System.currentTimeMillis()));
        fileInfo.setId(vdiConfig.openId);
        fileInfo.setFileName(fileName);
        // The hash prefix is siteDsp, or site when siteDsp is empty. With siteDsp d2 and openId
        // u9, the hash is d2_u9 followed by the digest of the file name.
        final String hashPrefix = !TextUtils.isEmpty(vdiConfig.siteDsp) ? vdiConfig.siteDsp : vdiConfig.site;
        final String fileHash = hashPrefix + "_" + fileInfo.getId() + CryptoUtils2.digest(fileName);
        fileInfo.setFileHash(fileHash);
        downloadFiles[i] = fileInfo;
      }
      // The listener carries the view model and callbackId, and the model's downloadResult is what
      // onDownloadFinished observes.
      final DownloadTask task = new DownloadTask(getContext(), fileManagerSdk, downloadFiles, vdiConfig.openId, fileIds, map,
          new DownloadListener(model, callbackId));
      // Makes one downloadFile call per file, each with a FileDownloader tied to its index. The id
      // passed is read from task.fileNames at the same index, and every call shares the task's
      // params map.
      for (int i = 0; i < task.files.length; i++) {
        final FileInfo fileInfo = task.files[i];
        final String fileId = task.fileNames[i];
        task.sdk.downloadFile(task.context, task.daId, fileId, fileInfo.getFileHash(), task.params,
            new FileDownloader(task, i, fileInfo));
      }
    }
  }

  /**
   * The area the desktop may draw in, in dp (VdiSdk.getScreenSize); null once the page is closed.
   */
  public android.graphics.Point getVdiScreenSize() {
    if (getActivity() == null) {
      return null;
    }
    android.util.Size size = com.rensavex.VdiSdk.getScreenSize(getActivity());
    return new android.graphics.Point(size.getWidth(), size.getHeight());
  }

  public boolean openApp(String url, String packageName, String className) {
    if (getContext() == null) {
      return false;
    }
    boolean result = false;
    // A non-empty url wins over packageName and className. It is opened with ACTION_VIEW, and any
    // exception is logged and reported as false.
    if (!TextUtils.isEmpty(url)) {
      final Context context = getContext();
      try {
        final Intent openAppIntent = new Intent();
        openAppIntent.addCategory(Intent.CATEGORY_DEFAULT);
        openAppIntent.setAction(Intent.ACTION_VIEW);
        openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openAppIntent.setData(Uri.parse(url));
        result = LogTag.startActivitySafely(context, openAppIntent);
      } catch (Exception ex) {
        SsLog.info("AppJump", "open by path:" + ex);
      }
      return result;
    }
    final Context context = getContext();
    // With a className, the explicit component intent is used without NEW_TASK. Otherwise the
    // package's launch intent gets NEW_TASK, and a package with no launch intent returns false.
    if (packageName != null && context != null) {
      Intent intent;
      if (!TextUtils.isEmpty(className)) {
        intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
      } else {
        intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
      }
      if (intent != null) {
        result = LogTag.startActivitySafely(context, intent);
      }
    }
    return result;
  }

  public void openFileManager(ArrayList<String> docIds, boolean readOnly) {
    // Logs the document count, or all when docIds is null or empty.
    SsLog.info(TAG, "openFileManager:" + System.currentTimeMillis() + "," + ((docIds != null && docIds.size() != 0) ? docIds.size() : "all") + "," + readOnly);
    final Intent intent = new Intent(getContext(), FileManagerActivity.class);
    final VdiParams vdiParams = new VdiParams();
    final FileManagerParam fileManagerParam = new FileManagerParam();
    // The app id and secret travel as key and value of FileManagerParam; readOnly and docIds go
    // into VdiParams under the param extra.
    fileManagerParam.withKey(vdiParam.getAppId());
    fileManagerParam.withValue(vdiParam.getAppSecret());
    vdiParams.param = fileManagerParam;
    vdiParams.readMode = readOnly;
    vdiParams.daIds = docIds;
    intent.putExtra("param", vdiParams);
    if (getContext() != null) {
      getContext().startActivity(intent);
      FileDetailReporter.client.trackEvent(getContext(), "clickFileManagerByH5", vdiConfig.openId, null);
    } else {
      SsLog.warn(TAG, "context is null");
    }
  }

  private void onDownloadFinished(DownloadResult result) {
    // Code 0 answers the page's callback with code 0 and msg ok, using result.daId as the callback
    // id. Any other code goes through onDownloadFailed with the result's code and message.
    switch (result.code) {
      case 0: {
        SsLog.debug(TAG, "onDownloadFinish:" + result.msg + "," + result.daId);
        DownloadCallbackResult resultBody = new DownloadCallbackResult();
        resultBody.code = 0;
        resultBody.msg = "ok";
        jsBridgeHandler.send(result.daId, resultBody);
        break;
      }
      default:
        onDownloadFailed(result.daId, result.code, result.msg);
        break;
    }
  }

  /**
   * The code and message reach the page unchanged, including -61401 for a missing context.
   */
  public final void onDownloadFailed(String dsCallbackId, int code, String message) {
    SsLog.debug(TAG, "onDownloadFailed:" + dsCallbackId + "," + code + "," + message);
    DownloadCallbackResult result = new DownloadCallbackResult();
    result.code = code;
    result.msg = message;
    jsBridgeHandler.send(dsCallbackId, result);
  }

  public static String describeRequest(VdiFragment fragment, WebResourceRequest request) {
    String isRedirect = "unknown";
    // isRedirect needs API 24, so older devices log unknown.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      isRedirect = String.valueOf(request.isRedirect());
    }
    // The request headers are logged as they are.
    return request.getMethod() + " " + request.getUrl() + "\nrequestHeaders:\n" + request.getRequestHeaders() +
        "\nhasGesture:" + request.hasGesture() + ",isForMainFrame:" + request.isForMainFrame() + ",isRedirect:" + isRedirect;
  }
}

/*
 * Process-wide singleton that holds a snapshot of network conditions, used to tag Sentry spans and
 * transactions. restoreFromBreadcrumb replaces the snapshot as a whole from five breadcrumb data
 * keys. The reference is volatile and each new object is set up before it is published, so readers
 * never see a half-filled state. applyNetworkState copies the snapshot onto a span with bandwidth
 * converted to Mbps, and isConnected asks Sentry's ConnectivityChecker whether the device is
 * online.
 */
package com.lanvano.generalloanlib.module.sentry.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.lanvano.generalloanlib.module.sentry.NumberUtils;
import com.lanvano.supertoolkit.customtools.SingletonInstanceHolder;

import io.sentry.Breadcrumb;
import io.sentry.ISpan;
import io.sentry.NoOpLogger;
import io.sentry.Sentry;
import io.sentry.android.core.internal.util.ConnectivityChecker;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NetworkStateHelper {

  /**
   * Built lazily through the holder; the private constructor makes getInstance the only way to
   * obtain an instance.
   */
  private static final SingletonInstanceHolder<NetworkStateHelper> instanceHolder = new SingletonInstanceHolder<>(NetworkStateHelper::new);

  /**
   * Until the first restore, readers get the defaults: "-1" bandwidths and signal, "false" VPN and
   * "null" type.
   */
  private volatile NetworkState networkState = new NetworkState();

  private NetworkStateHelper() {

  }

  /**
   * Keys read from breadcrumb data, in snake_case; the span tags written by applyNetworkState use
   * different camelCase names.
   */
  private interface SentryNetworkStateKey {
    /**
     * 下载带宽
     */
    String downloadBandwidthKey = "download_bandwidth";
    /**
     * 上传带宽
     */
    String uploadBandwidthKey = "upload_bandwidth";
    /**
     * vpn
     */
    String vpnActiveKey = "vpn_active";
    /**
     * network type
     */
    String networkTypeKey = "network_type";
    /**
     * 信号强度
     */
    String signalStrengthKey = "signal_strength";
  }

  /**
   * A null span is returned as is; otherwise the same span is returned after tagging, so calls can
   * be chained.
   */
  public <T extends ISpan> T applyNetworkState(T span) {
    if (span == null) {
      return span;
    }
    span.setTag("networkType", networkState.getNetworkType());
    span.setTag("downloadBandwidth", formatBandwidth(networkState.getDownloadBandwidth()));
    span.setTag("uploadBandwidth", formatBandwidth(networkState.getUploadBandwidth()));
    span.setTag("signalStrength", networkState.getSignalStrength());
    span.setTag("vpnActive", networkState.getVpnActive());
    return span;
  }

  /**
   * Only the first connectivity failure is sent to Sentry; later failures are swallowed and the
   * flag is never reset.
   */
  boolean loggedConnectivityError = false;

  /**
   * Returns true only for a CONNECTED status; a null context, any other status or an exception all
   * give false.
   */
  public boolean isConnected(@Nullable Context context) {
    if (context == null) {
      return false;
    }
    try {
      if (ConnectivityChecker.getConnectionStatus(context, NoOpLogger.getInstance()) == ConnectivityChecker.Status.CONNECTED) {
        return true;
      }
    } catch (Exception exception) {
      if (!loggedConnectivityError) {
        Sentry.captureException(exception);
        loggedConnectivityError = true;
      }
    }
    return false;
  }

  /**
   * All values are kept as text. The static setters take the target instance and are only used to
   * fill a fresh object before it is published.
   */
  static class NetworkState {
    /**
     * 下载带宽, 单位 kbps
     */
    private String downloadBandwidth = "-1";
    /**
     * 上传带宽, 单位 kbps
     */
    private String uploadBandwidth = "-1";
    /**
     * vpn
     */
    private String vpnActive = "false";
    /**
     * network type
     */
    private String networkType = "null";
    /**
     * 信号强度
     */
    private String signalStrength = "-1";

    static void setDownloadBandwidth(NetworkState networkState, String downloadBandwidth) {
      networkState.downloadBandwidth = downloadBandwidth;
    }

    static void setVpnActive(NetworkState networkState, String vpnActive) {
      networkState.vpnActive = vpnActive;
    }

    static void setNetworkType(NetworkState networkState, String networkType) {
      networkState.networkType = networkType;
    }

    static void setSignalStrength(NetworkState networkState, String signalStrength) {
      networkState.signalStrength = signalStrength;
    }

    static void setUploadBandwidth(NetworkState networkState, String uploadBandwidth) {
      networkState.uploadBandwidth = uploadBandwidth;
    }

    public String getDownloadBandwidth() {
      return downloadBandwidth;
    }

    public String getVpnActive() {
      return vpnActive;
    }

    public String getNetworkType() {
      return networkType;
    }

    public String getSignalStrength() {
      return signalStrength;
    }

    public String getUploadBandwidth() {
      return uploadBandwidth;
    }

  }

  /**
   * Converts kbps text to Mbps, e.g. "2500" gives 2500/1000 = "2.50Mbps". Empty, zero, negative or
   * unparseable input (parsed as -1), including the default "-1", gives "0.0Mbps".
   */
  @SuppressLint("DefaultLocale")
  public String formatBandwidth(String bandwidth) {
    if (TextUtils.isEmpty(bandwidth)) {
      return "0.0Mbps";
    }
    long kbps = NumberUtils.parseLongOrDefault(bandwidth, -1L);
    if (kbps > 0) {
      return String.format("%.2fMbps", kbps / 1000f);
    }
    return "0.0Mbps";
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void restoreFromBreadcrumb(Breadcrumb state) {
    if (state == null) {
      return;
    }
    // String.valueOf turns a missing key's null into the text "null", which formatBandwidth later
    // reports as "0.0Mbps".
    String downloadBandwidth = String.valueOf(state.getData(SentryNetworkStateKey.downloadBandwidthKey));
    String uploadBandwidth = String.valueOf(state.getData(SentryNetworkStateKey.uploadBandwidthKey));
    String vpnActive = String.valueOf(state.getData(SentryNetworkStateKey.vpnActiveKey));
    String networkType = String.valueOf(state.getData(SentryNetworkStateKey.networkTypeKey));
    String signalStrength = String.valueOf(state.getData(SentryNetworkStateKey.signalStrengthKey));
    NetworkState networkState = new NetworkState();
    NetworkState.setDownloadBandwidth(networkState, downloadBandwidth);
    NetworkState.setUploadBandwidth(networkState, uploadBandwidth);
    NetworkState.setVpnActive(networkState, vpnActive);
    NetworkState.setNetworkType(networkState, networkType);
    NetworkState.setSignalStrength(networkState, signalStrength);
    // Assigning the finished object in one step lets readers see either the old snapshot or the
    // complete new one.
    this.networkState = networkState;
  }

  public static NetworkStateHelper getInstance() {
    return instanceHolder.get();
  }

  /**
   * Callers keep the snapshot they received; a later restore swaps in a new object rather than
   * changing this one.
   */
  public NetworkState getNetworkState() {
    return networkState;
  }
}

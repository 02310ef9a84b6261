/*
 * Keeps WebView URLs on the current host. rewriteUrlHost replaces a URL's host with
 * DomainManager's current web domain when one applies. After a host lookup error, resolveWebUrl
 * asks DomainManager on an io thread for a host to retry and delivers the rewritten URL on the
 * main thread. A static isResolving flag lets a host flagged onlyRetryOnce be handed out once; it
 * is cleared by rewriteUrlHost, resetResolving or a failed resolve.
 */
package com.caldevio.android.networklib.domain;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.caldevio.android.networklib.domain.model.HostData;
import com.caldevio.android.networklib.domain.utils.DomainUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;

/**
 * 管理web多域名切换
 */
public class WebDomainManager {

  /**
   * Set from the io thread in resolveHostData and cleared by rewriteUrlHost, resetResolving or the
   * error path.
   */
  private static boolean isResolving;

  /**
   * 修改URL（链接的主机地址）
   */
  public static String rewriteUrlHost(String urlString) {
    // Each rewrite clears the flag, so a new page load allows one more resolve.
    isResolving = false;
    HttpUrl httpUrl = DomainUtil.parseHttpUrl(urlString);
    if (httpUrl == null) {
      return urlString;
    }
    DomainManager domainManager = DomainManager.getInstance();
    // A URL already on the current web domain is returned unchanged.
    if(domainManager.isCurrentUrlMatch(httpUrl.host())){
      return urlString;
    }
    String webHost = getWebHost(httpUrl);
    if (!TextUtils.isEmpty(webHost)) {
      // Only the host is replaced; scheme, path and query stay, so host x with path p becomes host
      // y with path p.
      return httpUrl.newBuilder().host(webHost).build().toString();
    }
    return urlString;
  }

  private static void resolveHostData(String failingUrl, ObservableEmitter<HostData> emitter)
      throws Exception {
    HostData currentHost = DomainManager.getInstance().resolveWebHost(failingUrl);
    // The flag takes the host's onlyRetryOnce value; a flagged host makes the next resolve fail
    // until the flag is cleared, while an unflagged one leaves it false.
    if (null != currentHost && !isResolving) {
      // 尝试域名切换，且只有一次
      isResolving = currentHost.isOnlyRetryOnce();
      emitter.onNext(currentHost);
      emitter.onComplete();
    } else {
      emitter.onError(new UnknownHostException("获取有效域名失败"));
      isResolving = false;
    }
  }


  /**
   * web内容自动切换域名失败后，手动切换域名并刷新
   */
  public static void resolveWebUrl(String failingUrl, int errorCode, String errorDescription,
      String newUrl, Function1<String, Void> onSuccess,
      Function0<Void> onFailure) {
    try {
      Uri newUri = Uri.parse(newUrl);
      String newPath = newUri.getPath();
      Uri oldUri = Uri.parse(failingUrl);
      String oldPath = oldUri.getPath();

      // Only errorCode ERROR_HOST_LOOKUP (-2) with newUrl and failingUrl on the same path is
      // resolved. Anything else fails at once.
      if (errorCode != WebViewClient.ERROR_HOST_LOOKUP || !Objects.equals(newPath, oldPath)) {
        if (null != onFailure) {
          onFailure.invoke();
        }
        return;
      }

      // The blocking lookup in resolveWebHost runs on Schedulers.io, and the callbacks run on the
      // main thread; the lookup is given newUrl.
      Observable.<HostData>create(
              emitter -> {
                WebDomainManager.resolveHostData(newUrl, emitter);
              })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<HostData>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HostData hostData) {
              try {
                HttpUrl httpUrl = HttpUrl.parse(newUrl);
                if (null != httpUrl) {
                  // Swaps the host of newUrl for the returned web domain; an unparsable newUrl or
                  // any exception goes to onFailure instead.
                  String url = httpUrl.newBuilder().host(hostData.getWebDomain()).build()
                      .toString();
                  if (null != onSuccess) {
                    onSuccess.invoke(url);
                  }
                } else {
                  if (null != onFailure) {
                    onFailure.invoke();
                  }
                }
              } catch (Exception exception) {
                if (null != onFailure) {
                  onFailure.invoke();
                }
              }
            }

            @Override
            public void onError(Throwable e) {
              if (null != onFailure) {
                onFailure.invoke();
              }
            }

            @Override
            public void onComplete() {

            }
          });
    } catch (Exception exception) {
      // Covers errors raised while parsing the URIs or setting up the subscription, which are
      // reported through onFailure.
      exception.printStackTrace();
      if (onFailure != null) {
        onFailure.invoke();
      }
    }
  }

  @Nullable
  public static String getWebHost(HttpUrl httpUrl) {
    return DomainManager.getInstance().getHostForUrl(httpUrl);
  }

  public static void resetResolving() {
    isResolving = false;
  }
}

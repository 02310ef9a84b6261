/*
 * Keeps one process-wide choice of the host, an API and web domain pair, that requests should use,
 * and picks a replacement when the current one fails. Builder.build checks its inputs, copies them
 * onto the single instance and runs init, which builds a client with short timeouts, takes the
 * first default host and restores the last saved host from SharedPreferences or else saves the
 * default. FetchDomainList hands fetched lists to updateDomainList, which replaces hostList and
 * the experiment flag under the write lock, or clears them and the saved host when the list is
 * missing or incomplete. switchToNextHost tries the dynamic list, then the default list, then a
 * blocking refetch, while the match helpers and getHostForUrl compare or return the current host's
 * domains.
 */
package com.caldevio.android.networklib.domain;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldevio.android.networklib.domain.constant.NetworkConstant;
import com.caldevio.android.networklib.domain.model.DomainList;
import com.caldevio.android.networklib.domain.model.DomainParam;
import com.caldevio.android.networklib.domain.model.HostData;
import com.caldevio.android.networklib.domain.model.LogConfig;
import com.caldevio.android.networklib.domain.model.LogReportMethodArgs;
import com.caldevio.android.networklib.domain.utils.CollectionsUtil;
import com.caldevio.android.networklib.domain.utils.DomainCheckUtil;
import com.caldevio.android.networklib.domain.utils.DomainMonitorUtil;
import com.caldevio.android.networklib.domain.utils.DomainUtil;
import com.caldevio.android.networklib.domain.utils.LogUtil;
import com.caldevio.android.networklib.domain.utils.SharedPreferencesUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 管理多域名切换
 */
@SuppressLint("StaticFieldLeak")
public class DomainManager {

  /**
   * Set by Builder.build and used as the context for SharedPreferences reads and writes and for
   * the network check in resolveWebHost.
   */
  private Application application;
  /**
   * Replaced in build by the caller's own list; its first entry becomes defaultHost, and
   * switchToNextHost scans it in order once no dynamic host is available.
   */
  private List<HostData> defaultHostList = new ArrayList<>();
  /**
   * Supplies the base OkHttpClient, the fetch path and params, the ordered domain strings used by
   * getPrimaryDomain and getNextDomain, and an optional custom response parser.
   */
  private DomainParam domainParam;
  private HostData defaultHost;
  private CookieManager cookieManager;
  private LogConfig logConfig;
  private OkHttpClient okHttpClient;
  /**
   * Assigned only while the write lock is held, and true only after a list whose experiment result
   * equals "EXPERIMENT_GROUP" was applied; volatile lets getHostForUrl and resolveWebHost read it
   * without the lock.
   */
  private volatile boolean experimentGroup = false;
  /**
   * Dynamic hosts from the latest fetched list, in sorted order; copy-on-write lets
   * switchToNextHost iterate a snapshot while a fetch callback clears and refills it.
   */
  private final CopyOnWriteArrayList<HostData> hostList = new CopyOnWriteArrayList<>();
  /**
   * Holds the host chosen by init or switchToNextHost; while it is null, getCurrentHost falls back
   * to defaultHost.
   */
  private final AtomicReference<HostData> currentHost = new AtomicReference<>();
  private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
  private final Lock writeLock = rwLock.writeLock();
  /**
   * Lets only the first fetchDomainListOnce call start a fetch.
   */
  private final AtomicBoolean initialized = new AtomicBoolean(false);

  /**
   * Runs inside build after every field is set. The client comes first so later fetches can use
   * it, and defaultHost is set before the fallback below reads it. A cached host is restored with
   * cache false because it is already saved, while the default is saved so the next start finds a
   * value.
   */
  private void init() {
    buildHttpClient();
    setDefaultHost(defaultHostList.get(0));
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
    HostData cacheHostData = getCachedHost();
    if (null != cacheHostData) {
      setCurrentHost(cacheHostData, false);
    } else {
      setCurrentHost(defaultHost, true);
    }
  }

  /**
   * newBuilder keeps the caller client's configuration, such as interceptors and connection pool,
   * and caps connect, read and write at 5 seconds each; this is the client getOkHttpClient hands
   * to FetchDomainList.
   */
  private void buildHttpClient() {
    okHttpClient = domainParam.getClient().newBuilder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .build();
  }

  /**
   * 重置域名列表
   */
  private void resetDomains() {
    // Clears the flag, the dynamic list and the saved host in one locked step; the in-memory
    // currentHost is left as it is, and later switches fall back to the default list.
    writeLock.lock();
    try {
      experimentGroup = false;
      hostList.clear();
      clearCachedHost();
    } finally {
      writeLock.unlock();
    }
  }

  private void setDefaultHostList(List<HostData> list) {
    defaultHostList.clear();
    defaultHostList.addAll(list);
  }

  /**
   * 一次性原子更新域名列表
   */
  private void applyDomainList(DomainList domainList) {
    // A null list, an empty backup list or an empty experiment result all count as no usable
    // configuration, so the state is reset rather than partly applied.
    if (domainList == null
        || CollectionsUtil.isListEmpty(domainList.getBackupHostList())
        || TextUtils.isEmpty(domainList.getExperimentResult())) {
      resetDomains();
      return;
    }
    List<HostData> tempList = domainList.getBackupHostList();
    // Sorting runs before the lock is taken, keeping the locked section to the flag and list swap;
    // this order decides which host switchToNextHost tries first.
    CollectionsUtil.sortHostData(tempList);
    writeLock.lock();
    try {
      experimentGroup = "EXPERIMENT_GROUP".equals(domainList.getExperimentResult());
      hostList.clear();
      // addAllAbsent skips entries equal to one already added, so a fetched list of A, B, A is
      // stored as A, B.
      hostList.addAllAbsent(tempList);
    } finally {
      writeLock.unlock();
    }
  }

  /**
   * 找到第一个可用的域名
   */
  private HostData findValidHost(List<HostData> hostList) {
    // Returns the first non-null entry that DomainCheckUtil reports available, in list order; null
    // for a null or empty list or when none passes.
    if (!CollectionsUtil.isListEmpty(hostList)) {
      for (HostData item : hostList) {
        if (item != null && DomainCheckUtil.isDomainAvailable(item)) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * 从本地缓存读取域名Host
   */
  private HostData getCachedHost() {
    // Reads the JSON written by setCurrentHost; an empty value, as written by clearCachedHost,
    // yields null.
    try {
      String domainData = SharedPreferencesUtil.getPrefString(application,
          "spDomainList", "keyCurrentDomain");
      if (!TextUtils.isEmpty(domainData)) {
        Type type = new TypeToken<HostData>() {
        }.getType();
        return new Gson().fromJson(domainData, type);
      }
    } catch (Exception exception) {
      // A read or parse failure is reported and treated as no cached host; logConfig is set in
      // build before init, so it is non-null here.
      getLogConfig().getReportMethod()
          .invoke(
              new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.ERROR, "networklib", "init",
                  "getHostFromSp exception:" + exception.getMessage(), null));
    }
    return null;
  }

  /**
   * 判断传入域名是不是和当前域名一致
   */
  protected boolean isCurrentHost(HostData host) {
    // getCurrentHost falls back to defaultHost, so before any switch this compares against the
    // default host.
    HostData currentHost = getCurrentHost();
    return null != currentHost && null!=host && currentHost.isSameDomain(host);
  }

  /**
   * 判断传入域名是不是和当前域名名称一致
   */
  protected boolean isCurrentHostName(String hostName) {
    // Compares only the API domain, with exact string equality; an empty name or an empty current
    // API domain gives false.
    HostData currentHost = getCurrentHost();
    return null != currentHost && !TextUtils.isEmpty(hostName)
        && !TextUtils.isEmpty(currentHost.getApiDomain())
        && currentHost.getApiDomain().equals(hostName);
  }

  /**
   * 判断传入url/host 是否与当前域名一致
   */
  protected boolean isCurrentHostMatch(String apiDomain,String webDomain) {
    // Both the API and the web domain must be non-empty on each side and equal.
    HostData currentHost = getCurrentHost();
    return null != currentHost && !TextUtils.isEmpty(apiDomain)
        && !TextUtils.isEmpty(currentHost.getApiDomain())
        && !TextUtils.isEmpty(webDomain)
        && !TextUtils.isEmpty(currentHost.getWebDomain())
        && currentHost.getApiDomain().equals(apiDomain)
        && currentHost.getWebDomain().equals(webDomain);
  }

  /**
   * 判断传入url 是否与当前域名一致
   */
  protected boolean isCurrentUrlMatch(String newHost) {
    // Compares only the web domain; WebDomainManager.rewriteUrlHost uses it to leave a URL already
    // on the current host unchanged.
    HostData currentHost = getCurrentHost();
    return !TextUtils.isEmpty(newHost) && null != currentHost
            && !TextUtils.isEmpty(currentHost.getWebDomain())
            && newHost.equals(currentHost.getWebDomain());
  }

  /**
   * 判断传入domain 是否与默认域名一致
   */
  protected boolean isDefaultHost(HostData host) {
    return null != host && null != getDefaultHost() && getDefaultHost().isSameDomain(host);
  }

  /**
   * 判断传入域名名称是否与默认域名一致
   */
  protected boolean isDefaultHostName(String hostname) {
    return !TextUtils.isEmpty(hostname) && null != getDefaultHost()
        && !TextUtils.isEmpty(getDefaultHost().getApiDomain())
        && getDefaultHost().getApiDomain().equals(hostname);
  }

  /**
   * 判断目标域名是否与默认域名一致
   */
  protected boolean isDefaultHostMatch(String apiDomain,String webDomain) {
    return !TextUtils.isEmpty(apiDomain) && !TextUtils.isEmpty(webDomain)
            && null != getDefaultHost()
            && !TextUtils.isEmpty(getDefaultHost().getApiDomain())
            && !TextUtils.isEmpty(getDefaultHost().getWebDomain())
            && getDefaultHost().getApiDomain().equals(apiDomain)
            && getDefaultHost().getWebDomain().equals(webDomain);

  }

  /**
   * 判断目标web url 是否与默认域名一致
   */
  protected boolean isDefaultUrlMatch(String newHost){
    // The emptiness check goes through getDefaultHostAddress, which returns the same default web
    // domain compared on the next line.
    return !TextUtils.isEmpty(newHost) && null != getDefaultHost()
            && !TextUtils.isEmpty(getDefaultHostAddress())
            && newHost.equals(getDefaultHost().getWebDomain());
  }



  /**
   * 设置当前域名
   */
  protected void setCurrentHost(HostData item, boolean cache) {
    // The compare-and-set fails only if another thread replaced the host between get and set; the
    // JSON is written only when it succeeds and cache is true, so a lost race saves nothing.
    HostData old = currentHost.get();
    if (currentHost.compareAndSet(old, item) && cache) {
      // 把当前域名写入本地
      SharedPreferencesUtil.putPrefString(application,
          "spDomainList", "keyCurrentDomain",
          new Gson().toJson(item));
    }
  }

  /**
   * 当前域名的下一个域名
   */
  protected String getNextDomain(String currentDomain) {
    // Returns the domain string after currentDomain in domainParam's list; with a, b, c, a gives b
    // while c or an unknown name gives "". An empty result makes the next fetch report no
    // available domain and reset the list.
    if (isDomainParamEmpty()) {
      return "";
    }
    List<String> defaultHostList = domainParam.getDefaultHostList();
    if (CollectionsUtil.isListEmpty(defaultHostList)) {
      return "";
    }
    int currentIndex = defaultHostList.indexOf(currentDomain);
    if (currentIndex >= 0 && currentIndex < defaultHostList.size() - 1) {
      return defaultHostList.get(currentIndex + 1);
    } else {
      return "";
    }
  }

  /**
   * 切换到集合中的下一个可用域名
   */
  protected HostData switchToNextHost() {
    // Three tiers in order: the first available dynamic host, then the first available default
    // host, then a blocking fetch from the primary domain. Each choice is saved through
    // setCurrentHost with caching on. Returns null only when all three fail, and the span records
    // which tier answered. The blocking tier means callers must not be on the main thread.
    ISpan span = DomainMonitorUtil.startSpan("domain_switch_to_next");
    /*获取最新可用域名*/
    List<HostData> hostList = getHostList();
    /*优先使用动态域名*/
    HostData host = null;
    if (!CollectionsUtil.isListEmpty(hostList)) {
      for (HostData item : hostList) {
        if (item != null && DomainCheckUtil.isDomainAvailable(item)) {
          host = item;
          break;
        }
      }
    }
    if (host != null) {
      setCurrentHost(host, true);
      span.setTag("source", "dynamic");
      span.setTag("host", host.toString());
      span.finish(SpanStatus.OK);
      return host;
    }
    /*其次使用默认域名*/
    List<HostData> defaultHosts = getDefaultHostList();
    HostData availableDefaultHost = null;
    if (!CollectionsUtil.isListEmpty(defaultHosts)) {
      for (HostData item : defaultHosts) {
        if (item != null && DomainCheckUtil.isDomainAvailable(item)) {
          availableDefaultHost = item;
          break;
        }
      }
    }
    if (availableDefaultHost != null) {
      // Asynchronously fetch domain lists for next attempt
      fetchDomainListAsync();
      setCurrentHost(availableDefaultHost, true);
      span.setTag("source", "default");
      span.setTag("host", availableDefaultHost.toString());
      span.finish(SpanStatus.OK);
      return availableDefaultHost;
    }
    // 都不可用直接同步获取域名，使用最新域名
    DomainList domainList = FetchDomainList.fetchDomainListSync(getPrimaryDomain(), 0);
    if (domainList != null && !CollectionsUtil.isListEmpty(domainList.getBackupHostList())) {
      List<HostData> newList = domainList.getBackupHostList();
      // Sorted so findValidHost picks with the same priority as the dynamic list.
      CollectionsUtil.sortHostData(newList);
      HostData target = findValidHost(newList);
      if (target != null) {
        setCurrentHost(target, true);
        // 立刻写入，但会让下一次请求尝试一次切换域名进行验证
        HostData newTarget = new HostData(target);
        newTarget.setOnlyRetryOnce(true);
        span.setTag("source", "syncFetch");
        span.setTag("host", target.toString());
        span.finish(SpanStatus.OK);
        return newTarget;
      }
    }
    span.finish(SpanStatus.INTERNAL_ERROR);
    return null;
  }

  public void fetchDomainListOnce() {
    // After the first call succeeds here, later calls return at once even if that fetch failed.
    if (!initialized.compareAndSet(false, true)) {
      return;
    }
    fetchDomainListAsync();
  }

  protected boolean isCurrentDefault() {
    HostData currentHost = getCurrentHost();
    return currentHost != null && getDefaultHost() != null && currentHost.isSameDomain(
        getDefaultHost());
  }


  /**
   * Called after a web page fails to load; it returns a host to retry with, or null. The
   * dns_web_parse_error event is reported on each call before any check. It returns null for an
   * unparsable URL, a user outside the experiment group, an unlisted URL, an empty host or no
   * network.
   */
  @WorkerThread
  protected HostData resolveWebHost(String currentUrlString) {
    HashMap<String, String> hashMap = new HashMap<>();
    String path = DomainUtil.getHostAndPath(currentUrlString);
    hashMap.put("webUrl", path);
    DomainMonitorUtil.reportEvent("dns_web_parse_error", hashMap);
    HttpUrl httpUrl= DomainUtil.parseHttpUrl(currentUrlString);
    if(httpUrl==null){
      return null;
    }
    if(!isExperimentGroup()){
      return null;
    }
    if(!DomainCheckUtil.isHostListed(httpUrl)){
      return null;
    }
    ISpan span = DomainMonitorUtil.startSpan("get_web_host");
    span.setTag("webUrl", path);
    String webHost = httpUrl.host();
    if (TextUtils.isEmpty(webHost)) {
      span.setTag("errorDescription", "webHostEmpty");
      span.finish(SpanStatus.INTERNAL_ERROR);
      return null;
    }
    if (!DomainCheckUtil.isNetworkConnected(getApplication())) {
      span.setTag("errorDescription", "unAvailableNetwork");
      span.finish(SpanStatus.INTERNAL_ERROR);
      return null;
    }
    // The failing page's host is looked up among known hosts; when that is not available, the
    // result of switchToNextHost becomes the answer.
    HostData localHost = DomainUtil.findEnabledHostByAlias(webHost);
    if (!DomainCheckUtil.isDomainAvailable(localHost)) {
      HostData currentHost = switchToNextHost();
      if (currentHost == null) {
        span.setTag("errorDescription", "noValidDomain");
        span.finish(SpanStatus.INTERNAL_ERROR);
      } else {
        span.finish(SpanStatus.OK);
      }
      return currentHost;
    }
    HostData currentHost = getCurrentHost();
    span.finish(SpanStatus.OK);
    // If the page's host is still the current one, no switch has happened yet, so a copy flagged
    // to retry once is returned; otherwise the current host has already changed but the page still
    // failed, which is recorded as an inconsistency before the current host is returned.
    if (localHost.isSameDomain(currentHost)) {
      HostData hostData = new HostData(localHost);
      // 尝试域名切换，且只有一次
      hostData.setOnlyRetryOnce(true);
      return hostData;
    } else {
      // 当前域名发生了切换，但是当用户的请求还是失败了，检查域名的一致性
      ISpan rollSpan = Sentry.startTransaction("domain_inconsistency", "dns.monitor");
      rollSpan.setTag("source", "web");
      rollSpan.finish(SpanStatus.OK);
      return currentHost;
    }
  }

  /**
   * 获取OkHttpClient
   */
  protected OkHttpClient getOkHttpClient() {
    // Throws when called before build has run init.
    if(null==okHttpClient){
      throw new NullPointerException("DomainManager OkHttpClient is null");
    }
    return okHttpClient;
  }

  /**
   * 获取当前域名
   */
  public HostData getCurrentHost() {
    // A null stored host falls back to defaultHost; before build both are null, so this returns
    // null.
    return null== currentHost.get() ? defaultHost : currentHost.get();
  }

  /**
   * Returns the current web domain only for a non-null URL, a user in the experiment group and a
   * URL that DomainCheckUtil lists; otherwise it returns "", and rewriteUrlHost then keeps the
   * URL.
   */
  protected String getHostForUrl(HttpUrl httpUrl) {
    if (null == httpUrl) {
      return "";
    }
    if (!isExperimentGroup()) {
      return "";
    }
    if (!DomainCheckUtil.isHostListed(httpUrl)) {
      return "";
    }
    HostData currentHost = getCurrentHost();
    if (null != currentHost) {
      return currentHost.getWebDomain();
    }
    return "";
  }

  /**
   * The first configured domain string is where every list fetch starts; "" before build or when
   * that list is empty.
   */
  public String getPrimaryDomain() {
    if (domainParam != null && !CollectionsUtil.isListEmpty(domainParam.getDefaultHostList())) {
      return domainParam.getDefaultHostList().get(0);
    }
    return "";
  }

  private DomainManager() {
  }

  /**
   * The holder creates the instance on the first getInstance call, with thread safety from class
   * initialization; build configures this same instance, so a second build overwrites the first
   * configuration.
   */
  private static class DomainManagerHolder {

    private static final DomainManager instance = new DomainManager();
  }

  private boolean isDomainParamEmpty() {
    return domainParam == null || CollectionsUtil.isListEmpty(domainParam.getDefaultHostList());
  }

  private void setDefaultHost(HostData defaultHost) {
    this.defaultHost = defaultHost;
  }

  /**
   * Writes an empty string instead of removing the key; getCachedHost treats empty as no cached
   * host.
   */
  private void clearCachedHost() {
    SharedPreferencesUtil.putPrefString(application,
        "spDomainList", "keyCurrentDomain", "");
  }

  private void fetchDomainListAsync() {
    FetchDomainList.fetchDomainListAsync(getPrimaryDomain(), 0);
  }
  public static DomainManager getInstance() {
    return DomainManagerHolder.instance;
  }

  protected boolean isExperimentGroup() {
    return experimentGroup;
  }

  /**
   * Entry point used by FetchDomainList; a null list resets the dynamic state and the saved host.
   */
  protected void updateDomainList(DomainList domainList) {
    applyDomainList(domainList);
  }

  public Application getApplication() {
    return application;
  }

  /**
   * cookieManager is set only by build, so this needs a built manager.
   */
  protected CookieJar getCookieJar() {
    return cookieManager.getCookieJar();
  }

  protected CookieManager getCookieManager() {
    return cookieManager;
  }

  /**
   * Returns the same list object given to the builder, so changes to it show up here.
   */
  public List<HostData> getDefaultHostList() {
    return defaultHostList;
  }

  public DomainParam getDomainParam() {
    return domainParam;
  }

  public List<HostData> getHostList() {
    return hostList;
  }

  public LogConfig getLogConfig() {
    return logConfig;
  }

  public HostData getDefaultHost() {
    return defaultHost;
  }

  protected String getDefaultHostAddress() {
    return getDefaultHost() != null ? getDefaultHost().getWebDomain() : "";
  }

  /**
   * Build checks that application, defaultHostList, domainParam and cookieManager are set; the
   * annotations alone do not enforce this. logConfig may be left null.
   */
  public static class Builder {

    private @NonNull
    Application application;
    private @NonNull
    List<HostData> defaultHostList;
    private @NonNull
    DomainParam domainParam;
    private @NonNull
    CookieManager cookieManager;
    private @Nullable
    LogConfig logConfig;

    public Builder() {
    }


    /**
     * @param application 必填
     * @return Builder
     */
    public Builder setApplication(Application application) {
      this.application = application;
      return this;
    }

    public Builder setCookieManager(CookieManager cookieManager) {
      this.cookieManager = cookieManager;
      return this;
    }


    /**
     * @param defaultHostList 默认域名列表 必填
     * @return Builder
     */
    public Builder setDefaultHostList(List<HostData> defaultHostList) {
      this.defaultHostList = defaultHostList;
      return this;
    }


    /**
     * @param domainParam 拉取域名接口（可自定义域名配置） 必填
     * @return Builder
     */
    public Builder setDomainParam(DomainParam domainParam) {
      this.domainParam = domainParam;
      return this;
    }


    /**
     * @param logConfig 日志（可选）
     * @return Builder
     */
    public Builder setLogConfig(LogConfig logConfig) {
      this.logConfig = logConfig;
      return this;
    }

    /**
     * All checks run before the singleton is touched, so a failed build leaves the earlier
     * configuration in place; a null logConfig is replaced by LogUtil's default before init runs.
     */
    public DomainManager build() {
      if (null == application) {
        throw new IllegalArgumentException("context cannot be null");
      }
      if (CollectionsUtil.isListEmpty(defaultHostList)) {
        throw new IllegalArgumentException("defaultHostList cannot be null or empty");
      }
      if (null == domainParam) {
        throw new IllegalArgumentException("domainParam cannot be null");
      }
      if (null == cookieManager) {
        throw new IllegalArgumentException("cookieManager cannot be null");
      }
      DomainManager domainManager = getInstance();
      domainManager.application = application;
      domainManager.defaultHostList = defaultHostList;
      domainManager.domainParam = domainParam;
      domainManager.cookieManager = cookieManager;
      domainManager.logConfig = logConfig == null ? LogUtil.defaultLogConfig() : logConfig;
      domainManager.init();
      return domainManager;
    }

  }

}

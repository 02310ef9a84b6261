/*
 * Caches device and network identifiers fetched from DeviceUtils and NetworkUtils, and tracks
 * whether a network is up. Each getter fills its volatile field once under a lock on this object,
 * then serves the cached value. observeNetworkState registers one ConnectivityManager callback
 * that sets networkAvailable. On link changes that callback also reloads the IP, MAC and subtype
 * caches unless cacheFrozen is set. onReadPhoneStateGranted and reset clear a cached value so the
 * next getter call reads it again.
 */
package com.lanvano.supertoolkit.customtools

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import com.lanvano.supertoolkit.phonetools.NetworkUtils
import com.lanvano.supertoolkit.resourcetools.DeviceUtils

/**
 * 设备和网络安全工具类
 */
object SecurityUtils {

    @Volatile
    private var cachedDeviceName: String? = null
    @Volatile
    private var cachedDeviceId: String? = null
    @Volatile
    private var cachedNetworkIp: String? = null
    @Volatile
    private var cachedNetworkMac: String? = null
    @Volatile
    private var cachedNetworkSsid: String? = null

    @JvmStatic
    fun getDeviceId(context: Context): String? {
        // Double-checked locking: the outer test skips the lock once the field is filled, and the
        // inner test stops two threads that both saw null from loading twice. A null result is not
        // cached, so the lookup repeats on the next call.
        if (cachedDeviceId == null) {
            synchronized(SecurityUtils) {
                if (cachedDeviceId == null) {
                    cachedDeviceId = DeviceUtils.getAndroidId(context)
                }
            }
        }
        return cachedDeviceId
    }

    @JvmStatic
    fun getDeviceName(context: Context): String? {
        if (cachedDeviceName == null) {
            synchronized(SecurityUtils) {
                if (cachedDeviceName == null) {
                    cachedDeviceName = DeviceUtils.getOrCreateAndroidUuid(context)
                }
            }
        }
        return cachedDeviceName
    }

    @JvmStatic
    fun getNetworkIp(context: Context): String? {
        if (cachedNetworkIp == null) {
            synchronized(SecurityUtils) {
                if (cachedNetworkIp == null) {
                    cachedNetworkIp = NetworkUtils.getIpAddress(context)
                }
            }
        }
        return cachedNetworkIp
    }

    @JvmStatic
    fun getNetworkMac(context: Context): String? {
        if (cachedNetworkMac == null) {
            synchronized(SecurityUtils) {
                if (cachedNetworkMac == null) {
                    cachedNetworkMac = NetworkUtils.getMacAddress(context)
                }
            }
        }
        return cachedNetworkMac
    }

    @JvmStatic
    fun getNetworkSsid(context: Context): String {
        if (cachedNetworkSsid == null) {
            synchronized(SecurityUtils) {
                if (cachedNetworkSsid == null) {
                    cachedNetworkSsid = NetworkUtils.getNetworkSubtype(context)
                }
            }
        }
        // The return type is non-null, so a null from getNetworkSubtype throws
        // NullPointerException here.
        return cachedNetworkSsid!!
    }

    /**
     * When true, link changes stop overwriting the network caches, though the getters still fill
     * any field that is null.
     */
    @Volatile
    var cacheFrozen = false

    /**
     * Stays true until observeNetworkState or its callbacks write it.
     */
    @Volatile
    @JvmStatic
    var networkAvailable = true
        private set

    @Volatile
    private var registeredNetworkCallback: ConnectivityManager.NetworkCallback? = null

    private fun refreshCache(context: Context) {
        if (cacheFrozen) return

        cachedNetworkIp = NetworkUtils.getIpAddress(context)
        cachedNetworkMac = NetworkUtils.getMacAddress(context)
        cachedNetworkSsid = NetworkUtils.getNetworkSubtype(context)
    }

    @JvmOverloads
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @JvmStatic
    fun observeNetworkState(context: Context, callback: ((Boolean) -> Unit)? = null) {
        try {
            val appContext = context.applicationContext ?: context
            val connectivityManager =
                (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                    ?: return

            // ✅ 注册网络监听
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    networkAvailable = true
                    callback?.invoke(true)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    networkAvailable = false
                    callback?.invoke(false)
                }

                override fun onLinkPropertiesChanged(
                    network: Network,
                    linkProperties: LinkProperties
                ) {
                    // The getters never refresh a filled cache, so a new address or link is picked
                    // up only here.
                    refreshCache(appContext)
                }
            }

            synchronized(SecurityUtils) {
                // A failed unregister is ignored. The field is cleared before registering so it
                // never names a callback whose registration threw.
                registeredNetworkCallback?.let { previous ->
                    runCatching { connectivityManager.unregisterNetworkCallback(previous) }
                }
                registeredNetworkCallback = null
                // From API 24 only the system default network reports. Below that, every network
                // matching a plain request reports, so the flag follows whichever network changed
                // last.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)
                } else {
                    val request = NetworkRequest.Builder().build()
                    connectivityManager.registerNetworkCallback(request, networkCallback)
                }
                registeredNetworkCallback = networkCallback
            }

            // 初始化状态
            val activeNetwork = connectivityManager.activeNetworkInfo
            // Seeds the flag at once from the active network, so callback can fire here and again
            // from onAvailable.
            networkAvailable = activeNetwork?.isAvailable ?: false
            callback?.invoke(networkAvailable)

        } catch (e: Exception) {
            // Any failure, such as a missing network-state permission, is printed and swallowed,
            // leaving networkAvailable unchanged.
            e.printStackTrace()
        }
    }

    /**
     * The device id is read afresh once the phone-state permission has been granted.
     */
    @JvmStatic
    fun onReadPhoneStateGranted(context: Context) {
        cachedDeviceId = null
        getDeviceId(context)
    }

    /**
     * 清除设备名称
     * 清除设备名便于重新生成。
     */
    fun reset(context: Context) {
        cachedDeviceName = null
        DeviceUtils.clearAndroidUuid(context)
    }
}

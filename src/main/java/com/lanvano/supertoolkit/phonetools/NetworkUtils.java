package com.lanvano.supertoolkit.phonetools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.Inet4Address;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 网络、运营商与 Wi-Fi 信息。读取失败（无服务、无权限）时返回空串、null 或 false，不抛异常
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public final class NetworkUtils {

    private static final String NONE = "NONE";
    private static final String WIFI = "WIFI";
    private static final String UNKNOWN = "UNKNOWN";

    private NetworkUtils() {
    }

    /**
     * 当前注册网络的 MCC+MNC，如 "46000"
     */
    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : nonNull(tm.getNetworkOperator());
    }

    /**
     * 当前注册网络的运营商名称
     */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : nonNull(tm.getNetworkOperatorName());
    }

    /**
     * 按 SIM 卡的 MCC+MNC 识别国内运营商，识别不了时用 SIM 卡上的运营商名称
     */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return "";
        }
        String simOperator = nonNull(tm.getSimOperator());
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
            case "46020":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            case "46015":
                return "中国广电";
            default:
                return nonNull(tm.getSimOperatorName());
        }
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager tm = telephony(context);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * "GSM"、"CDMA"、"SIP" 或 "NONE"
     */
    public static String getPhoneType(Context context) {
        TelephonyManager tm = telephony(context);
        int type = tm == null ? TelephonyManager.PHONE_TYPE_NONE : tm.getPhoneType();
        switch (type) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                return NONE;
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = connectivity(context);
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前连接类型："NONE"、"WIFI"，移动网络时为 "2G"/"3G"/"4G"/"5G"/"UNKNOWN"
     */
    public static String getNetworkSubtype(Context context) {
        ConnectivityManager cm = connectivity(context);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        if (isWifiConnected(context)) {
            return WIFI;
        }
        return getCellularNetworkType(context);
    }

    /**
     * 移动数据网络代际："2G"/"3G"/"4G"/"5G"，无法判断时为 "UNKNOWN"
     */
    public static String getCellularNetworkType(Context context) {
        TelephonyManager tm = telephony(context);
        int type;
        try {
            type = tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? tm.getDataNetworkType() : tm.getNetworkType();
        } catch (SecurityException e) {
            return UNKNOWN;
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return UNKNOWN;
        }
    }

    public static WifiInfo getWifiInfo(Context context) {
        return wifi(context).getConnectionInfo();
    }

    /**
     * Wi-Fi 子网掩码，点分十进制；取不到时为空串
     */
    public static String getWifiNetmask(Context context) {
        DhcpInfo dhcp = wifi(context).getDhcpInfo();
        return dhcp == null || dhcp.netmask == 0 ? "" : intToIp(dhcp.netmask);
    }

    /**
     * Wi-Fi 网关地址，点分十进制；取不到时为空串
     */
    public static String getWifiGateway(Context context) {
        DhcpInfo dhcp = wifi(context).getDhcpInfo();
        return dhcp == null || dhcp.gateway == 0 ? "" : intToIp(dhcp.gateway);
    }

    /**
     * 系统 HTTP 代理 "host:port"，未设置时为空串
     */
    public static String getProxyAddress(Context context) {
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String port = System.getProperty("http.proxyPort");
        return TextUtils.isEmpty(port) ? host : host + ":" + port;
    }

    /**
     * 当前网络的 DNS 服务器，逗号分隔；取不到时为空串
     */
    public static String getDnsServers(Context context) {
        ConnectivityManager cm = connectivity(context);
        if (cm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        Network network = cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        if (properties == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (InetAddress address : properties.getDnsServers()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(address.getHostAddress());
        }
        return sb.toString();
    }

    /**
     * 本机第一个非回环 IPv4 地址；没有时为 null
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * wlan0 网卡的硬件地址，如 "aa:bb:cc:dd:ee:ff"；没有时为 null
     */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            byte[] mac = nif == null ? null : nif.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 当前注册的基站信息（需要定位权限）；没有或无权限时为 null
     */
    public static JSONObject getCellLocationInfo(Context context) {
        TelephonyManager tm = telephony(context);
        try {
            List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells == null) {
                return null;
            }
            for (CellInfo cell : cells) {
                if (!cell.isRegistered()) {
                    continue;
                }
                JSONObject json = new JSONObject();
                if (cell instanceof CellInfoLte) {
                    CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                    json.put("type", "LTE").put("cid", id.getCi()).put("lac", id.getTac());
                } else if (cell instanceof CellInfoGsm) {
                    CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                    json.put("type", "GSM").put("cid", id.getCid()).put("lac", id.getLac());
                } else if (cell instanceof CellInfoWcdma) {
                    CellIdentityWcdma id = ((CellInfoWcdma) cell).getCellIdentity();
                    json.put("type", "WCDMA").put("cid", id.getCid()).put("lac", id.getLac());
                } else {
                    continue;
                }
                return json;
            }
        } catch (SecurityException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用系统 ping 命令探测主机是否可达（1 个包，最多等 3 秒）
     */
    public static boolean pingHost(String host) {
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", "1", "-w", "3", host).redirectErrorStream(true).start();
            return process.waitFor(5, TimeUnit.SECONDS) && process.exitValue() == 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String intToIp(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}

/*
 * Answers web-page requests for camera and microphone access by asking the Android user for the
 * matching runtime permissions through the fragment's permissionHelper, then reports the granted
 * subset back to the web engine through the MediaAccessPermissionsCallback. The request arrives as
 * a bit mask (4 audio, 2 video). An anonymous listener collects granted and denied results until
 * every requested permission has been answered, and only then invokes the engine callback.
 */
package com.lanvano.generalloanlib.module.web

import android.Manifest
import android.os.Build
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension
import com.tencent.smtt.export.external.interfaces.MediaAccessPermissionsCallback

class YqdProxyWebChromeClientExtension(val fragment: YqdCommonFragment) :
    ProxyWebChromeClientExtension() {

    override fun onPermissionRequest(
        originUrl: String?,
        requestPermission: Long,
        callback: MediaAccessPermissionsCallback
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val needRequestPermissions = ArrayList<String>()
            // 4: audio capture
            if (requestPermission and 4L == 4L) {
                needRequestPermissions.add(Manifest.permission.RECORD_AUDIO)
            }
            // 2: video capture
            if (requestPermission and 2L == 2L) {
                needRequestPermissions.add(Manifest.permission.CAMERA)
            }
            fragment.permissionHelper.get().requestPermissions(fragment, object : PermissionHelper.CallBackArray {
                // Counts answers across separate denied and granted calls; checkSize fires the
                // engine callback when this reaches the number of permissions requested.
                var allPermissionsResultsCount = 0
                // The mask is rebuilt only from granted permissions, e.g. a request of 6 with the
                // camera granted and audio denied ends as 2 after two answers.
                var resources = 0L
                private fun checkSize() {
                    if (allPermissionsResultsCount == needRequestPermissions.size) {
                        fragment.permissionHelper.get().clearCallBackArray()
                        callback.invoke(originUrl, resources, false)
                    }
                }

                override fun denied(permission: Array<out String>?) {
                    allPermissionsResultsCount += permission?.size ?: 0
                    checkSize()
                }

                override fun granted(permission: Array<out String>?) {
                    allPermissionsResultsCount += permission?.size ?: 0
                    permission?.forEach {
                        when (it) {
                            Manifest.permission.CAMERA -> {
                                resources = resources or 2L
                            }
                            Manifest.permission.RECORD_AUDIO -> {
                                resources = resources or 4L
                            }
                        }
                    }
                    checkSize()
                }
            }, *needRequestPermissions.toTypedArray())
        } else {
            // Below API 23 runtime permissions are not requested, so the incoming mask is passed
            // back unchanged, including any bits other than 2 and 4.
            callback.invoke(originUrl, requestPermission, false)
        }
        // Returns true on both branches; on API 23 and above the engine callback is invoked later,
        // from the permission results.
        return true
    }

}

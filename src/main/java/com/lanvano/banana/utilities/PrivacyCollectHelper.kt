package com.lanvano.banana.utilities

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.network.YqdApiInterface
import com.lanvano.generalloanlib.interfaces.OnGetContactListener
import com.lanvano.generalloanlib.models.Contact
import com.lanvano.generalloanlib.permission.PermissionsMapper
import com.lanvano.generalloanlib.utils.phonedatautils.PhoneContactsManager
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper

/**
 * Collection of what a home privacy popup asks for: its authList names the items (CONTACTS, LOCATION, APP_LIST...).
 * The system permissions behind those items are requested when the caller asks for it; the items the user allows
 * are then read (the phone book for CONTACTS) and sent to the server with the scene that asked.
 */
object PrivacyCollectHelper {

    private const val CONTACT_BATCH = 500

    interface PrivacyCollectListener {
        /** Every requested permission has been granted or denied. */
        fun onPermissionsResolved()

        fun onError(throwable: Throwable)

        fun onCollectStarted()

        fun onCollectFinished()
    }

    /** The Android permissions behind the items; items without one (app list, addresses...) need none. */
    private fun systemPermissions(authList: List<String>): List<String> =
        authList.map(PermissionsMapper::toSystemPermission).filter { it.startsWith("android.permission.") }

    fun hasPermissions(context: Context, authList: List<String>): Boolean =
        systemPermissions(authList).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Collects the items for [scene]. With [permissionsGranted] false the missing permissions are requested first and
     * [PrivacyCollectListener.onPermissionsResolved] reports when the user has answered them all.
     */
    @JvmOverloads
    fun collect(
        activity: YqdBaseActivity,
        scene: String,
        authList: List<String>,
        permissionsGranted: Boolean = true,
        listener: PrivacyCollectListener? = null
    ) {
        val permissions = systemPermissions(authList).toTypedArray()
        if (permissionsGranted || permissions.isEmpty()) {
            listener?.onPermissionsResolved()
            upload(activity, scene, authList, listener)
            return
        }
        activity.permissionHelper.get().requestPermissions(activity, object : PermissionHelper.CallBackArray {
            private var answered = 0

            override fun granted(granted: Array<String>?) = answer(granted?.size ?: 0)

            override fun denied(denied: Array<String>?) = answer(denied?.size ?: 0)

            private fun answer(count: Int) {
                answered += count
                if (answered >= permissions.size) {
                    activity.permissionHelper.get().clearCallBackArray()
                    listener?.onPermissionsResolved()
                    upload(activity, scene, authList, listener)
                }
            }
        }, *permissions)
    }

    private fun upload(activity: YqdBaseActivity, scene: String, authList: List<String>, listener: PrivacyCollectListener?) {
        // Only items whose permission the user gave are collected.
        val allowed = authList.filter { hasPermissions(activity, listOf(it)) }
        listener?.onCollectStarted()
        val send = { contacts: List<Contact>? ->
            val params = mutableMapOf<String, Any?>("scene" to scene, "authList" to allowed)
            if (contacts != null) {
                params["contacts"] = contacts.map { mapOf("name" to it.name, "mobile" to it.phoneNumber) }
            }
            (activity.apiHelper.retrofitApiHelper as YqdApiInterface).uploadEvidenceData(params)
                .subscribe(object : YqdObserver<YqdBaseResponse?>(activity) {
                    override fun onSuccess(result: YqdBaseResponse?) {
                        listener?.onCollectFinished()
                    }

                    override fun handleError(throwable: Throwable?, result: YqdBaseResponse?) {
                        listener?.onError(throwable ?: IllegalStateException(result?.status?.detail ?: "upload failed"))
                    }

                    // Collection runs behind the home page; a failure is not shown to the user.
                    override fun shouldNotifyCallBack(): Boolean = false
                })
        }
        if (PermissionsMapper.contactsName in allowed) {
            PhoneContactsManager.getInstance().fetchSimpleContacts(activity, CONTACT_BATCH, object : OnGetContactListener {
                override fun onContactsLoaded(contacts: ArrayList<Contact>) {
                    send(contacts)
                }

                override fun onContactsFailed() {
                    send(emptyList())
                }
            })
        } else {
            send(null)
        }
    }
}

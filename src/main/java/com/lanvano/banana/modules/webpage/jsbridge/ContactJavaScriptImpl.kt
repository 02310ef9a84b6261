package com.lanvano.banana.modules.webpage.jsbridge

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanvano.banana.modules.webpage.YqdWebPageFragment
import com.lanvano.generalloanlib.interfaces.OnGetContactListener
import com.lanvano.generalloanlib.models.Contact
import com.lanvano.generalloanlib.module.web.jsbridge.BaseJavaScriptImpl
import com.lanvano.generalloanlib.utils.phonedatautils.PhoneContactsManager

/**
 * Reads the phone book and the installed apps for the page. Contacts need the READ_CONTACTS
 * permission (the page asks for it with requestPermission first); without it the page gets
 * {"success":false}.
 */
class ContactJavaScriptImpl(private val webPageFragment: YqdWebPageFragment) : BaseJavaScriptImpl(webPageFragment) {

    /**
     * Answers {"success":true,"contacts":[{"name":..,"mobile":..}]}; with detail each contact also
     * carries email, company and address.
     */
    fun getContacts(detail: Boolean, function: CallBackFunction) {
        val activity = requireHostActivity()
        val listener = object : OnGetContactListener {
            override fun onContactsLoaded(contacts: ArrayList<Contact>) {
                val reply = JsonObject()
                reply.addProperty("success", true)
                reply.add("contacts", JsonArray().apply {
                    contacts.forEach { add(toJson(it, detail)) }
                })
                activity.runOnUiThread { function.onCallBack(reply.toString()) }
            }

            override fun onContactsFailed() {
                activity.runOnUiThread { function.onCallBack(FAILED) }
            }
        }
        if (detail) {
            PhoneContactsManager.getInstance().fetchDetailContacts(activity, listener)
        } else {
            PhoneContactsManager.getInstance().fetchSimpleContacts(activity, BATCH_SIZE, listener)
        }
    }

    private fun toJson(contact: Contact, detail: Boolean) = JsonObject().apply {
        addProperty("name", contact.name)
        addProperty("mobile", contact.phoneNumber)
        if (detail) {
            addProperty("email", contact.email)
            addProperty("company", contact.company)
            addProperty("address", contact.address)
        }
    }

    /**
     * Opens the phone's contact picker: {"success":true,"name":..,"mobile":..} of the picked
     * number, or {"success":false} when none was picked.
     */
    fun selectContact(function: CallBackFunction) {
        val activity = requireHostActivity()
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "web_select_contact_" + System.identityHashCode(function),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            val uri = result.data?.data
            function.onCallBack(if (result.resultCode == Activity.RESULT_OK && uri != null) readContact(uri) else FAILED)
        }
        launcher.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
    }

    private fun readContact(uri: Uri): String {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        requireHostActivity().contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return JsonObject().apply {
                    addProperty("success", true)
                    addProperty("name", cursor.getString(0))
                    addProperty("mobile", cursor.getString(1)?.replace(Regex("[^0-9+]"), ""))
                }.toString()
            }
        }
        return FAILED
    }

    /**
     * Answers [{"packageName":..,"appName":..,"versionName":..,"isSystemApp":..}] for the apps
     * the phone lets this app see.
     */
    fun getInstalledAppInfo(function: CallBackFunction) {
        val packageManager = requireHostActivity().packageManager
        val apps = JsonArray()
        packageManager.getInstalledPackages(0).forEach { info ->
            val appInfo = info.applicationInfo
            apps.add(JsonObject().apply {
                addProperty("packageName", info.packageName)
                addProperty("appName", appInfo?.loadLabel(packageManager)?.toString())
                addProperty("versionName", info.versionName)
                addProperty("isSystemApp", appInfo != null && appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0)
            })
        }
        function.onCallBack(apps.toString())
    }

    private companion object {
        const val FAILED = "{\"success\":false}"
        const val BATCH_SIZE = 500
    }
}

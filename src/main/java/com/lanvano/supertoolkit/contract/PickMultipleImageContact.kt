/*
 * Opens the system pick activity over the external image collection with multi-select allowed, and
 * collects the returned Uris into a list, empty when the result is not OK or carries no intent.
 */
package com.lanvano.supertoolkit.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickMultipleImageContact : ActivityResultContract<Void?, List<Uri>>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        // setDataAndType replaces the data given to the constructor, so the request ends up with
        // the image collection Uri plus an image type.
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyList()
        }
        return collectUris(intent)
    }

    /**
     * Merges data and clipData entries in a set, so a Uri reported twice appears once.
     */
    private fun collectUris(intent: Intent): List<Uri> {
        val uris = mutableSetOf<Uri>()
        intent.data?.let(uris::add)
        val clipData = intent.clipData
        if (clipData == null && uris.isEmpty()) {
            return emptyList()
        }
        if (clipData != null) {
            for (index in 0 until clipData.itemCount) {
                clipData.getItemAt(index).uri?.let(uris::add)
            }
        }
        return ArrayList(uris)
    }
}

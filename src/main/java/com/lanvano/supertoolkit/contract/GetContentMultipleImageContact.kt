/*
 * Asks a system content picker for openable images with multi-select allowed, then gathers the
 * returned Uris into a list; a non-OK result or a missing intent gives an empty list.
 */
package com.lanvano.supertoolkit.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class GetContentMultipleImageContact : ActivityResultContract<Void?, List<Uri>>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            .setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyList()
        }
        return collectUris(intent)
    }

    /**
     * Pickers may return one image in data, several in clipData, or both; the insertion-ordered
     * set merges them and keeps a Uri found in both only once.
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

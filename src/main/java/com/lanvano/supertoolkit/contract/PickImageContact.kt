/*
 * Opens the system pick activity over the external image media collection and yields the picked
 * image's Uri, or null when the result is not OK.
 */
package com.lanvano.supertoolkit.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class PickImageContact : ActivityResultContract<Void?, Uri?>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(Intent.ACTION_PICK, null)
            .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A null intent also yields null.
        return if (resultCode == Activity.RESULT_OK) return intent?.data else null
    }
}

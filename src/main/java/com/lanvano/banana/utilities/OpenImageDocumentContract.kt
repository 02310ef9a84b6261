package com.lanvano.banana.utilities

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

class OpenImageDocumentContract : ActivityResultContracts.OpenDocument() {

    /**
     * The type replaces whatever input produced, so the picker offers only images.
     */
    override fun createIntent(context: Context, input: Array<out String>): Intent {
        return super.createIntent(context, input)
            .setType("image/*")
    }
}

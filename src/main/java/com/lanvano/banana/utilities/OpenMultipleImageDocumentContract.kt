package com.lanvano.banana.utilities

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

class OpenMultipleImageDocumentContract : ActivityResultContracts.OpenMultipleDocuments() {

    /**
     * The type replaces whatever input produced, so multi-select offers only images.
     */
    override fun createIntent(context: Context, input: Array<out String>): Intent {
        return super.createIntent(context, input)
            .setType("image/*")
    }
}

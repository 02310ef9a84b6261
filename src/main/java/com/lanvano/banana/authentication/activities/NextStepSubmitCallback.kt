/*
 * Serves as a (String) -> Unit callback that uploads an image path through the activity. On
 * success it moves to the next step, and on failure it shows a toast and dismisses the loading
 * dialog.
 */
package com.lanvano.banana.authentication.activities

import com.lanvano.supertoolkit.widgets.BaseUtils

private class NextStepSubmitCallback(private val activity: BananaBaseIdentityCardActivity) : (String) -> Unit {
    override fun invoke(fullImagePath: String) {
        submitImagePath(fullImagePath)
    }

    private fun submitImagePath(fullImagePath: String) {
        activity.uploadImage(fullImagePath,
                { activity.goToNextStep() },
                {
                    BaseUtils.postToastSafely(activity.getContext2(),
                            "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u5728\u7a33\u5b9a\u7f51\u7edc\u4e0b\u64cd\u4f5c")
                    activity.dismissLoadingDialog()
                }
            )
    }
}

/*
 * Callback that sets the fragment's materialLoading flag to true each time it runs.
 */
package com.lanvano.banana.modules.homepage

internal class MaterialLoadingOn(private val fragment: YqdHomeFragmentV4Revision) :  () -> Unit {

    override fun invoke() {
        fragment.materialLoading = true
    }
}

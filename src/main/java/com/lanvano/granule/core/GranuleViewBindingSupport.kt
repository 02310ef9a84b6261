/*
 * Lets Granule.inflateBinding create a binding when there is no view, or bind one to an existing
 * view.
 */
package com.lanvano.granule.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * 为Granule创建或绑定ViewBinding，由granule编译插件实现
 */
interface GranuleViewBindingSupport {

    fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding

    fun bindViewBinding(view: View): ViewBinding
}

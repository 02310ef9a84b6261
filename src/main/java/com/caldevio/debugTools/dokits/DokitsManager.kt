/*
 * Holds an Application for grouping AbstractKit entries. Both edit methods ignore their callbacks,
 * and getKits returns a new, empty map on each call.
 */
package com.caldevio.debugTools.dokits

import android.app.Application
import com.didichuxing.doraemonkit.kit.AbstractKit

class DokitsManager(val application: Application) {

    fun editNormalFuncGroup(wrapper: (list: ArrayList<AbstractKit>) -> Unit) {

    }

    fun editMoreSettingGroup(wrapper: (list: ArrayList<AbstractKit>) -> Unit) {

    }

    fun getKits(): LinkedHashMap<String, List<AbstractKit>> {
        return LinkedHashMap<String, List<AbstractKit>>()
    }
}

/*
 * Reports a switch's new checked state together with its item type.
 */
package com.lanvano.banana.modules.homepage.account

import android.widget.CompoundButton

interface OnCheckedChangeListener {
    fun onCheckedChanged(button: CompoundButton, isChecked: Boolean, itemType: String?)
}

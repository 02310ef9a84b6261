/*
 * Mutable holder for one optional File, null until a caller sets it.
 */
package com.lanvano.generalloanlib.utils

import java.io.File

internal class OutputFileTaker(var file: File? = null)

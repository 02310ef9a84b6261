/*
 * Singleton dependency-injection qualifier that tags bindings by its object identity.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Qualifier

internal object UserLoginStatusQualifier : Qualifier

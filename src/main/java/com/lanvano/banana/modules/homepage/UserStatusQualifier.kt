/*
 * Singleton dependency-injection qualifier, separate from `UserLoginStatusQualifier`, for tagging
 * bindings.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Qualifier

internal object UserStatusQualifier : Qualifier

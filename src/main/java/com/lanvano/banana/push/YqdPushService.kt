/*
 * Declares the push SDK's common service subclass without adding behaviour.
 */
package com.lanvano.banana.push

import cn.jpush.android.service.JCommonService

class YqdPushService : JCommonService()

/*
 * Permission states, with only one: authorized but not yet obtained.
 */
package com.lanvano.banana.models

enum class PermissionTag {
    AUTHORIZED_NOT_GET, //已授权,未获取
}

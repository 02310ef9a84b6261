/*
 * Five constants with no fields or methods; DEFAULT has ordinal zero.
 */
package com.lanvano.generalloanlib.models

enum class RefreshAuthExptEnum {
    DEFAULT,
    SECOND_NEW_USER_FIRST,
    SECOND_NEW_USER_SECOND,
    RELOAN_OPTIMIZATION_FIRST,
    RELOAN_OPTIMIZATION_SECOND
}

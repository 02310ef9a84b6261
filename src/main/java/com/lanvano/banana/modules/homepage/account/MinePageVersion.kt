/*
 * Mine page layout versions that account screens choose between.
 */
package com.lanvano.banana.modules.homepage.account

enum class MinePageVersion {
    V2,
    V4,
}

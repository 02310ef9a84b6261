/*
 * String keys naming the personal-center page and the home page.
 */
package com.lanvano.banana.common.dialog

class DialogPage {
    companion object {
        //个人中心页
        const val MINE_PAGE = "MINE_PAGE"

        //首页
        const val HOME_PAGE = "HOME_PAGE"
    }
}

/*
 * Member-center menu entry: the MiscRichMenuItem fields plus a memberUrl link.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class MemberCenter extends MiscRichMenuItem implements Serializable {
    /**
     * 会员中心页面的 H5 链接
     */
    public String memberUrl;
}

// Stand-in for Umeng share: what a ShareAction carries.
package com.umeng.socialize;

public class ShareContent {
    public String mText;
    public Object mMedia;
}

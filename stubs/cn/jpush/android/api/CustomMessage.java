// Stand-in for JPush (cn.jpush.android): a custom (pass-through) push message.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}

/*
 * Describes one item to share: id, title, text, link, content and image URLs, share type, an
 * enabled flag and a creation time. The class is Serializable so it can be passed whole.
 * fromWebShareMeta converts the share data from a web page into this form.
 */
package com.lanvano.banana.models;

import java.io.Serializable;

public class SnsShareMeta implements Serializable {
    public String id;
    public String title;
    public String content;
    public String link;
    public String contentUrl;
    public String imageUrl;

    /**
     * 分享类型
     */
    public SnsShareType actionType;
    // 是否可用
    public Boolean isEnabled;

    public Long createTime;

    /**
     * 从网页分享信息构造 SnsShareMeta 对象，meta 为空时返回 null
     */
    public static SnsShareMeta fromWebShareMeta(WebShareMeta meta) {
        if (meta != null) {
            SnsShareMeta shareMeta = new SnsShareMeta();
            shareMeta.title = meta.title;
            // The web desc becomes content and imgUrl becomes imageUrl; id, contentUrl, isEnabled
            // and createTime stay null.
            shareMeta.content = meta.desc;
            shareMeta.link = meta.link;
            shareMeta.imageUrl = meta.imgUrl;
            // Marks every converted item as FROM_WEB, whatever the web share type was.
            shareMeta.actionType = SnsShareType.FROM_WEB;
            return shareMeta;
        }
        return null;
    }
}

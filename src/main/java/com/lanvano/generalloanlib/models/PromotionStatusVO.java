/*
 * Serializable promotion state: two flags, a button list, and an audit message that starts with a
 * preset default text.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;
import java.util.List;

public class PromotionStatusVO implements Serializable{
    public boolean promotion;
    public boolean inAudit;
    public List<PromotionButtonVO> buttonList;
    public String auditMessage="提额申请评估中，大约1分钟，请您耐心等待!";
}

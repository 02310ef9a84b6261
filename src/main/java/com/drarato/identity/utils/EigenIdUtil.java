/*
 * Builds an identifier from an NFC tag and a user id. It reads the tag id bytes as a string and
 * rejects ids where one character fills at least half the length. Otherwise it passes the user id
 * and the tag id string to AESUtil.encryption. Any failure yields an empty string.
 */
package com.drarato.identity.utils;

import lib.core.codec.util.ByteUtil;

import android.nfc.Tag;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class EigenIdUtil {
    /**
     * 出现次数最多的字符，其次数达到字符串长度的一半及以上时视为异常
     */
    private static boolean isAbnormalId(String str){
        HashMap<String,Integer> map=new HashMap<>();
        char[] chars = str.toCharArray();
        for (char aChar : chars) {
            Integer count = map.get(aChar + "");
            if (count==null){
                count=0;
            }
            map.put(aChar + "",++count);
        }
        // The half is integer division, so "AAB1" has length 4 and a top count of 2; 2 >= 2 makes
        // it abnormal.
        return (Integer) getMaxValue(map)>=str.length()/2;
    }

    public static String getEigenId(Tag tag,String userId) {
        try {
            if (isAbnormalId(getTagId(tag))) {
                return "";
            }
            return AESUtil.encryption(userId,getTagId(tag));
        }catch (Exception e){
            return "";
        }
    }

    private static Object getMaxValue(Map<String, Integer> map) {
        if (map == null)  {
            return 0;
        }
        int c = map .size();
        Object[] counts = map .values().toArray();
        // Sorting the counts ascending puts the largest count last.
        Arrays.sort(counts);
        return counts[c - 1];
    }
    private static String getTagId(Tag tag){
        String tagId="";
        try {
            // If reading the id throws, for example on a null tag, the result stays the empty
            // string.
            tagId=ByteUtil.bytesToString(tag.getId());
        }catch (Exception e){

        }
        return  tagId;
    }
}

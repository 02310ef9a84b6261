/*
 * Serializable model of an ID card OCR result: card completeness and position, a side value, a map
 * of legality scores and one Dict per text field such as name or ID number. Each Dict pairs the
 * recognised text with a quality score, a logic value and a Rect of four Points. The getters and
 * setters are plain accessors over the public fields and add no checks. The nested types are inner
 * classes, so each instance is tied to an enclosing FaceIdOcrV3VO.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;
import java.util.HashMap;

public class FaceIdOcrV3VO implements Serializable{
    /**
     * Values compared against side; SIDE_FRONT is 0 and SIDE_BACK is 1.
     */
    public final static int SIDE_FRONT = 0;
    public final static int SIDE_BACK = 1;

    /**
     * An int, so it reads 0 when never set, and that cannot be told apart from an explicit 0.
     */
    public int result;

    /**
     * 证件边缘完整度：
     * -1表示该边缘不完整或太模糊
     * 1表示该边缘完整且清晰
     * 说明：当该项为-1时，图片类型为扫描件和翻拍件的概率会低一些，实际使用中需格外注意。
     */
    public int completeness;

    /**
     * card_rect	证件边缘框的位置，如果证件不完整，则该值返回null
     */
    public Rect card_rect;

    /**
     * 错误信息，在发生错误时将返回该字段
     * 正确返回时则不返回 ERROR 字段
     */
    public String ERROR;

    /**
     * side
     * 证件面，取值见 SIDE_FRONT / SIDE_BACK
     */
    public int side;

    /**
     * 证件属性检测结果
     * key：检测项名称
     * value：可信度评分
     * *
     * -	ID_photo_monochrome：照片是否灰色处理的黑白照，仅在证件类型为身份证、中华人民共和国港澳居民居住证、中华人民共和国台湾居民居住证时有返回。
     * -	ID_photo_normal：是否正常证件照，仅在证件类型为身份证、中华人民共和国港澳居民居住证、中华人民共和国台湾居民居住证时有返回。
     * -	color_monochrome：照片是否彩色处理的黑白照，仅在证件类型为身份证、中华人民共和国港澳居民居住证、中华人民共和国台湾居民居住证时有返回。
     * -	edge_aberrant：边缘是否存在异常，仅在证件类型为身份证、中华人民共和国港澳居民居住证、中华人民共和国台湾居民居住证时有返回。
     * -	face_aberrant：人头像图层是否存在异常，仅在证件类型为身份证、中华人民共和国港澳居民居住证、中华人民共和国台湾居民居住证时有返回。
     * -	face_ps：人头像图层是否是PS过的，仅在证件类型为身份证、中华人民共和国港澳居民居住证、中华人民共和国台湾居民居住证时有返回。
     * -	ID_abnormal：证件框和证件上内容是否存在不一致，现在未启用，统一返回-1。
     * -	edge_PS：边缘是否存在PS痕迹，仅在证件类型为身份证、中华人民共和国港澳居民居住证、中华人民共和国台湾居民居住证时有返回。
     * -	background_synthesis_portrait：人头像图层和证件框是否融合处理，仅在证件类型为护照时有返回。
     * -	ID_photo_fabricate：照片又不正常，仅在证件类型为护照时有返回。
     * -	ID_independent：是否独立证件：包括：独立的护照，身份证正面，身份证反面。仅在证件类型为护照时有返回。
     */
    public HashMap<String, Float> legality;


    // 姓名	文字内容、坐标、旋转角度、质量分、ROI、是否遮挡  ;quality	-1 <= 数值 <= 100
    public Dict name;
    // 性别	同name
    public Dict gender;
    // 民族	同name
    public Dict nationality;
    // 出生年	同name
    public Dict birth_year;
    // 出生月	同name
    public Dict birth_month;
    // 出生日	同name
    public Dict birth_day;
    // 地址	同name
    public Dict address;
    // 公民身份号码	同name
    public Dict idcard_number;
    // 签发机关	同name
    public Dict issued_by;
    // 有效日期起始日	同name
    public Dict valid_date_start;
    // 有效日期截至日	同name
    public Dict valid_date_end;


    /**
     * Non-static inner class, so every Dict keeps a reference to its enclosing FaceIdOcrV3VO, and
     * serializing a Dict writes that enclosing object as well, which works because the outer class
     * is Serializable too.
     */
    public class Dict implements  Serializable{
        public int logic;
        public float quality;
        public Rect rect;
        public String result;
    }
    /**
     * A single float x/y position; like Dict it is an inner class bound to an outer instance.
     */
    public class Point implements Serializable {
        public float x;
        public float y;
    }

    /**
     * Holds four Point references; any of them can be null when that value was never filled in.
     */
    public class Rect implements Serializable {
        public Point lt;
        public Point lb;
        public Point rt;
        public Point rb;
    }

    /**
     * The empty constructor leaves every field null or 0, so callers should check each Dict for
     * null before reading its result.
     */
    public FaceIdOcrV3VO() {

    }


    /**
     * Returns the stored reference, not a copy, so changing the returned Dict changes this object.
     */
    public Dict getAddress() {
        return address;
    }

    public Dict getBirth_day() {
        return birth_day;
    }

    public Dict getBirth_month() {
        return birth_month;
    }

    public Dict getBirth_year() {
        return birth_year;
    }

    public Rect getCard_rect() {
        return card_rect;
    }

    public int getCompleteness() {
        return completeness;
    }

    /**
     * Null when the result carries no error, so a null check tells success from failure here.
     */
    public String getERROR() {
        return ERROR;
    }

    public Dict getGender() {
        return gender;
    }

    public Dict getIdcard_number() {
        return idcard_number;
    }

    public Dict getIssued_by() {
        return issued_by;
    }

    /**
     * Returns the live map; each value is a Float score keyed by a detection item name, and a
     * missing key yields null from get.
     */
    public HashMap<String, Float> getLegality() {
        return legality;
    }

    public Dict getName() {
        return name;
    }

    public Dict getNationality() {
        return nationality;
    }

    public int getResult() {
        return result;
    }

    public int getSide() {
        return side;
    }

    public Dict getValid_date_end() {
        return valid_date_end;
    }

    public Dict getValid_date_start() {
        return valid_date_start;
    }

    public void setAddress(Dict address) {
        this.address = address;
    }

    public void setBirth_day(Dict birth_day) {
        this.birth_day = birth_day;
    }

    public void setBirth_month(Dict birth_month) {
        this.birth_month = birth_month;
    }

    public void setBirth_year(Dict birth_year) {
        this.birth_year = birth_year;
    }

    public void setCard_rect(Rect card_rect) {
        this.card_rect = card_rect;
    }

    public void setCompleteness(int completeness) {
        this.completeness = completeness;
    }

    public void setERROR(String ERROR) {
        this.ERROR = ERROR;
    }

    public void setGender(Dict gender) {
        this.gender = gender;
    }

    public void setIdcard_number(Dict idcard_number) {
        this.idcard_number = idcard_number;
    }

    public void setIssued_by(Dict issued_by) {
        this.issued_by = issued_by;
    }

    public void setLegality(HashMap<String, Float> legality) {
        this.legality = legality;
    }

    public void setName(Dict name) {
        this.name = name;
    }

    public void setNationality(Dict nationality) {
        this.nationality = nationality;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setValid_date_end(Dict valid_date_end) {
        this.valid_date_end = valid_date_end;
    }

    public void setValid_date_start(Dict valid_date_start) {
        this.valid_date_start = valid_date_start;
    }
}

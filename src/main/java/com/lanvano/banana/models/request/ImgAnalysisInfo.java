/*
 * Groups records for image analysis. OcrResult holds recognized text, ClassifyResult holds a score
 * string, and each carries the elapsed time and the Img it came from. Img holds picture metadata
 * and can be copied or printed.
 */
package com.lanvano.banana.models.request;

public class ImgAnalysisInfo {

    public static class OcrResult {
        public String text;
        public long timeSpend;
        public Img picture;
    }

    public static class ClassifyResult {
        public String scores;
        public long timeSpend;
        public Img picture;
    }

    public static class Img implements Cloneable {
        public String uri;
        public String timeCreated;
        public int size;
        public String format;
        public int width;
        public int height;

        /**
         * Makes a shallow copy through Object.clone. Every field is a primitive or an immutable
         * String, so the copy shares nothing mutable. Img implements Cloneable, so the catch
         * branch cannot run and null is not returned.
         */
        public Img clone() {
            Img newImg = null;
            try {
                newImg = (Img) super.clone();
            }
            catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return newImg;
        }

        @Override
        public String toString() {
            // Builds one line from all six fields for logging; any null String field prints as
            // "null".
            return "uri:" + uri + ", timeCreated:" + timeCreated + ", format:" + format + ", size:" + size + ", width:" +
                   width + ", height:" + height;
        }
    }
}

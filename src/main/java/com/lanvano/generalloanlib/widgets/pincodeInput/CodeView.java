/*
 * Mutable holder for one code box's four edges in pixels. `CodeInputView` builds each box with the
 * four-argument constructor and reads the edges back through the getters when drawing; the
 * no-argument constructor and the setters allow the edges to be filled in separately.
 */
package com.lanvano.generalloanlib.widgets.pincodeInput;

/**
 * Description：验证码EditText每个框的位置信息
 */

public class CodeView {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * without the accessors.
     */
    float left;
    float top;
    float right;
    float bottom;

    public CodeView() {
    }

    public void setLeftTop(float left, float top) {
        this.left = left;
        this.top = top;
    }

    public void setRightBottom(float right, float bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The arguments are stored as given, with no check that left ≤ right or top ≤ bottom.
     */
    public CodeView(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }
}

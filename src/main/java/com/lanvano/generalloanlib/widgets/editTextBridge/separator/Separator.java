/*
 * Reformats an EditText into separator-delimited groups as the user types. attach must run first:
 * it allocates the builder, installs the internal watcher and optionally applies the input type
 * and key listener. Subclasses give the separator positions (1-based indexes in the formatted
 * text), the allowed characters, the input type and the tracking call. onTextChanged records where
 * a change started and how many characters it inserted. afterTextChanged uses these to decide
 * whether to rebuild, rewrites the whole Editable with the watcher detached, places the cursor and
 * then calls trackInput.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separator;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import com.selberio.statistics.AutoTrackHelper;

public abstract class Separator {
    /**
     * 本次插入的字符数
     */
    private int changeCount;
    /**
     * Reused on every rebuild and cleared first; it is created only in attach.
     */
    private StringBuilder textBuilder;
    /**
     * Index where the latest change began, taken from onTextChanged.
     */
    private int cursorStart;
    protected EditText editText;

    /**
     * 是否是间隔符位置
     */
    abstract protected boolean isSeparatorPosition(int inputCount);

    /**
     * inputType不一定有allowedChars，所以需要单独设置
     */
    abstract protected String getAllowedChars();

    /**
     * 上传输入埋点
     */
    protected void trackInput(Editable afterInput) {
        AutoTrackHelper.trackEditTextInputChanged(editText);
    }


    protected void onInputCountChanged(int changeCount){

    }

    protected int getInputType() {
        // -1 means no input type: attach then skips applyInputType, and with it the key listener.
        return -1;
    }

    protected String getSeparator() {
        return " ";
    }

    /**
     * Must be called before the field's text changes, because the rebuild uses the builder
     * allocated here.
     */
    public void attach(EditText editText) {
        this.editText = editText;
        editText.setLongClickable(false);
        this.editText.setSingleLine();

        textBuilder = new StringBuilder();
        this.editText.addTextChangedListener(textWatcher);
        editText.setFocusableInTouchMode(true);
        if (getInputType() != -1) {
            applyInputType(getInputType());
        }
    }

    public void applyInputType(int inputType) {
        editText.setInputType(inputType);

        if (!TextUtils.isEmpty(getAllowedChars())) {
            // The separator is included so the key listener does not reject the separator
            // characters the watcher inserts.
            editText.setKeyListener(DigitsKeyListener.getInstance(getAllowedChars() + getSeparator()));
        }
    }

    public String getRawText() {
        // Removes every whitespace character, which recovers the raw input only while the
        // separator is whitespace, as with the default space.
        return editText.getText().toString().replaceAll("\\s", "");
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            cursorStart = start;
            // Number of inserted characters; 0 for a pure deletion.
            changeCount = count;
            // Hook for subclasses that is called with every change; it does nothing by default.
            onInputCountChanged(changeCount);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text skips both formatting and trackInput.
            if (TextUtils.isEmpty(s)) return;
            // True whenever the change did not end at the end of the text. For example, typing at
            // the end of "1234" gives start 3, count 1 and length 4, so it is false; deleting at
            // index 0 gives 0 < 3, so it is true.
            boolean deleting = cursorStart + changeCount < s.length();
            boolean shouldRebuildString = false;

            if (deleting) {
                // 非末尾修改时，需要从头重新构建字符串
                shouldRebuildString = true;
            } else if (isSeparatorPosition(s.length())) {
                // 向后输入时，会计算分割符
                shouldRebuildString = true;
            }
            // Multi-character inserts such as pastes are always rebuilt.
            if (shouldRebuildString || changeCount > 1) {
                shouldRebuildString = true;
            }
            if (shouldRebuildString) {
                String text = s.toString();
                text = text.replaceAll("\\s", "");

                textBuilder.setLength(0);
                int separatorCount = 0;
                // 重新构建字符串
                for (int i = 0; i < text.length(); i++) {
                    textBuilder.append(text.substring(i, i + 1));
                    // 在间隔位置添加分隔符，最后一个字符后面不需要
                    if (isSeparatorPosition(i + 2 + separatorCount) && i != text.length() - 1) {
                        textBuilder.append(getSeparator());
                        separatorCount++;
                    }
                }
                // Detached so that replace does not re-enter afterTextChanged recursively.
                editText.removeTextChangedListener(textWatcher);
                // 设置字符串
                s.replace(0, s.length(), textBuilder);

                // 设置新的光标所在位置
                if (!deleting || changeCount > 1) {
                    // Typing at the end or pasting puts the cursor at the end of the rebuilt text.
                    editText.setSelection(s.length());
                } else {
                    // For a pure deletion, a start index that is a separator position moves the
                    // cursor back by one (never below 0); otherwise the cursor stays at the start.
                    if (changeCount == 0) {
                        if (isSeparatorPosition(cursorStart)) {
                            editText.setSelection(cursorStart - 1 > 0 ? cursorStart - 1 : 0);
                        } else {
                            editText.setSelection(editText.length() != 0 ? cursorStart : 0);
                        }
                    } else {
                        // After an insert in the middle, the cursor goes just past the new
                        // characters, plus one to skip a separator, capped at the length.
                        if (isSeparatorPosition(cursorStart + changeCount)) {
                            editText.setSelection(cursorStart + changeCount + 1 > s.length() ? s.length() : cursorStart + changeCount + 1);
                        } else {
                            editText.setSelection(cursorStart + changeCount);
                        }
                    }
                }

                // Reattached only after the cursor is set, so the rebuilt text is not reprocessed.
                editText.addTextChangedListener(textWatcher);
            }
            // Runs for every non-empty change, whether or not a rebuild took place.
            trackInput(s);
        }
    };

}

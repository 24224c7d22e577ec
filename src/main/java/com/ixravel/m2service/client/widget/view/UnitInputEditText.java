/*
 * A text field that keeps a unit string fixed at the start or the end of its text. setText adds
 * the unit to the given content, and getContentText strips it out again. While the field has
 * focus, a TextWatcher notices when an edit removes part of the unit, rebuilds the content and
 * sets it again so the unit returns, then moves the cursor out of the unit. The watcher is
 * attached when focus is gained and removed when it is lost. The unit text and position come from
 * XML attributes in the two- and three-argument constructors, or from the setters.
 */
package com.ixravel.m2service.client.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.m2service.client.R;

public class UnitInputEditText extends TextInputEditText {

    /**
     * Values of the unitPosition attribute and of setUnitPosition. Any other value makes setText
     * show the text without the unit.
     */
    public static final int UNIT_POSITION_LEFT = 1;
    public static final int UNIT_POSITION_RIGHT = 2;

    private OnChangeListener onChangeListener;

    /**
     * Defaults to an empty unit on the left until attributes or setters change it.
     */
    private String unitText = "";
    private int unitPosition = UNIT_POSITION_LEFT;

    public interface OnChangeListener {
        void onFocusChange(View v, boolean hasFocus);

        void onTextChanged(Editable sequence);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }


    public UnitInputEditText(Context context) {
        super(context);
        init();
    }

    public UnitInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(context, attrs);
    }

    public UnitInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

        /**
         * 1、讀取自定義屬性
         */
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UnitInputEditText);
            unitPosition = array.getInteger(R.styleable.UnitInputEditText_unitPosition, UNIT_POSITION_LEFT);
            unitText = array.getString(R.styleable.UnitInputEditText_unitText);
            array.recycle();
        }
    }

    /**
     * Returns s from from to to, with the part that overlaps [removeFrom, removeTo) taken out; the
     * remove range is clamped into [from, to] first. Example: s "kg12", from 2, to 4, remove 0 to
     * 2 gives a = b = 2, so the result is "12".
     */
    private static String cut(String s, int from, int to, int removeFrom, int removeTo) {
        int a = Math.max(from, Math.min(to, removeFrom));
        int b = Math.max(from, Math.min(to, removeTo));
        return s.substring(from, a) + s.substring(b, to);
    }

    /**
     * 2、初始化控件
     */
    private void init() {
        setListener();
    }

    public String getUnitText() {
        return unitText;
    }

    public void setUnitStr(String unitText) {
        this.unitText = unitText;
    }

    public int getUnitPosition() {
        return unitPosition;
    }

    public void setUnitPosition(int unitPosition) {
        this.unitPosition = unitPosition;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null gives an empty field without the unit.
        if (text == null) {
            super.setText("", type);
            return;
        }
        switch (unitPosition) {
            case UNIT_POSITION_LEFT:
                // The unit is added on every call, so callers pass the content without the unit.
                super.setText(unitText + text, type);
                break;
            case UNIT_POSITION_RIGHT:
                super.setText(text + unitText, type);
            default:
                break;
        }
        // After 10 ms, a cursor that is not at the end is moved by setSelection(), which puts it
        // at the end for a left unit or just before a right unit.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getSelectionEnd() != getText().length())
                    UnitInputEditText.this.setSelection();
            }
        }, 10);
    }

    public String getContentText() {
        // Removes every occurrence of the unit, including any inside the content. Example: unit
        // "kg" and text "kg12" give "12".
        return getText().toString().replace(unitText, "");
    }


    public void setSelection() {
        // Empty text leaves the cursor where it is.
        if (StringUtils.isEmpty(getText())) {
            return;
        }
        int select = 0;
        if (unitPosition == UNIT_POSITION_RIGHT) {
            // For a right unit the cursor goes just before it, e.g. "100kg" gives 5 - 2 = 3; for a
            // left unit it goes to the end.
            select = getText().length() - unitText.length();
        } else {
            select += getText().length();
        }

        if (select >= getText().length()) {
            select = getText().length();
        }
        setSelection(select);
    }


    public void setListener() {

        final TextWatcher textWatcher = new TextWatcher() {

            private String oldText = "";
            private int editStart;
            private int editBefore;
            private int editCount;

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                // Keeps the text and edit range from before each change, which the rebuild after
                // the change needs.
                oldText = sequence.toString();
                editStart = start;
                editBefore = count;
                editCount = after;
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable sequence) {
                // Only changes made while focused are checked, so text set while unfocused is left
                // as it is.
                if (hasFocus()) {
                    boolean containsUnit = true;

                    if (onChangeListener != null) {
                        // The listener also sees intermediate text that lacks the unit, and the
                        // nested change caused by setText below.
                        onChangeListener.onTextChanged(sequence);
                    }

                    String text = sequence.toString();

                    // When an edit removed any part of the unit, the text without what remains of
                    // the unit is set again and setText adds the unit back. The new text contains
                    // the unit, so the nested afterTextChanged it triggers stops here.
                    if (!text.contains(unitText)) {
                        containsUnit = false;
                    }

                    if (!containsUnit) {
                        // Where the unit stood in the old text: index 0 for a left unit, the last
                        // unitText.length() characters for a right one.
                        int unitStart = unitPosition == UNIT_POSITION_RIGHT
                                ? oldText.length() - unitText.length() : 0;
                        // Rebuilds the content from the old text with the unit cut out on both
                        // sides of the edit, plus the inserted characters. Example: unit "kg" on
                        // the left, old "kg12", deleting "g" at index 1 (start 1, before 1, after
                        // 0) gives "" + "" + "12" = "12", and setText shows "kg12" again.
                        if (oldText.startsWith(unitText, unitStart)) {
                            int unitEnd = unitStart + unitText.length();
                            text = cut(oldText, 0, editStart, unitStart, unitEnd)
                                    + text.substring(editStart, editStart + editCount)
                                    + cut(oldText, editStart + editBefore, oldText.length(), unitStart, unitEnd);
                        }
                        setText(text);

                        switch (unitPosition) {
                            case UNIT_POSITION_RIGHT:
                                setSelection();
                                break;
                            default:
                                // For a left unit the cursor is placed just after the unit.
                                setSelection(unitText.length());
                                break;
                        }
                    }

                }
            }
        };


        OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onChangeListener != null) {
                    onChangeListener.onFocusChange(v, hasFocus);
                }


                if (hasFocus) {

                    // Attached on each focus gain and removed on each loss, so it is never
                    // registered twice.
                    addTextChangedListener(textWatcher);

                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After 10 ms, if the cursor sits at the end, it is moved out of a
                            // right unit; for a left unit it stays at the end.
                            if (getSelectionEnd() == getText().length()) {
                                UnitInputEditText.this.setSelection();
                            }
                        }
                    }, 10);

                } else {
                    // Detached on focus loss so edits made while unfocused are not checked or
                    // rebuilt.
                    removeTextChangedListener(textWatcher);
                }

            }
        };
        setOnFocusChangeListener(focusChangeListener);
    }
}

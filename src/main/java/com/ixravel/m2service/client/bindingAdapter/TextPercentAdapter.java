/*
 * Two-way data binding between a double and a TextInputEditText under the "android:percent"
 * attribute. The setter writes the value into the field, the getter parses the field back, and the
 * attr-changed adapter notifies binding only for text that parses below 100.
 */
package com.ixravel.m2service.client.bindingAdapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.pasadroid.utils.TextInputEditTextUtils;

public class TextPercentAdapter {
    @BindingAdapter("android:percent")
    public static void setPercent(TextInputEditText editText, double value) {
        String current = editText.getText() == null ? "" : editText.getText().toString();
        try {
            // Skips rewriting when the text already parses to the value, so typed "12" is not
            // replaced by "12.0". This also stops a set-notify-set loop.
            if (Double.parseDouble(current) == value) {
                return;
            }
        } catch (NumberFormatException ex) {
            // the field does not hold this value yet
        }
        // Zero shows as an empty field, not "0.0".
        if (value != 0) {
            editText.setText(String.valueOf(value));
        } else {
            editText.setText("");
        }
    }

    /**
     * Parses the text returned by TextInputEditTextUtils.getText, with no guard for non-numeric
     * text.
     */
    @InverseBindingAdapter(attribute = "android:percent")
    public static double getPercent(TextInputEditText editText) {
        return Double.parseDouble(TextInputEditTextUtils.getText(editText));
    }

    /**
     * True only for text that parses to less than 100. Unparsable text, including an empty string,
     * returns false.
     */
    private static Boolean validate(String value) {

        try {
            return Double.parseDouble(value) < 100;
        } catch (Exception ex) {
            return false;
        }

    }

    @BindingAdapter(value = {"android:percentAttrChanged"})
    public static void setPercentTextAttrChanged(TextInputEditText editText, final InverseBindingListener textAttrChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                // Text such as "150" or "abc" sends no change, so the bound value keeps its last
                // accepted number.
                if (validate(arg0.toString())) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                //do nothing
            }
        });

    }


}

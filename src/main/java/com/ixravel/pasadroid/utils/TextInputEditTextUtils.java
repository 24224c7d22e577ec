package com.ixravel.pasadroid.utils;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;

/**
 * {@link TextInputEditText} extension(s)
 */
public class TextInputEditTextUtils {

    private TextInputEditTextUtils() {
    }

    /**
     * @param editText the view, may be null
     * @return null when no {@code Editable} found
     */
    public static String getText(TextInputEditText editText) {
        // Returns null rather than "", so callers can tell a missing view or Editable apart from
        // empty text.
        if (editText == null) return null;
        Editable editable = editText.getText();
        if (editable == null) return null;

        return editable.toString();
    }
}

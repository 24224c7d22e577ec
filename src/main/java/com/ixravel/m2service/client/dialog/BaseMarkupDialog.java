/*
 * Edits an adjustment to an estimate total, entered either as a percent (type 0) or as an amount
 * (type 1), and reports the result as a Payment through OnDoneClickListener. show builds the view,
 * preloads the incoming markup and registers three listeners. The radio group switches mode and
 * restores the last entry for that mode from thisMarkup. The text watcher clamps input while
 * typing and records it in thisMarkup. The Done button parses the text, validates it and builds
 * the result. Subclasses supply the title and optional messages, and through isValueMax they can
 * lift the upper limits and the validation.
 */
package com.ixravel.m2service.client.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.estimates.Markup;
import com.ixravel.m2service.client.businessObject.estimates.Payment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

abstract public class BaseMarkupDialog {

    protected Context context;

    protected OnDoneClickListener listener;

    /**
     * The total truncated to two decimals at construction; both the percent conversion and the
     * amount cap use it.
     */
    protected double estimateTotal;

    /**
     * 0 for percent and 1 for amount; the Done handler treats any non-zero type as an amount.
     */
    protected int type;

    /**
     * markup is the caller's starting value, replaced by an empty Markup when null. thisMarkup is
     * the working copy that remembers what was last typed in each mode.
     */
    protected Markup markup, thisMarkup;

    protected EditText etInput;

    public BaseMarkupDialog(Context context, double total, Markup markup, OnDoneClickListener listener) {
        this.context = context;
        this.listener = listener;
        // BigDecimal.valueOf uses the double's shortest decimal form, so 99.999 becomes 99.99
        // rather than rounding up to 100.00.
        this.estimateTotal = BigDecimal.valueOf(total).setScale(2, RoundingMode.DOWN).doubleValue();
        this.markup = markup;
    }

    abstract protected String getTitle();

    protected String getMessageTop() {
        return null;
    }

    protected String getMessageBottom() {
        return null;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_markup, null);
        RadioGroup rgType = view.findViewById(R.id.rgType);
        // Switching mode reloads the field with the last stored entry for that mode, formatted to
        // two decimals, or empties it when that entry is not positive. The resulting setText runs
        // the text watcher again.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbPercent:
                        type = 0;
                        etInput.setText(thisMarkup.getPercent() > 0 ? formatValueString(thisMarkup.getPercent()) : "");
                        etInput.setSelection(etInput.length());
                        break;
                    case R.id.rbValue:
                        type = 1;
                        etInput.setText(thisMarkup.getValue() > 0 ? formatValueString(thisMarkup.getValue()) : "");
                        etInput.setSelection(etInput.length());
                        break;
                }
            }
        });
        etInput = view.findViewById(R.id.etInput);
        TextView tvMessageTop = view.findViewById(R.id.tvMessageTop);
        TextView tvMessageBottom = view.findViewById(R.id.tvMessageBottom);
        tvMessageTop.setText(getMessageTop());
        tvMessageBottom.setText(getMessageBottom());
        // Every edit passes through handleInputValue, which may rewrite the text to a clamped
        // value. That rewrite re-enters this watcher once, now with an in-range value.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handleInputValue(s);
            }
        });

        if (markup == null) {
            markup = new Markup();
        }
        // Must exist before rgType.check below, because checking a radio button can fire the
        // listener above, which reads thisMarkup.
        thisMarkup = new Markup();

        type = markup.getType();
        switch (type) {
            case 0:
                rgType.check(R.id.rbPercent);
                if (markup.getPercent() > 0) {
                    // The preload uses String.valueOf, so 12.5 shows as "12.5" here but as "12.50"
                    // after a mode switch.
                    etInput.setText(String.valueOf(markup.getPercent()));
                    etInput.setSelection(etInput.length());
                    thisMarkup.setPercent(markup.getPercent());
                }
                break;
            case 1:
                rgType.check(R.id.rbValue);
                if (markup.getValue() > 0) {
                    etInput.setText(String.valueOf(markup.getValue()));
                    etInput.setSelection(etInput.length());
                    thisMarkup.setValue(markup.getValue());
                }
                break;
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setTitle(getTitle())
                .setPositiveButton(R.string.button_done, null)
                .setNegativeButton(R.string.btn_cancel, null)
                .show();

        // Replacing the button's click listener after show keeps the dialog open when validation
        // fails; the builder's own button handling would dismiss it on every click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = etInput.getText().toString();
                // Empty input, or a lone decimal point, closes the dialog without calling the listener.
                if (StringUtils.isEmpty(input) || ".".equals(input)) {
                    dialog.dismiss();
                    return;
                }
                // Parses the field text directly; thisMarkup is not read here.
                Double value = Double.parseDouble(input);
                if (valueCheckedIsTrue(value)) {
                    if (listener != null) {
                        // A Payment is built for every subclass, which is what a listener typed to
                        // Payment relies on.
                        Markup result = new Payment();
                        result.setType(type);
                        if (type == 0) {
                            result.setPercent(value);
                            // Percent mode derives the amount from the truncated total; for
                            // example, 15 percent of 200.00 gives 30.0.
                            result.setValue(value != 0 ? (value / 100) * estimateTotal : 0);
                        } else {
                            // Amount mode derives the percent; for example, 50 of 200.00 gives
                            // 25.0. The amount itself goes through getValue.
                            result.setPercent(value != 0 ? (value / estimateTotal) * 100 : 0);
                            result.setValue(getValue(value));
                        }
                        listener.onClick(result);
                    }
                    // Reached only after validation passes; with no listener the dialog just
                    // closes.
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Gives the amount to store in the result: unchanged when isValueMax, otherwise rounded
     * half-even to two decimals and capped at the total. For example, 33.336 against a total of
     * 33.33 passes the truncated check, rounds to 33.34, and is then capped to 33.33.
     */
    private double getValue(double value) {
        if (isValueMax()) {
            return value;
        }

        double result = new BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
        return result > estimateTotal ? estimateTotal : result;
    }

    /**
     * On failure it marks the field with the offending number and returns false, which keeps the
     * dialog open. A percent must lie within 0 to 100 inclusive, and an amount may not exceed the
     * total once both are cut to two decimals.
     */
    protected boolean valueCheckedIsTrue(double value) {
        if (isValueMax()) return true;

        if (type == 0) {
            if (value < 0 || value > 100) {
                etInput.setError(value + "");
                return false;
            }
        } else if (type == 1) {
            if (compareTo(value, estimateTotal) == 1) {
                etInput.setError(value + "");
                return false;
            }
        }
        return true;
    }

    /**
     * Empty text and a lone decimal point are skipped because neither parses as a number.
     */
    private void handleInputValue(Editable s) {
        if (StringUtils.isEmpty(s) || ".".equals(s.toString())) {
            return;
        }
        // Parsed as a float here, so the live clamp works at float precision while Done parses a
        // double.
        float value = Float.valueOf(s.toString());
        switch (type) {
            case 0:
                handleInputValueForPercent(value);
                break;
            case 1:
                handleInputValueForValue(value);
                break;
        }
    }

    private void handleInputValueForPercent(double value) {
        // A value over 100 rewrites the field to "100.0" and stores 100; the rewrite comes back
        // through the watcher as 100, which passes.
        if (value > 100) {
            etInput.setText(String.valueOf(100.0));
            etInput.setSelection(etInput.length());
            thisMarkup.setPercent(100);
        } else {
            thisMarkup.setPercent(value);
        }
    }

    private void handleInputValueForValue(double value) {
        // Without an upper limit the amount is stored as typed.
        if (isValueMax()) {
            etInput.setSelection(etInput.length());
            thisMarkup.setValue(value);
            return;
        }

        // Compared at two truncated decimals. For example, with a total of 50.00, typing 50.009 is
        // kept, but 50.5 is replaced by "50.00".
        if (1 == compareTo(value, estimateTotal)) {
            etInput.setText(formatValueString(estimateTotal));
            etInput.setSelection(etInput.length());
            thisMarkup.setValue(estimateTotal);
            return;
        }
        thisMarkup.setValue(value);
    }

    private int compareTo(double source, double target) {
        // Both values are cut to two decimals toward zero before comparing. BigDecimal.compareTo
        // yields -1, 0 or 1, and callers test the result against 1.
        BigDecimal sourceDecimal = new BigDecimal(source).setScale(2, RoundingMode.DOWN);
        BigDecimal targetDecimal = new BigDecimal(target).setScale(2, RoundingMode.DOWN);
        return sourceDecimal.compareTo(targetDecimal);
    }

    private String formatValueString(double value) {
        // Two decimals with a point separator, e.g. 12.5 gives "12.50".
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /**
     * A subclass returning true drops all Done validation, the live amount clamp, and the cap and
     * rounding in getValue; the live percent clamp at 100 still applies.
     */
    public boolean isValueMax() {
        return false;
    }

    /**
     * DepositDialog's listener receives the Payment built on Done; the other subclasses pass the
     * raw type.
     */
    public interface OnDoneClickListener<T extends Markup> {
        void onClick(T markup);
    }
}

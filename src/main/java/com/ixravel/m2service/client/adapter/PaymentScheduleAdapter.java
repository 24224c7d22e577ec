/*
 * Binds each Payment row of a payment schedule to a name field, an amount field and a delete icon.
 * The amount field shows either a percent or a dollar value. While the user types, the amount is
 * written back to the Payment. The model's percent and value are kept in step using the total set
 * by setTotalMoney, and each change is then passed to onItemClick. The adapter remembers the last
 * focused amount field so that saveThisContent can format it. That call clears isSaveContent, so
 * the next focus change skips its own formatting once.
 */
package com.ixravel.m2service.client.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.estimates.Payment;
import com.ixravel.m2service.client.widget.view.UnitInputEditText;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;
import com.ixravel.pasadroid.widget.RecyclerViewHolder;

import java.math.BigDecimal;
import java.util.Locale;

public class PaymentScheduleAdapter extends RecyclerViewAdapter<Payment> {

    /**
     * Hints appear only while an amount field has focus; they are cleared on bind and when the
     * field loses focus.
     */
    private static final String DEFAULT_PAYMENT_AMOUNT_PERCENT_HINT = "0.00%";
    private static final String DEFAULT_PAYMENT_AMOUNT_VALUE_HINT = "$0.00";

    /**
     * Base for converting between percent and money; stored cut down to two decimals by
     * setTotalMoney, and 0 until that is called.
     */
    private double totalMoney;
    private boolean hasDeposit;
    /**
     * 0 selects percent entry with a "%" unit on the right; any other value selects money entry
     * with a "$" unit on the left. It is copied into each Payment on every edit.
     */
    private int type;

    /**
     * Amount field that last gained focus while isSaveContent was true; null until then. Because
     * rows are recycled, it may by now show another Payment.
     */
    private UnitInputEditText thisEditText;

    /**
     * False only between a saveThisContent call and the next focus change on any amount field,
     * which sets it back to true.
     */
    private boolean isSaveContent = true;

    public PaymentScheduleAdapter(boolean hasDeposit, int type) {
        this.hasDeposit = hasDeposit;
        this.type = type;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .recycler_item_payment_schedule, parent, false);
        return new PaymentScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        PaymentScheduleViewHolder viewholder = (PaymentScheduleViewHolder) holder;
        Payment model = getItem(position);

        // Rebound on every bind because the holder and its views are recycled across positions.
        viewholder.ivDelete.setOnClickListener(v -> onMenuClick(v, viewholder));

        // The watcher from the previous binding is removed before setText, so loading this row's
        // name cannot write into the previous row's Payment.
        if (viewholder.amountTextWatcher != null) {
            viewholder.tietAmount.removeTextChangedListener(viewholder.amountTextWatcher);
        }
        viewholder.tietAmount.setText(model.getName());
        TextWatcher amountTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while focused reach the model, so text set by code on a focused
                // field is ignored.
                if (viewholder.tietAmount.hasFocus()) {
                    String name = StringUtils.isEmpty(viewholder.tietAmount.getText()) ? "" : viewholder.tietAmount.getText().toString();
                    model.setName(name);
                }
            }
        };
        // The watcher is attached only while the field has focus, so text set during binding never
        // changes the model.
        viewholder.tietAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewholder.tietAmount.addTextChangedListener(amountTextWatcher);
            } else {
                viewholder.tietAmount.removeTextChangedListener(amountTextWatcher);
            }
        });
        viewholder.amountTextWatcher = amountTextWatcher;
        // If a recycled field already has focus, no focus change will fire, so the watcher is
        // attached here instead.
        if (viewholder.tietAmount.hasFocus()) {
            viewholder.tietAmount.addTextChangedListener(amountTextWatcher);
        }

        viewholder.tietValue.setOnChangeListener(new UnitInputEditText.OnChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                model.setType(type);
                double newValue = 0.00;
                try {
                    // Empty or unparsable content counts as 0.
                    newValue = StringUtils.isEmpty(viewholder.tietValue.getContentText()) ? 0 : Double.parseDouble(viewholder.tietValue.getContentText());
                } catch (NumberFormatException e) {
                    newValue = 0.00;
                }
                if (model.getType() == 0) {
                    model.setPercent(newValue);
                    // Percent mode: with a total of 1000, an entry of 25 gives a value of 250, and
                    // 150 gives min(1500, 1000) = 1000. The percent itself is stored uncapped. A
                    // zero total gives a value of 0.
                    newValue = totalMoney != 0 ? Math.min(totalMoney * newValue / 100D, totalMoney) : 0.00D;
                    model.setValue(newValue);
                } else {
                    // Money mode: with a total of 1200, an entry of 300 gives 25%, and 1500 is
                    // capped at 100%. When the total is not positive, the stored percent is left
                    // unchanged; the value is always stored uncapped.
                    if (totalMoney > 0D) {
                        model.setPercent(newValue != 0D ? Math.min(newValue / totalMoney * 100D, 100D) : 0.00D);
                    }
                    model.setValue(newValue);
                }
                onItemClick(viewholder);
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change marks the amount as entered, so bindValueFromModel shows "0.00"
                // rather than an empty field from then on.
                model.setSetValue(true);
                if (isSaveContent) {
                    // is valid money content, just show style value
                    if (hasFocus) {
                        thisEditText = viewholder.tietValue;
                        setValueHintText(viewholder.tietValue);
                    } else {
                        viewholder.tietValue.setHint("");
                        // On blur the content is shown with two decimals, for example "12.5"
                        // becomes "12.50", and an empty field becomes "0.00".
                        String value = TextUtils.isEmpty(viewholder.tietValue.getContentText()) ? "0.00" : viewholder.tietValue.getContentText();
                        try {
                            viewholder.tietValue.setText(getFormatValue(Double.parseDouble(value)));
                        } catch (NumberFormatException e) {
                            // Unparsable content is left as typed.
                        }
                    }
                } else {
                    // content was already saved by saveThisContent, just show hint
                    isSaveContent = true;
                    if (hasFocus) {
                        setValueHintText(viewholder.tietValue);
                    }
                }
            }
        });

        // The type decides both the unit shown and whether the percent or the value is loaded from
        // the model.
        if (type == 0 ) {
            viewholder.tietValue.setUnitPosition(UnitInputEditText.UNIT_POSITION_RIGHT);
            viewholder.tietValue.setUnitStr("%");
            viewholder.tietValue.setText(bindValueFromModel(model.getPercent(), model.isSetValue()));
            viewholder.tietValue.setHint("");
        } else {
            viewholder.tietValue.setUnitPosition(UnitInputEditText.UNIT_POSITION_LEFT);
            viewholder.tietValue.setUnitStr("$");
            viewholder.tietValue.setText(bindValueFromModel(model.getValue(), model.isSetValue()));
            viewholder.tietValue.setHint("");
        }


        // With a deposit, the first row cannot be deleted. The touch listener returns true there,
        // which consumes touches so neither field can be focused by tapping. The position is
        // captured at bind time.
        viewholder.ivDelete.setVisibility(hasDeposit && position == 0 ? View.INVISIBLE : View.VISIBLE);
        View.OnTouchListener listener = (v, event) -> position == 0 && hasDeposit;
        viewholder.tietAmount.setOnTouchListener(listener);
        viewholder.tietValue.setOnTouchListener(listener);
    }

    /**
     * Returns null, which leaves the field empty, for a zero amount the user never entered.
     * Otherwise it returns two decimals, for example an entered zero gives "0.00".
     */
    private String bindValueFromModel(double setValue, boolean isSetValue) {
        if (!isSetValue && setValue == 0) {
            return null;
        } else {
            return String.format(Locale.ROOT, "%.2f", setValue);
        }

    }

    /**
     * Locale.ROOT keeps '.' as the decimal separator so Double.parseDouble can read the text back.
     */
    private String getFormatValue(double newValue) {
        return  String.format(Locale.ROOT, "%.2f", newValue);
    }

    public void setTotalMoney(double money) {
        // ROUND_DOWN truncates toward zero: 1234.567 becomes 1234.56 and -5.129 becomes -5.12.
        this.totalMoney = BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public void setValueHintText(UnitInputEditText editText) {
        if (type == 0) {
            editText.setHint(DEFAULT_PAYMENT_AMOUNT_PERCENT_HINT);
        } else {
            editText.setHint(DEFAULT_PAYMENT_AMOUNT_VALUE_HINT);
        }
    }

    public boolean isHasDeposit() {
        return hasDeposit;
    }

    public void setHasDeposit(boolean hasDeposit) {
        this.hasDeposit = hasDeposit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Formats the last focused amount field to two decimals, or shows "0.00" if it is empty. It
     * then clears isSaveContent so the focus change that follows only resets the flag and sets the
     * hint. It does nothing if no amount field has gained focus yet.
     */
    public void saveThisContent() {
        if (thisEditText == null) {
            return;
        }
        String value = TextUtils.isEmpty(thisEditText.getContentText()) ? "0.00" : thisEditText.getContentText();
        try {
            thisEditText.setText(getFormatValue(Double.parseDouble(value)));
        } catch (NumberFormatException e) {
            // Unparsable content is left as typed.
        }
        isSaveContent = false;
    }

    /**
     * Holds the row's views plus the name watcher that is currently attached, so the next bind can
     * detach it.
     */
    public static class PaymentScheduleViewHolder extends RecyclerViewHolder {

        private TextInputEditText tietAmount;
        private TextWatcher amountTextWatcher;
        private UnitInputEditText tietValue;
        private ImageView ivDelete;

        public PaymentScheduleViewHolder(View itemView) {
            super(itemView);
            tietAmount = (TextInputEditText) itemView.findViewById(R.id.tietAmount);
            tietValue = (UnitInputEditText) itemView.findViewById(R.id.tietValue);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        }

        public TextInputEditText getTietAmount() {
            return tietAmount;
        }

        public void setTietAmount(TextInputEditText tietAmount) {
            this.tietAmount = tietAmount;
        }

        public UnitInputEditText getTietValue() {
            return tietValue;
        }

        public void setTietValue(UnitInputEditText tietValue) {
            this.tietValue = tietValue;
        }

        public ImageView getIvDelete() {
            return ivDelete;
        }

        public void setIvDelete(ImageView ivDelete) {
            this.ivDelete = ivDelete;
        }
    }
}

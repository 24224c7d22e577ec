/*
 * Deposit entry on the shared markup dialog, titled from hint_deposit. It keeps the base limits: a
 * percent from 0 to 100 and an amount capped at the estimate total.
 */
package com.ixravel.m2service.client.dialog;

import android.content.Context;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.estimates.Markup;
import com.ixravel.m2service.client.businessObject.estimates.Payment;

public class DepositDialog extends BaseMarkupDialog {

    public DepositDialog(Context context, double total, Markup markup, OnDoneClickListener<Payment> listener) {
        super(context, total, markup, listener);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.hint_deposit);
    }
}

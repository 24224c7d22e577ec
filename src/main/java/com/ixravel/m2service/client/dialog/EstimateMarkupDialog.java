/*
 * Markup entry on the shared markup dialog, with explanatory text above and below the input field.
 */
package com.ixravel.m2service.client.dialog;

import android.content.Context;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.estimates.Markup;

public class EstimateMarkupDialog extends BaseMarkupDialog {

    public EstimateMarkupDialog(Context context, double total, Markup markup, OnDoneClickListener listener) {
        super(context, total, markup, listener);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.hint_markup);
    }

    @Override
    protected String getMessageTop() {
        return context.getString(R.string.msg_estimate_markup_top);
    }

    @Override
    protected String getMessageBottom() {
        return context.getString(R.string.msg_estimate_markup_bottom);
    }

    @Override
    public boolean isValueMax() {
        return true;
    }
}

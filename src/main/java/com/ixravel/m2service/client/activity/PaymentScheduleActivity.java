/*
 * Builds an editable list of payments from an EstimateContent and returns the edited schedule.
 * onCreate puts the deposit, if there is one, at index 0 ahead of the scheduled payments and tells
 * the adapter so. savePaymentSchedule relies on that order to drop index 0 again before returning.
 * The entry type is 0 for percent and 1 for amount; it comes from the first scheduled payment and
 * changes with the radio group. The adapter is also given the estimate's total money.
 */
package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.PaymentScheduleAdapter;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.businessObject.estimates.EstimateContent;
import com.ixravel.m2service.client.businessObject.estimates.Payment;

import java.util.ArrayList;

/**
 * Edits the payment schedule of an estimate, as percents of its total or as amounts. A requested
 * deposit is shown as a fixed first row and is not part of the returned schedule. Done returns
 * the schedule with RESULT_OK.
 */
public class PaymentScheduleActivity extends BaseActivity {

    private static final String ESTIMATE_CONTENT_KEY = "estimate_content";
    /**
     * Key of the returned list; getPaymentListFromIntent reads the same key.
     */
    private static final String PAYMENT_LIST_KEY = "payment_list";

    private PaymentScheduleAdapter adapter;

    public static Intent createIntent(Context context, EstimateContent estimateContent) {
        Intent intent = new Intent(context, PaymentScheduleActivity.class);
        intent.putExtra(ESTIMATE_CONTENT_KEY, estimateContent);
        return intent;
    }

    public static ArrayList<Payment> getPaymentListFromIntent(Intent data) {
        return (ArrayList<Payment>) data.getSerializableExtra(PAYMENT_LIST_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_schedule);

        EstimateContent estimateContent = (EstimateContent) getIntent().getSerializableExtra(ESTIMATE_CONTENT_KEY);
        // This may be null, in which case the screen starts with no scheduled payments.
        ArrayList<Payment> schedule = estimateContent.getPaymentSchedules();
        ArrayList<Payment> payments = new ArrayList<>();
        // The deposit goes first, so hasDeposit and index 0 always describe the same row in the
        // adapter.
        boolean hasDeposit = estimateContent.getDeposit() != null;
        if (hasDeposit) {
            payments.add(estimateContent.getDeposit());
        }
        if (schedule != null) {
            payments.addAll(schedule);
        }
        // The schedule keeps the entry mode its payments were typed in; a new one starts in percent.
        int type = schedule != null && schedule.size() > 0 ? schedule.get(0).getType() : 0;

        adapter = new PaymentScheduleAdapter(hasDeposit, type);
        adapter.setTotalMoney(estimateContent.getTotalMoney());
        adapter.setData(payments);
        // Removes the row whose menu was tapped, using its index in the adapter's list.
        adapter.setMenuClickListener((v, index, item, holder) -> adapter.removeAt(index));

        RecyclerView recyclerView = findViewById(R.id.rvRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        RadioGroup rgType = findViewById(R.id.rgType);
        // Type 0 checks percent and any other value checks amount, so a schedule saved with type 1
        // opens on rbValue.
        rgType.check(type == 0 ? R.id.rbPercent : R.id.rbValue);
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            // Every row is redrawn when the mode changes, because each one is shown in the newly
            // chosen mode.
            adapter.setType(checkedId == R.id.rbPercent ? 0 : 1);
            adapter.notifyDataSetChanged();
        });

        // Each tap adds one blank Payment to the adapter.
        findViewById(R.id.tvAddPayment).setOnClickListener(v -> adapter.insert(new Payment()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            savePaymentSchedule();
        }
        return super.onOptionsItemSelected(item);
    }

    private void savePaymentSchedule() {
        // Formats the field being typed in, so its value is complete.
        adapter.saveThisContent();
        // Copies the adapter's list, so removing the deposit does not change the rows still on
        // screen.
        ArrayList<Payment> paymentList = new ArrayList<>(adapter.getData());
        if (adapter.isHasDeposit()) {
            // Drops the deposit row; for example, a deposit plus two payments returns a list of
            // two.
            paymentList.remove(0);
        }

        Intent intent = new Intent();
        intent.putExtra(PAYMENT_LIST_KEY, paymentList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

/*
 * Fills four text fields from the client in the intent, if there is one, and on Done builds a new
 * client from their text and returns it under the same key the input used. The caller reads it
 * back with getClientModelFromIntent. Only the name is checked; email, phone and address are
 * copied exactly as typed.
 */
package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.businessObject.estimates.EstimateClient;
import com.ixravel.pasadroid.utils.TextInputEditTextUtils;

/**
 * Edits the client of an estimate. Done returns the client with RESULT_OK; it needs a name.
 */
public class EditClientActivity extends BaseActivity {

    /**
     * One key serves both the incoming client extra and the result extra, so
     * getClientModelFromIntent can read either intent.
     */
    private static final String CLIENT_KEY = "client";

    /**
     * The layout around the name field, used to show the empty-name error.
     */
    private TextInputLayout tilClientName;
    private TextInputEditText tietClientName;
    private TextInputEditText tietClientEmail;
    private TextInputEditText tietClientPhone;
    private TextInputEditText tietClientAddress;

    /**
     * A null client starts an empty form.
     */
    public static Intent createIntent(Context context, EstimateClient client) {
        Intent intent = new Intent(context, EditClientActivity.class);
        intent.putExtra(CLIENT_KEY, client);
        return intent;
    }

    public static EstimateClient getClientModelFromIntent(Intent data) {
        // Returns null when the intent carries no client extra.
        return (EstimateClient) data.getSerializableExtra(CLIENT_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_client);
        tilClientName = findViewById(R.id.tilClientName);
        tietClientName = findViewById(R.id.tietClientName);
        tietClientEmail = findViewById(R.id.tietClientEmail);
        tietClientPhone = findViewById(R.id.tietClientPhone);
        tietClientAddress = findViewById(R.id.tietClientAddress);

        // With no client passed, the fields keep whatever the layout gives them.
        EstimateClient client = (EstimateClient) getIntent().getSerializableExtra(CLIENT_KEY);
        if (client != null) {
            tietClientName.setText(client.getName());
            tietClientEmail.setText(client.getEmail());
            tietClientPhone.setText(client.getPhone());
            tietClientAddress.setText(client.getAddress());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            saveClient();
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveClient() {
        String name = TextInputEditTextUtils.getText(tietClientName);
        // A name of only whitespace counts as empty: the error shows on the name layout, and no
        // result is set or returned.
        if (StringUtils.isTrimEmpty(name)) {
            tilClientName.setError(getString(R.string.msg_client_name_empty));
            return;
        }

        // A fresh client is built instead of changing the one passed in, and only these four
        // values are set on it.
        EstimateClient client = new EstimateClient();
        client.setName(name);
        client.setEmail(TextInputEditTextUtils.getText(tietClientEmail));
        client.setPhone(TextInputEditTextUtils.getText(tietClientPhone));
        client.setAddress(TextInputEditTextUtils.getText(tietClientAddress));

        Intent intent = new Intent();
        intent.putExtra(CLIENT_KEY, client);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

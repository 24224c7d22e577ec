/*
 * Creates a new estimate or edits an existing one, and returns the saved estimate to the activity
 * that launched it. The form starts either from the estimate in the launching intent or from a
 * fresh EstimateContent holding the company info and a default or template contract. Sub-screens
 * (via startActivityForResult) and dialogs write their results into the shared estimateContent,
 * and totals are recomputed after each change. On Done, the text fields are copied into the model,
 * the model is serialized to JSON, and the view model creates or updates the estimate before the
 * result is returned. initView must run before initEstimateData, because updateData writes into
 * the views and the adapter.
 */
package com.ixravel.m2service.client.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.EstimateItemAdapter;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.businessObject.estimates.EstimateClient;
import com.ixravel.m2service.client.businessObject.estimates.EstimateContent;
import com.ixravel.m2service.client.businessObject.estimates.EstimatePhoto;
import com.ixravel.m2service.client.businessObject.estimates.Markup;
import com.ixravel.m2service.client.businessObject.estimates.Payment;
import com.ixravel.m2service.client.dialog.DepositDialog;
import com.ixravel.m2service.client.dialog.DiscountDialog;
import com.ixravel.m2service.client.dialog.EstimateMarkupDialog;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.network.HttpResponseErrorUtil;
import com.ixravel.m2service.client.utils.ClickUtils;
import com.ixravel.m2service.client.utils.DividerItemDecorationUtils;
import com.ixravel.m2service.client.utils.GsonHelper;
import com.ixravel.m2service.client.viewModel.EditEstimateViewModel;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.TextInputEditTextUtils;
import com.ixravel.pasadroid.utils.UtcTimeUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

public class EditEstimateActivity extends BaseActivity {
    //region field
    private static final String ESTIMATE_KEY = "estimate";
    /**
     * Each request code sends a sub-screen's result to its handler in onActivityResult, so the
     * values must stay distinct.
     */
    private static final int REQUEST_ADD_CLIENT = 1;
    private static final int REQUEST_PAYMENT_SCHEDULE = 2;
    private static final int REQUEST_CHOOSE_ITEM = 3;
    private static final int REQUEST_CHOOSE_ITEM_IN_RECYCLER = 4;
    private static final int REQUEST_COMPANY_INFORMATION = 5;
    private static final int REQUEST_EDIT_CONTRACT = 6;
    private static final int REQUEST_CHOOSE_CONTRACT = 7;
    private static final int REQUEST_PHOTOS = 8;
    /**
     * Holds the subscription that loads the default contract; the save requests go into
     * disposables instead. onDestroy clears both.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private EditEstimateViewModel viewModel;
    private TextView tvAddClient;
    /**
     * Working list of line items bound to the adapter. refreshItemList copies it into
     * estimateContent after every add, edit or delete.
     */
    private ObservableList<EstimateItemEntity> itemModelList;
    private EstimateItemAdapter adapter;
    private Switch sthClientSignature;
    private Switch sthMySignature;
    private TextView tvDateSelect;
    private TextInputEditText tietPONumber;
    private TextInputEditText tietNotes;
    private TextView tvRequestDeposit;
    private TextView tvPhotosSelect;
    private TextView tvContractSelect;

    private TextView tvSubtotal;
    private TextView tvTotal;
    private TextView tvDiscount;
    private TextView tvTax;
    private TextView tvMarkup;
    private EditText etTitle;
    private EditText etSignatureTitle;

    /**
     * The single model that every handler edits and that saveModel serializes. It is null only
     * until initEstimateData runs.
     */
    private EstimateContent estimateContent;

    /**
     * Reused from the existing estimate when it has one, otherwise a random UUID. It is passed to
     * the save calls and to the photos screen.
     */
    private String uid;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays -1 for a new estimate. saveModel updates when this is zero or more and creates
     * otherwise.
     */
    private int estimateId = -1;

    //endregion


    public static Intent createIntent(Context context) {
        // Passing null puts no extra in the intent, so initEstimateData finds no estimate and
        // builds default content.
        return createIntent(context, null);
    }

    public static Intent createIntent(Context context, EstimateEntity estimate) {
        Intent intent = new Intent(context, EditEstimateActivity.class);
        if (estimate != null) {
            intent.putExtra(ESTIMATE_KEY, estimate);
        }
        return intent;
    }

    /**
     * Reads the result that onEstimateEdited stores under the same key. It returns null when there
     * is no intent.
     */
    public static EstimateEntity getEstimateFromData(Intent data) {
        if (data == null) return null;
        return (EstimateEntity) data.getSerializableExtra(ESTIMATE_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);
        // The views and adapter must exist first, because initEstimateData may call updateData at
        // once.
        initView();
        initEstimateData();
    }

    @Override
    protected void initParameters() {
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(EditEstimateViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending subscriptions, so no callback updates views or dialogs after
        // the activity is gone.
        compositeDisposable.clear();
        disposables.clear();
    }

    private void initEstimateData() {
        // The extra is absent when the activity was started with a null estimate.
        EstimateEntity estimate = (EstimateEntity) getIntent().getSerializableExtra(ESTIMATE_KEY);
        if (estimate != null) {
            estimateId = estimate.getEstimateId();
            estimateContent = estimate.getOrderDetail();
        }

        // A loaded estimate without a uid also gets a new UUID.
        if (estimate != null && estimate.getUid() != null) {
            uid = estimate.getUid();
        } else {
            uid = UUID.randomUUID().toString();
        }
        itemModelList = new ObservableArrayList<>();

        // This branch runs when there is no estimate or when the estimate has no order detail.
        // Either way the form starts from defaults.
        if (estimateContent == null) {
            updateDefaultEstimateContent();
        } else {
            // The stored items are copied into the observable list so the adapter and the later
            // refreshItemList work on the same entries.
            itemModelList.addAll(estimateContent.getSubjectsAry());
            updateData();
        }
    }

    private void updateData() {
        // Pushes every model field into the form. It may run asynchronously, after the default
        // contract loads.
        tvPhotosSelect.setText(estimateContent.getPhotoNumber());
        tvContractSelect.setText(getContractText());
        refreshDataAboutItem();
        tvAddClient.setText(getAddClientText());
        sthClientSignature.setChecked(estimateContent.isNeedClientSignature());
        sthMySignature.setChecked(estimateContent.isNeedMySignature());
        tietNotes.setText(estimateContent.getNotes());
        tvDateSelect.setText(estimateContent.getDateString());
        tietPONumber.setText(estimateContent.getPoNumber());
        etTitle.setText(estimateContent.getTitle());
        etSignatureTitle.setText(estimateContent.getClientSignatureTitle());
        // After binding the list, refreshItemList writes it back into the model and recalculates
        // the totals.
        adapter.bind(itemModelList);

        refreshItemList();
    }

    private void updateDefaultEstimateContent() {
        estimateContent = new EstimateContent();
        estimateContent.setCompanyInfo(AppContext.getInstance().getCompany());

        // -1 means no default contract is set, so the template contract is used and the form fills
        // synchronously.
        int defaultContractId = viewModel.getContractRepository().getDefaultContractId();
        if (defaultContractId == -1) {
            ContractEntity templateContract = viewModel.getContractRepository().getDefaultTemplateContract();
            estimateContent.setContract(templateContract);
            updateData();
        } else {
            // The contract loads asynchronously, so the form stays unfilled until updateData runs
            // in the subscriber.
            Disposable disposable = AppContext.getInstance().getContractDao().getContractByIdObservable(defaultContractId)
                    // The default contract is gone (deleted): start from the template.
                    .onErrorReturn(throwable -> viewModel.getContractRepository().getDefaultTemplateContract())
                    .subscribe(contractEntity -> {
                        estimateContent.setContract(contractEntity);
                        updateData();
                    }, throwable -> {
                    });

            compositeDisposable.add(disposable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or other non-OK results are ignored, so the model stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_CLIENT:
                    handlerResultOfAddClient(data);
                    break;
                case REQUEST_PAYMENT_SCHEDULE:
                    handlerResultOfPayment(data);
                    break;
                case REQUEST_CHOOSE_ITEM:
                    handlerResultOfChooseItem(data);
                    break;
                case REQUEST_CHOOSE_ITEM_IN_RECYCLER:
                    handlerResultOfChooseItemInRecycler(data);
                    break;
                case REQUEST_COMPANY_INFORMATION:
                    handlerResultOfUpdateCompanyInfo(data);
                    break;
                case REQUEST_EDIT_CONTRACT:
                    handlerResultOfEditContract(data);
                    break;
                case REQUEST_CHOOSE_CONTRACT:
                    handlerResultOfChooseContract(data);
                    break;

                case REQUEST_PHOTOS:
                    handlerResultOfPhotos(data);
                    break;
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The double-click check keeps a fast second tap from starting a second save request.
        if (item.getItemId() == R.id.menu_done && !ClickUtils.isDoubleClick()) saveModel();
        return super.onOptionsItemSelected(item);
    }


    private void initView() {
        findViewById(R.id.tvPhotos).setOnClickListener(v -> onPhotosClick());
        tvPhotosSelect = findViewById(R.id.tvPhotosSelect);
        tvPhotosSelect.setOnClickListener(v -> onPhotosClick());

        tvAddClient = findViewById(R.id.tvAddClient);
        tvAddClient.setOnClickListener(v -> onAddClientClick());

        adapter = new EstimateItemAdapter();
        adapter.setShowMenu(true);
        adapter.setOnItemClickListener(this::onAdapterItemClick);
        adapter.setOnItemMenuListener(this::onAdapterMenuClick);
        RecyclerView recyclerView = findViewById(R.id.rvRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(DividerItemDecorationUtils.createVerticalItemDecoration(this));


        findViewById(R.id.tvAddLineItem).setOnClickListener(v -> onAddLineItemClick());
        tvSubtotal = findViewById(R.id.tvSubtotal);
        tvMarkup = findViewById(R.id.tvMarkup);
        findViewById(R.id.llMarkup).setOnClickListener(v -> onMarkupClick());

        tvDiscount = findViewById(R.id.tvDiscount);
        findViewById(R.id.llDiscount).setOnClickListener(v -> onDiscountClick());

        tvTax = findViewById(R.id.tvTax);
        tvTotal = findViewById(R.id.tvTotal);
        tvRequestDeposit = findViewById(R.id.tvRequestDeposit);
        tvRequestDeposit.setOnClickListener(v -> onRequestDepositClick());
        findViewById(R.id.tvPaymentSchedule).setOnClickListener(v -> onPaymentClick());
        tietNotes = findViewById(R.id.tietNotes);

        findViewById(R.id.clContract).setOnClickListener(v -> onContractClick());

        tvContractSelect = findViewById(R.id.tvContractSelect);
        sthClientSignature = findViewById(R.id.sthClientSignature);
        sthMySignature = findViewById(R.id.sthMySignature);
        tvDateSelect = findViewById(R.id.tvDateSelect);
        tvDateSelect.setOnClickListener(v -> onDateClick());
        tietPONumber = findViewById(R.id.tietPONumber);
        tietPONumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tietPONumber.setHint(R.string.hint_default_po_number_value);
            } else {
                tietPONumber.setHint("");
            }
        });
        etTitle = findViewById(R.id.etTitle);
        etSignatureTitle = findViewById(R.id.etSignatureTitle);

        findViewById(R.id.tvCompanyInformation).setOnClickListener(v -> onCompanyInfoClick());
    }


    private void saveModel() {
        // A client is required; without one, nothing is saved or sent.
        if (estimateContent.getClient() == null) {
            ToastUtils.showShort(R.string.msg_add_client);
            return;
        }

        // Notes, PO number, switches and titles are not written to the model as the user edits, so
        // they are copied here before serializing.
        estimateContent.setNotes(TextInputEditTextUtils.getText(tietNotes));
        estimateContent.setPoNumber(TextInputEditTextUtils.getText(tietPONumber));
        estimateContent.setNeedClientSignature(sthClientSignature.isChecked());
        estimateContent.setNeedMySignature(sthMySignature.isChecked());
        estimateContent.setTitle(etTitle.getText().toString());
        estimateContent.setClientSignatureTitle(etSignatureTitle.getText().toString());

        if (estimateId >= 0) {
            updateEstimate();
        } else {
            createEstimate();
        }
    }

    private void updateEstimate() {
        // The whole content object is sent as a JSON string, together with the id and uid.
        String orderDetail = GsonHelper.toJson(estimateContent);
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_updating);
        dialog.show();

        // The progress dialog is dismissed on both outcomes. Only success closes the activity with
        // a result.
        Disposable disposable = viewModel.updateEstimate(estimateId, orderDetail, uid)
                .subscribe(newEstimate -> {
                    dialog.dismiss();
                    onEstimateEdited(newEstimate);
                }, throwable -> {
                    HttpResponseErrorUtil.showResponseError(throwable, this);
                    dialog.dismiss();
                });
        disposables.add(disposable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing focus fires the PO number focus listener, which resets its hint to empty.
        tietPONumber.clearFocus();
        tietNotes.clearFocus();
    }


    private void createEstimate() {
        int corpId = AppContext.getInstance().getUser().getCorpId();
        String orderDetail = GsonHelper.toJson(estimateContent);
        ProcessingDialog dialog = new ProcessingDialog(this, R.string.msg_creating);
        dialog.show();

        Disposable disposable = viewModel.createEstimate(corpId, orderDetail, uid)
                .subscribe(newEstimate -> {
                    dialog.dismiss();
                    onEstimateEdited(newEstimate);
                }, throwable -> {
                    dialog.dismiss();
                    // HTTP errors get server-response handling, and any other failure shows a
                    // generic toast.
                    if (throwable instanceof retrofit2.HttpException) {
                        HttpResponseErrorUtil.handleHttpException((retrofit2.HttpException) throwable, EditEstimateActivity.this);
                    } else {
                        ToastUtils.showShort(R.string.msg_create_project_failed);
                    }
                });
        disposables.add(disposable);
    }


    /**
     * The caller reads this estimate back with getEstimateFromData.
     */
    private void onEstimateEdited(EstimateEntity estimate) {
        Intent intent = new Intent();
        intent.putExtra(ESTIMATE_KEY, estimate);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The model gets its own ArrayList copy, so later changes to the observable list reach it only
     * through the next refresh.
     */
    private void refreshItemList() {
        ArrayList<EstimateItemEntity> items = new ArrayList<>();
        items.addAll(itemModelList);
        estimateContent.setSubjectsAry(items);
        refreshDataAboutItem();
    }

    private void refreshDataAboutItem() {
        // calculateAll must run first so the getters below return values for the current items,
        // markup, discount and deposit.
        estimateContent.calculateAll();
        tvSubtotal.setText(getFormatMoney(estimateContent.getTotalCost()));
        tvMarkup.setText(getFormatMoney(estimateContent.getMarkupCost()));
        tvTotal.setText(getFormatMoney(estimateContent.getTotalMoney()));
        tvTax.setText(getFormatMoney(estimateContent.getTotalTaxCost()));
        tvDiscount.setText(getFormatMoney(estimateContent.getDiscountCost()));
        tvRequestDeposit.setText(getRequestDepositText());
    }

    private void handlerResultOfAddClient(Intent data) {
        EstimateClient client = EditClientActivity.getClientModelFromIntent(data);
        if (client == null) return;
        estimateContent.setClient(client);

        tvAddClient.setText(getAddClientText());
    }


    /**
     * Every deposit gets the deposit label as its name. Only the deposit text is refreshed here,
     * not the other totals.
     */
    private void handlerResultOfRequestADeposit(Payment deposit) {
        deposit.setName(getString(R.string.hint_deposit));
        estimateContent.setDeposit(deposit);
        estimateContent.calculateAll();
        tvRequestDeposit.setText(getRequestDepositText());
    }

    private void handlerResultOfMarkup(Markup markup) {
        estimateContent.setMarkup(markup);

        refreshDataAboutItem();
    }

    private void handlerResultOfDiscount(Markup discount) {
        estimateContent.setDiscount(discount);

        refreshDataAboutItem();
    }

    /**
     * The schedule is stored as returned, with no visible field to update.
     */
    private void handlerResultOfPayment(Intent data) {
        ArrayList<Payment> paymentList = PaymentScheduleActivity.getPaymentListFromIntent(data);
        estimateContent.setPaymentSchedules(paymentList);
    }

    private void handlerResultOfChooseItem(Intent data) {
        EstimateItemEntity item = ChooseEstimateItemActivity.getEstimateItemModelFromIntent(data);
        // The chosen item is appended to the end of the list, and the totals are recalculated.
        itemModelList.add(item);
        refreshItemList();
    }

    private void handlerResultOfChooseItemInRecycler(Intent data) {
        EstimateItemEntity newItem = ChooseEstimateItemDetailActivity.getModelFromIntent(data);
        if (newItem != null) {
            // indexOf finds the edited item through EstimateItemEntity equality. If nothing
            // matches, the list is left as is, but the totals are still recomputed.
            int index = itemModelList.indexOf(newItem);
            if (index != -1) {
                itemModelList.set(index, newItem);
            }
        }
        refreshItemList();
    }

    private void handlerResultOfUpdateCompanyInfo(Intent data) {
        estimateContent.setCompanyInfo(EstimateCompanyInfoActivity.getModelFromIntent(data));
    }

    private void handlerResultOfEditContract(Intent data) {
        estimateContent.setContract(EditContractActivity.getModelFromIntent(data));
        tvContractSelect.setText(getContractText());
    }

    private void handlerResultOfChooseContract(Intent data) {
        estimateContent.setContract(EstimateContractsActivity.getModelFromIntent(data));
        tvContractSelect.setText(getContractText());
    }

    private void handlerResultOfPhotos(Intent data) {
        ArrayList<EstimatePhoto> photos = EstimatePhotosActivity.getEstimatePhotosFromIntent(data);
        // Drop photos that have no thumbnail
        for (Iterator<EstimatePhoto> iterator = photos.iterator(); iterator.hasNext(); ) {
            EstimatePhoto photo = iterator.next();
            if (TextUtils.isEmpty(photo.getThumbnailUrl())) {
                iterator.remove();
            }
        }

        estimateContent.setPhotosAry(photos);
        tvPhotosSelect.setText(estimateContent.getPhotoNumber());
    }

    /**
     * The default locale controls the decimal separator. For example, 12.5 becomes "$12.50", or
     * "$12,50" in a locale that uses a comma.
     */
    private String getFormatMoney(double money) {
        return "$" + String.format(Locale.getDefault(), "%.2f", money);
    }

    private String getRequestDepositText() {
        if (estimateContent.getDeposit() != null) {
            return getFormatMoney(estimateContent.getDepositCost());
        } else {
            return getString(R.string.menu_add);
        }
    }

    private String getAddClientText() {
        // The hint is shown both when there is no client and when the client's name is null or
        // empty.
        if (estimateContent.getClient() == null || StringUtils.isEmpty(estimateContent.getClient().getName())) {
            return getString(R.string.hint_add_customer);
        } else {
            return estimateContent.getClient().getName();
        }
    }

    private String getContractText() {
        // Returns the "none" text when there is no content or no contract.
        if (estimateContent == null || estimateContent.getContract() == null) {
            return getString(R.string.text_none);
        } else {
            return estimateContent.getContract().getName();
        }
    }

    private void deleteItem(int position) {
        itemModelList.remove(position);
        refreshItemList();
    }

    private void onDateClick() {
        Calendar cal = Calendar.getInstance();
        // The stored date is a UTC string, converted to local time so the picker opens on the date
        // the user saw.
        cal.setTime(UtcTimeUtils.utc2Local(estimateContent.getDate()));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(EditEstimateActivity.this, (view, year1, month1, dayOfMonth) -> {
            // M/d/yyyy, e.g. "6/28/2018"
            String dateText = month1 + 1 + "/" + dayOfMonth + "/" + year1;
            // When parsing, SimpleDateFormat also accepts the one-digit month and day that
            // dateText may contain, because "/" separates the fields.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            try {
                Date date = sdf.parse(dateText);
                // The display string and the UTC string are stored together. If parsing fails,
                // neither they nor the label change.
                String utcTime = UtcTimeUtils.utcDateToString(date);
                estimateContent.setDateString(dateText);
                estimateContent.setDate(utcTime);
                tvDateSelect.setText(dateText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }, year, month, day).show();
    }

    private void onCompanyInfoClick() {
        startActivityForResult(EstimateCompanyInfoActivity.createIntent(this, estimateContent.getCompanyInfo()), REQUEST_COMPANY_INFORMATION);
    }

    private void onPhotosClick() {
        startActivityForResult(EstimatePhotosActivity.createIntent(this, estimateContent.getPhotosAry(), uid), REQUEST_PHOTOS);
    }

    private void onAddClientClick() {
        startActivityForResult(EditClientActivity.createIntent(this, estimateContent.getClient()), REQUEST_ADD_CLIENT);
    }

    private void onAdapterItemClick(EstimateItemEntity item) {
        startActivityForResult(ChooseEstimateItemDetailActivity.createIntent(this, item, true), REQUEST_CHOOSE_ITEM_IN_RECYCLER);
    }

    private void onAdapterMenuClick(View view, long pos) {
        // The adapter gives a long position, which is narrowed to index the list.
        final int position = (int) pos;
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_delete);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.delete) {
                    // Deleting removes the item at the position captured when the menu opened,
                    // then recalculates the totals.
                    deleteItem(position);
                }
                return false;
            }
        });

        popupMenu.show();
    }

    private void onAddLineItemClick() {
        startActivityForResult(ChooseEstimateItemActivity.createIntent(this), REQUEST_CHOOSE_ITEM);
    }

    private void onMarkupClick() {
        // The dialog gets the current subtotal and the existing markup, and handlerResultOfMarkup
        // applies the new one.
        new EstimateMarkupDialog(this, estimateContent.getTotalCost(), estimateContent.getMarkup(), this::handlerResultOfMarkup).show();
    }

    private void onDiscountClick() {
        // The discount dialog gets the subtotal and the current discount, and its callback
        // recalculates all totals.
        new DiscountDialog(this, estimateContent.getTotalCost(), estimateContent.getDiscount(), this::handlerResultOfDiscount).show();
    }

    private void onPaymentClick() {
        startActivityForResult(PaymentScheduleActivity.createIntent(this, estimateContent), REQUEST_PAYMENT_SCHEDULE);
    }

    private void onRequestDepositClick() {
        // The deposit is based on the total money, not the subtotal.
        new DepositDialog(this, estimateContent.getTotalMoney(), estimateContent.getDeposit(), this::handlerResultOfRequestADeposit).show();
    }

    private void onContractClick() {
        // With no contract, the user picks one from the list. Otherwise the current contract opens
        // for editing.
        if (estimateContent.getContract() == null) {
            startActivityForResult(EstimateContractsActivity.CreateIntent(this, true), REQUEST_CHOOSE_CONTRACT);
        } else {
            startActivityForResult(EditContractActivity.CreateIntent(this, estimateContent.getContract()), REQUEST_EDIT_CONTRACT);
        }
    }
}

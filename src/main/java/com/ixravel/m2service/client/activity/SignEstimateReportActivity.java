/*
 * Shows one estimate of a project chat as a report and lets the client sign it. initParameters
 * reads the estimate message content, the project id and the sign flag from the Intent, and
 * onCreate uses them for the title and to fetch the full estimate. showEstimate fills in the
 * client, the item lines and the total, and chooses the signature views from the estimate's
 * status. A signed estimate has its signature image downloaded. Signing saves the drawn pad as a
 * PNG, uploads it with the signed message text, stores the returned message, updates the
 * estimate's messages, and then shows the report again. Every request goes into one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.ixravel.m2service.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.base.BaseActivity;
import com.ixravel.m2service.client.businessObject.estimates.EstimateContent;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.messenger.MessageHelper;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.utils.RetrofitHelper;
import com.ixravel.m2service.client.widget.view.SignaturePadView;
import com.ixravel.m2service.client.widget.view.SignedView;
import com.ixravel.pasadroid.dialog.ProcessingDialog;
import com.ixravel.pasadroid.utils.FileHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Shows an estimate of a project chat as a report: its client, items and total, and the client's
 * signature once signed. Where signing is allowed, the client signs an unsigned estimate on a pad.
 */
public class SignEstimateReportActivity extends BaseActivity {

    private static final String ESTIMATE_KEY = "estimate_key";
    private static final String PROJECT_ID_KEY = "project_id_key";
    private static final String CAN_SIGN_KEY = "can_sign_key";

    /**
     * Every subscription is added here, so clearing it in onDestroy stops pending callbacks from
     * touching views after the activity is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ProService proService;
    private EstimateMessageContent estimateContent;
    private int projectId;
    private boolean canSign;
    /**
     * Stays null until loadEstimate delivers a result. loadSignFile and signEstimate read its
     * estimate id.
     */
    private EstimateEntity estimate;
    /**
     * The same field holds the loading dialog and later the signing dialog.
     */
    private ProcessingDialog dialog;

    private TextView tvClient;
    private TextView tvItems;
    private TextView tvTotal;
    private ImageView ivSignature;
    private SignedView svSigned;
    private SignaturePadView spvSignature;
    private Button btnSign;

    /**
     * @param canSign whether the screen offers to sign the estimate while it is not signed
     */
    public static Intent createIntent(Context context, EstimateMessageContent estimate, int projectId, boolean canSign) {
        Intent intent = new Intent(context, SignEstimateReportActivity.class);
        intent.putExtra(ESTIMATE_KEY, estimate);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(CAN_SIGN_KEY, canSign);
        return intent;
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        estimateContent = (EstimateMessageContent) getIntent().getSerializableExtra(ESTIMATE_KEY);
        // Falls back to 0 when the extra is missing; the id is only passed on to the sign request.
        projectId = getIntent().getIntExtra(PROJECT_ID_KEY, 0);
        // Falls back to false, so without the extra the pad and the sign button stay hidden.
        canSign = getIntent().getBooleanExtra(CAN_SIGN_KEY, false);
        proService = AppContext.getInstance().getProService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_estimate_report);
        tvClient = findViewById(R.id.tvClient);
        tvItems = findViewById(R.id.tvItems);
        tvTotal = findViewById(R.id.tvTotal);
        ivSignature = findViewById(R.id.ivSignature);
        svSigned = findViewById(R.id.svSigned);
        spvSignature = findViewById(R.id.spvSignature);
        btnSign = findViewById(R.id.btnSign);
        btnSign.setOnClickListener(v -> signEstimate());

        // An empty or null title is replaced by the default estimate title before it is formatted
        // together with the estimate number.
        String title = TextUtils.isEmpty(estimateContent.getTitle()) ? getString(R.string.text_estimate_default_title) : estimateContent.getTitle();
        setTitle(getString(R.string.text_estimate_message_name, title, estimateContent.getEstimateNumber()));
        loadEstimate();
    }

    private void loadEstimate() {
        dialog = new ProcessingDialog(this, R.string.msg_loading);
        dialog.show();
        Disposable disposable = proService.getEstimate(estimateContent.getId())
                .subscribe(estimates -> {
                    dialog.dismiss();
                    // Only the first estimate is shown. An empty list just closes the dialog and
                    // leaves the report blank.
                    if (!estimates.isEmpty()) {
                        showEstimate(estimates.get(0));
                    }
                }, throwable -> {
                    LogUtils.d(throwable);
                    dialog.dismiss();
                    ToastUtils.showShort(R.string.text_load_failed);
                });
        disposables.add(disposable);
    }

    private void showEstimate(EstimateEntity estimate) {
        this.estimate = estimate;
        EstimateContent detail = estimate.getOrderDetail();
        // Money always has two decimals, for example 12.5 becomes "12.50". Quantities drop
        // trailing zeros, so 3.0 becomes "3" and 1.5 becomes "1.5".
        DecimalFormat moneyFormat = new DecimalFormat("0.00");
        DecimalFormat quantityFormat = new DecimalFormat("0.##");
        // With no client, the client line shows an empty string.
        tvClient.setText(detail.getClient() == null ? "" : detail.getClient().getName());
        StringBuilder items = new StringBuilder();
        List<EstimateItemEntity> subjects = detail.getSubjectsAry();
        for (EstimateItemEntity item : subjects) {
            // An item's line total is not sent; it is worked out from its quantity, rate and taxes.
            item.calculateAll();
            // Items are separated by newlines, with none after the last one.
            if (items.length() > 0) {
                items.append('\n');
            }
            items.append(getString(R.string.text_estimate_report_item, item.getName(),
                    quantityFormat.format(item.getQuantity()), moneyFormat.format(item.getRate()),
                    moneyFormat.format(item.getTotal())));
        }
        tvItems.setText(items.toString());
        // The total line shows the item count and the order's total money.
        tvTotal.setText(getString(R.string.text_estimate_file_details, subjects.size(),
                moneyFormat.format(detail.getTotalMoney())));

        // The status string is compared with the Signed constant's name, ignoring case.
        boolean signed = EstimateEntity.Status.Signed.toString().equalsIgnoreCase(estimate.getStatus());
        svSigned.setVisibility(signed ? View.VISIBLE : View.GONE);
        ivSignature.setVisibility(signed ? View.VISIBLE : View.GONE);
        // The pad and the sign button appear only on an unsigned estimate that this screen may
        // sign. A signed one shows the stamp and the signature image.
        spvSignature.setVisibility(!signed && canSign ? View.VISIBLE : View.GONE);
        btnSign.setVisibility(!signed && canSign ? View.VISIBLE : View.GONE);
        if (signed) {
            loadSignFile();
        }
    }

    /**
     * Downloads the client's signature to its local path and shows it.
     */
    private void loadSignFile() {
        // This is the same local path that signEstimate writes the drawn signature to, so the
        // download replaces that file.
        String signPath = EstimateMessageContent.getClientSignPath(estimate.getEstimateId());
        Disposable disposable = proService.getSignFile(estimate.getEstimateId())
                .observeOn(Schedulers.io())
                .map(body -> {
                    // The response stream is copied on the io scheduler. The decoding and display
                    // below run on the main thread.
                    FileHelper.copyFileFromStream(body.byteStream(), signPath);
                    return signPath;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> ivSignature.setImageBitmap(BitmapFactory.decodeFile(path)),
                        throwable -> LogUtils.d(throwable));
        disposables.add(disposable);
    }

    /**
     * Uploads the drawn signature; the server answers with the signed-estimate message of the
     * chat, which is stored and marks the estimate's messages as signed.
     */
    private void signEstimate() {
        // An empty pad is refused with a prompt, and nothing is saved or sent.
        if (spvSignature.isEmpty()) {
            ToastUtils.showShort(R.string.msg_sign_first);
            return;
        }
        String signPath = EstimateMessageContent.getClientSignPath(estimate.getEstimateId());
        // The PNG has to be written before the upload body is built, because that body is made
        // from this file.
        ImageUtils.save(spvSignature.getSignatureBitmap(), signPath, Bitmap.CompressFormat.PNG);
        // The copy is given the Signed status so that its text, sent as the message of the
        // request, describes the estimate as signed.
        EstimateMessageContent signedContent = new EstimateMessageContent(estimate, false);
        signedContent.setStatus(EstimateEntity.Status.Signed.toString());
        MessageDao messageDao = AppContext.getInstance().getMessageDao();

        dialog = new ProcessingDialog(this, R.string.msg_signing_estimate);
        dialog.show();
        Disposable disposable = proService.signEstimate(estimate.getEstimateId(), projectId,
                EstimateEntity.Status.Signed, signedContent.getText(),
                RetrofitHelper.createUploadBody(new File(signPath)))
                .flatMap(message -> MessageHelper.saveOrUpdateRequestMessage(message, messageDao)
                        .flatMap(saved -> MessageHelper.updateStatusOfEstimateMessageSingle(saved, messageDao))
                        .toObservable())
                .subscribe(message -> {
                    dialog.dismiss();
                    // Setting the local status and showing the report again hides the pad and the
                    // button and starts the download of the signature just uploaded.
                    estimate.setStatus(EstimateEntity.Status.Signed.toString());
                    showEstimate(estimate);
                }, throwable -> {
                    LogUtils.d(throwable);
                    dialog.dismiss();
                    // On failure the pad is left as it is, so the user can try signing again.
                    ToastUtils.showShort(R.string.msg_sign_estimate_failed);
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the pending requests and keeps the container usable.
        disposables.clear();
    }
}

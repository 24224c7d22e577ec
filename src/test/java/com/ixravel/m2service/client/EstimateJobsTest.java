/*
 * Drives the estimate screens end to end under Robolectric, and checks both the text the screens
 * show and what the backend recorded: stored estimates, request lines, chat messages and uploaded
 * files. Each test signs in or seeds estimates, then clicks through activities and dialogs. A
 * screen started for a result is reached with next(...) and its result is fed back with
 * returnTo(...), in that order, because Robolectric does not deliver results between activities
 * itself. Rows, toasts and popup items appear only after asynchronous work, so the waiting helpers
 * poll the view tree, including popup windows found by reflection. Two tests trace the totals and
 * the payment schedule with worked numbers, and the last checks the messages shown for an
 * unreadable picture and a refused save.
 */
package com.ixravel.m2service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravel.m2service.client.activity.ChooseEstimateItemActivity;
import com.ixravel.m2service.client.activity.ChooseEstimateItemDetailActivity;
import com.ixravel.m2service.client.activity.EditClientActivity;
import com.ixravel.m2service.client.activity.EditContractActivity;
import com.ixravel.m2service.client.activity.EditEstimateActivity;
import com.ixravel.m2service.client.activity.EstimateActivity;
import com.ixravel.m2service.client.activity.EstimateCompanyInfoActivity;
import com.ixravel.m2service.client.activity.EstimateContractsActivity;
import com.ixravel.m2service.client.activity.EstimateEditTaxesActivity;
import com.ixravel.m2service.client.activity.EstimatePhotosActivity;
import com.ixravel.m2service.client.activity.EstimateTaxesActivity;
import com.ixravel.m2service.client.activity.MainActivity;
import com.ixravel.m2service.client.activity.PaymentScheduleActivity;
import com.ixravel.m2service.client.activity.ProjectsChatActivity;
import com.ixravel.m2service.client.businessObject.estimates.EstimateClient;
import com.ixravel.m2service.client.businessObject.estimates.EstimateContent;
import com.ixravel.m2service.client.businessObject.estimates.Payment;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;
import com.ixravel.m2service.client.utils.GsonHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import standin.Backend;

/**
 * J26 to J31: estimates from the Toolbox, their editor and its screens, the item catalog and tax
 * rates, contract templates, estimate photos, sending an estimate into a jobsite's chat; then the
 * rules the totals rest on and the failures the screens report.
 */
public class EstimateJobsTest extends AppTestCase {

    @Test
    public void estimatesAreListedOpenedDuplicatedAndDeleted() throws Exception {
        // Seeds one estimate of 2 Tile at 50 for this account, so the list row reads "Kitchen #1"
        // with a total of 2 × 50 = $100.00.
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        seedEstimate(ann, "Kitchen", item("Tile", 2, 50));
        EstimateActivity estimates = openEstimates("ann@example.com");

        View row = waitForRow(estimates, "Kitchen #1");
        assertEquals("$100.00", text(row, R.id.tvTotalMoney));
        row.performClick();
        EditEstimateActivity edit = next(estimates, EditEstimateActivity.class);
        // The editor shows the seeded client Bea and the subtotal from the stored detail.
        assertEquals(Arrays.asList("Bea", "$100.00"),
                Arrays.asList(text(edit, R.id.tvAddClient), text(edit, R.id.tvSubtotal)));

        // Duplicate gives the copy the next number, #2, and stores a second estimate in the
        // backend.
        row.findViewById(R.id.ivMenu).performClick();
        clickPopupItem(estimates.getString(R.string.button_duplicate));
        waitForRow(estimates, "Kitchen #2");
        assertEquals(2, backend.estimates.size());
        // The row is looked up again because the list may have swapped it after the duplicate.
        // Deleting #1 must leave only the copy, whose EstimateNumber is 2.
        waitForRow(estimates, "Kitchen #1").findViewById(R.id.ivMenu).performClick();
        clickPopupItem(estimates.getString(R.string.button_delete));
        waitUntilGone(estimates, "Kitchen #1");
        assertEquals(1, backend.estimates.size());
        assertEquals(2, backend.estimates.values().iterator().next().get("EstimateNumber").getAsInt());
    }

    @Test
    public void anEstimateIsWrittenOnItsScreensAndDialogsThenSavedAndEdited() throws Exception {
        account("cy@example.com", "Cy", "Ng");
        EstimateActivity estimates = openEstimates("cy@example.com");
        EditEstimateActivity edit = newEstimate(estimates);
        // Saving a blank estimate is refused with the add-client toast.
        save(edit);
        assertEquals(edit.getString(R.string.msg_add_client), latestToast());

        setClient(edit, "Bea");
        // One line of 2 Tile at 50 gives a $100.00 subtotal.
        addLineItem(edit, "Tile", "2", "50");
        edit.findViewById(R.id.llMarkup).performClick();
        // false picks percent mode, so a 10% markup on 100 is $10.00.
        enterInDialog("10", false);
        edit.findViewById(R.id.llDiscount).performClick();
        // The 10% discount falls on the marked-up 110, which gives $11.00, so the total is 100 +
        // 10 − 11 = $99.00.
        enterInDialog("10", false);
        edit.findViewById(R.id.tvRequestDeposit).performClick();
        // true picks fixed mode, so the deposit is $49.50 as typed. Tax stays $0.00 because the
        // line has no rates.
        enterInDialog("49.5", true);
        assertTotals(edit, "Bea", "$100.00", "$10.00", "$11.00", "$0.00", "$99.00", "$49.50");
        edit.findViewById(R.id.tvPaymentSchedule).performClick();
        PaymentScheduleActivity schedule = next(edit, PaymentScheduleActivity.class);
        schedule.findViewById(R.id.tvAddPayment).performClick();
        // Row 0 is the fixed deposit row, so the added payment is row 1.
        View payment = waitForRows(schedule, 2).getChildAt(1);
        type(payment.findViewById(R.id.tietAmount), "Final");
        // The new row starts in percent mode, so 50 means 50% of the $99.00 total, which the saved
        // schedule stores as 49.5.
        type(payment.findViewById(R.id.tietValue), "50");
        menu(schedule, R.id.menu_done);
        returnTo(edit, schedule);
        edit.findViewById(R.id.tvCompanyInformation).performClick();
        EstimateCompanyInfoActivity company = next(edit, EstimateCompanyInfoActivity.class);
        // Company information starts out as the account's first and last names.
        assertEquals("Cy Ng", text(company, R.id.tietName));
        typeInto(company, R.id.tietName, "Ng Tiling");
        menu(company, R.id.menu_done);
        returnTo(edit, company);
        typeInto(edit, R.id.etTitle, "Bath");
        save(edit);
        returnTo(estimates, edit);

        // The list row joins the typed title with the estimate number.
        View row = waitForRow(estimates, "Bath #1");
        assertEquals("$99.00", text(row, R.id.tvTotalMoney));
        JsonObject saved = backend.estimates.values().iterator().next();
        JsonObject detail = detailOf(saved);
        JsonObject finalPayment = detail.getAsJsonArray("paymentSchedules").get(0).getAsJsonObject();
        // The stored schedule holds the added payment first and leaves the deposit out. The
        // discount keeps its percent, 10, rather than the $11.00 it came to.
        assertEquals(Arrays.asList("new", "Bea", 99.0, 10.0, "Final", 49.5, "Ng Tiling"), Arrays.asList(
                saved.get("Status").getAsString(), detail.getAsJsonObject("client").get("name").getAsString(),
                detail.get("totalMoney").getAsDouble(), detail.getAsJsonObject("discount").get("percent").getAsDouble(),
                finalPayment.get("name").getAsString(), finalPayment.get("value").getAsDouble(),
                detail.getAsJsonObject("companyInfo").get("Name").getAsString()));

        row.performClick();
        edit = next(estimates, EditEstimateActivity.class);
        // Reopening recomputes the same totals from the stored detail.
        assertTotals(edit, "Bea", "$100.00", "$10.00", "$11.00", "$0.00", "$99.00", "$49.50");
        typeInto(edit, R.id.etTitle, "Bath and hall");
        save(edit);
        returnTo(estimates, edit);
        waitForRow(estimates, "Bath and hall #1");
        // saved was fetched before this second save, so reading Version 2 from it shows that the
        // stored object changed, and the log shows the save went through UpdateEstimate.
        assertEquals(2, saved.get("Version").getAsInt());
        assertTrue(backend.received.contains("POST /api/ServiceProV2/UpdateEstimate"));
    }

    @Test
    public void catalogItemsAndTaxRatesAreAddedChangedAndDeleted() throws Exception {
        account("dee@example.com", "Dee", "Fox");
        EditEstimateActivity edit = newEstimate(openEstimates("dee@example.com"));
        // A new item is made from the catalog, and its tax rates are picked on a screen opened
        // from that item.
        ChooseEstimateItemActivity choose = openCatalog(edit);
        menu(choose, R.id.menu_add);
        ChooseEstimateItemDetailActivity detail = next(choose, ChooseEstimateItemDetailActivity.class);
        EstimateTaxesActivity taxes = openTaxRates(detail);
        menu(taxes, R.id.menu_add);
        // saveTaxRate always names the rate GST. Here it is 5%, which the list shows as 5.00%.
        saveTaxRate(next(taxes, EstimateEditTaxesActivity.class), taxes, "5");
        assertEquals("5.00%", text(waitForRow(taxes, "GST"), R.id.tvTaxPercent));
        // The tax list is closed by hand and its result is still handed back, so the item screen
        // lists the new rate as "GST (5.0%)".
        taxes.finish();
        returnTo(detail, taxes);
        typeInto(detail, R.id.tietSKU, "Tile");
        typeInto(detail, R.id.tietQuantity, "2");
        typeInto(detail, R.id.tietPrice, "50");
        ((Switch) waitForRow(detail, "GST (5.0%)").findViewById(R.id.sthChecked)).setChecked(true);
        // With GST 5% switched on for the item, 2 × 50 = 100 plus 5 tax gives $105.00 on the item
        // screen.
        waitUntil(() -> text(detail, R.id.tvTotalValue).equals("$105.00"));
        saveLine(edit, choose, detail);
        // The estimate has no client, so the client field keeps its hint. No deposit is set, so
        // the deposit field shows the add label.
        assertTotals(edit, edit.getString(R.string.hint_add_customer), "$100.00", "$0.00", "$0.00", "$5.00",
                "$105.00", edit.getString(R.string.menu_add));
        EstimateItemEntity saved = items().get(0);
        // items() asks the server, so this checks what was stored: cost 2 × 50 = 100, and the GST
        // rate switched on.
        assertEquals(Arrays.asList("Tile", 100.0, true),
                Arrays.asList(saved.getName(), saved.calCost(), saved.getTaxs().get(0).isOpen()));

        // Picking the stored Tile opens its detail with the old values, and only the price is
        // changed, to 60.
        ChooseEstimateItemDetailActivity change = openCatalogItem(choose = openCatalog(edit), "Tile");
        typeInto(change, R.id.tietPrice, "60");
        saveLine(edit, choose, change);
        // Saving adds a second line rather than changing the first: the old line's 100 plus 2 × 60
        // = 120 gives $220.00. The catalog item itself now has rate 60.
        assertEquals("$220.00", text(edit, R.id.tvSubtotal));
        assertEquals(60.0, items().get(0).getRate(), 0.001);
        ChooseEstimateItemActivity catalog = openCatalog(edit);
        ChooseEstimateItemDetailActivity remove = openCatalogItem(catalog, "Tile");
        // Deleting from the item screen finishes it. The catalog list must drop the row, and the
        // server's list must end empty.
        remove.findViewById(R.id.tvDeleteItem).performClick();
        returnTo(catalog, remove);
        waitUntilGone(catalog, "Tile");
        assertTrue(items().isEmpty());

        menu(catalog, R.id.menu_add);
        EstimateTaxesActivity rates = openTaxRates(next(catalog, ChooseEstimateItemDetailActivity.class));
        // Clicking an existing rate opens it for editing. Saving it at 7 changes that rate, which
        // now shows as 7.00%.
        waitForRow(rates, "GST").performClick();
        saveTaxRate(next(rates, EstimateEditTaxesActivity.class), rates, "7");
        waitForRow(rates, "7.00%");
        assertEquals(7.0, taxRates().get(0).getPercent(), 0.001);
        waitForRow(rates, "GST").performClick();
        EstimateEditTaxesActivity tax = next(rates, EstimateEditTaxesActivity.class);
        // Delete on the rate screen also finishes it, and both the rate list and the server's list
        // end empty.
        tax.findViewById(R.id.btnDelete).performClick();
        returnTo(rates, tax);
        waitUntilGone(rates, "GST");
        assertTrue(taxRates().isEmpty());
    }

    @Test
    public void contractTemplatesAreAddedMadeDefaultChangedChosenAndDeleted() throws Exception {
        account("eve@example.com", "Eve", "Kim");
        EstimateActivity estimates = openEstimates("eve@example.com");
        EditEstimateActivity edit = newEstimate(estimates);
        // With no templates stored, a new estimate shows the default contract name.
        assertEquals(edit.getString(R.string.text_estimate_default_contract_name), text(edit, R.id.tvContractSelect));
        EditContractActivity contract = openContract(edit);
        typeInto(contract, R.id.tietContractName, "Net 30");
        ((Switch) contract.findViewById(R.id.sthChecked)).setChecked(true);
        // The sthChecked switch makes Net 30 the default, so both this editor and later new
        // estimates show it.
        saveContract(edit, contract);
        assertEquals("Net 30", text(edit, R.id.tvContractSelect));
        assertEquals("Net 30", terms().get(0).getName());

        EditEstimateActivity other = newEstimate(estimates);
        // A later new estimate loads the default template asynchronously, hence the wait.
        waitUntil(() -> text(other, R.id.tvContractSelect).equals("Net 30"));
        contract = openContract(other);
        typeInto(contract, R.id.tietContractTerms, "Paid within 30 days.");
        // Saving new terms keeps the name, and the stored template gets the new text.
        saveContract(other, contract);
        assertEquals("Paid within 30 days.", terms().get(0).getInformation());
        contract = openContract(other);
        // Deleting the only template leaves this editor with none. The next new estimate falls
        // back to the default name.
        contract.findViewById(R.id.btnDelete).performClick();
        returnTo(other, contract);
        assertEquals(other.getString(R.string.text_none), text(other, R.id.tvContractSelect));
        assertTrue(terms().isEmpty());
        EditEstimateActivity third = newEstimate(estimates);
        String template = third.getString(R.string.text_estimate_default_contract_name);
        waitUntil(() -> text(third, R.id.tvContractSelect).equals(template));

        // From the contract list, a template can be added without making it the default.
        other.findViewById(R.id.clContract).performClick();
        EstimateContractsActivity contracts = next(other, EstimateContractsActivity.class);
        menu(contracts, R.id.menu_add);
        contract = next(contracts, EditContractActivity.class);
        typeInto(contract, R.id.tietContractName, "Net 60");
        // A template with a name but no terms is refused with a toast, and the screen stays open
        // so the terms can be added.
        menu(contract, R.id.menu_done);
        assertEquals(contract.getString(R.string.msg_contract_empty), latestToast());
        typeInto(contract, R.id.tietContractTerms, "Paid within 60 days.");
        saveContract(contracts, contract);
        // Clicking the row chooses the template and finishes the list, so the editor shows Net 60.
        waitForRow(contracts, "Net 60").performClick();
        returnTo(other, contracts);
        assertEquals("Net 60", text(other, R.id.tvContractSelect));
    }

    @Test
    public void photosAreUploadedWithTheirProgressAndSavedWithTheEstimate() throws Exception {
        account("fay@example.com", "Fay", "Roe");
        EstimateActivity estimates = openEstimates("fay@example.com");
        EditEstimateActivity edit = newEstimate(estimates);
        setClient(edit, "Bea");
        typeInto(edit, R.id.etTitle, "Floor");
        edit.findViewById(R.id.tvPhotos).performClick();
        EstimatePhotosActivity photos = next(edit, EstimatePhotosActivity.class);
        // pickFile answers the screen's content request with a JPEG written to the cache.
        pickFile(photos, picture());
        View row = waitForRows(photos, 1).getChildAt(0);
        // The delete icon is enabled only once the upload is done. By then the progress text is
        // hidden.
        waitUntil(() -> row.findViewById(R.id.imgDelete).isEnabled());
        assertEquals(View.GONE, row.findViewById(R.id.tv_progress).getVisibility());
        typeInto(photos, R.id.editDes, "Old floor");
        menu(photos, R.id.menu_done);
        // Progress is held below 100 until the upload has finished.
        assertEquals(99, EstimatePhotosActivity.getEstimatePhotosFromIntent(shadowOf(photos).getResultIntent())
                .get(0).getProgress());
        returnTo(edit, photos);
        // The editor shows how many photos the estimate holds.
        assertEquals("1", text(edit, R.id.tvPhotosSelect));
        save(edit);
        // A successful save finishes the editor.
        waitUntil(edit::isFinishing);

        JsonObject saved = backend.estimates.values().iterator().next();
        String uid = saved.get("UId").getAsString();
        JsonObject photo = detailOf(saved).getAsJsonArray("photosAry").get(0).getAsJsonObject();
        String url = photo.get("photoUrl").getAsString();
        // The stored photo points to /Files/ followed by the name under which the backend kept the
        // uploaded bytes.
        assertTrue(url.startsWith("/Files/") && backend.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals("Old floor", photo.get("description").getAsString());
        // Uploads go to EstimateFile with the estimate's UId in the query.
        assertTrue(backend.received.contains("POST /api/ServiceProV2/EstimateFile?uid=" + uid));

        // Reopened, the estimate shows the photo from the server.
        returnTo(estimates, edit);
        waitForRow(estimates, "Floor #1").performClick();
        EditEstimateActivity reopened = next(estimates, EditEstimateActivity.class);
        reopened.findViewById(R.id.tvPhotos).performClick();
        // nextController keeps the controller so that the screen can be recreated below.
        ActivityController<EstimatePhotosActivity> shown = nextController(reopened, EstimatePhotosActivity.class);
        // Reopening the estimate fetches the stored photo by its URL.
        waitUntil(() -> backend.received.contains("GET " + url));

        // Turned, the screen still scrolls to each picture added.
        shown.recreate();
        // Each of the four picks uploads the same 640 × 480 picture. Together with the photo
        // loaded from the server, that makes five rows.
        for (int i = 0; i < 4; i++) {
            pickFile(shown.get(), picture());
        }
        RecyclerView list = shown.get().findViewById(R.id.rvRecycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // After recreating, the list must have scrolled to the newest row: position 4 of positions
        // 0 to 4.
        assertEquals(4, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        // Five uploads for this UId in all: the first pick plus the four made after recreating.
        waitUntil(() -> Collections.frequency(backend.received, "POST /api/ServiceProV2/EstimateFile?uid=" + uid) == 5);
        settle();
    }

    @Test
    public void anEstimateIsSentIntoAJobsiteChat() throws Exception {
        int gus = id(account("gus@example.com", "Gus", "Ito"));
        // seedEstimate returns the estimate id, which is later expected as the message's RefId.
        int estimateId = seedEstimate(gus, "Kitchen", item("Tile", 2, 50));
        int projectId = jobsite("Oak Street", gus);
        MainActivity main = signIn("gus@example.com");
        waitForRow(main, "Oak Street").performClick();
        ProjectsChatActivity chat = next(main, ProjectsChatActivity.class);
        chat.findViewById(R.id.ibAttachments).performClick();
        // The grid is clicked at the index the estimate entry has in chat_attachment_items, so the
        // test follows that array's order.
        int position = Arrays.asList(chat.getResources().getStringArray(R.array.chat_attachment_items))
                .indexOf(chat.getString(R.string.text_attachment_estimate));
        ((GridView) chat.findViewById(R.id.gvAttachmentsExtra)).performItemClick(null, position, position);
        EstimateActivity chooser = next(chat, EstimateActivity.class);
        View row = waitForRow(chooser, "Kitchen #1");
        // Opened as a chooser from chat, the list hides each row's menu, and a click picks the
        // estimate and returns it.
        assertEquals(View.GONE, row.findViewById(R.id.ivMenu).getVisibility());
        row.performClick();
        returnTo(chat, chooser);

        // The chat card shows the line count and the total of the one line, 2 × 50.
        waitForRow(chat, "1 items, total $100.00");
        JsonObject message = backend.messages.get(backend.messages.size() - 1);
        // EventLog is JSON held in a string, so it is parsed a second time to read the card's
        // Title.
        JsonObject card = JsonParser.parseString(message.get("EventLog").getAsString()).getAsJsonObject();
        assertEquals(Arrays.asList("jsonedEstimate", projectId, estimateId, "Kitchen"),
                Arrays.asList(message.get("LogType").getAsString(), message.get("ProjectId").getAsInt(),
                        message.get("RefId").getAsInt(), card.get("Title").getAsString()));
    }

    /**
     * Tax counts only open rates and also falls on each item's share of the markup; a discount
     * cuts the tax by the share it takes; a percent deposit is taken from the total. The discount
     * dialog keeps a percent at 100 and a value at the subtotal; the markup dialog does not cap.
     */
    @Test
    public void theEditorsTotalsFollowTheRulesOfTaxMarkupDiscountAndDeposit() throws Exception {
        // Boards: 2 × 50 = 100, with GST 10% on and PST 5% off. Labour: 100, untaxed. That gives
        // subtotal 200, tax 10% of 100 = 10, and total 210.
        int hal = id(account("hal@example.com", "Hal", "Wu"));
        seedEstimate(hal, "Deck", item("Boards", 2, 50, tax("GST", 10, true), tax("PST", 5, false)),
                item("Labour", 1, 100));
        seedEstimate(hal, "Shed", item("Nails", 1, 0));
        EstimateActivity estimates = openEstimates("hal@example.com");
        waitForRow(estimates, "Deck #1").performClick();
        EditEstimateActivity edit = next(estimates, EditEstimateActivity.class);
        assertTotals(edit, "Bea", "$200.00", "$0.00", "$0.00", "$10.00", "$210.00", edit.getString(R.string.menu_add));

        edit.findViewById(R.id.llMarkup).performClick();
        // true picks fixed mode. The markup field rejects a lone dot and keeps 500 unchanged,
        // since it does not cap.
        EditText input = dialogInput(true);
        input.setText(".");
        input.setText("500");
        assertEquals("500", input.getText().toString());
        // A fixed $40 markup is shared by item cost: Boards carry 100/200 × 40 = 20, so GST falls
        // on 120, giving 12.
        enterInDialog("40", true);
        edit.findViewById(R.id.llDiscount).performClick();
        input = dialogInput(false);
        // In percent mode, 150 is cut back to 100.0.
        input.setText("150");
        assertEquals("100.0", input.getText().toString());
        input = dialogInput(true);
        // In value mode, 500 is cut back to the subtotal, 200.00.
        input.setText("500");
        assertEquals("200.00", input.getText().toString());
        // A fixed $24 discount is 10% of the marked-up 240, so tax drops by 10%: 12 × 0.9 = 10.80.
        enterInDialog("24", true);
        edit.findViewById(R.id.tvRequestDeposit).performClick();
        // The total is 200 + 40 − 24 + 10.80 = 226.80, and a 50% deposit of it is 113.40.
        enterInDialog("50", false);
        assertTotals(edit, "Bea", "$200.00", "$40.00", "$24.00", "$10.80", "$226.80", "$113.40");

        // Items that cost nothing yet total nothing.
        waitForRow(estimates, "Shed #1").performClick();
        // Nails at rate 0 give zero for every amount, with no deposit set.
        assertTotals(next(estimates, EditEstimateActivity.class), "Bea", "$0.00", "$0.00", "$0.00",
                "$0.00", "$0.00", edit.getString(R.string.menu_add));
    }

    /** Rows after the fixed deposit row: a percent gives its share of the total, at most all of it. */
    @Test
    public void thePaymentScheduleSharesOutTheTotalAfterTheDeposit() {
        // The content is built without the server. calculateAll fixes the total at 2 × 100 = 200
        // before the screen reads it.
        EstimateContent content = new EstimateContent();
        content.getSubjectsAry().add(item("Boards", 2, 100));
        Payment deposit = new Payment();
        // Type 1 is the fixed type, as the second returned payment below shows: here, a $50
        // deposit.
        deposit.setType(1);
        deposit.setValue(50);
        content.setDeposit(deposit);
        content.calculateAll();
        PaymentScheduleActivity schedule = Robolectric.buildActivity(PaymentScheduleActivity.class,
                PaymentScheduleActivity.createIntent(RuntimeEnvironment.getApplication(), content)).setup().get();
        schedule.findViewById(R.id.tvAddPayment).performClick();
        schedule.findViewById(R.id.tvAddPayment).performClick();
        // Row 0 is the deposit, and the two added rows follow it.
        RecyclerView rows = waitForRows(schedule, 3);
        // The deposit row cannot be removed, so its delete icon is invisible.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.ivDelete).getVisibility());
        // The first added row stays in percent mode, so 150% is held to the whole total, a value
        // of 200.
        type(rows.getChildAt(1).findViewById(R.id.tietValue), "150");
        ((RadioButton) schedule.findViewById(R.id.rbValue)).setChecked(true);
        // Switching to value mode shows up as the second added row's field emptying. The wait also
        // lets layout finish, so the row views read next are current.
        waitUntil(() -> text(rows.getChildAt(2), R.id.tietValue).isEmpty() && !rows.isLayoutRequested());
        // In value mode, 60 of 200 is stored with percent 30.
        type(rows.getChildAt(2).findViewById(R.id.tietValue), "60");
        menu(schedule, R.id.menu_done);

        List<Payment> payments = PaymentScheduleActivity.getPaymentListFromIntent(shadowOf(schedule).getResultIntent());
        // The deposit row is not in the returned list, only the two added rows.
        assertEquals(2, payments.size());
        assertEquals(Arrays.asList(0, 150.0, 200.0, 1, 30.0, 60.0), Arrays.asList(
                payments.get(0).getType(), payments.get(0).getPercent(), payments.get(0).getValue(),
                payments.get(1).getType(), payments.get(1).getPercent(), payments.get(1).getValue()));
    }

    @Test
    public void aPictureThatCannotBeReadAndASaveTheServerRefusesShowTheirMessage() throws Exception {
        int ida = id(account("ida@example.com", "Ida", "Park"));
        seedEstimate(ida, "Porch", item("Paint", 1, 80));
        EstimateActivity estimates = openEstimates("ida@example.com");
        waitForRow(estimates, "Porch #1").performClick();
        EditEstimateActivity edit = next(estimates, EditEstimateActivity.class);
        edit.findViewById(R.id.tvPhotos).performClick();
        EstimatePhotosActivity photos = next(edit, EstimatePhotosActivity.class);
        // gone.jpg is never written, so the picked file cannot be read.
        pickFile(photos, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg"));
        assertEquals(photos.getString(R.string.msg_upload_photo_failed), latestToast());
        assertEquals(0, ((RecyclerView) photos.findViewById(R.id.rvRecycler)).getAdapter().getItemCount());
        settle();
        // No upload request was made for the unreadable file.
        assertFalse(backend.received.stream().anyMatch(r -> r.contains("EstimateFile")));

        // Deleted meanwhile on another device.
        backend.estimates.clear();
        // With the stored estimates cleared, the save is refused. The server's message is shown as
        // a toast, and the editor stays open.
        save(edit);
        waitUntil(() -> "No such estimate.".equals(latestToast()));
        assertFalse(edit.isFinishing());
    }

    // ---- helpers ----

    /** Signs in and opens the estimates from the Toolbox tab. */
    private EstimateActivity openEstimates(String email) {
        // The Toolbox tab must be shown, and the looper run, before its Estimate entry can be
        // clicked.
        MainActivity main = signIn(email);
        main.findViewById(R.id.rbToolBox).performClick();
        idle();
        main.findViewById(R.id.tvEstimate).performClick();
        return next(main, EstimateActivity.class);
    }

    private EditEstimateActivity newEstimate(EstimateActivity estimates) {
        menu(estimates, R.id.menu_add);
        return next(estimates, EditEstimateActivity.class);
    }

    private void setClient(EditEstimateActivity edit, String name) {
        // Only the name is filled in, and the client screen returns it through its result.
        edit.findViewById(R.id.tvAddClient).performClick();
        EditClientActivity client = next(edit, EditClientActivity.class);
        typeInto(client, R.id.tietClientName, name);
        menu(client, R.id.menu_done);
        returnTo(edit, client);
    }

    private ChooseEstimateItemActivity openCatalog(EditEstimateActivity edit) {
        edit.findViewById(R.id.tvAddLineItem).performClick();
        return next(edit, ChooseEstimateItemActivity.class);
    }

    private ChooseEstimateItemDetailActivity openCatalogItem(ChooseEstimateItemActivity catalog, String name) {
        waitForRow(catalog, name).performClick();
        return next(catalog, ChooseEstimateItemDetailActivity.class);
    }

    /** Adds a new catalog item as a line of the estimate. */
    private void addLineItem(EditEstimateActivity edit, String name, String quantity, String price) {
        ChooseEstimateItemActivity choose = openCatalog(edit);
        menu(choose, R.id.menu_add);
        ChooseEstimateItemDetailActivity detail = next(choose, ChooseEstimateItemDetailActivity.class);
        typeInto(detail, R.id.tietSKU, name);
        typeInto(detail, R.id.tietQuantity, quantity);
        typeInto(detail, R.id.tietPrice, price);
        saveLine(edit, choose, detail);
    }

    /** Saves the item and takes it into the estimate. */
    private static void saveLine(EditEstimateActivity edit, ChooseEstimateItemActivity choose,
                                 ChooseEstimateItemDetailActivity detail) {
        menu(detail, R.id.menu_done);
        // The item screen's result goes to the catalog first, and the catalog's result then goes
        // to the editor. The two returns must run in this order.
        returnTo(choose, detail);
        returnTo(edit, choose);
    }

    private EstimateTaxesActivity openTaxRates(ChooseEstimateItemDetailActivity detail) {
        detail.findViewById(R.id.tvAddTax).performClick();
        return next(detail, EstimateTaxesActivity.class);
    }

    /** Saves the tax rate "GST" at the percent. */
    private static void saveTaxRate(EstimateEditTaxesActivity tax, EstimateTaxesActivity taxes, String percent) {
        typeInto(tax, R.id.tietTaxName, "GST");
        typeInto(tax, R.id.tietTaxRate, percent);
        menu(tax, R.id.menu_done);
        returnTo(taxes, tax);
    }

    private EditContractActivity openContract(EditEstimateActivity edit) {
        edit.findViewById(R.id.clContract).performClick();
        return next(edit, EditContractActivity.class);
    }

    private static void saveContract(Activity parent, EditContractActivity contract) {
        menu(contract, R.id.menu_done);
        returnTo(parent, contract);
    }

    /** Answers the screen's request for a file with the given one. */
    private static void pickFile(Activity activity, File file) {
        menu(activity, R.id.menu_add);
        // The screen's request is read back from the shadow and must be GET_CONTENT. The answer
        // carries a file Uri, so a missing file reaches the screen as a Uri it cannot read.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A picture on the device. */
    private static File picture() throws Exception {
        // Each call rewrites the same picked.jpg with a blank 640 × 480 JPEG at quality 90.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The open markup, discount or deposit dialog's field, for a percent or a fixed value. */
    private static EditText dialogInput(boolean fixed) {
        // The mode is chosen before any text is set, because the mode decides how the field limits
        // its input, as the discount caps show.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(fixed ? R.id.rbValue : R.id.rbPercent)).setChecked(true);
        return dialog.findViewById(R.id.etInput);
    }

    private static void enterInDialog(String value, boolean fixed) {
        dialogInput(fixed).setText(value);
        // The positive button applies the value, and idle lets the editor redraw its totals before
        // they are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The client, subtotal, markup, discount, tax, total and deposit the editor shows. */
    private static void assertTotals(EditEstimateActivity edit, String... expected) {
        // The field order matches the expected values. Extra values are ignored, and fewer than
        // seven throw an index error.
        int[] ids = {R.id.tvAddClient, R.id.tvSubtotal, R.id.tvMarkup, R.id.tvDiscount, R.id.tvTax,
                R.id.tvTotal, R.id.tvRequestDeposit};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(edit, ids[i]));
        }
    }

    /** The company's catalog items, tax rates and contract terms as the server lists them. */
    private static List<EstimateItemEntity> items() {
        // The list is requested through the app's own service, the same path the screens use.
        return fetch(AppContext.getInstance().getProService().getEstimateItem(1, 100, 0));
    }

    private static List<TaxRateEntity> taxRates() {
        return fetch(AppContext.getInstance().getProService().getEstimateTaxesRate(1, 100, 0));
    }

    private static List<ContractEntity> terms() {
        return fetch(AppContext.getInstance().getProService().getEstimateContract(1, 100, 0));
    }

    /** The server's answer to a request of the app (which arrives on the main thread). */
    @SuppressWarnings("unchecked")
    private static <T> T fetch(Observable<T> request) {
        // A one-slot array lets the lambda keep the answer. The wait ends only on a non-null
        // value, and no error handler is subscribed.
        Object[] answer = new Object[1];
        request.subscribe(value -> answer[0] = value);
        waitUntil(() -> answer[0] != null);
        return (T) answer[0];
    }

    private static JsonObject detailOf(JsonObject estimate) {
        // OrderDetail is stored as a JSON string, so it is parsed again to reach the estimate
        // content.
        return JsonParser.parseString(estimate.get("OrderDetail").getAsString()).getAsJsonObject();
    }

    private static EstimateItemEntity item(String name, double quantity, double rate, TaxRateEntity... taxes) {
        EstimateItemEntity item = new EstimateItemEntity();
        item.setName(name);
        item.setQuantity(quantity);
        item.setRate(rate);
        // The varargs array is copied into an ArrayList so that the item's tax list can grow.
        item.setTaxs(new ArrayList<>(Arrays.asList(taxes)));
        return item;
    }

    private static TaxRateEntity tax(String name, double percent, boolean open) {
        TaxRateEntity tax = new TaxRateEntity();
        tax.setName(name);
        tax.setPercent(percent);
        tax.setOpen(open);
        return tax;
    }

    /** An estimate for client Bea, made elsewhere by the user's company; it arrives as a notice. */
    private int seedEstimate(int userId, String title, EstimateItemEntity... items) {
        EstimateContent content = new EstimateContent();
        content.setTitle(title);
        EstimateClient client = new EstimateClient();
        client.setName("Bea");
        content.setClient(client);
        content.getSubjectsAry().addAll(Arrays.asList(items));
        // calculateAll runs before serialising, so the stored detail carries the computed totals.
        content.calculateAll();
        int id = backend.nextId();
        JsonObject estimate = new JsonObject();
        estimate.addProperty("EstimateId", id);
        // Every seeded estimate is number 1, so its row reads "<title> #1".
        estimate.addProperty("EstimateNumber", 1);
        estimate.addProperty("Status", "new");
        estimate.addProperty("CorpId", userId);
        estimate.addProperty("CreatedOn", Backend.now());
        estimate.addProperty("OrderDetail", GsonHelper.toJson(content));
        backend.estimates.put(id, estimate);
        // The notice names the user both as creator and as the only recipient, and hands back the
        // stored estimate for any viewer.
        backend.notice("Estimate", "Create", id, userId, Collections.singletonList(userId), viewer -> estimate);
        return id;
    }

    /** Picks done in the editor, later than a double tap would (which it ignores). */
    private static void save(EditEstimateActivity edit) throws InterruptedException {
        // The 500 ms pause keeps this click apart from an earlier done.
        Thread.sleep(500);
        menu(edit, R.id.menu_done);
    }

    /** Picks an options menu item. */
    private static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Waits for a screen started for a result to finish, and hands its result back. */
    private static void returnTo(Activity parent, Activity child) {
        // The child's finishing is awaited first, then its request intent, result code and result
        // intent are handed to the parent through the shadow.
        waitUntil(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    /** Types into a field that only listens while it has the focus. */
    private static void type(View field, String text) {
        // Without the focus, the field's listener ignores the new text.
        field.requestFocus();
        ((TextView) field).setText(text);
        idle();
    }

    /** Waits until the screen's list (R.id.rvRecycler) shows at least the given number of rows. */
    private static RecyclerView waitForRows(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.rvRecycler);
        // At least, not exactly: more rows may already be laid out.
        waitUntil(() -> list.getChildCount() >= rows);
        return list;
    }

    /** Waits for a list row that shows the text and returns the row. */
    private static View waitForRow(Activity activity, String text) {
        View[] row = new View[1];
        // Taken as found: the list may swap the row later (e.g. for the server's answer).
        waitUntil(() -> {
            // The match is climbed to the view whose parent is a RecyclerView, which is the whole
            // row. Text outside any RecyclerView climbs past the root to null, and the wait goes
            // on.
            row[0] = findByText(activity.findViewById(android.R.id.content), text);
            while (row[0] != null && !(row[0].getParent() instanceof RecyclerView)) {
                row[0] = row[0].getParent() instanceof View ? (View) row[0].getParent() : null;
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static void waitUntilGone(Activity activity, String text) {
        waitUntil(() -> findByText(activity.findViewById(android.R.id.content), text) == null);
    }

    /** Picks the item that shows the text in the open popup menu. */
    private static void clickPopupItem(String text) {
        View[] found = new View[1];
        // Popup menus live in their own window outside the activity's content, hence the search
        // over every window.
        waitUntil(() -> (found[0] = findInWindows(text)) != null);
        View item = found[0];
        // The match is climbed to the ListView's direct child, so that the item's position can be
        // asked for.
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView list = (ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** The view that shows the text in any window, the newest window first. */
    @SuppressWarnings("unchecked")
    private static View findInWindows(String text) {
        try {
            // WindowManagerGlobal's private mViews list holds the root view of each window. It is
            // read by reflection because no public call lists them.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
            // Later entries are newer windows, so the search runs from the end.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View view = findByText(roots.get(i), text);
                if (view != null) {
                    return view;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test at once, instead of looking like text that was
            // not found.
            throw new AssertionError(e);
        }
    }
}

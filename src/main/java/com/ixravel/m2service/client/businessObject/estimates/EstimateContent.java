/*
 * Holds one estimate as a Gson-annotated object: notes, photos, client, line items, markup,
 * discount, deposit, payment schedule and company details, plus cached money totals. The
 * constructor fills in empty lists, non-null markup and discount, the client-signature flag and
 * the current date in two string forms. calculateAll derives the totals in a fixed order, because
 * each step reads fields stored by the steps before it: item cost, markup, discount, tax, grand
 * total, then deposit. The totals are plain fields, so they keep old values after items or rates
 * change until calculateAll runs again.
 */
package com.ixravel.m2service.client.businessObject.estimates;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.m2service.client.businessObject.Company;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.pasadroid.utils.UtcTimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EstimateContent implements Serializable {
    private static final long serialVersionUID = -5954124770442788914L;

    /**
     * Pattern for dateString, applied with Locale.ENGLISH in initData so month and day digits do
     * not depend on the device locale.
     */
    public static final String DATE_STRING_FORMAT = "MM/dd/yyyy";

    @Expose
    @SerializedName("version")
    private int version;

    @Expose
    @SerializedName("notes")
    // 메모
    private String notes;

    @Expose
    @SerializedName("photosAry")
    // 증거 사진
    private ArrayList<EstimatePhoto> photosAry;

    @Expose
    @SerializedName("needClientSignature")
    // 고객의 사인을 필요로 하는지
    private boolean needClientSignature;

    @Expose
    @SerializedName("needMySignature")
    // 내 사인을 필요로 하는지
    private boolean needMySignature;

    @Expose
    @SerializedName("estimateNumber")
    // Estimate Number
    private int estimateNumber;

    /**
     * Set by initData from the UTC-shifted current date through UtcTimeUtils; dateString below is
     * built from the same Date with DATE_STRING_FORMAT.
     */
    @Expose
    @SerializedName("date")
    // estimate를 해당하는 날자
    private String date;

    @Expose
    @SerializedName("dateString")
    // estimate를 해당하는 날자
    private String dateString;

    @Expose
    @SerializedName("poNumber")
    // PO Number
    private String poNumber;

    @Expose
    @SerializedName("iconUrl")
    // estimate 사용 하는 icon
    private String iconUrl;

    @Expose
    @SerializedName("client")
    // estimate의 고객
    private EstimateClient client;

    @Expose
    @SerializedName("subjectsAry")
    // estimate 항목들
    private ArrayList<EstimateItemEntity> subjectsAry;

    @Expose
    @SerializedName("totalCost")
    // 모두 비용
    private double totalCost;

    @Expose
    @SerializedName("totalTaxCost")
    // 총 세비용
    private double totalTaxCost;

    @Expose
    @SerializedName("markupCost")
    // 부가가치 비용
    private double markupCost;

    @Expose
    @SerializedName("discountCost")
    // 할인 비용
    private double discountCost;

    @Expose
    @SerializedName("totalMoney")
    // 총 비용
    private double totalMoney;

    @Expose
    @SerializedName("depositCost")
    // 착수금 비용
    private double depositCost;

    /**
     * The JSON key is "term" even though the field is contract, so renaming either side breaks
     * reading stored estimates.
     */
    @Expose
    @SerializedName("term")
    // Contract
    private ContractEntity contract;

    @Expose
    @SerializedName("markup")
    // 부가가치
    private Markup markup;

    /**
     * Reuses the Markup type, so type 0 again means a percentage and any other type means a fixed
     * value.
     */
    @Expose
    @SerializedName("discount")
    // 할인
    private Markup discount;

    /**
     * Left null by initData, in which case calDepositCost returns 0.
     */
    @Expose
    @SerializedName("deposit")
    // 착수금
    private Payment deposit;

    @Expose
    @SerializedName("paymentSchedules")
    // 지불하는 절차
    private ArrayList<Payment> paymentSchedules;

    @Expose
    @SerializedName("companyInfo")
    // 회사 정보
    private Company companyInfo;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("clientSignatureTitle")
    private String clientSignatureTitle;

    /**
     * Gson uses this no-arg constructor when present, so fields missing from the parsed JSON keep
     * the defaults set in initData.
     */
    public EstimateContent() {
        initData();
    }

    private void initData() {
        // Markup and discount start non-null so the calculations take the rate branch instead of
        // the null short-circuit.
        discount = new Markup(0, 0.0, 0.0);
        paymentSchedules = new ArrayList<>();
        photosAry = new ArrayList<>();
        subjectsAry = new ArrayList<>();
        markup = new Markup(0, 0.0, 0.0);
        needClientSignature = true;
        // The Date is shifted to UTC first; both date strings come from this one shifted value, so
        // they describe the same instant.
        Date now = UtcTimeUtils.localToUTC(new Date()); //local date -> UTC date
        date = UtcTimeUtils.utcDateToString(now); //UTC date -> UTC String type
        dateString = TimeUtils.date2String(now, new SimpleDateFormat(DATE_STRING_FORMAT, Locale.ENGLISH));
    }

    /**
     * Order matters: markup needs totalCost, discount needs totalCost and markupCost, tax needs
     * all three, totalMoney sums them and deposit needs totalMoney. Example: items 100, markup 10
     * percent gives 10, discount 5 percent gives (100+10)*0.05 = 5.5, totalMoney = 100 + tax + 10
     * - 5.5, and a 20 percent deposit is a fifth of that.
     */
    public void calculateAll() {
        totalCost = calTotalCost();
        markupCost = calMarkupCost();
        discountCost = calDiscountCost();
        totalTaxCost = calTotalTaxCost();
        totalMoney = calTotalMoney();
        depositCost = calDepositCost();
    }

    /**
     * Reads the stored fields rather than recomputing them, so it is only correct after the other
     * totals for the current items are stored.
     */
    public double calTotalMoney() {
        return totalCost + totalTaxCost + markupCost - discountCost;
    }

    /**
     * Uses the stored totalCost, not a fresh sum. Example: totalCost 200 with a type-0 markup of
     * 15 percent gives 200*15*0.01 = 30.
     */
    public double calMarkupCost() {
        if (markup == null) {
            return 0;
        }

        // type 0: percentage of the total cost, otherwise a fixed value
        if (markup.getType() == 0) {
            return totalCost * markup.getPercent() * 0.01;
        } else {
            return markup.getValue();
        }
    }

    /**
     * The percentage applies to cost plus markup. Example: totalCost 100, markupCost 10 and 10
     * percent give 110*0.1 = 11; a fixed-value discount returns its value unchanged.
     */
    public double calDiscountCost() {
        if (discount == null) {
            return 0;
        }
        if (discount.getType() == 0) {
            return (totalCost + markupCost) * discount.getPercent() * 0.01;
        } else {
            return discount.getValue();
        }
    }

    /**
     * Based on totalMoney, so the deposit covers tax, markup and discount; the type check comes
     * from Markup, which Payment extends.
     */
    public double calDepositCost() {
        if (deposit != null) {
            if (deposit.getType() == 0) {
                return totalMoney * deposit.getPercent() * 0.01;
            } else {
                return deposit.getValue();
            }
        } else {
            return 0;
        }
    }

    /**
     * Sums calCost of each item; a null or empty list gives 0.
     */
    private double calTotalCost() {
        double result = 0;

        if (subjectsAry == null || subjectsAry.size() == 0) {
            return result;
        }

        for (int i = 0; i < subjectsAry.size(); i++) {
            result += subjectsAry.get(i).calCost();
        }

        return result;
    }

    /**
     * Each item pays its own tax plus tax on its share of the markup: markupRatio is
     * markupCost/totalCost, guarded to 0 when totalCost is 0 so no division by zero occurs there.
     * Example: markupCost 10 on totalCost 100 gives ratio 0.1, and an item costing 40 adds
     * calTaxCost plus 40*0.1*calTotalTax. The discount then cuts the tax by the same fraction it
     * cuts cost plus markup: 10 percent removes 10 percent of the tax, and a fixed 11 against 110
     * also removes 11/110 = 10 percent.
     */
    private double calTotalTaxCost() {
        double result = 0;
        // share of the markup relative to the total cost, taxed per item
        double markupRatio = (totalCost == 0) ? 0 : markupCost / totalCost;

        if (subjectsAry == null) {
            return result;
        }

        for (int i = 0; i < subjectsAry.size(); i++) {
            EstimateItemEntity entity = subjectsAry.get(i);
            result += entity.calTaxCost() + entity.calCost() * markupRatio * entity.calTotalTax();
        }

        // the discount reduces the tax proportionally
        if (discount == null) {
            return result;
        } else {
            return (discount.getType() == 0) ?
                    result - ((discount.getPercent() * result * 0.01))
                    : result - ((discount.getValue() * result) / (markupCost + totalCost));
        }
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public ArrayList<EstimatePhoto> getPhotosAry() {
        return photosAry;
    }

    /**
     * Returns the photo count as text, "0" when the list is null.
     */
    public String getPhotoNumber() {
        if (photosAry == null) {
            return "0";
        } else {
            return "" + photosAry.size();
        }
    }

    public void setPhotosAry(ArrayList<EstimatePhoto> photosAry) {
        this.photosAry = photosAry;
    }

    public boolean isNeedClientSignature() {
        return needClientSignature;
    }

    public void setNeedClientSignature(boolean needClientSignature) {
        this.needClientSignature = needClientSignature;
    }

    public boolean isNeedMySignature() {
        return needMySignature;
    }

    public void setNeedMySignature(boolean needMySignature) {
        this.needMySignature = needMySignature;
    }

    public int getEstimateNumber() {
        return estimateNumber;
    }

    public void setEstimateNumber(int estimateNumber) {
        this.estimateNumber = estimateNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public ArrayList<EstimateItemEntity> getSubjectsAry() {
        return subjectsAry;
    }

    public void setSubjectsAry(ArrayList<EstimateItemEntity> subjectsAry) {
        this.subjectsAry = subjectsAry;
    }

    public EstimateClient getClient() {
        return client;
    }

    public void setClient(EstimateClient client) {
        this.client = client;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public ContractEntity getContract() {
        return contract;
    }

    public void setContract(ContractEntity contract) {
        this.contract = contract;
    }

    public Markup getMarkup() {
        return markup;
    }

    public void setMarkup(Markup markup) {
        this.markup = markup;
    }

    public Markup getDiscount() {
        return discount;
    }

    public void setDiscount(Markup discount) {
        this.discount = discount;
    }

    public Payment getDeposit() {
        return deposit;
    }

    public void setDeposit(Payment deposit) {
        this.deposit = deposit;
    }

    public ArrayList<Payment> getPaymentSchedules() {
        return paymentSchedules;
    }

    public void setPaymentSchedules(ArrayList<Payment> paymentSchedules) {
        this.paymentSchedules = paymentSchedules;
    }

    public Company getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(Company companyInfo) {
        this.companyInfo = companyInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClientSignatureTitle() {
        return clientSignatureTitle;
    }

    public void setClientSignatureTitle(String clientSignatureTitle) {
        this.clientSignatureTitle = clientSignatureTitle;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public double getTotalCost() {
        return totalCost;
    }

    /**
     * Any value set here is overwritten by the next calculateAll, as are the other total setters
     * below.
     */
    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTotalTaxCost() {
        return totalTaxCost;
    }

    public void setTotalTaxCost(double totalTaxCost) {
        this.totalTaxCost = totalTaxCost;
    }

    public double getMarkupCost() {
        return markupCost;
    }

    public void setMarkupCost(double markupCost) {
        this.markupCost = markupCost;
    }

    public double getDiscountCost() {
        return discountCost;
    }

    public void setDiscountCost(double discountCost) {
        this.discountCost = discountCost;
    }

    public double getDepositCost() {
        return depositCost;
    }

    public void setDepositCost(double depositCost) {
        this.depositCost = depositCost;
    }
}

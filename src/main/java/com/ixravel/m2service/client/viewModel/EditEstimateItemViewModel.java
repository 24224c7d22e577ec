/*
 * Edits a single estimate line item and keeps its quantity, rate and total text in step with the
 * entity for data binding. Before any other call, the caller must supply a repository and then an
 * entity; a null entity switches the model into "new" mode. Each text edit is parsed back into the
 * entity, then calculateAll recomputes the amounts and the formatted total is published. Tax rates
 * are loaded from the database, or from the network when the database has none, and are merged
 * with the item's own taxes.
 */
package com.ixravel.m2service.client.viewModel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;
import com.ixravel.m2service.client.repository.EstimateItemRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class EditEstimateItemViewModel extends ViewModel {
    public static final int TYPE_NEW = 1;
    public static final int TYPE_EDIT = 2;

    // 默认的quantity 和 rate 的数值
    public static final double DEFAULT_QUANTITY_PRICE_VALUE = 1D;

    private EstimateItemEntity estimateItemEntity;
    private EstimateItemRepository repo;

    // TYPE_NEW 是 insert model  TYPE_EDIT 是 update model
    private ObservableInt type = new ObservableInt();

    private final ObservableField<String> total = new ObservableField<>();
    private final ObservableField<String> quantity = new ObservableField<>();
    private final ObservableField<String> rate = new ObservableField<>();

    // 是否可以删除估价项
    private boolean isShowDelete = true;

    public void setEstimateItemRepository(EstimateItemRepository r) {
        repo = r;
    }

    public void setShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

    /**
     * Passing null means a new item. A blank entity is created, so estimateItemEntity is never
     * null after this call.
     */
    public void setEstimateItemEntity(EstimateItemEntity entity) {
        if (entity == null) {
            type.set(TYPE_NEW);
            entity = new EstimateItemEntity();
        } else {
            type.set(TYPE_EDIT);
        }
        estimateItemEntity = entity;
    }

    public Observable<EstimateItemEntity> deleteEstimate(EstimateItemEntity entity) {
        return repo.deleteEstimate(entity);
    }

    /**
     * Returns an empty stream, so nothing is deleted, when no entity has been set yet.
     */
    public Observable<EstimateItemEntity> deleteEstimate() {
        if (estimateItemEntity == null) {
            return Observable.empty();
        }
        return deleteEstimate(estimateItemEntity);
    }

    public Observable<EstimateItemEntity> createEstimate(EstimateItemEntity entity) {
        // The created item is passed through calculateAll before it reaches the subscriber, so its
        // computed amounts are filled in.
        return repo.createEstimate(entity).map(item -> {
            item.calculateAll();
            return item;
        });
    }

    public Observable<EstimateItemEntity> updateEstimate(EstimateItemEntity entity) {
        return repo.updateEstimate(entity);
    }

    public Observable<EstimateItemEntity> updateEstimate() {
        return updateEstimate(estimateItemEntity);
    }

    /**
     * Any zero quantity or rate is replaced with 1 in place, so the entity's own values change as
     * a side effect of calling this getter.
     */
    public EstimateItemEntity getEstimateItemEntity() {
        if (estimateItemEntity.getQuantity() == 0) {
            estimateItemEntity.setQuantity(DEFAULT_QUANTITY_PRICE_VALUE);
        }

        if (estimateItemEntity.getRate() == 0) {
            estimateItemEntity.setRate(DEFAULT_QUANTITY_PRICE_VALUE);
        }
        return estimateItemEntity;
    }

    /**
     * Each step runs in turn: read the database rates, fall back to the network, merge in the
     * item's taxes, then attach the result to the item and recompute its totals.
     */
    public Observable<List<TaxRateEntity>> initTaxRates() {
        return repo.getDbTaxRates()
                .flatMap(this::getNetworkTaxRate)
                .flatMap(this::mergeDistinctTaxRates)
                .map(taxRateEntities -> {
                    estimateItemEntity.setTaxs(taxRateEntities);
                    estimateItemEntity.calculateAll();
                    return taxRateEntities;
                });
    }

    /**
     * 如果数据库的Taxrate 为空，则重新获取网络数据
     */
    private Observable<List<TaxRateEntity>> getNetworkTaxRate(List<TaxRateEntity> taxRateEntities) {
        // A null or empty database result counts as "no rates", and the request goes to the
        // network.
        if (taxRateEntities == null || taxRateEntities.size() == 0) {
            return repo.getNetworkTaxRates();
        }

        return Observable.just(taxRateEntities);
    }

    /**
     * 将estimate中的taxes和数据库中的合并，并过滤重复
     */
    private Observable<List<TaxRateEntity>> mergeDistinctTaxRates(List<TaxRateEntity> list) {
        // Duplicates are removed by TaxRateEntity's equals and hashCode. Because a HashSet is
        // used, the order of the returned list is not kept.
        Set<TaxRateEntity> set = new HashSet<>();
        if (estimateItemEntity != null && estimateItemEntity.getTaxs() != null) {
            set.addAll(estimateItemEntity.getTaxs());
        }
        set.addAll(list);
        return Observable.just(new ArrayList<>(set));
    }

    /**
     * calculateAll runs first so the total text reflects the current quantity and rate.
     */
    public void bindData() {
        estimateItemEntity.calculateAll();
        quantity.set(getQuantityAndRateText(estimateItemEntity.getQuantity()));
        rate.set(getQuantityAndRateText(estimateItemEntity.getRate()));
        total.set(getTotalText());
    }

    //当数量或者价格改变时会回调该方法
    public void onMoneyChange() {
        estimateItemEntity.calculateAll();
        total.set(getTotalText());
    }

    public void notifyRateChange() {
        // Text that cannot be parsed, such as an empty field, is stored as a rate of 1.
        estimateItemEntity.setRate(getQuantityAndRateDouble(rate.get()));
        onMoneyChange();
    }

    public void notifyQuantityChange() {
        estimateItemEntity.setQuantity(getQuantityAndRateDouble(quantity.get()));
        onMoneyChange();
    }

    // 把字符串转成double类型的quantity 或者 rate
    private Double getQuantityAndRateDouble(String str) {
        // Double.parseDouble throws NullPointerException on null, not NumberFormatException, so a
        // null field value is not caught by this handler.
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException ignored) {
        }
        return DEFAULT_QUANTITY_PRICE_VALUE;
    }

    // 把double 类型的quantity  或者 rate 转成字符串形式，并去除尾部的0
    private String getQuantityAndRateText(double v) {
        // A zero or negative value gives null, so the bound field shows as blank.
        if (v <= 0) {
            return null;
        }
        return subZeroAndDot(Double.toString(v));
    }

    private String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            // Trailing zeros are stripped first and a trailing dot after that. For example, "3.0"
            // becomes "3." and then "3", while "2.5" stays "2.5".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 是否显示最下面的 delete 按钮
     */
    public int isShowDeleteButton() {
        // Returns a View visibility constant. New items never show the delete button, and edited
        // items show it only when isShowDelete is true.
        if (type.get() == TYPE_NEW) {
            return View.GONE;
        } else {
            return isShowDelete ? View.VISIBLE : View.GONE;
        }
    }

    private String getTotalText() {
        // The default locale is used, so the decimal separator follows the device. For example,
        // 12.5 shows as "$12.50" in an English locale.
        return "$" + String.format(Locale.getDefault(), "%.2f", estimateItemEntity.getTotal());
    }

    public ObservableField<String> getTotal() {
        return total;
    }

    public ObservableField<String> getQuantity() {
        return quantity;
    }

    public ObservableField<String> getRate() {
        return rate;
    }

    public ObservableInt getType() {
        return type;
    }
}

/*
 * Holds one product record that Gson fills from JSON, where each @SerializedName annotation gives
 * the JSON key for its field, so a Java field can be renamed freely but changing an annotation
 * value changes the key. Besides descriptive strings and integer ids, a product carries a list of
 * Price entries and a list of ProductStock entries, both declared as inner classes. Identity
 * depends on five integer ids only, so products that differ in names, colours, prices or stock but
 * share those ids are equal and hash alike. The class declares no serialVersionUID, so Java
 * serialization derives one from the class shape and any field change alters it.
 */
package com.ixravel.m2service.client.businessObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Product implements Serializable {

    /**
     * The five int ids from here through settingB2bId are the only fields that equals and hashCode
     * read. A JSON record that lacks one of these keys leaves that id at 0, so two records that
     * lack all five keys compare equal.
     */
    @SerializedName("SKUId")
    private int skuId;
    @SerializedName("MaterialId")
    private int materialId;
    @SerializedName("CorpId")
    private int corpId;
    @SerializedName("B2bServerId")
    private int b2bServerId;
    @SerializedName("SettingB2bId")
    private int settingB2bId;

    @SerializedName("StyleNumber")
    private String styleNumber;
    @SerializedName("StyleName")
    private String styleName;
    @SerializedName("ManufacturersStyleName")
    private String manufacturersStyleName;
    @SerializedName("Manufacturer")
    private String manufacturer;
    @SerializedName("Category")
    private String category;
    /**
     * The selling values are kept as strings exactly as received, and this class does no numeric
     * parsing on them.
     */
    @SerializedName("SellingFOB")
    private String sellingFOB;
    @SerializedName("SellingNumber")
    private String sellingNumber;
    @SerializedName("SellingUnit")
    private String sellingUnit;
    @SerializedName("ColorNumber")
    private String colorNumber;
    @SerializedName("ColorName")
    private String colorName;
    @SerializedName("B2bServerName")
    private String b2bServerName;
    @SerializedName("SKU")
    private String sku;
    /**
     * Declared as ArrayList rather than List, so the getter returns an ArrayList and the setter
     * accepts only an ArrayList. A record without the PriceList key leaves this field null.
     */
    @SerializedName("PriceList")
    private ArrayList<Price> priceList;
    @SerializedName("POBUrl")
    private String POBUrl;
    /**
     * Stays false when the JSON omits InFavorite, because a boolean field defaults to false.
     */
    @SerializedName("InFavorite")
    private boolean inFavorite;

    @SerializedName("SellingCompany")
    private String sellingCompany;
    private List<ProductStock> productStocks;

    /**
     * Compares only the five ids, and the exact class check means a subclass instance never equals
     * a Product. The descriptive fields, the price list and the stocks are ignored. For example,
     * two products with skuId 7, materialId 3 and the other three ids at 0 are equal even if only
     * one of them has colorName set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        return skuId == product.skuId &&
                materialId == product.materialId &&
                corpId == product.corpId &&
                b2bServerId == product.b2bServerId &&
                settingB2bId == product.settingB2bId;
    }

    /**
     * Hashes the same five ids that equals compares, so equal products land in the same hash
     * bucket. Changing the fields in one method without changing the other would break HashSet and
     * HashMap lookups.
     */
    @Override
    public int hashCode() {
        return Objects.hash(skuId, materialId, corpId, b2bServerId, settingB2bId);
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public int getB2bServerId() {
        return b2bServerId;
    }

    public void setB2bServerId(int b2bServerId) {
        this.b2bServerId = b2bServerId;
    }

    public int getSettingB2bId() {
        return settingB2bId;
    }

    public void setSettingB2bId(int settingB2bId) {
        this.settingB2bId = settingB2bId;
    }

    public String getStyleNumber() {
        return styleNumber;
    }

    public void setStyleNumber(String styleNumber) {
        this.styleNumber = styleNumber;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getManufacturersStyleName() {
        return manufacturersStyleName;
    }

    public void setManufacturersStyleName(String manufacturersStyleName) {
        this.manufacturersStyleName = manufacturersStyleName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSellingFOB() {
        return sellingFOB;
    }

    public void setSellingFOB(String sellingFOB) {
        this.sellingFOB = sellingFOB;
    }

    public String getSellingNumber() {
        return sellingNumber;
    }

    public void setSellingNumber(String sellingNumber) {
        this.sellingNumber = sellingNumber;
    }

    public String getSellingUnit() {
        return sellingUnit;
    }

    public void setSellingUnit(String sellingUnit) {
        this.sellingUnit = sellingUnit;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getB2bServerName() {
        return b2bServerName;
    }

    public void setB2bServerName(String b2bServerName) {
        this.b2bServerName = b2bServerName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes prices changes this
     * product's list.
     */
    public ArrayList<Price> getPriceList() {
        return priceList;
    }

    public void setPriceList(ArrayList<Price> priceList) {
        this.priceList = priceList;
    }

    public String getPOBUrl() {
        return POBUrl;
    }

    public void setPOBUrl(String POBUrl) {
        this.POBUrl = POBUrl;
    }

    public boolean isInFavorite() {
        return inFavorite;
    }

    public void setInFavorite(boolean inFavorite) {
        this.inFavorite = inFavorite;
    }

    public String getSellingCompany() {
        return sellingCompany;
    }

    public void setSellingCompany(String sellingCompany) {
        this.sellingCompany = sellingCompany;
    }

    /**
     * One price line of the product. Because this is a non-static inner class, each instance
     * belongs to an enclosing Product, and code outside the class must construct it through an
     * outer instance, as in product.new Price().
     */
    public class Price  implements Serializable{
        @SerializedName("PriceId")
        private int PriceId;
        @SerializedName("MaterialId")
        private int MaterialId;
        @SerializedName("PriceType")
        private String PriceType;
        /**
         * Price and Qty are float while SalesPrice is double, so converting between them can lose
         * precision.
         */
        @SerializedName("Price")
        private float Price;
        @SerializedName("Qty")
        private float Qty;
        @SerializedName("SaleUnit")
        private String SaleUnit;
        @SerializedName("BaseSaleUnit")
        private String BaseSaleUnit;
        /**
         * StartDate stays a raw string, and no date parsing is done here.
         */
        @SerializedName("StartDate")
        private String StartDate;
        @SerializedName("B2bServerId")
        private int B2bServerId;
        @SerializedName("SettingB2bId")
        private int SettingB2bId;
        @SerializedName("CorpId")
        private int CorpId;
        @SerializedName("SalesPrice")
        private double SalesPrice;

        public int getPriceId() {
            return PriceId;
        }

        public void setPriceId(int priceId) {
            PriceId = priceId;
        }

        public int getMaterialId() {
            return MaterialId;
        }

        public void setMaterialId(int materialId) {
            MaterialId = materialId;
        }

        public String getPriceType() {
            return PriceType;
        }

        public void setPriceType(String priceType) {
            PriceType = priceType;
        }

        public float getPrice() {
            return Price;
        }

        public void setPrice(float price) {
            Price = price;
        }

        public float getQty() {
            return Qty;
        }

        public void setQty(float qty) {
            Qty = qty;
        }

        public String getSaleUnit() {
            return SaleUnit;
        }

        public void setSaleUnit(String saleUnit) {
            SaleUnit = saleUnit;
        }

        public String getBaseSaleUnit() {
            return BaseSaleUnit;
        }

        public void setBaseSaleUnit(String baseSaleUnit) {
            BaseSaleUnit = baseSaleUnit;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public int getB2bServerId() {
            return B2bServerId;
        }

        public void setB2bServerId(int b2bServerId) {
            B2bServerId = b2bServerId;
        }

        public int getSettingB2bId() {
            return SettingB2bId;
        }

        public void setSettingB2bId(int settingB2bId) {
            SettingB2bId = settingB2bId;
        }

        public int getCorpId() {
            return CorpId;
        }

        public void setCorpId(int corpId) {
            CorpId = corpId;
        }

        public double getSalesPrice() {
            return SalesPrice;
        }

        public void setSalesPrice(double salesPrice) {
            SalesPrice = salesPrice;
        }
    }

    /**
     * Returns the stored stock list as it is, which is null until it is set or deserialized.
     */
    public List<ProductStock> getProductStocks() {
        return productStocks;
    }

    public void setProductStocks(List<ProductStock> productStocks) {
        this.productStocks = productStocks;
    }

    /**
     * One stock entry of the product. Like Price, it is an inner class bound to an enclosing
     * Product instance.
     */
    public class ProductStock implements Serializable{
        private int id;

        @SerializedName("B2bServerId")
        private int b2bServerId;
        @SerializedName("Qty")
        private float qty;
        @SerializedName("Unit")
        private String unit;
        @SerializedName("Price")
        private float price;
        @SerializedName("PriceUnit")
        private String PriceUnit;
        private float sp;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public float getQty() {
            return qty;
        }

        public void setQty(float qty) {
            this.qty = qty;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getPriceUnit() {
            return PriceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            PriceUnit = priceUnit;
        }

        public float getSp() {
            return sp;
        }

        public void setSp(float sp) {
            this.sp = sp;
        }

        public int getB2bServerId() {
            return b2bServerId;
        }

        public void setB2bServerId(int b2bServerId) {
            this.b2bServerId = b2bServerId;
        }
    }
}

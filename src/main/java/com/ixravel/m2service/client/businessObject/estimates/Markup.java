package com.ixravel.m2service.client.businessObject.estimates;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * An amount added to or taken from an estimate (markup, discount; Payment for deposits). Type 0
 * means the percent applies, any other type the fixed value. The estimate works out the cost
 * from these fields.
 */
public class Markup implements Serializable {

    private static final long serialVersionUID = 8416785006383146120L;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("value")
    private double value;

    @Expose
    @SerializedName("percent")
    private double percent;

    public Markup() {
    }

    public Markup(int type, double value, double percent) {
        this.type = type;
        this.value = value;
        this.percent = percent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Markup markup = (Markup) o;
        return type == markup.type
                && Double.compare(markup.value, value) == 0
                && Double.compare(markup.percent, percent) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value, percent);
    }
}

package com.ixravel.m2service.client.businessObject;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * The user's company (corp), as CorpAccount/CorpInfo returns and CorpAccount/SaveMyCorp takes it.
 * Like a user's, its address fields sit at the top level of the JSON object.
 */
public class Company implements Serializable {

    private static final long serialVersionUID = 6177021564503318512L;

    @SerializedName("CorpId")
    private int id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("Email")
    private String email;

    @SerializedName("Logo")
    private String logo;

    private Address address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Reads and writes the flat company JSON. A plain Gson does both passes, so the result does
     * not depend on the options of the Gson that calls this adapter (the estimate Gson honours
     * only @Expose fields).
     */
    public static class CompanyTypeConverter implements JsonDeserializer<Company>, JsonSerializer<Company> {

        @Override
        public Company deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            Gson gson = new Gson();
            Company company = gson.fromJson(json, Company.class);
            // The same flat object is read again as the address.
            company.setAddress(gson.fromJson(json, Address.class));
            return company;
        }

        @Override
        public JsonElement serialize(Company src, Type typeOfSrc, JsonSerializationContext context) {
            Gson gson = new Gson();
            JsonObject companyObject = (JsonObject) gson.toJsonTree(src);
            if (src.getAddress() != null) {
                // Flatten the address fields into the company object, company keys first.
                JsonObject addressObject = (JsonObject) gson.toJsonTree(src.getAddress());
                for (Map.Entry<String, JsonElement> entry : addressObject.entrySet()) {
                    if (!companyObject.has(entry.getKey())) {
                        companyObject.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            return companyObject;
        }
    }
}

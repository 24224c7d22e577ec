/*
 * Holds the request body for a third-party login: five string fields that Gson writes and reads
 * under the capitalized keys in their @SerializedName annotations, set through plain setters and
 * posted as JSON by ProService.thirdPartyLogin. The static constants are plain strings that no
 * field or method in this class refers to.
 */
package com.ixravel.m2service.client.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoginThirdPartyModel {

    /**
     * Nothing in this class reads these keys, so changing them does not alter the serialized JSON.
     */
    public static final String FACEBOOK_LOGIN_KEY_ID = "id";
    public static final String FACEBOOK_LOGIN_KEY_EMAIL = "email";
    public static final String FACEBOOK_LOGIN_KEY_NAME = "name";
    /**
     * Provider labels spelled exactly as shown, case included; no code here copies them into
     * thirdPartyName, so a caller has to set that field itself.
     */
    public static final String FACEBOOK_LOGIN_NAME = "FaceBook";
    public static final String GOOGLE_LOGIN_NAME = "Google";

    /**
     * The JSON key is the annotation value, not the field name, so renaming a Java field leaves
     * the wire format unchanged, while editing an annotation string changes the key the server
     * receives.
     */
    @SerializedName("ThirdPartyEmail")
    private String thirdPartyEmail;
    @SerializedName("ThirdPartyUserName")
    private String thirdPartyUserName;
    @SerializedName("ThirdPartyName")
    private String thirdPartyName;
    @SerializedName("ThirdPartyUserId")
    private String thirdPartyUserId;
    /**
     * Every field starts as null, and a default Gson instance leaves null fields out of its output
     * unless it was built with serializeNulls.
     */
    @SerializedName("ThirdPartyToken")
    private String thirdPartyToken;


    public String getThirdPartyEmail() {
        return thirdPartyEmail;
    }

    public void setThirdPartyEmail(String thirdPartyEmail) {
        this.thirdPartyEmail = thirdPartyEmail;
    }

    public String getThirdPartyUserName() {
        return thirdPartyUserName;
    }

    public void setThirdPartyUserName(String thirdPartyUserName) {
        this.thirdPartyUserName = thirdPartyUserName;
    }

    public String getThirdPartyName() {
        return thirdPartyName;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public String getThirdPartyUserId() {
        return thirdPartyUserId;
    }

    public void setThirdPartyUserId(String thirdPartyUserId) {
        this.thirdPartyUserId = thirdPartyUserId;
    }

    public String getThirdPartyToken() {
        return thirdPartyToken;
    }

    public void setThirdPartyToken(String thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation in declaration order, so a null field appears as
        // the word null inside its quotes.
        return "LoginThirdPartyModel{" +
                "thirdPartyEmail='" + thirdPartyEmail + '\'' +
                ", thirdPartyUserName='" + thirdPartyUserName + '\'' +
                ", thirdPartyName='" + thirdPartyName + '\'' +
                ", thirdPartyUserId='" + thirdPartyUserId + '\'' +
                ", thirdPartyToken='" + thirdPartyToken + '\'' +
                '}';
    }
}

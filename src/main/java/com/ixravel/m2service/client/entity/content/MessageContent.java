/*
 * Base type for message payloads. Each instance stores its kind as a string name, and getType and
 * setType translate between that name and a fixed integer code through two matching switch tables.
 * The string is the stored form, so Java serialization carries the name, while callers that branch
 * on kind use the integer. The subclasses shown here set both the kind and a version number in
 * their constructors, through setType and the protected setVersion. The base getText returns null.
 */
package com.ixravel.m2service.client.entity.content;

import java.io.Serializable;

public abstract class MessageContent implements Serializable {
    private static final long serialVersionUID = -3720687319365676664L;

    /**
     * Each name below pairs with one MESSAGE_TYPE_ code. Adding a kind needs a constant in both
     * groups and a case in both getType and setType, or the round trip between name and code
     * breaks.
     */
    public static final String TYPE_NAME_TEXT = "text";
    public static final String TYPE_NAME_IMAGE = "image";
    public static final String TYPE_NAME_FILE = "file";
    public static final String TYPE_NAME_JSONED_ESTIMATE = "jsonedEstimate";
    public static final String TYPE_NAME_SIGN_ESTIMATE = "signEstimate";
    public static final String TYPE_NAME_VIDEO = "video";
    public static final String TYPE_NAME_AUDIO = "audio";
    public static final String TYPE_NAME_ADD_MEMBER = "addMember";
    public static final String TYPE_NAME_DELETE_MEMBER = "deleteMember";
    public static final String TYPE_NAME_LOCATION = "location";
    public static final String TYPE_NAME_AT = "at";
    public static final String TYPE_NAME_M2PROJECT = "m2Project";
    public static final String TYPE_NAME_RETRIEVED = "retrieved";

    /**
     * Codes start at 1 with UNKNOWN and no kind uses 0, so a default int value never matches a
     * real kind.
     */
    public static final int MESSAGE_TYPE_UNKNOWN = 1;
    public static final int MESSAGE_TYPE_AUDIO = 2;
    public static final int MESSAGE_TYPE_FILE = 3;
    public static final int MESSAGE_TYPE_VIDEO = 4;
    public static final int MESSAGE_TYPE_JSONED_ESTIMATE = 5;
    public static final int MESSAGE_TYPE_SIGN_ESTIMATE = 6;
    public static final int MESSAGE_TYPE_ADD_MEMBER = 7;
    public static final int MESSAGE_TYPE_DELETE_MEMBER = 8;
    public static final int MESSAGE_TYPE_TEXT = 9;
    public static final int MESSAGE_TYPE_IMAGE = 10;
    public static final int MESSAGE_TYPE_LOCATION = 11;
    public static final int MESSAGE_TYPE_AT = 12;
    public static final int MESSAGE_TYPE_M2PROJECT = 13;
    public static final int MESSAGE_TYPE_RETRIEVED = 14;

    private int version;
    /**
     * String name of the kind; null until setType is given a recognised code.
     */
    private String type;

    public String getTypeName() {
        return type;
    }

    /**
     * Maps the stored name back to its code; for example "video" gives 4, and any name outside the
     * table, such as "sticker", gives MESSAGE_TYPE_UNKNOWN. The type must be set first, since
     * switching on a null String throws NullPointerException.
     */
    public int getType() {
        switch (type) {
            case TYPE_NAME_TEXT:
                return MESSAGE_TYPE_TEXT;
            case TYPE_NAME_IMAGE:
                return MESSAGE_TYPE_IMAGE;
            case TYPE_NAME_FILE:
                return MESSAGE_TYPE_FILE;
            case TYPE_NAME_JSONED_ESTIMATE:
                return MESSAGE_TYPE_JSONED_ESTIMATE;
            case TYPE_NAME_SIGN_ESTIMATE:
                return MESSAGE_TYPE_SIGN_ESTIMATE;
            case TYPE_NAME_VIDEO:
                return MESSAGE_TYPE_VIDEO;
            case TYPE_NAME_AUDIO:
                return MESSAGE_TYPE_AUDIO;
            case TYPE_NAME_ADD_MEMBER:
                return MESSAGE_TYPE_ADD_MEMBER;
            case TYPE_NAME_DELETE_MEMBER:
                return MESSAGE_TYPE_DELETE_MEMBER;
            case TYPE_NAME_LOCATION:
                return MESSAGE_TYPE_LOCATION;
            case TYPE_NAME_AT:
                return MESSAGE_TYPE_AT;
            case TYPE_NAME_M2PROJECT:
                return MESSAGE_TYPE_M2PROJECT;
            case TYPE_NAME_RETRIEVED:
                return MESSAGE_TYPE_RETRIEVED;
            default:
                return MESSAGE_TYPE_UNKNOWN;
        }
    }

    /**
     * Stores the name for a code; for example 9 becomes "text", so getType later returns 9 again.
     * Codes outside the table, including MESSAGE_TYPE_UNKNOWN, fall to default and leave the
     * previous name in place rather than clearing it.
     */
    public void setType(int type) {
        switch (type) {
            case MESSAGE_TYPE_RETRIEVED:
                this.type = TYPE_NAME_RETRIEVED;
                break;
            case MESSAGE_TYPE_TEXT:
                this.type = TYPE_NAME_TEXT;
                break;
            case MESSAGE_TYPE_IMAGE:
                this.type = TYPE_NAME_IMAGE;
                break;
            case MESSAGE_TYPE_FILE:
                this.type = TYPE_NAME_FILE;
                break;
            case MESSAGE_TYPE_JSONED_ESTIMATE:
                this.type = TYPE_NAME_JSONED_ESTIMATE;
                break;
            case MESSAGE_TYPE_SIGN_ESTIMATE:
                this.type = TYPE_NAME_SIGN_ESTIMATE;
                break;
            case MESSAGE_TYPE_AUDIO:
                this.type = TYPE_NAME_AUDIO;
                break;
            case MESSAGE_TYPE_VIDEO:
                this.type = TYPE_NAME_VIDEO;
                break;
            case MESSAGE_TYPE_ADD_MEMBER:
                this.type = TYPE_NAME_ADD_MEMBER;
                break;
            case MESSAGE_TYPE_DELETE_MEMBER:
                this.type = TYPE_NAME_DELETE_MEMBER;
                break;
            case MESSAGE_TYPE_LOCATION:
                this.type = TYPE_NAME_LOCATION;
                break;
            case MESSAGE_TYPE_AT:
                this.type = TYPE_NAME_AT;
                break;
            case MESSAGE_TYPE_M2PROJECT:
                this.type = TYPE_NAME_M2PROJECT;
                break;
            default:
                break;
        }
    }

    /**
     * Base content has no text form and returns null, so callers must handle null for any subclass
     * that does not override this.
     */
    public String getText() {
        return null;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Protected, so only subclasses and same-package code can set the version; the subclasses
     * shown pass their own LATEST_VERSION.
     */
    protected void setVersion(int version) {
        this.version = version;
    }
}

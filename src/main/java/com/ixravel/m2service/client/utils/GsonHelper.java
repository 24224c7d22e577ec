/*
 * Builds one shared Gson, lazily, that uses custom converters for the app's business objects,
 * entities and Date, and wraps its parse and write calls. Every static method goes through
 * getAppGson, so each JSON read or write in the app that uses this helper shares the same
 * converter set. The Reader overload turns any failure into a logged null. The String, TypeToken
 * and write methods let Gson's exceptions reach the caller.
 */
package com.ixravel.m2service.client.utils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixravel.m2service.client.businessObject.Company;
import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.businessObject.M2Project;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectNotification;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.network.GsonConverters.Date8601TypeConverter;
import com.ixravel.m2service.client.network.GsonConverters.EstimateItemTypeConverter;
import com.ixravel.m2service.client.network.GsonConverters.EstimateTypeConverter;
import com.ixravel.m2service.client.network.GsonConverters.M2ProjectTypeConverter;
import com.ixravel.m2service.client.network.GsonConverters.MessageTypeConverter;
import com.ixravel.m2service.client.network.GsonConverters.ProjectMemberTypeConverter;
import com.ixravel.m2service.client.network.GsonConverters.ProjectNotificationTypeConverter;
import com.ixravel.m2service.client.network.GsonConverters.ProjectTypeConverter;
import com.ixravel.m2service.client.network.GsonConverters.UserTypeConverter;

import java.io.Reader;
import java.util.Date;

public class GsonHelper {
    /**
     * Null until the first getAppGson call, then the same instance for the rest of the process.
     */
    private static Gson gsonInstance;
    private GsonHelper(){}

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * class lock, makes a thread that waited on the lock reuse the instance another thread just
     * built rather than build a second one.
     */
    public static Gson getAppGson(){
        if (gsonInstance == null){
            synchronized (GsonHelper.class){
                if (gsonInstance == null){
                    gsonInstance = createAppGson();
                }
            }
        }
        return gsonInstance;
    }

    /**
     * Each registration binds one exact class to its converter, so a field declared as any of
     * these types is read and written by that converter. Date values use the ISO 8601 converter
     * rather than Gson's default date handling.
     */
    private static Gson createAppGson(){
        return new GsonBuilder()
                .registerTypeAdapter(Project.class, new ProjectTypeConverter())
                .registerTypeAdapter(Notice.class, new Notice.NoticeTypeConverter())
                .registerTypeAdapter(Date.class, new Date8601TypeConverter())
                .registerTypeAdapter(User.class, new UserTypeConverter())
                .registerTypeAdapter(ContactEntity.class, new ContactEntity.ContactTypeConverter())
                .registerTypeAdapter(ProjectMember.class, new ProjectMemberTypeConverter())
                .registerTypeAdapter(MessageEntity.class, new MessageTypeConverter())
                .registerTypeAdapter(ProjectEntity.class, new ProjectEntity.ProjectEntityTypeConverter())
                .registerTypeAdapter(EstimateEntity.class, new EstimateTypeConverter())
                .registerTypeAdapter(EstimateItemEntity.class, new EstimateItemTypeConverter())
                .registerTypeAdapter(M2Project.class, new M2ProjectTypeConverter())
                .registerTypeAdapter(Company.class, new Company.CompanyTypeConverter())
                .registerTypeAdapter(Invitation.class,new Invitation.InvitationTypeConverter())
                .registerTypeAdapter(ProjectNotification.class,new ProjectNotificationTypeConverter())
                .create();
    }

    /**
     * Malformed JSON throws out of here, unlike the Reader overload. A null or empty string gives
     * null, which is Gson's behaviour.
     */
    public static <T> T fromJson(String jsonString, Class<T> type){
        return getAppGson().fromJson(jsonString, type);
    }

    public static <T> T fromJson(Reader reader, Class<T> type){
        try{
            return getAppGson().fromJson(reader, type);
        }catch (Exception e){
            LogUtils.d(e);
        }
        return null;
    }

    /**
     * For generic targets. For example, new TypeToken<List<User>>(){} keeps the element type that
     * a Class argument loses to erasure, so each element goes through the User converter.
     */
    public static <T> T fromJson(String jsonString, TypeToken<T> type){
        return getAppGson().fromJson(jsonString, type.getType());
    }

    /**
     * Writes with the same registered converters the readers use. Gson's default of leaving out
     * null fields applies, because serializeNulls is never set.
     */
    public static String toJson(Object object){
        return getAppGson().toJson(object);
    }
}

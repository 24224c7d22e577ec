/*
 * Declares the Retrofit endpoints the client calls, grouped under login, contacts, projects,
 * estimates, event messages, user, products and invites. Each method describes one HTTP request
 * whose path is relative to the Retrofit base URL. @Field values become form-encoded body entries,
 * @Query values are appended to the URL, and @Body objects are written by the registered
 * converter. With a body type such as Completable, Single<T> or Observable<T>, a non-2xx status
 * arrives as an HttpException, which HttpResponseErrorUtil handles. With Response<Void>, the
 * status arrives as an ordinary Response that the caller inspects.
 */
package com.ixravel.m2service.client.network;

import com.ixravel.m2service.client.businessObject.Company;
import com.ixravel.m2service.client.businessObject.Invitation;
import com.ixravel.m2service.client.businessObject.M2Project;
import com.ixravel.m2service.client.businessObject.MessageReadCount;
import com.ixravel.m2service.client.businessObject.Notice;
import com.ixravel.m2service.client.businessObject.Product;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.ProjectAddMembers;
import com.ixravel.m2service.client.businessObject.ProjectMember;
import com.ixravel.m2service.client.businessObject.ProjectStatusPair;
import com.ixravel.m2service.client.businessObject.RetrievedMessage;
import com.ixravel.m2service.client.businessObject.SignalRToken;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.businessObject.estimates.UploadEstimatePhoto;
import com.ixravel.m2service.client.entity.ContactEntity;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.entity.MessageReadStatusEntity;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.entity.estimate.ContractEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateEntity;
import com.ixravel.m2service.client.entity.estimate.EstimateItemEntity;
import com.ixravel.m2service.client.entity.estimate.TaxRateEntity;
import com.ixravel.m2service.client.model.ImageFileModel;
import com.ixravel.m2service.client.model.LoginThirdPartyModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProService {

    // LOGIN //
    @FormUrlEncoded
    @POST("fcb2bcrm/login")
    Completable login(
            @Field("user") String user,
            @Field("pw") String pw,
            @Field("CompanyType") String companyType
    );

    /**
     * Because this returns Response<Void>, an error status such as 401 is emitted as a normal
     * Response whose code() the caller must check, not as an error.
     */
    @GET("fcb2bcrm/logout")
    Observable<Response<Void>> logout();

    /**
     * The fixed isSandBox=false stays in the request, and Retrofit appends tokenStr and deviceType
     * after it.
     */
    @GET("fcb2bcrm/logoutDevice?isSandBox=false")
    Completable logoutDevice(@Query("tokenStr") String tokenStr, @Query("deviceType") String deviceType);

    /**
     * Takes the same two arguments as logoutDevice and adds the fixed IsLogin=true flag to the
     * query.
     */
    @GET("ServiceProV2/UpDeviceToken?IsLogin=true&isSandBox=false")
    Completable updateDeviceToken(@Query("tokenStr") String tokenStr, @Query("deviceType") String deviceType);

    @POST("ServiceProV2/Allowable")
    Observable<Response<Void>> allowableContact();

    @FormUrlEncoded
    @POST("fcb2bcrm/Forgot")
    Completable forgotPassword(@Field("Email") String email);

    // CONTACT //
    @GET("ServiceProV2/SearchContact")
    Observable<List<ContactEntity>> searchContact(@Query("val") String val);

    /**
     * Only annotation values reach the wire, so the parameter id is sent as CorpId.
     */
    @POST("ServiceProV2/ContactRating")
    @FormUrlEncoded
    Observable<Response<Void>> contactRating(
            @Field("CorpId") int id,
            @Field("StarRatingNumber") int starRatingNumber,
            @Field("Comment") String comment
    );
    /**
     * userId is sent under the key id.
     */
    @GET("ServiceProV2/GetContactLogo")
    Observable<ImageFileModel> getContactLogo(@Query("id") int userId);

    /**
     * A POST with no body: contactId travels in the query string only.
     */
    @POST("ServiceProV2/DeleteContact")
    Completable deleteContact(@Query("contactId") int contactId);


    // PROJECT //
    @Headers("Content-Type:application/json")
    @POST("ServiceProV2/CreateProject")
    Observable<Project> createProject(@Body Project project);

    @POST("ServiceProV2/Hide")
    Completable hideProject(@Query("projectId") int id);

    @Headers("Content-Type:application/json")
    @POST("ServiceProV2/AddMembersToProject")
    Observable<List<ProjectMember>> addMembersToProject(@Body ProjectAddMembers projectAddMembers);

    /**
     * The path is DeletProjectMember and must match the server route character for character.
     * userId goes out as CorpId and memberUserId as UserId, so swapping the arguments silently
     * targets the wrong records.
     */
    @FormUrlEncoded
    @POST("ServiceProV2/DeletProjectMember")
    Observable<MessageEntity> deleteProjectMember(
            @Field("ProjectId") int projectId,
            @Field("CorpId") int userId,
            @Field("UserId") int memberUserId,
            @Field("EventLog") String eventLog
    );

    @GET("ServiceProV2/GetProjectStatusList")
    Observable<List<ProjectStatusPair>> getProjectStatusList();

    /**
     * Sends a ProjectEntity but parses the reply as a Project, which is the type createProject
     * sends.
     */
    @Headers("Content-Type:application/json")
    @POST("ServiceProV2/UpdateProject")
    Observable<Project> updateProject(@Body ProjectEntity projectToSave);

    /**
     * Retrofit writes the boolean into the query as the text true or false.
     */
    @POST("ServiceProV2/SetNoDisturb")
    Completable setNoDisturb(
            @Query("projectId") int projectId,
            @Query("noDisturb") boolean noDisturb
    );

    // ESTIMATE //
    @GET("ServiceProV2/GetEstimate")
    Observable<List<EstimateEntity>> getEstimate(@Query("EstimateId") int estimateId);

    /**
     * The raw ResponseBody is handed to the caller, who has to read or close it to release the
     * connection.
     */
    @GET("ServiceProV2/GetSignFile")
    Observable<ResponseBody> getSignFile(@Query("EstimateId") int estimateId);

    /**
     * Status is an enum sent as a form field, so unless a converter factory supplies a string
     * converter, Retrofit writes it with toString().
     */
    @FormUrlEncoded
    @POST("ServiceProV2/CreateEstimate")
    Observable<EstimateEntity> createEstimate(
            @Field("CorpId") int corpId,
            @Field("OrderDetail") String orderDetail,
            @Field("Status") EstimateEntity.Status status,
            @Field("UId") String uid
    );

    @POST("ServiceProV2/DeleteEstimate")
    Observable<Response<Void>> deleteEstimate(@Query("EstimateId") int estimateId);

    @Multipart
    @POST("ServiceProV2/SignEstimate")
    Observable<MessageEntity> signEstimate(
            @Query("EstimateId") int estimateId,
            @Query("ProjectId") int projectId,
            @Query("Status") EstimateEntity.Status status,
            @Query("EventLog") String eventLog,
            @Part MultipartBody.Part filePart
    );

    /**
     * Single emits exactly one parsed UploadEstimatePhoto or one error.
     */
    @Multipart
    @POST("ServiceProV2/EstimateFile")
    Single<UploadEstimatePhoto> uploadEstimatePhoto(
            @Query("uid") String uid,
            @Part MultipartBody.Part filePart
    );

    /**
     * A POST with no body; all four values are query parameters.
     */
    @POST("ServiceProV2/SendEstimate")
    Observable<MessageEntity> sendEstimate(
            @Query("EstimateId") int estimateId,
            @Query("ProjectId") int projectId,
            @Query("UId") String uId,
            @Query("EventLog") String eventLog
    );

    /**
     * page, rows and orderId are sent exactly as given. The item and term list calls below use the
     * same three keys.
     */
    @GET("ServiceProV2/GetTaxRate")
    Observable<List<TaxRateEntity>> getEstimateTaxesRate(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("orderId") int orderId
    );

    /**
     * Unlike updateEstimateTaxesRate, this declares no Content-Type header, so the body's media
     * type comes from the converter alone.
     */
    @POST("ServiceProV2/CreateTaxRate")
    Observable<TaxRateEntity> createEstimateTaxesRate(@Body TaxRateEntity taxesRateEntity);

    @Headers("Content-Type:application/json")
    @POST("ServiceProV2/UpdateTaxRate")
    Observable<TaxRateEntity> updateEstimateTaxesRate(@Body TaxRateEntity taxesRateEntity);

    /**
     * A single int is sent under the plural key ids. The item and term deletes use the same key.
     */
    @POST("ServiceProV2/DeleteTaxRate")
    Observable<Response<Void>> deleteEstimateTaxesRate(@Query("ids") int id);



    @GET("ServiceProV2/GetEstimateItem")
    Observable<List<EstimateItemEntity>> getEstimateItem(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("orderId") int orderId
    );

    @Headers("Content-Type:application/json")
    @POST("ServiceProV2/CreateEstimateItem")
    Observable<EstimateItemEntity> createEstimateItem(@Body EstimateItemEntity estimateItem);

    @Headers("Content-Type:application/json")
    @POST("ServiceProV2/UpdateEstimateItem")
    Observable<EstimateItemEntity> updateEstimateItem(@Body EstimateItemEntity estimateItem);

    @POST("ServiceProV2/DeleteEstimateItem")
    Observable<Response<Void>> deleteEstimateItem(@Query("ids") int id);

    /**
     * OrderDetail is a plain String, so any structure inside it has to be encoded by the caller
     * before the call.
     */
    @FormUrlEncoded
    @POST("ServiceProV2/UpdateEstimate")
    Observable<EstimateEntity> updateEstimate(
            @Field("EstimateId") int estimateId,
            @Field("OrderDetail") String orderDetails,
            @Field("UId") String uid
    );

    /**
     * The routes are named Term while the Java types say contract; both refer to this same list.
     */
    @GET("ServiceProV2/GetTerm")
    Observable<List<ContractEntity>> getEstimateContract(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("orderId") int orderId
    );

    /**
     * Like the tax-rate create, this declares no explicit JSON header, unlike its update
     * counterpart.
     */
    @POST("ServiceProV2/CreateTerm")
    Observable<ContractEntity> createEstimateContract(@Body ContractEntity contractItem);

    @Headers("Content-Type:application/json")
    @POST("ServiceProV2/UpdateTerm")
    Observable<ContractEntity> updateEstimateContract(@Body ContractEntity contractItem);

    /**
     * Returns Completable, unlike the tax and item deletes, so success carries no Response and an
     * error status arrives as an HttpException.
     */
    @POST("ServiceProV2/DeleteTerm")
    Completable deleteEstimateContract(@Query("ids") int id);

    // EVENT MESSAGE //
    @GET("ServiceProV2/GetAllEventLog")
    Observable<List<MessageEntity>> getAllEventLog(
            @Query("orderId") int orderId,
            @Query("rows") int rows,
            @Query("readBefore") boolean lastReadBefore
    );

    /**
     * lastReadBefore is sent under the key readBefore. Compared with getAllEventLog, this call
     * adds projectId and page.
     */
    @GET("ServiceProV2/GetEventLog")
    Observable<List<MessageEntity>> getEventLog(
            @Query("projectId") int projectId,
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("orderId") int orderId,
            @Query("readBefore") boolean lastReadBefore
    );

    @Headers("Content-Type:application/json")
    @POST("ServiceProV2/GetMsgReadCounts")
    Observable<List<MessageReadStatusEntity>> getMsgReadCount(@Body MessageReadCount messageReadCount);

    /**
     * The list of uids is written by the converter as a JSON array body.
     */
    @POST("ServiceProV2/GetEventLogByUid")
    Single<List<MessageEntity>> getEventLogByUid(@Body List<String> uids);

    /**
     * The reply body is converted straight to an Integer, so the registered converter must be able
     * to read a bare number from it.
     */
    @GET("ServiceProV2/GetLatestEventLogId")
    Single<Integer> getLatestEventLogId();

    /**
     * All four values travel as form fields. LogType is a free-form String rather than an enum.
     */
    @POST("ServiceProV2/CreateEventLog")
    @FormUrlEncoded
    Observable<MessageEntity> createEventLog(
            @Field("UId") String uid,
            @Field("ProjectId") int projectId,
            @Field("EventLog") String eventLog,
            @Field("LogType") String logType
    );

    @POST("ServiceProV2/RetrievedEventLog")
    Single<RetrievedMessage> retrievedEventLog(@Query("uid") String uid);

    @POST("ServiceProV2/StickTop")
    Completable toggleStickyOnTop(
            @Query("projectId") int projectId,
            @Query("stickTop") boolean isStickTop
    );

    /**
     * Retrofit replaces {id} in the path with the URL-encoded projectId, and rows goes in the
     * query.
     */
    @GET("ServiceProV2/Notice/{id}")
    Observable<List<Notice>> getNotice(@Path("id") int projectId, @Query("rows") int rows);

    /**
     * Each map becomes one JSON object of string pairs, so the body is an array of such objects.
     */
    @Headers("Content-Type:application/json")
    @POST("ServiceProV2/MarkAsRead")
    Observable<Response<Void>> markAsRead(@Body List<Map<String, String>> readPairs);

    /**
     * Same multipart shape as signEstimate: the file part is the body and everything else is in
     * the query.
     */
    @Multipart
    @POST("ServiceProV2/EventLogFile")
    Observable<MessageEntity> uploadEventLogFile(
            @Query("UId") String uid,
            @Query("projectId") int projectId,
            @Query("logType") String logType,
            @Part MultipartBody.Part filePart
    );



    // ----------------------------------------------------------------------------------------------------
    // USER
    // ----------------------------------------------------------------------------------------------------

    @FormUrlEncoded
    @POST("fcb2bcrm/webRegister")
    Completable register(
            @Field("LoginAccount") String loginAccount,
            @Field("Password") String password,
            @Field("type") String type
    );

    @Headers("Content-Type:application/json")
    @POST("fcb2bcrm/loginByThirdParty")
    Completable thirdPartyLogin(@Body LoginThirdPartyModel loginThirdPartyModel);

    /**
     * The query string is fixed in the path, so this call takes no arguments. getUserDetailInfo
     * uses the same route with ids supplied.
     */
    @GET("CorpUser/UserDetailInfo?id=&corpId=")
    Observable<User> getMyDetailInfo();

    @GET("CorpUser/UserDetailInfo")
    Observable<User> getUserDetailInfo(
            @Query("id") int userId,
            @Query("corpId") int corpId
    );

    /**
     * Shares the CorpUser/SaveUser route with updateUserAddress, but this call sends only UserId
     * and the name and phone fields.
     */
    @FormUrlEncoded
    @POST("CorpUser/SaveUser")
    Observable<User> updateUserInfo(
            @Field("UserId") int userId,
            @Field("FirstName") String firstName,
            @Field("LastName") String lastName,
            @Field("Phone") String phone
    );

    /**
     * Sends only the five address fields and no UserId, so the server has to identify the user
     * some other way.
     */
    @FormUrlEncoded
    @POST("CorpUser/SaveUser")
    Observable<User> updateUserAddress(
            @Field("Address") String address,
            @Field("Country") String country,
            @Field("State") String state,
            @Field("City") String city,
            @Field("ZipCode") String zipCode
    );

    /**
     * The id query is fixed in the path, and the only variable input is the file part.
     */
    @Multipart
    @POST("CorpUser/UploadLogo?id=")
    Observable<ImageFileModel> uploadContactLogo(@Part MultipartBody.Part filePart);

    @GET("CorpUser/UserInfoByLoginAccount")
    Observable<Response<Void>> getUserInfo(@Query("loginAccount") String loginAccount);

    @GET("CorpAccount/CorpInfo")
    Observable<Company> getCorpInfo(@Query("id") int corpId);

    /**
     * Same route as getContactLogo, but with the id fixed in the path instead of passed in.
     */
    @GET("ServiceProV2/GetContactLogo?id=")
    Observable<ImageFileModel> getMyLogo();

    /**
     * Observable<String> needs a registered converter that can produce a String from the response
     * body.
     */
    @GET("ServiceProV2/NewInviteLinke")
    Observable<String> getInviteLink();

    @Headers("Content-Type:application/json")
    @POST("CorpAccount/SaveMyCorp")
    Observable<Company> saveMyCorp(@Body Company company);

    @Multipart
    @POST("CorpAccount/UploadCorpLogo")
    Observable<ImageFileModel> uploadCorpLogo(
            @Query("id") int corpId,
            @Part MultipartBody.Part filePart
    );

    /**
     * projectIdName is sent under the key name.
     */
    @GET("ServiceProV2/GetM2Projects")
    Observable<List<M2Project>> getMyM2Projects(
            @Query("name") String projectIdName,
            @Query("page") int page,
            @Query("rows") int rows
    );

    /**
     * projectId is a String here and in the other M2 project calls, while the project calls above
     * use int ids.
     */
    @GET("ServiceProV2/GetProjectViewer/{projectId}")
    Observable<String> getM2ProjectViewerUrl(@Path("projectId") String projectId);

    /**
     * The image comes back as a raw ResponseBody, and the caller must consume or close it.
     */
    @GET("ServiceProV2/GetM2ProjectImage")
    Observable<ResponseBody> getM2ProjectImage(
            @Query("projectId") String projectId,
            @Query("width") int width,
            @Query("height") int height,
            @Query("layerIndex") int layerIndex
    );
    @GET("ServiceProV2/GetM2ProjectPdf")
    Observable<ResponseBody> getM2ProjectPdf(@Query("projectId") String projectId);

    @GET("ServiceProV2/GetFile")
    Observable<ResponseBody> getFile(@Query("id") int fileId);

    /**
     * The parsed SignalRToken is emitted once per subscription. Each new subscribe issues a new
     * request.
     */
    @GET("ServiceProV2/GetCorpUserSignalRToken")
    Observable<SignalRToken> getSignalRToken();

    // ----------------------------------------------------------------------------------------------------
    // Money Matter
    // ----------------------------------------------------------------------------------------------------

    @GET("Products/GetList")
    Observable<List<Product>> getProductsList(@Query("PageIndex") int pageIndex);

    /**
     * Emits a list of the nested Product.ProductStock type for one SKU.
     */
    @GET("Products/getStock")
    Observable<List<Product.ProductStock>> getProductsStock(@Query("SKUId") int skuId);

    /**
     * This and setProductsFavorite hit different routes with differently cased keys, SKUId here
     * and skuId below, so they are not interchangeable.
     */
    @POST("ServiceProV2/SetFavorite")
    Observable<Response<Void>> setFavoriteProduct(@Query("SKUId") int skuId);

    @POST("Products/setFavorite")
    Completable setProductsFavorite(@Query("skuId") int skuId);

    @GET("ServiceProV2/MyInvites")
    Observable<List<Invitation>> getMyInvite(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("orderId") int orderId
    );

    @GET("ServiceProV2/GetInvitee")
    Observable<List<Invitation>> getInvitee(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("orderId") int orderId
    );

    /**
     * Uses the same Invite path as inviteContact; only the HTTP method tells the two apart.
     */
    @GET("ServiceProV2/Invite")
    Observable<Response<Void>> inviteList();

    /**
     * invitedUserId is sent as corpId and contactUserId as userId.
     */
    @POST("ServiceProV2/Invite")
    Observable<Invitation> inviteContact(
            @Query("corpId") int invitedUserId,
            @Query("userId") int contactUserId
    );

    /**
     * The result is a Response<Void>, so a rejected invitation shows up only in the response code,
     * not as an error.
     */
    @POST("ServiceProV2/AcceptInvite")
    Observable<Response<Void>> acceptInvite(@Query("id") int invitationId);

}

/*
 * Holds the app-wide login state and network client as a lazily created singleton. Construction
 * builds the ProService from the stored API URL. When both a saved user and a saved company are
 * found, it rebuilds a UserContext so the last session resumes. login and logout keep the stored
 * records and the in-memory UserContext in step, and the other accessors delegate to that
 * UserContext, mostly returning null or doing nothing while logged out.
 */
package com.ixravel.m2service.client;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.businessObject.Company;
import com.ixravel.m2service.client.businessObject.LoginModel;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.dao.ContactDao;
import com.ixravel.m2service.client.dao.ContractDao;
import com.ixravel.m2service.client.dao.EstimateDao;
import com.ixravel.m2service.client.dao.InvitationDao;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.dao.ProjectMemberDao;
import com.ixravel.m2service.client.dao.ProjectNotificationDao;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;
import com.ixravel.m2service.client.utils.BadgeHelper;
import com.ixravel.m2service.client.utils.GsonHelper;
import com.ixravel.m2service.client.utils.RetrofitHelper;

import retrofit2.Retrofit;

public class AppContext {
    /**
     * Declared volatile so the double-checked locking in getInstance never sees a partly
     * constructed instance.
     */
    private static volatile AppContext instance;

    private static final String USER_KEY = "User";
    private static final String LOGIN_REMEMBER_ACCOUNT = "RememberAccount";
    private static final String COMPANY_KEY = "Company";
    private static final String API_URL_KEY = "ApiUrl";
    private ProService proService;
    private UserContext userContext;

    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    private AppContext() {
        // The ProService must exist before the restore step, because the restored UserContext is
        // handed the result of getProService.
        initProService();
        //根据保存在sp中的用户和公司信息，恢复到上次登录状态
        User currentUser = getUserFromLocal();
        Company currentCompany = getCompanyFromLocal();
        // Both records are required: a saved user without a company, or the reverse, leaves the
        // app logged out.
        if (currentUser != null && currentCompany != null) {
            LoginModel lm = new LoginModel(currentUser, currentCompany);
            userContext = new UserContext(getEnvironment(), lm, getProService());
        }
    }

    private void initProService() {
        String url = getApiUrl();
        // A base URL without this suffix becomes base + "/api/"; a URL already ending in "/api/"
        // is used unchanged.
        if (!url.endsWith("/api/")) {
            url += "/api/";
        }
        Retrofit retrofit = RetrofitHelper.createRetrofit(url);
        proService = retrofit.create(ProService.class);
    }

    public ProService getProService() {
        return proService;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    //登录

    /**
     * 登录
     *
     * @param loginModel 登录信息
     * @return 用户总上下文
     */
    public UserContext login(LoginModel loginModel) {
        // Saving first persists the records so the constructor can restore this login on the next
        // start; a previous context, if any, is updated by these calls before being replaced.
        saveUser(loginModel.getUser());
        saveCompany(loginModel.getCompany());
        userContext = new UserContext(getEnvironment(), loginModel, proService);
        return userContext;
    }

    /**
     * 注销登录
     *
     * @param context getApplicationContext
     */
    public void logout(Context context) {
        clearUser();
        clearCompany();
        //清除未读消息数
        BadgeHelper.setBadge(context.getApplicationContext(), 0);
        // Lets the old context free its resources before the reference is dropped, after which
        // isLogin returns false.
        userContext.release();
        userContext = null;
    }

    public boolean isLogin() {
        return userContext != null;
    }

    //用户信息相关

    /**
     * 保存用户信息
     *
     * @param user 用户信息
     */
    public void saveUser(User user) {
        String json = GsonHelper.toJson(user);//以json字符串形式保存，读取时再转换成对象
        getSpUtils().put(USER_KEY, json);
        if (userContext != null) {
            userContext.setUser(user);
        }
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    public User getUser() {
        return userContext == null ? null : userContext.getUser();
    }

    /**
     * 获取上次勾选记住我的用户名
     */
    public String getLoginRememberAccount() {
        return getSpUtils().getString(LOGIN_REMEMBER_ACCOUNT, "");
    }

    /**
     * 设置登录时记住的账号
     */
    public void setLoginRememberAccount(String account) {
        getSpUtils().put(LOGIN_REMEMBER_ACCOUNT, account);
    }

    /**
     * 从本地SP缓存中读取用户信息，在app一启动时调用
     *
     * @return 用户信息，若无返回null
     */
    private User getUserFromLocal() {
        // Reads from the environment-named preferences, so a login saved under one API URL is not
        // restored after switching to another.
        String userJson = getSpUtils().getString(USER_KEY, null);
        if (!StringUtils.isEmpty(userJson)) {
            return GsonHelper.fromJson(userJson, User.class);
        } else {
            return null;
        }
    }

    private void clearUser() {
        getSpUtils().remove(USER_KEY);
    }

    //公司信息相关

    /**
     * 保存公司信息
     *
     * @param company 公司信息
     */
    public void saveCompany(Company company) {
        String json = GsonHelper.toJson(company);
        getSpUtils().put(COMPANY_KEY, json);
        if (userContext != null) {
            userContext.setCompany(company);
        }
    }

    /**
     * 获得公司信息
     *
     * @return 公司信息
     */
    public Company getCompany() {
        return userContext == null ? null : userContext.getCompany();
    }

    private Company getCompanyFromLocal() {
        String companyJson = getSpUtils().getString(COMPANY_KEY, null);
        if (!StringUtils.isEmpty(companyJson)) {
            return GsonHelper.fromJson(companyJson, Company.class);
        } else {
            return null;
        }
    }

    private void clearCompany() {
        getSpUtils().remove(COMPANY_KEY);
    }

    //SP工具相关

    public SPUtils getSpUtils() {
        // The preferences file is named by the environment string: the production URL gives
        // "production", and every unrecognised URL shares the "Unknown" file.
        return SPUtils.getInstance(getEnvironment());
    }

    public SPUtils getUserSpUtils() {
        // Precondition: logged in, since getUserContext returns null otherwise.
        return getUserContext().getSpUtils();
    }

    //API相关

    private String getEnvironment() {
        // The comparison is by exact string, so the stored URL must match a constant character for
        // character; an added trailing slash yields the unknown environment.
        switch (getApiUrl()) {
            case Constants.API_PRODUCTION_URL:
                return Constants.API_ENVIRONMENT_PRODUCTION;
            case Constants.API_TEST_NEW_URL:
                return Constants.API_ENVIRONMENT_TEST;
            default:
                return Constants.API_ENVIRONMENT_UNKNOWN;
        }
    }

    //api服务器配置，默认为正式服
    public String getApiUrl() {
        // Uses the default preferences rather than getSpUtils, because getSpUtils itself depends
        // on this value through getEnvironment.
        return SPUtils.getInstance().getString(API_URL_KEY, Constants.API_PRODUCTION_URL);
    }

    public String getThumbUrl(String fileName) {
        // Built from the bare base URL, not the "/api/" path that ProService uses.
        return getApiUrl() + "/Files/" + fileName;
    }

    public void setApiUrl(String url) {
        SPUtils.getInstance().put(API_URL_KEY, url);
        // Rebuilds the client so later calls go to the new server; a UserContext created earlier
        // keeps the ProService it was given.
        initProService();
    }

    //事件相关

    public void postEvent(Object event) {
        // Events posted while logged out are silently dropped, as there is no bus to receive them.
        if (userContext != null) {
            userContext.getEventBus().post(event);
        }
    }

    public void registerEventBus(Object subscriber) {
        if (userContext != null) {
            userContext.registerEvent(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (userContext != null) {
            userContext.unregisterEvent(subscriber);
        }
    }

    //DB相关

    public ServicexDatabase getServicexDatabase() {
        // Unlike the DAO getters below, this has no null check and requires a logged-in state.
        return userContext.getServicexDatabase();
    }

    public MessageDao getMessageDao() {
        return userContext == null ? null : userContext.getServicexDatabase().messageDao();
    }

    public ProjectNotificationDao getProjectNotificationDao() {
        return userContext == null ? null : userContext.getServicexDatabase().projectNotificationDao();
    }

    public ProjectMemberDao getProjectMemberDao() {
        return userContext == null ? null : userContext.getServicexDatabase().projectMemberDao();
    }

    public ContactDao getContactDao() {
        return userContext == null ? null : userContext.getServicexDatabase().contactDao();
    }

    public InvitationDao getInvitationDao() {
        return userContext == null ? null : userContext.getServicexDatabase().invitationDao();
    }

    public ContractDao getContractDao() {
        return userContext == null ? null : userContext.getServicexDatabase().contractDao();
    }

    public EstimateDao getEstimateDao() {
        return userContext == null ? null : userContext.getServicexDatabase().estimateDao();
    }

    //SignalR相关

    public SignalRCoordinator getSignalRCoordinator() {
        // Returns null while logged out, like the DAO getters.
        return userContext == null ? null : userContext.getSignalRCoordinator();
    }
}

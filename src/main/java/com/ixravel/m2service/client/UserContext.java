/*
 * Holds one signed-in user's session: the login model, the network service, a per-user database,
 * and the coordinators and repositories built on them, plus a private event bus. setup(Context)
 * first calls release(), then creates the database keyed by environment and user id. It then
 * builds the message and notice coordinators and the repositories, and starts notices. After that
 * it wires the message syncer to the SignalR coordinator and starts SignalR. release() unregisters
 * every tracked event subscriber and stops or releases the coordinators. Until setup runs, every
 * database, coordinator and repository getter returns null.
 */
package com.ixravel.m2service.client;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.ixravel.m2service.client.businessObject.Company;
import com.ixravel.m2service.client.businessObject.LoginModel;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.database.DatabaseHelper;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.messenger.MessageCoordinator;
import com.ixravel.m2service.client.messenger.MessageSyncer;
import com.ixravel.m2service.client.network.ProService;
import com.ixravel.m2service.client.notice.NoticeCoordinator;
import com.ixravel.m2service.client.repository.ContactRepository;
import com.ixravel.m2service.client.repository.ContractRepository;
import com.ixravel.m2service.client.repository.EstimateItemRepository;
import com.ixravel.m2service.client.repository.EstimateRepository;
import com.ixravel.m2service.client.repository.JobsiteRepository;
import com.ixravel.m2service.client.signalR.SignalRCoordinator;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserContext {
    private static final String TAG = UserContext.class.getSimpleName();
    private static final String DB_CREATION_TRACE_NAME = "db_creation_trace";
    private String environment;
    private LoginModel loginModel;
    private ProService proService;
    private ServicexDatabase servicexDatabase;

    private MessageCoordinator messageCoordinator;
    private MessageSyncer messageSyncer;
    private SignalRCoordinator signalRCoordinator;
    private NoticeCoordinator noticeCoordinator;
    private EventBus eventBus;

    private EstimateRepository estimateRepository;
    private ContractRepository contractRepository;
    private JobsiteRepository jobsiteRepository;
    private ContactRepository contactRepository;
    private EstimateItemRepository estimateItemRepository;
    /**
     * Records every object passed to registerEvent, so unregisterEvents can detach them all
     * without callers having to remember them.
     */
    private List<Object> subscribers;


    UserContext(String environment, LoginModel loginModel, ProService proService) {
        this.environment = environment;
        this.loginModel = loginModel;
        this.proService = proService;
        // A bus built here is separate from EventBus.getDefault(), so events posted on it reach
        // only objects registered through this context.
        eventBus = EventBus.builder().build();
        subscribers = new LinkedList<>();
    }

    EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Registers with the bus and records the object; unregisterEvent undoes both steps, so the
     * list mirrors what is registered.
     */
    void registerEvent(Object object) {
        eventBus.register(object);
        subscribers.add(object);
    }

    void unregisterEvent(Object object) {
        eventBus.unregister(object);
        subscribers.remove(object);
    }

    /**
     * Detaches every recorded subscriber and empties the list, so a later setup starts with no
     * subscribers left from the previous session.
     */
    private void unregisterEvents() {
        if (subscribers == null) {
            return;
        }

        for (Object obj : subscribers) {
            eventBus.unregister(obj);
        }

        subscribers.clear();
    }

    void setUser(User user) {
        loginModel.setUser(user);
    }

    void setCompany(Company company) {
        loginModel.setCompany(company);
    }

    public User getUser() {
        return loginModel.getUser();
    }

    public Company getCompany() {
        return loginModel.getCompany();
    }

    /**
     * One preferences file per user flag keeps stored settings apart for each environment and user
     * pair.
     */
    SPUtils getSpUtils() {
        return SPUtils.getInstance(getUserFlag());
    }

    /**
     * Requires a user on the login model, otherwise getUser().getId() throws. Example: environment
     * "prod" and user id 15 give "prod15".
     */
    private String getUserFlag() {
        return environment + String.valueOf(loginModel.getUser().getId()).trim().toLowerCase();
    }

    /**
     * The user must be set before this runs. Calling release() first means a repeated setup stops
     * the previous coordinators before new ones replace them.
     */
    public void setup(Context context) {
        release();
        String userFlag = getUserFlag();

        // The performance trace brackets only the database creation, not the coordinator setup
        // that follows.
        Trace trace = FirebasePerformance.getInstance().newTrace(DB_CREATION_TRACE_NAME);
        trace.start();
        servicexDatabase = DatabaseHelper.create(context, userFlag);
        trace.stop();

        // The database must exist first, because the coordinators and repositories below take its
        // DAOs.
        messageCoordinator = new MessageCoordinator(proService, servicexDatabase.messageDao(), servicexDatabase);
        // The notice coordinator is created before initRepository, because the repositories
        // register with it as listeners.
        noticeCoordinator = new NoticeCoordinator(getSpUtils(), proService, getServicexDatabase(), getUser());
        initRepository();

        // lifecycle
        noticeCoordinator.start();

        messageSyncer = new MessageSyncer(getSpUtils(), proService, servicexDatabase.messageDao(), loginModel.getSyncId());
        signalRCoordinator = new SignalRCoordinator(environment, servicexDatabase.messageDao(), proService);
        // The syncer is registered as a connection status listener before start(true), so it sees
        // the first connection change.
        signalRCoordinator.registerConnectionStatusListener(messageSyncer);

        // lifecycle
        signalRCoordinator.start(true);
    }

    public ServicexDatabase getServicexDatabase() {
        return servicexDatabase;
    }

    /**
     * Each repository pairs a DAO (or the whole database) with proService. Only the contact and
     * jobsite repositories are registered as notice listeners.
     */
    private void initRepository() {
        estimateRepository = new EstimateRepository(servicexDatabase.estimateDao(), proService);
        contractRepository =  new ContractRepository(servicexDatabase.contractDao(), proService, getSpUtils());
        jobsiteRepository =  new JobsiteRepository(servicexDatabase, proService);
        contactRepository = new ContactRepository(servicexDatabase.contactDao(), proService);
        estimateItemRepository = new EstimateItemRepository(servicexDatabase.estimateItemDao(), servicexDatabase.taxRateDao(), proService);

        contactRepository = new ContactRepository(servicexDatabase.contactDao(), proService);
        noticeCoordinator.registerListener(contactRepository);

        noticeCoordinator.registerListener(jobsiteRepository);
    }

    /**
     * Safe to call before any setup, because each coordinator is null-checked. Fields are not
     * cleared, so getters keep returning the released instances until the next setup.
     */
    public void release() {
        unregisterEvents();
        if (noticeCoordinator != null) {
            noticeCoordinator.stop();
        }
        if (messageSyncer != null) {
            messageSyncer.release();
        }
        if (signalRCoordinator != null) {
            signalRCoordinator.release();
        }
    }

    public MessageCoordinator getMessageCoordinator() {
        return messageCoordinator;
    }

    public EstimateRepository getEstimateRepository() {
        return estimateRepository;
    }

    public ContractRepository getContractRepository() {
        return contractRepository;
    }

    public JobsiteRepository getJobsiteRepository() {
        return jobsiteRepository;
    }

    public ContactRepository getContactRepository() {
        return contactRepository;
    }

    public EstimateItemRepository getEstimateItemRepository() {
        return estimateItemRepository;
    }

    public NoticeCoordinator getNoticeCoordinator() {
        return noticeCoordinator;
    }

    public SignalRCoordinator getSignalRCoordinator() {
        return signalRCoordinator;
    }

    public MessageSyncer getMessageSyncer() {
        return messageSyncer;
    }

}

/*
 * Signs Ann in against the backend, with Bo as the other account, then has the backend send
 * notices, chat messages, token renewals and hub or network drops, and checks where each one
 * lands: Room rows, the jobsite list and tab badges on MainActivity, EventBus events, and the
 * requests the backend records. Every test begins with signInAnn, which fills the shared fields
 * ann, bo, main and db that the helpers and assertions use. The app does its work on its own
 * threads, so checks wait with waitUntil and read the database through query on a separate thread.
 * Payloads are built by the small JSON helpers and sent through notice as if from Bo.
 */
package com.ixravel.m2service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixravel.m2service.client.activity.MainActivity;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.MessageEntity;
import com.ixravel.m2service.client.eventbus.notice.ContactNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.InvitationNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.ProjectMemberNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.ProjectNoticeEvent;
import com.ixravel.m2service.client.eventbus.notice.StatisticNoticeEvent;
import com.ixravel.m2service.client.message.MyFirebaseMessagingService;
import com.ixravel.m2service.client.utils.FcmTokenHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import standin.Backend;

/**
 * J36: what reaches the app after a login from the server stand-in: notices, chat messages,
 * push, connectivity; then the notice writers' rules the notices rest on.
 */
public class SyncJobsTest extends AppTestCase {

    /**
     * User ids of the two accounts signInAnn creates. Every test calls signInAnn first, so these,
     * main and db hold values only after that call.
     */
    private int ann;
    private int bo;
    /**
     * The activity signIn returns; its views are read for the list, the badges and the hub status.
     */
    private MainActivity main;
    /**
     * The app's Room database, taken after sign-in; it is read only through query.
     */
    private ServicexDatabase db;

    @Test
    public void noticesReachRoomTheScreenAndTheEventBusAndTheStartIdIsKept() {
        signInAnn();
        Events events = new Events();
        // Registered before any notice is queued, so the recorder can see every event those
        // notices raise.
        AppContext.getInstance().registerEventBus(events);
        // Bo and Ann are both members, which is why two member rows are expected below.
        int site = jobsite("Roof repair", bo, ann);
        backend.addContacts(ann, bo);
        // Each payload comes from a function of an Integer that the backend supplies; here that
        // value is passed on as projectJson's second argument.
        notice("ProjectMember", "Update", site, v -> backend.projectJson(site, v));
        notice("Invite", "Create", 77, v -> invitation(77, bo, ann));
        // This message is unread and mentions Ann, which is what later sets isHaveAtMe for the
        // site.
        notice("At", "Create", 78, v -> atMessage(78, site, false, ann));
        // The count of 2 is what the jobsites tab badge must show.
        notice("Statistic", "Update", site, v -> statistic(site, 2, atMessage(78, site, false, ann)));

        waitUntil(() -> findByText(main.findViewById(R.id.recyclerView), "Roof repair") != null);
        waitUntil(() -> drawn(main.findViewById(R.id.rbJobsites)).contains("2"));
        // Only the drawn canvas shows the mark on the contacts tab, so the check reads that canvas
        // rather than a view's text.
        assertTrue(canvasOf(main.findViewById(R.id.rbContacts)).hasDrawnCircle());
        assertEquals(2, (int) query(() -> db.projectMemberDao().findProjectMember(site, false).size()));
        // The name the app stores is built from the first and last names the account was created
        // with: "Bo" and "Ray" give "Bo Ray".
        assertEquals("Bo Ray", query(() -> db.contactDao().getContact(bo).getUser().getName()));
        assertEquals(1, (int) query(() -> db.invitationDao().getUnreadCount()));
        assertTrue(query(() -> db.projectNotificationDao().getNotification(site).isHaveAtMe()));
        // The TreeSet keeps names sorted and drops duplicates, so this string lists each kind once
        // in alphabetical order, not in arrival order. No Contact or Project notice is queued in
        // this test, so the Contact and Project Create events come from the setup above.
        assertEquals("[ContactNoticeEvent Create, InvitationNoticeEvent Create, ProjectMemberNoticeEvent Update, "
                + "ProjectNoticeEvent Create, StatisticNoticeEvent]", events.received.toString());
        // The next poll starts after the last notice saved.
        int startId = AppContext.getInstance().getUserSpUtils().getInt("notice_start_id");
        // The next poll comes later, so the test waits for the exact request line: with a saved
        // start id of 40, this would be "GET /api/ServiceProV2/Notice/40?rows=128".
        waitUntil(() -> backend.received.contains("GET /api/ServiceProV2/Notice/" + startId + "?rows=128"));
    }

    @Test
    public void pushedMessagesAndThoseSyncedOnEachHubConnectReachRoomAndTheBadge() {
        signInAnn();
        List<MessageEntity> told = new ArrayList<>();
        // Collects only the messages the coordinator passes to listeners, so the test can tell
        // pushed messages from synced ones.
        AppContext.getInstance().getSignalRCoordinator().registerMessageListener(told::add);
        int site = jobsite("Deck", bo, ann);
        // Waits for the hub connection and the listed jobsite first, so the push reaches an app
        // that is ready for it.
        waitUntil(() -> backend.hub.isConnected(ann) && findByText(main.findViewById(R.id.recyclerView), "Deck") != null);

        JsonObject pushed = backend.addMessage(site, bo, null, "text", Collections.singletonMap("EventLog", "Hello"));
        // One message for the listener and a badge of "1" show that the push reached both the
        // coordinator and the screen.
        waitUntil(() -> told.size() == 1 && drawn(main.findViewById(R.id.rbJobsites)).contains("1"));
        assertEquals("Hello", query(() -> db.messageDao().getMessage(uid(pushed)).getContent().getText()));
        // The first hub connect causes one GetAllEventLog sync.
        assertEquals(1, eventLogSyncs());

        // A message sent while the hub is away comes with the sync when it connects again.
        backend.hub.disconnect(ann);
        JsonObject missed = backend.addMessage(site, bo, null, "text", Collections.singletonMap("EventLog", "Still there?"));
        // The missed message reaches Room only through the sync, so the wait is on the database
        // row and not on the listener.
        waitUntil(() -> query(() -> db.messageDao().getMessage(uid(missed))) != null);
        assertTrue(backend.hub.isConnected(ann));
        // There is one sync per connect: the first connect and this reconnect make 2.
        assertEquals(2, eventLogSyncs());
        // Still 1: a message that arrives through the sync is saved but is not passed to the
        // message listeners.
        assertEquals(1, told.size());
    }

    @Test
    public void thePushTokenIsUploadedAfterLoginAndWhenRenewed() {
        signInAnn();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The upload happens after login on another thread, so the test waits until the backend
        // holds this token for Ann.
        waitUntil(() -> token.equals(backend.deviceTokens.get(ann)));

        // Firebase hands new tokens and pushes to the service that the manifest names for them.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(main.getPackageName());
        // Resolving the intent through the package manager checks the manifest entry, not just the
        // class.
        assertEquals(MyFirebaseMessagingService.class.getName(), main.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // Robolectric creates the service and runs its onCreate, as the system would before it
        // delivers a token.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-2");
        waitUntil(() -> "token-2".equals(backend.deviceTokens.get(ann)));

        // Signed out, a new token is kept for the next login but not sent.
        AppContext.getInstance().logout(main);
        service.onNewToken("token-3");
        // The token is still stored locally, ready for the next login.
        assertEquals("token-3", FcmTokenHelper.getInstance().getFcmToken());
        // The backend still holds the earlier token, so nothing was sent after logout.
        assertEquals("token-2", backend.deviceTokens.get(ann));
    }

    @Test
    public void lostConnectivityKeepsTheHubDownUntilItIsBack() {
        signInAnn();
        waitUntil(() -> backend.hub.isConnected(ann));
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the same network can be restored later.
        NetworkInfo network = manager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(manager);
        connectivity.setActiveNetworkInfo(null);
        // With no active network set, this broadcast lets the app see that connectivity is gone
        // before the hub closes.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The server closes the connection, which starts the app's retry.
        backend.hub.disconnect(ann);

        // The retry after the close finds no network and stops; no other start follows.
        TextView status = main.findViewById(R.id.tvSignalRStatus);
        String disconnected = main.getString(R.string.signalR_status_disconnected);
        waitUntil(() -> disconnected.contentEquals(status.getText()));
        // Moves the main looper's clock 30 seconds ahead, so any delayed reconnect would run now;
        // the status staying disconnected shows that none was scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(disconnected, status.getText().toString());
        assertFalse(backend.hub.isConnected(ann));

        connectivity.setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Restoring the network and broadcasting again must reconnect the hub and hide the status
        // line.
        waitUntil(() -> backend.hub.isConnected(ann) && status.getVisibility() == View.GONE);
    }

    // The notice writers' rules.

    @Test
    public void aProjectNoticeKeepsTheUnreadCountSavedFromStatistics() {
        signInAnn();
        int site = jobsite("Porch", bo, ann);
        // A read message with no mentions, carrying an unread count of 3 for the site.
        notice("Statistic", "Update", site, v -> statistic(site, 3, atMessage(90, site, true)));
        // A later notice of the jobsite: its count (0) must not replace the one saved.
        notice("Project", "Update", site, v -> backend.projectJson(site, v));
        waitForNotices();
        // The 3 from the statistic is still stored after the project notice.
        assertEquals(3, (int) query(() -> db.projectNotificationDao().getUnreadCountByProjectId(site)));
        waitUntil(() -> findByText(main.findViewById(R.id.recyclerView), "Porch") != null
                && drawn(main.findViewById(R.id.rbJobsites)).contains("3"));
    }

    @Test
    public void aMemberDeleteRemovesOnlyTheMembersItLists() {
        signInAnn();
        int site = jobsite("Fence", bo, ann);
        // Waits until both member rows exist, so the delete below is not handled before the
        // members it removes.
        waitUntil(() -> query(() -> db.projectMemberDao().findProjectMember(site, false)).size() == 2);
        // Bo leaves: the notice lists the members who left.
        JsonObject boRow = backend.members.get(0);
        boRow.addProperty("IsQuit", true);
        JsonObject leaving = backend.projectJson(site, ann);
        // The payload lists only Bo's row, marked as quit, so only he should be removed.
        leaving.add("Members", array(backend.memberJson(boRow, ann)));
        notice("ProjectMember", "Delete", site, v -> leaving);
        waitUntil(() -> query(() -> db.projectMemberDao().findProjectMember(site, true)).size() == 1);
        // Ann is the one row left under the false flag.
        assertEquals(ann, (int) query(() -> db.projectMemberDao().findProjectMember(site, false).get(0).getEntity().getUserId()));
    }

    @Test
    public void contactUpdatesRewriteTheContactAndDeletesEndTheFriendship() {
        signInAnn();
        // A third account, so one contact can be deleted while another is updated.
        int cy = id(account("cy@example.com", "Cy", "Ng"));
        backend.addContacts(ann, bo);
        backend.addContacts(ann, cy);
        notice("Contact", "Delete", cy, v -> backend.contactJson(v, cy));
        // The backend's user record is renamed, so the update payload carries the new name.
        backend.users.get(bo).addProperty("Name", "Bob Ray");
        notice("Contact", "Update", bo, v -> backend.contactJson(v, bo));
        waitUntil(() -> query(() -> db.contactDao().getContact(bo)) != null
                && "Bob Ray".equals(query(() -> db.contactDao().getContact(bo).getUser().getName())));
        // After the delete, getContact(cy) is expected to return a non-null result whose id is 0.
        assertEquals(0, (int) query(() -> db.contactDao().getContact(cy).getId()));
    }

    @Test
    public void atNoticesMarkOnlyUnreadMentionsOfTheUserOrOfAll() {
        signInAnn();
        // Cases: 91 mentions only Bo; 92 mentions Ann but is already read; 93 mentions no one but
        // is marked atAll; 94 mentions Bo and Ann and is unread.
        notice("At", "Create", 91, v -> atMessage(91, 501, false, bo));
        notice("At", "Create", 92, v -> atMessage(92, 502, true, ann));
        JsonObject all = atMessage(93, 503, false);
        // Replaces the EventLog that atMessage built (empty contactIds) with one that sets atAll.
        all.addProperty("EventLog", "{\"contactIds\":[],\"atAll\":true,\"content\":\"@all\"}");
        notice("At", "Create", 93, v -> all);
        notice("At", "Create", 94, v -> atMessage(94, 504, false, bo, ann));
        // 504 is queued last, so once it is saved the earlier notices are checked.
        waitUntil(() -> query(() -> db.projectNotificationDao().getNotification(504)) != null);
        assertNull(query(() -> db.projectNotificationDao().getNotification(501)));
        assertNull(query(() -> db.projectNotificationDao().getNotification(502)));
        assertTrue(query(() -> db.projectNotificationDao().getNotification(503).isHaveAtMe()));
    }

    @Test
    public void statisticUpdatesForARecalledMessageAreNotSaved() {
        signInAnn();
        // A recalled message: its LogType is "retrieved" and IsRetrieved is true.
        JsonObject recall = json("Id", 95, "UId", "r-95", "ProjectId", 601, "LogType", "retrieved",
                "EventLog", "{\"messageId\":94}", "CreatorId", bo, "CreatedOn", Backend.now(), "IsRetrieved", true);
        notice("Statistic", "Update", 601, v -> statistic(601, 4, recall));
        // A normal statistic for another project, used as the signal that the recall notice before
        // it has been handled.
        notice("Statistic", "Update", 602, v -> statistic(602, 5, atMessage(96, 602, true)));
        waitUntil(() -> query(() -> db.projectNotificationDao().getNotification(602)) != null);
        assertNull(query(() -> db.projectNotificationDao().getNotification(601)));
    }

    @Test
    public void estimateItemTermAndTaxRateDeletesRemoveTheirRows() {
        signInAnn();
        // Pairs of notice kind and the id key its payload needs.
        String[][] kinds = {{"Estimate", "EstimateId"}, {"EstimateItem", "EstimateItemId"}, {"Term", "TermId"},
                {"TaxRate", "TaxRateId"}};
        for (String operation : new String[]{"Create", "Delete"}) {
            for (String[] kind : kinds) {
                // All four kinds use id 97; each lambda captures its own kind.
                notice(kind[0], operation, 97, v -> json(kind[1], 97, "Name", "Ninety-seven"));
            }
            // Four rows, one per kind, after the creates; none after the deletes.
            int rows = operation.equals("Create") ? 4 : 0;
            // Term rows are read through contractDao, and estimate items by the string "97". The
            // sum counts how many of the four rows are present.
            waitUntil(() -> query(() -> (db.estimateDao().getEstimates(97) != null ? 1 : 0)
                    + (db.estimateItemDao().getEstimateItem("97") != null ? 1 : 0)
                    + (db.contractDao().getContract(97) != null ? 1 : 0)
                    + (db.taxRateDao().getTaxRate(97) != null ? 1 : 0)) == rows);
        }
    }

    @Test
    public void aNoticeThatCannotBeSavedIsSkippedAndTheRestOfTheBatchIsSaved() {
        signInAnn();
        notice("Survey", "Create", 97, v -> json("SurveyId", 97));
        notice("TaxRate", "Create", 97, v -> json("TaxRateId", "ninety-seven"));
        notice("TaxRate", "Create", 98, v -> json("TaxRateId", 98, "Name", "GST", "TaxPercent", 5));
        // The first two notices cannot be saved; only the GST rate may land, so the count becomes
        // exactly 1 and is not blocked by the failures before it.
        waitUntil(() -> query(() -> db.taxRateDao().getAll().size()) == 1);
    }

    private void signInAnn() {
        ann = id(account("ann@example.com", "Ann", "Lee"));
        bo = id(account("bo@example.com", "Bo", "Ray"));
        // Signing in comes after both accounts exist, so Bo is already known when Ann logs in.
        main = signIn("ann@example.com");
        db = AppContext.getInstance().getServicexDatabase();
    }

    /** A notice from Bo to Ann. */
    private void notice(String refType, String eventType, int refId, Function<Integer, JsonElement> obj) {
        // Bo is the sender and Ann the only recipient.
        backend.notice(refType, eventType, refId, bo, Collections.singleton(ann), obj);
    }

    /** An invitation with the invitee's user, as Invitation reads it. */
    private JsonObject invitation(int id, int inviter, int invitee) {
        // Starts from the invitee's own contact JSON, so the invitation carries the invitee's
        // user.
        JsonObject json = backend.contactJson(invitee, invitee);
        json.addProperty("Id", id);
        json.addProperty("InviterUserId", inviter);
        json.addProperty("InviteeUserId", invitee);
        json.addProperty("IsRead", false);
        json.addProperty("CreatedOn", Backend.now());
        return json;
    }

    /** A project's unread count ("Statistic") with its latest message. */
    private static JsonObject statistic(int projectId, int count, JsonObject latest) {
        JsonObject json = json("ProjectId", projectId, "Count", count);
        // The latest message goes under "Obj", next to the project id and count.
        json.add("Obj", latest);
        return json;
    }

    /** A message of Bo's that mentions the given users. */
    private JsonObject atMessage(int id, int projectId, boolean read, int... mentioned) {
        JsonObject content = json("content", "@you", "atAll", false);
        // contactIds becomes a JSON array of the mentioned user ids; with none given it is empty.
        content.add("contactIds", Backend.GSON.toJsonTree(mentioned));
        // EventLog holds the mention data as a JSON string, and UId "at-"+id is the key a message
        // is stored under.
        return json("Id", id, "UId", "at-" + id, "ProjectId", projectId, "LogType", "at", "EventLog", content.toString(),
                "CreatorId", bo, "CreatedOn", Backend.now(), "IsRead", read);
    }

    private static JsonObject json(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        // Arguments alternate key and value: json("ProjectId", 5, "Count", 2) gives
        // {"ProjectId":5,"Count":2}. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add((String) keysAndValues[i], Backend.GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return json;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static String uid(JsonObject message) {
        // UId is the key messageDao looks messages up by.
        return message.get("UId").getAsString();
    }

    private int eventLogSyncs() {
        // Counts the recorded requests whose line starts with the GetAllEventLog path, whatever
        // query string follows.
        return (int) backend.received.stream().filter(r -> r.startsWith("GET /api/ServiceProV2/GetAllEventLog")).count();
    }

    /** Reads the database off the main thread, as Room requires. */
    private static <T> T query(Callable<T> read) {
        // A fresh single thread for each read, shut down in finally so no executor is left
        // running.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // get blocks until the read finishes; a failure inside read comes back wrapped in an
            // ExecutionException.
            return executor.submit(read).get();
        } catch (Exception e) {
            // Any failure or interruption fails the test as an AssertionError.
            throw new AssertionError(e);
        } finally {
            executor.shutdown();
        }
    }

    /** Records the notice events that reach the event bus. */
    public static class Events {
        /**
         * Sorted and free of duplicates, so the expected string does not depend on the order or
         * the number of times events are posted.
         */
        final TreeSet<String> received = new TreeSet<>();

        @Subscribe
        public void on(ProjectNoticeEvent event) {
            received.add("ProjectNoticeEvent " + event.getOperationType());
        }

        @Subscribe
        public void on(ProjectMemberNoticeEvent event) {
            received.add("ProjectMemberNoticeEvent " + event.getOperationType());
        }

        @Subscribe
        public void on(ContactNoticeEvent event) {
            received.add("ContactNoticeEvent " + event.getOperationType());
        }

        @Subscribe
        public void on(InvitationNoticeEvent event) {
            received.add("InvitationNoticeEvent " + event.getOperationType());
        }

        @Subscribe
        public void on(StatisticNoticeEvent event) {
            // Only the class name is recorded, with no operation type.
            received.add("StatisticNoticeEvent");
        }
    }
}

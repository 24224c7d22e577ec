/*
 * Robolectric tests drive the jobsites tab of MainActivity and the screens opened from it, against
 * the in-process fake backend. Each test seeds accounts, contacts, jobsites and per-user flags on
 * `backend`, signs in, and waits until the list has rendered. It then acts through clicks, menus,
 * dialogs and popups, and asserts both on the rows on screen and on the JSON the backend now
 * holds. The private helpers read the list's rows by their tvName text. They reach the filter and
 * long-press menus through the popup window Robolectric recorded last, so a helper that reads a
 * popup must run after the click that opened it.
 */
package com.ixravel.m2service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixravel.m2service.client.activity.AddMemberActivity;
import com.ixravel.m2service.client.activity.AddressActivity;
import com.ixravel.m2service.client.activity.ContactInformationActivity;
import com.ixravel.m2service.client.activity.CreateJobsiteActivity;
import com.ixravel.m2service.client.activity.MainActivity;
import com.ixravel.m2service.client.activity.ProjectInformationActivity;
import com.ixravel.m2service.client.activity.ProjectMembersActivity;
import com.ixravel.m2service.client.activity.ProjectsChatActivity;
import com.ixravel.m2service.client.activity.SearchProjectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.Backend;

/** J7 to J12, J14, J15, J37: the jobsites tab. */
public class JobsiteJobsTest extends AppTestCase {

    /**
     * Only Kitchen has a message, sent by Bob, so signed in as Ann it should be the only row with
     * an unread count.
     */
    @Test
    public void theListShowsTheJobsitesFromTheNoticesWithUnreadCounts() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int bob = id(account("bob@example.com", "Bob", "Ray"));
        int kitchen = jobsite("Kitchen", bob, ann);
        jobsite("Garage", ann);
        // The map's EventLog value is what the row is expected to show as its last message.
        backend.addMessage(kitchen, bob, null, "text", Collections.singletonMap("EventLog", "Tiles arrive Monday"));

        MainActivity main = signIn("ann@example.com");
        // The list fills asynchronously after sign-in, so every test waits for rows before
        // asserting.
        waitUntil(() -> rows(main).size() == 2);
        // The newest message first.
        assertEquals("[Kitchen, Garage]", rows(main).toString());
        // The unread badge can be filled after the row itself appears, so it gets its own wait.
        waitUntil(() -> "1".equals(text(row(main, 0), R.id.tvUnread)));
        assertEquals("Tiles arrive Monday", text(row(main, 0), R.id.tvLastMessage));
        // A jobsite with nothing unread hides its badge (GONE) rather than showing "0".
        assertEquals(View.GONE, row(main, 1).findViewById(R.id.tvUnread).getVisibility());
    }

    @Test
    public void theFabCreatesAJobsiteWithCheckedContacts() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int bob = id(account("bob@example.com", "Bob", "Ray"));
        backend.addContacts(ann, bob);
        MainActivity main = signIn("ann@example.com");
        main.findViewById(R.id.mfabFloatingActionButton).performClick();
        CreateJobsiteActivity create = next(main, CreateJobsiteActivity.class);
        RecyclerView contacts = create.findViewById(R.id.rvRecycler);
        // Only Bob is Ann's contact, so the picker should hold exactly one row.
        waitUntil(() -> contacts.getChildCount() == 1);
        assertEquals("Bob Ray", text(contacts.getChildAt(0), R.id.tvName));
        // Clicking a contact row checks it, so Bob is added as a member of the new jobsite.
        contacts.getChildAt(0).performClick();
        shadowOf(create).clickMenuItem(R.id.menu_done);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Roof");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work from the button click before polling for the screen to finish.
        idle();
        waitUntil(create::isFinishing);

        // No jobsite existed before this test's create, so the backend's first project is the new
        // one.
        JsonObject roof = backend.projects.values().iterator().next();
        assertEquals("Roof", roof.get("Title").getAsString());
        // The creator is expected first, followed by the checked contact.
        assertEquals(Arrays.asList(ann, bob), backend.memberIds(roof.get("ProjectId").getAsInt()));
        waitUntil(() -> rows(main).size() == 1);
        assertEquals("Roof", text(row(main, 0), R.id.tvName));
    }

    @Test
    public void theFilterShowsTheJobsitesOfOneStatus() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int bob = id(account("bob@example.com", "Bob", "Ray"));
        int kitchen = jobsite("Kitchen", ann, bob);
        // This overload gives Garage the status Completed, while Kitchen keeps whatever status the
        // plain overload gives it.
        jobsite("Garage", "Completed", ann);
        MainActivity main = signIn("ann@example.com");
        waitUntil(() -> rows(main).size() == 2);

        filter(main, "Completed");
        assertEquals("[Garage]", rows(main).toString());
        // Opening the filter has to have fetched the status list from the server.
        assertTrue(backend.received.contains("GET /api/ServiceProV2/GetProjectStatusList"));
        // Bob sets the status of the kitchen: it joins the filtered list, then leaves it.
        statusSetBy(bob, kitchen, "Completed");
        // A pushed update that gives Kitchen the filtered status adds it below Garage without
        // reopening the filter.
        waitUntil(() -> rows(main).equals(Arrays.asList("Garage", "Kitchen")));
        statusSetBy(bob, kitchen, "On Hold");
        waitUntil(() -> rows(main).equals(Collections.singletonList("Garage")));
        // The localized "all" entry clears the filter, bringing back both jobsites.
        filter(main, main.getString(R.string.all));
        assertEquals("[Garage, Kitchen]", rows(main).toString());
    }

    @Test
    public void searchFindsJobsitesByNameOnTheDevice() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        jobsite("Kitchen", ann);
        jobsite("Garage", ann);
        MainActivity main = signIn("ann@example.com");
        waitUntil(() -> rows(main).size() == 2);

        main.findViewById(R.id.imgSearch).performClick();
        // A controller rather than the bare activity is kept so the screen can be recreated later,
        // as on rotation.
        ActivityController<SearchProjectActivity> shown = nextController(main, SearchProjectActivity.class);
        SearchProjectActivity search = shown.get();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitUntil(() -> results.getChildCount() == 2);
        // Records how many requests came before the query, so only the ones after it are
        // inspected.
        int requests = backend.received.size();
        ((SearchView) search.findViewById(R.id.svSearchView)).setQuery("kit", false);
        // "kit" matches Kitchen but not Garage, leaving a single result.
        waitUntil(() -> results.getChildCount() == 1);
        assertEquals("Kitchen", text(results.getChildAt(0), R.id.tvName));
        // Searched in the local database: no request but the notice polling.
        assertTrue(backend.received.subList(requests, backend.received.size()).stream()
                .allMatch(r -> r.startsWith("GET /api/ServiceProV2/Notice/")));

        // Turned and scrolled down, the screen still goes to the top when a new jobsite comes.
        for (int i = 0; i < 10; i++) {
            // All ten names contain "kit", so each one should join the filtered results.
            jobsite("Kitchen " + i, ann);
        }
        // 1 existing match + 10 new = 11 results, with Garage still excluded.
        waitUntil(() -> results.getAdapter().getItemCount() == 11);
        // recreate() rebuilds the activity, so the RecyclerView is looked up again from the new
        // instance.
        shown.recreate();
        RecyclerView turned = shown.get().findViewById(R.id.recyclerView);
        // Scrolls to the last of the 11 results before one more jobsite arrives.
        turned.scrollToPosition(10);
        idle();
        jobsite("Kitchen 10", ann);
        // 11 + 1 = 12 shows that the "kit" query survived the recreate, since Garage would make it
        // 13.
        waitUntil(() -> turned.getAdapter().getItemCount() == 12);
        // After the new item arrives, the first visible position has to be 0 again.
        assertEquals(0, ((LinearLayoutManager) turned.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void hidingAJobsiteTakesItOffTheList() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int kitchen = jobsite("Kitchen", ann);
        jobsite("Garage", ann);
        MainActivity main = signIn("ann@example.com");
        waitUntil(() -> rows(main).size() == 2);

        longPress(main, "Kitchen");
        // An unpinned row offers Hide and Pin to top, in that order.
        assertEquals(Arrays.asList("Hide", "Pin to top"), menuItems());
        chooseFromMenu("Hide");
        waitUntil(() -> rows(main).equals(Collections.singletonList("Garage")));
        // Hiding is stored on the server as Ann's IsHide flag for Kitchen, not only in the UI.
        assertTrue(backend.projectState(ann, kitchen).get("IsHide").getAsBoolean());
    }

    @Test
    public void pinningMovesAJobsiteToTheTopAndUnpinningBack() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int kitchen = jobsite("Kitchen", ann);
        jobsite("Garage", ann);
        MainActivity main = signIn("ann@example.com");
        waitUntil(() -> rows(main).size() == 2);
        // Without pins or messages, Garage, created later, is listed above Kitchen.
        assertEquals("[Garage, Kitchen]", rows(main).toString());

        longPress(main, "Kitchen");
        chooseFromMenu("Pin to top");
        waitUntil(() -> rows(main).equals(Arrays.asList("Kitchen", "Garage")));
        // The pin is stored as Ann's StickTop flag for Kitchen.
        assertTrue(backend.projectState(ann, kitchen).get("StickTop").getAsBoolean());

        longPress(main, "Kitchen");
        // Once a row is pinned, its menu offers Unpin in place of Pin to top.
        assertEquals(Arrays.asList("Hide", "Unpin"), menuItems());
        chooseFromMenu("Unpin");
        waitUntil(() -> rows(main).equals(Arrays.asList("Garage", "Kitchen")));
        // Unpinning clears StickTop, and Kitchen falls back below Garage.
        assertFalse(backend.projectState(ann, kitchen).get("StickTop").getAsBoolean());
    }

    @Test
    public void projectInformationRenamesSetsStatusAddressAndMutes() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int bob = id(account("bob@example.com", "Bob", "Ray"));
        int kitchen = jobsite("Kitchen", bob, ann);
        MainActivity main = signIn("ann@example.com");
        ProjectInformationActivity info = openInformation(main, "Kitchen");
        // This is the backend's own JsonObject, so the waits below see the app's requests change
        // it.
        JsonObject project = backend.projects.get(kitchen);

        typeInto(info, R.id.etProjectName, "Kitchen and bath");
        shadowOf(info).clickMenuItem(R.id.menu_done);
        // Saving the name through the done menu has to reach the server's Title.
        waitUntil(() -> project.get("Title").getAsString().equals("Kitchen and bath"));

        info.findViewById(R.id.llProjectStatus).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog statuses = ShadowAlertDialog.getLatestAlertDialog();
        // Index 3 of the status dialog's items is expected to be Completed, and the same index is
        // clicked next.
        assertEquals("Completed", shadowOf(statuses).getItems()[3].toString());
        shadowOf(statuses).clickOnItem(3);
        statuses.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitUntil(() -> project.get("Status").getAsString().equals("Completed"));
        // The activity's content root is passed because the text helper looks a view up inside a
        // given view.
        assertEquals("Completed", text(info.findViewById(android.R.id.content), R.id.tvProjectStatus));

        info.findViewById(R.id.sthProjectMute).performClick();
        // The mute switch is stored as Ann's DoNotDisturb flag for this jobsite.
        waitUntil(() -> backend.projectState(ann, kitchen).get("DoNotDisturb").getAsBoolean());

        info.findViewById(R.id.llProjectAddress).performClick();
        AddressActivity address = next(info, AddressActivity.class);
        typeInto(address, R.id.tietStreet, "1 Main St");
        typeInto(address, R.id.tietCity, "Springfield");
        typeInto(address, R.id.tietState, "IL");
        shadowOf(address).clickMenuItem(R.id.menu_done);
        waitUntil(address::isFinishing);
        // Robolectric does not deliver activity results by itself, so AddressActivity's result
        // code and intent are fed back to the information screen by hand.
        shadowOf(info).receiveResult(address.getIntent(), shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        idle();
        assertEquals("Springfield", project.get("City").getAsString());
        // The address line joins street, city and state with ", ".
        assertEquals("1 Main St, Springfield, IL", text(info.findViewById(android.R.id.content), R.id.tvProjectAddress));

        // The rename made earlier also has to reach the main list.
        waitUntil(() -> rows(main).equals(Collections.singletonList("Kitchen and bath")));
    }

    @Test
    public void addedMembersJoinTheJobsite() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int bob = id(account("bob@example.com", "Bob", "Ray"));
        int cy = id(account("cy@example.com", "Cy", "Ng"));
        backend.addContacts(ann, bob);
        backend.addContacts(ann, cy);
        int kitchen = jobsite("Kitchen", ann, bob);
        MainActivity main = signIn("ann@example.com");
        ProjectInformationActivity info = openInformation(main, "Kitchen");
        LinearLayout members = info.findViewById(R.id.llMembersIcon);
        // One icon per current member: Ann and Bob.
        waitUntil(() -> members.getChildCount() == 2);

        info.findViewById(R.id.tvAddMembers).performClick();
        AddMemberActivity add = next(info, AddMemberActivity.class);
        RecyclerView contacts = add.findViewById(R.id.rvRecycler);
        // Bob is a member already.
        waitUntil(() -> contacts.getChildCount() == 1);
        // Cy is the one contact left who is not already a member.
        assertEquals("Cy Ng", text(contacts.getChildAt(0), R.id.tvName));
        contacts.getChildAt(0).performClick();
        shadowOf(add).clickMenuItem(R.id.menu_done);
        waitUntil(add::isFinishing);

        // The new member is appended after the existing ones.
        assertEquals(Arrays.asList(ann, bob, cy), backend.memberIds(kitchen));
        // The member icons update to three on the information screen without reopening it.
        waitUntil(() -> members.getChildCount() == 3);
    }

    @Test
    public void pinnedRowsComeFirstAndHiddenOnesStayOutAlsoAfterARestart() throws Exception {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int kitchen = jobsite("Kitchen", ann);
        int garage = jobsite("Garage", ann);
        jobsite("Porch", ann);
        // Pinned and hidden on another device.
        backend.projectState(ann, kitchen).addProperty("StickTop", true);
        backend.projectState(ann, garage).addProperty("IsHide", true);
        MainActivity main = signIn("ann@example.com");
        waitUntil(() -> rows(main).size() == 2);
        // Kitchen is pinned to the top, Garage is hidden, and Porch follows.
        assertEquals("[Kitchen, Porch]", rows(main).toString());

        // The relaunched activity is not signed in again, so it must rebuild the same order and
        // exclusions from state kept across the restart.
        restart();
        MainActivity restarted = (MainActivity) launch();
        waitUntil(() -> rows(restarted).size() == 2);
        assertEquals("[Kitchen, Porch]", rows(restarted).toString());
    }

    @Test
    public void aJobsiteTheUserQuitsLeavesTheList() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int bob = id(account("bob@example.com", "Bob", "Ray"));
        int kitchen = jobsite("Kitchen", bob, ann);
        jobsite("Garage", ann);
        MainActivity main = signIn("ann@example.com");
        ProjectInformationActivity info = openInformation(main, "Kitchen");
        // Left right after a change, whose notice the app fetches after leaving.
        typeInto(info, R.id.etProjectName, "Kitchen and bath");
        shadowOf(info).clickMenuItem(R.id.menu_done);
        waitUntil(() -> backend.projects.get(kitchen).get("Title").getAsString().equals("Kitchen and bath"));

        info.findViewById(R.id.tvQuitGroup).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitUntil(info::isFinishing);
        // Quitting removes only Ann, so Bob stays the sole member.
        assertEquals(Collections.singletonList(bob), backend.memberIds(kitchen));
        // The list drops Kitchen even though a rename notice for it is fetched after the quit.
        waitUntil(() -> rows(main).equals(Collections.singletonList("Garage")));
    }

    @Test
    public void theMembersScreenOpensAMemberAndTheCreatorRemovesOne() {
        int ann = id(account("ann@example.com", "Ann", "Young"));
        int bob = id(account("bob@example.com", "Bob", "Ray"));
        int cy = id(account("cy@example.com", "Cy", "Ng"));
        backend.addContacts(ann, bob);
        int kitchen = jobsite("Kitchen", ann, bob, cy);
        MainActivity main = signIn("ann@example.com");
        ProjectInformationActivity info = openInformation(main, "Kitchen");
        info.findViewById(R.id.llMembers).performClick();
        ProjectMembersActivity members = next(info, ProjectMembersActivity.class);
        RecyclerView list = members.findViewById(R.id.recyclerView);
        // The creator first, without the menu that the others' rows have.
        waitUntil(() -> names(list).equals(Arrays.asList("Ann Young", "Cy Ng", "Bob Ray")));
        assertEquals(View.GONE, row(list, "Ann Young").findViewById(R.id.ivMenu).getVisibility());

        row(list, "Cy Ng").performClick();
        ContactInformationActivity cyInfo = next(members, ContactInformationActivity.class);
        // Cy is not among Ann's contacts (only Bob is), and the invite button is waited on until
        // it becomes visible.
        waitUntil(() -> cyInfo.findViewById(R.id.btnInvite).getVisibility() == View.VISIBLE);
        cyInfo.findViewById(R.id.btnInvite).performClick();
        // Success is seen through a dialog showing the invite-succeeded message.
        waitUntil(() -> dialogShows(cyInfo.getString(R.string.msg_invite_succeed)));
        // Cy's is the only invitation, so the first one in the map must name Cy.
        assertEquals(cy, backend.invitations.values().iterator().next().get("InviteeUserId").getAsInt());

        // The row menu of a non-creator member opens a confirmation, and its positive button
        // removes that member.
        row(list, "Bob Ray").findViewById(R.id.ivMenu).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> names(list).equals(Arrays.asList("Ann Young", "Cy Ng")));
        // Bob's removal is checked on the server as well as in the list.
        assertEquals(Arrays.asList(ann, cy), backend.memberIds(kitchen));
    }

    @Test
    public void refusalsAndAnUnreachableHubAreShown() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int kitchen = jobsite("Kitchen", ann);
        // Every request for the SignalR token now fails with 503, so the hub cannot connect.
        backend.route("GET ServiceProV2/GetCorpUserSignalRToken", c -> Backend.error(503, "Hub unavailable"));
        MainActivity main = signIn("ann@example.com");
        TextView banner = main.findViewById(R.id.tvSignalRStatus);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        // While the hub is unreachable, the banner stays visible showing the connecting text.
        assertEquals(main.getString(R.string.signalR_status_connecting), banner.getText().toString());

        // A jobsite needs a name.
        main.findViewById(R.id.mfabFloatingActionButton).performClick();
        CreateJobsiteActivity create = next(main, CreateJobsiteActivity.class);
        shadowOf(create).clickMenuItem(R.id.menu_done);
        // Confirms the name dialog without typing, so the name is empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitUntil(() -> "A jobsite needs a name.".equals(latestToast()));
        assertFalse(create.isFinishing());
        // Still 1 project (Kitchen), so the refused create sent nothing that made a jobsite.
        assertEquals(1, backend.projects.size());

        // Removed from the jobsite on the server, before the app has heard of it.
        waitUntil(() -> rows(main).size() == 1);
        // The first membership record, here Ann's in Kitchen (the only jobsite and member), is
        // marked quit on the server only.
        backend.members.get(0).addProperty("IsQuit", true);
        longPress(main, "Kitchen");
        chooseFromMenu("Hide");
        // The server refuses the hide, and the app shows its hide-failed message as a toast.
        waitUntil(() -> main.getString(R.string.msg_hide_project_failed).equals(latestToast()));
        assertEquals("[Kitchen]", rows(main).toString());
        // After the refusal, the row stays and the IsHide flag remains false.
        assertFalse(backend.projectState(ann, kitchen).get("IsHide").getAsBoolean());
    }

    // --- helpers

    /** Opens a jobsite's chat from its row, and the information screen from the chat's menu. */
    private ProjectInformationActivity openInformation(MainActivity main, String title) {
        waitUntil(() -> rows(main).contains(title));
        // The index from rows() is used as an adapter position, which holds while the list is not
        // scrolled.
        row(main, rows(main).indexOf(title)).performClick();
        ProjectsChatActivity chat = next(main, ProjectsChatActivity.class);
        // The information screen opens from the chat's menu, not straight from the list.
        shadowOf(chat).clickMenuItem(R.id.menu_project_information);
        return next(chat, ProjectInformationActivity.class);
    }

    /** A status change by another member, as the server records and announces it. */
    private void statusSetBy(int member, int project, String status) {
        backend.projects.get(project).addProperty("Status", status);
        // Notifies every current member with a per-user copy of the project JSON, as a push from
        // the server would.
        backend.notice("Project", "Update", project, member, backend.memberIds(project), u -> backend.projectJson(project, u));
    }

    /** Picks a status in the filter popup and waits for it to close. */
    private static void filter(MainActivity main, String status) {
        // Keeps the previous popup so the wait below can tell a freshly opened one from it.
        PopupWindow before = latestPopup();
        main.findViewById(R.id.imgFilter).performClick();
        waitUntil(() -> latestPopup() != before && latestPopup().isShowing());
        // The filter popup's content is taken to be a RecyclerView of status rows.
        RecyclerView statuses = (RecyclerView) latestPopup().getContentView();
        for (int i = 0; i < statuses.getChildCount(); i++) {
            // Only laid-out rows are searched; if no row matches, nothing is clicked, the popup
            // stays open and the assertion below fails.
            if (status.equals(text(statuses.getChildAt(i), R.id.tv))) {
                statuses.getChildAt(i).performClick();
            }
        }
        idle();
        // Choosing a status has to close the popup.
        assertFalse(latestPopup().isShowing());
    }

    private static void longPress(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every visible row with this title is long-pressed; if none matches, nothing happens.
            if (title.equals(text(list.getChildAt(i), R.id.tvName))) {
                list.getChildAt(i).performLongClick();
            }
        }
        // Lets the menu popup show before menuItems() or chooseFromMenu() read it.
        idle();
    }

    private static List<String> menuItems() {
        // The long-press menu is taken to be a ListView whose children are TextViews, read from
        // the latest popup.
        ListView menu = (ListView) latestPopup().getContentView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            items.add(((TextView) menu.getChildAt(i)).getText().toString());
        }
        return items;
    }

    private static void chooseFromMenu(String item) {
        ListView menu = (ListView) latestPopup().getContentView();
        // indexOf gives -1 for an unknown label, leaving no child to click.
        int position = menuItems().indexOf(item);
        // The position also serves as the item id in the click.
        menu.performItemClick(menu.getChildAt(position), position, position);
        idle();
    }

    private static PopupWindow latestPopup() {
        // Popups are tracked by the application's shadow, so this covers popups from any activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers wait for rows first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles of the rows, top to bottom. */
    private static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // Only children currently laid out are read, so rows off screen are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tvName));
        }
        return titles;
    }
}

/*
 * Drives the contact screens under Robolectric: the contact list, invite links by e-mail and text,
 * user search, a contact's screen and the invitations list. Each test creates accounts and links
 * on the backend, signs Ann in and opens the Contacts tab through contactsTab. It then acts and
 * polls with waitUntil until both the rows and the backend's records such as contacts, invitations
 * and received requests match. The h1200dp qualifier gives a tall screen, so more rows are laid
 * out at once for the row-reading checks. The ContactRoutes.invite calls create invitations as if
 * sent from another client while the app runs.
 */
package com.ixravel.m2service.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixravel.m2service.client.activity.ContactInformationActivity;
import com.ixravel.m2service.client.activity.InvitationListActivity;
import com.ixravel.m2service.client.activity.MainActivity;
import com.ixravel.m2service.client.activity.ProjectsChatActivity;
import com.ixravel.m2service.client.activity.SearchContactActivity;
import com.ixravel.m2service.client.fragment.ContactsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ContactRoutes;

/** J19 to J23: the contact list, inviting by e-mail, text or search, a contact's screen, invitations. */
@Config(qualifiers = "h1200dp")
public class ContactJobsTest extends AppTestCase {

    @Test
    public void contactsFromNoticesAreSortedUnderLetterBandsAndKeptInRoom() throws Exception {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        // The five names cover the sorting cases: a shared last name, a blank last name and a last
        // name starting outside A to Z.
        for (String[] name : new String[][]{{"Zoe", "Young"}, {"Eve", "Ørsted"}, {"Bob", "Baker"}, {"Cy", ""}, {"Al", "Baker"}}) {
            backend.addContacts(ann, id(account(name[0] + "@example.com", name[0], name[1])));
        }
        MainActivity main = signIn("ann@example.com");
        RecyclerView list = contactsTab(main);

        // A to Z by last name, then first name; "#" (a last name not starting with A to Z) last, by first name.
        List<String> sorted = Arrays.asList("Al Baker", "Bob Baker", "Zoe Young", "Cy", "Eve Ørsted");
        waitUntil(() -> names(list).equals(sorted));
        // A letter band above the first row of each letter: B, Y and #.
        List<Boolean> bands = new ArrayList<>();
        // Child 0 is skipped, so the five flags line up with the five sorted contacts. Al (B), Zoe
        // (Y) and Cy (#) start a band; Bob and Eve do not.
        for (int i = 1; i < list.getChildCount(); i++) {
            bands.add(list.getLayoutManager().getTopDecorationHeight(list.getChildAt(i)) > 0);
        }
        assertEquals(Arrays.asList(true, false, true, true, false), bands);

        // A contact added while the list is shown sorts to the top under A.
        backend.addContacts(ann, id(account("dee@example.com", "Dee", "Adams")));
        waitUntil(() -> names(list).get(0).equals("Dee Adams"));

        // After a restart the rows come from the database.
        restart();
        RecyclerView again = contactsTab((MainActivity) launch());
        // The wait for six rows covers the five earlier contacts plus Dee, read back after the
        // restart.
        waitUntil(() -> names(again).size() == 6);
        assertEquals("Dee Adams", names(again).get(0));
    }

    @Test
    public void invitingByEmailOrTextOpensTheMessageWithANewLink() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        MainActivity main = signIn("ann@example.com");
        RecyclerView list = contactsTab(main);

        list.findViewById(R.id.clSendEmail).performClick();
        Intent email = nextIntent(main);
        assertEquals("mailto:", email.getDataString());
        assertEquals("Ann Lee invites you to M2 Service", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Both messages carry a link built as the backend url plus /Invite?inviterId= and Ann's
        // id.
        String link = backend.url() + "/Invite?inviterId=" + ann;
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(link));

        list.findViewById(R.id.clSendText).performClick();
        Intent text = nextIntent(main);
        assertEquals("smsto:", text.getDataString());
        assertTrue(text.getStringExtra("sms_body").startsWith("Ann Lee, ann@example.com invites you to M2 Service: " + link));
        // Each of the two taps asks the server for a new link, so two link requests are recorded.
        assertEquals(2, backend.received.stream().filter(r -> r.startsWith("GET /api/ServiceProV2/NewInviteLinke")).count());
    }

    @Test
    public void aFoundUserIsInvitedAndAFoundContactOpensTheirScreen() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int bo = id(account("bo@example.com", "Bo", "Ray"));
        int cy = id(account("cy@example.com", "Cy", "Ng"));
        backend.addContacts(ann, cy);
        MainActivity main = signIn("ann@example.com");
        RecyclerView contacts = contactsTab(main);
        waitUntil(() -> names(contacts).contains("Cy Ng"));

        contacts.findViewById(R.id.clSearch).performClick();
        SearchContactActivity search = next(main, SearchContactActivity.class);
        ((SearchView) search.findViewById(R.id.svSearchView)).setQuery("EXAMPLE.com", true);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // Only a user who is neither a contact nor oneself can be invited.
        waitUntil(() -> names(found).equals(Arrays.asList("Ann Lee", "Cy Ng", "Bo Ray"))
                && row(found, "Bo Ray").findViewById(R.id.tvInvite).getVisibility() == View.VISIBLE);
        // Ann herself and her contact Cy get no Invite button; only Bo, who is neither, does.
        assertEquals(View.GONE, row(found, "Ann Lee").findViewById(R.id.tvInvite).getVisibility());
        assertEquals(View.GONE, row(found, "Cy Ng").findViewById(R.id.tvInvite).getVisibility());

        row(found, "Bo Ray").findViewById(R.id.tvInvite).performClick();
        waitUntil(() -> dialogShows(search.getString(R.string.msg_invite_succeed)));
        JsonObject invitation = backend.invitations.values().iterator().next();
        assertEquals(ann, invitation.get("InviterUserId").getAsInt());
        assertEquals(bo, invitation.get("InviteeUserId").getAsInt());
        // The invite request carries Bo's id as both corpId and userId.
        assertTrue(backend.received.contains("POST /api/ServiceProV2/Invite?corpId=" + bo + "&userId=" + bo));

        // Tapping a found contact opens their screen, which fills in the e-mail.
        row(found, "Cy Ng").performClick();
        ContactInformationActivity info = next(search, ContactInformationActivity.class);
        waitUntil(() -> "cy@example.com".equals(text(info, R.id.tvEmail)));

        // The invitations screen offers the search too.
        contacts.findViewById(R.id.clInvitation).performClick();
        InvitationListActivity invitations = next(main, InvitationListActivity.class);
        shadowOf(invitations).clickMenuItem(R.id.menu_add);
        next(invitations, SearchContactActivity.class);
    }

    @Test
    public void aContactsScreenShowsDetailsAndSharedJobsitesAndDeletingRemovesTheContact() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int bo = id(account("bo@example.com", "Bo", "Ray"));
        backend.addContacts(ann, bo);
        jobsite("Roof repair", ann, bo);
        MainActivity main = signIn("ann@example.com");
        RecyclerView contacts = contactsTab(main);
        waitUntil(() -> names(contacts).contains("Bo Ray"));

        row(contacts, "Bo Ray").performClick();
        ContactInformationActivity info = next(main, ContactInformationActivity.class);
        waitUntil(() -> "bo@example.com".equals(text(info, R.id.tvEmail))
                && findByText(info.findViewById(R.id.rvRecycler), "Roof repair") != null);
        assertEquals("Bo Ray", text(info, R.id.tvName));
        assertEquals(View.GONE, info.findViewById(R.id.btnInvite).getVisibility());
        // The contact's details are requested with Bo's id as both id and corpId.
        assertTrue(backend.received.contains("GET /api/CorpUser/UserDetailInfo?id=" + bo + "&corpId=" + bo));

        info.findViewById(R.id.tvEmail).performClick();
        assertEquals("mailto:bo@example.com", nextIntent(info).getDataString());

        // A new jobsite with this contact opens its chat.
        info.findViewById(R.id.btnMessage).performClick();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("Fence");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Fence", next(info, ProjectsChatActivity.class).getTitle().toString());
        // The new jobsite is the one with the highest id, and Bo must be among its members.
        assertTrue(backend.memberIds(backend.projects.keySet().stream().max(Integer::compare).get()).contains(bo));
        waitForNotices();

        // Deleting after confirming removes the link in both directions and closes the screen; the
        // contact list then drops Bo.
        shadowOf(info).clickMenuItem(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitUntil(info::isFinishing);
        assertFalse(backend.contacts.get(ann).containsKey(bo));
        assertFalse(backend.contacts.get(bo).containsKey(ann));
        waitUntil(() -> !names(contacts).contains("Bo Ray"));
    }

    @Test
    public void invitationsAreMarkedReadAcceptedIntoContactsAndResent() {
        int ann = id(account("ann@example.com", "Ann", "Lee"));
        int bo = id(account("bo@example.com", "Bo", "Ray"));
        int cy = id(account("cy@example.com", "Cy", "Ng"));
        // Bo's invitation to Ann shows Accept, while Ann's to Cy, created next, shows Resend. The
        // first Id and the second CreatedOn are kept for the checks below.
        int received = ContactRoutes.invite(backend, bo, ann, ann).get("Id").getAsInt();
        String sentOn = ContactRoutes.invite(backend, ann, cy, cy).get("CreatedOn").getAsString();
        MainActivity main = signIn("ann@example.com");
        // The unread invitation shows a dot on the tab and on the list's invitations row.
        waitUntil(() -> canvasOf(main.findViewById(R.id.rbContacts)).hasDrawnCircle());
        RecyclerView contacts = contactsTab(main);
        assertEquals(View.VISIBLE, dot(contacts).getVisibility());

        contacts.findViewById(R.id.clInvitation).performClick();
        InvitationListActivity invitations = next(main, InvitationListActivity.class);
        RecyclerView list = invitations.findViewById(R.id.recyclerView);
        // Opening the list marks the received invitation as read on the server.
        waitUntil(() -> names(list).size() == 2 && backend.invitations.get(received).get("IsRead").getAsBoolean());
        // The screen asks for the list twice (create and resume): both answers are in before Accept.
        waitUntil(() -> backend.received.stream().filter(r -> r.startsWith("GET /api/ServiceProV2/MyInvites")).count() == 2);
        // settle lets the two list answers finish, so neither redraws the rows after the checks.
        settle();
        assertEquals(invitations.getString(R.string.btn_accept), button(list, "Bo Ray").getText().toString());
        assertEquals(invitations.getString(R.string.button_resend), button(list, "Cy Ng").getText().toString());
        assertTrue(((TextView) row(list, "Cy Ng").findViewById(R.id.tvPending)).getText().toString().startsWith("Pending "));

        // Accepting turns the button into a disabled Accepted one, flags the invitation, and adds
        // Bo to Ann's contacts.
        button(list, "Bo Ray").performClick();
        waitUntil(() -> invitations.getString(R.string.btn_accepted).contentEquals(button(list, "Bo Ray").getText()));
        assertFalse(button(list, "Bo Ray").isEnabled());
        assertTrue(backend.invitations.get(received).get("IsAccepted").getAsBoolean());
        assertTrue(backend.contacts.get(ann).containsKey(bo));

        // Resending creates no new invitation, so the count stays at two, but it changes the
        // CreatedOn of Cy's invitation.
        button(list, "Cy Ng").performClick();
        waitUntil(() -> dialogShows(invitations.getString(R.string.msg_invite_succeed)));
        assertTrue(backend.received.contains("POST /api/ServiceProV2/Invite?corpId=" + cy + "&userId=" + cy));
        assertEquals(2, backend.invitations.size());
        assertNotEquals(sentOn, backend.invitations.values().stream()
                .filter(i -> i.get("InviteeUserId").getAsInt() == cy).findFirst().get().get("CreatedOn").getAsString());

        // One that arrives while the screen is open joins the list.
        int dee = id(account("dee@example.com", "Dee", "Fox"));
        int arrived = ContactRoutes.invite(backend, dee, ann, ann).get("Id").getAsInt();
        waitUntil(() -> names(list).contains("Dee Fox") && backend.invitations.get(arrived).get("IsRead").getAsBoolean());
        settle();

        // Back on the list: no dot any more, and the inviter is a contact.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        // The invitations screen's result is handed back to MainActivity by hand. Only then does
        // the contact list refresh, adding Bo and dropping both dots.
        shadowOf(main).receiveResult(opened, shadowOf(invitations).getResultCode(), null);
        waitUntil(() -> names(contacts).contains("Bo Ray") && dot(contacts).getVisibility() == View.GONE
                && !canvasOf(main.findViewById(R.id.rbContacts)).hasDrawnCircle());
    }

    /** Opens the Contacts tab and returns its list. */
    private static RecyclerView contactsTab(MainActivity main) {
        // Clicks the tab, finds the ContactsFragment among the fragments, and waits for its list
        // to show a row. It fails if no such fragment exists.
        main.findViewById(R.id.rbContacts).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactsFragment) {
                RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
                waitUntil(() -> list.getChildCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no Contacts tab");
    }

    /** The accept or resend button of an invitation's row. */
    private static TextView button(RecyclerView list, String name) {
        return row(list, name).findViewById(R.id.tvAcceptOrResend);
    }

    /** The unread dot of the list's invitations row. */
    private static View dot(RecyclerView contacts) {
        // The dot is the second child of the invitations row's layout, so this depends on that
        // layout's child order.
        return ((ViewGroup) contacts.findViewById(R.id.clInvitation)).getChildAt(1);
    }
}

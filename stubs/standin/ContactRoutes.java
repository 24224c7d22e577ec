package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the server stand-in (see Backend): contacts and invitations. An invitation is kept in
 * Backend.invitations; its IsRead tells whether the invitee has seen it. Each change reaches both
 * users as an "Invite" or "Contact" notice; an accepted invitation makes the two users contacts.
 */
public final class ContactRoutes {

    private final Backend backend;

    private ContactRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        ContactRoutes routes = new ContactRoutes(backend);
        backend.route("GET ServiceProV2/NewInviteLinke", c -> Backend.ok(new JsonPrimitive(
                backend.url() + "/Invite?inviterId=" + c.userId + "&code=" + UUID.randomUUID())));
        backend.route("GET ServiceProV2/SearchContact", routes::search);
        backend.route("POST ServiceProV2/Invite", routes::invite);
        backend.route("GET ServiceProV2/MyInvites", routes::myInvites);
        backend.route("POST ServiceProV2/AcceptInvite", routes::accept);
        backend.route("POST ServiceProV2/DeleteContact", routes::delete);
    }

    /**
     * What MarkAsRead does for an item with RefType "Invitee": the invitee has seen the invitation
     * RefId.
     */
    public static void markAsRead(Backend backend, int userId, int invitationId) {
        JsonObject invitation = backend.invitations.get(invitationId);
        if (invitation != null && invitation.get("InviteeUserId").getAsInt() == userId) {
            invitation.addProperty("IsRead", true);
        }
    }

    /** The users whose name, e-mail or login contains the text, as the caller's contacts. */
    private MockResponse search(Backend.Call call) {
        String text = call.param("val").toLowerCase(Locale.US);
        JsonArray list = new JsonArray();
        for (JsonObject user : backend.users.values()) {
            for (String key : new String[]{"Name", "Email", "LoginAccount"}) {
                if (user.get(key).getAsString().toLowerCase(Locale.US).contains(text)) {
                    list.add(backend.contactJson(call.userId, user.get("UserId").getAsInt()));
                    break;
                }
            }
        }
        return Backend.ok(list);
    }

    /**
     * Invites the user userId (of company corpId); a pending invitation of the same two users is
     * sent again instead.
     */
    private MockResponse invite(Backend.Call call) {
        if (!backend.users.containsKey(call.intParam("userId"))) {
            return Backend.error(400, "No such user");
        }
        JsonObject invitation = invite(backend, call.userId, call.intParam("userId"), call.intParam("corpId"));
        return Backend.ok(invitationJson(invitation, call.userId));
    }

    /**
     * The inviter invites the invitee, or sends their pending invitation again, unread and with a
     * new date; both get it as an "Invite" notice. Returns the invitation.
     */
    public static JsonObject invite(Backend backend, int inviterId, int inviteeId, int inviteeCorpId) {
        synchronized (backend) {
            JsonObject invitation = null;
            for (JsonObject pending : backend.invitations.values()) {
                if (pending.get("InviterUserId").getAsInt() == inviterId
                        && pending.get("InviteeUserId").getAsInt() == inviteeId && !pending.get("IsAccepted").getAsBoolean()) {
                    invitation = pending;
                }
            }
            String eventType = invitation == null ? "Create" : "Update";
            if (invitation == null) {
                invitation = new JsonObject();
                invitation.addProperty("Id", backend.nextId());
                invitation.addProperty("InviterCorpId", backend.users.get(inviterId).get("CorpId").getAsInt());
                invitation.addProperty("InviterUserId", inviterId);
                invitation.addProperty("InviteeCorpId", inviteeCorpId);
                invitation.addProperty("InviteeUserId", inviteeId);
                invitation.addProperty("IsAccepted", false);
                backend.invitations.put(invitation.get("Id").getAsInt(), invitation);
            }
            invitation.addProperty("IsRead", false);
            invitation.addProperty("CreatedOn", Backend.now());
            new ContactRoutes(backend).inviteNotice(invitation, eventType);
            return invitation;
        }
    }

    /** The invitations the caller sent or received after orderId, newest first, a page of rows. */
    private MockResponse myInvites(Backend.Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject invitation : backend.invitations.values()) {
            if (invitation.get("Id").getAsInt() > call.intParam("orderId") && involves(invitation, call.userId)) {
                mine.add(0, invitation);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject invitation : Backend.page(mine, call.intParam("page"), call.intParam("rows"))) {
            list.add(invitationJson(invitation, call.userId));
        }
        return Backend.ok(list);
    }

    /** The invitee accepts: the invitation is read and accepted, and the two users become contacts. */
    private MockResponse accept(Backend.Call call) {
        JsonObject invitation = backend.invitations.get(call.intParam("id"));
        if (invitation == null || invitation.get("InviteeUserId").getAsInt() != call.userId) {
            return Backend.error(400, "No such invitation");
        }
        if (!invitation.get("IsAccepted").getAsBoolean()) {
            invitation.addProperty("IsAccepted", true);
            invitation.addProperty("IsRead", true);
            // The invitation's notice comes first: the app stores its contact part too, which the
            // contact's own notice then replaces.
            inviteNotice(invitation, "Update");
            int inviterId = invitation.get("InviterUserId").getAsInt();
            if (!backend.contacts.getOrDefault(call.userId, new HashMap<>()).containsKey(inviterId)) {
                backend.addContacts(inviterId, call.userId);
            }
        }
        return Backend.ok();
    }

    /** Ends the contact of both users; each gets a "Contact" Delete notice. */
    private MockResponse delete(Backend.Call call) {
        Map<Integer, Integer> mine = backend.contacts.getOrDefault(call.userId, new HashMap<>());
        Integer otherId = null;
        for (Map.Entry<Integer, Integer> contact : mine.entrySet()) {
            if (contact.getValue() == call.intParam("contactId")) {
                otherId = contact.getKey();
            }
        }
        if (otherId == null) {
            return Backend.error(400, "No such contact");
        }
        int other = otherId;
        mine.remove(other);
        int theirs = backend.contacts.get(other).remove(call.userId);
        backend.notice("Contact", "Delete", call.intParam("contactId"), call.userId, Arrays.asList(call.userId),
                v -> backend.contactJson(call.userId, other));
        backend.notice("Contact", "Delete", theirs, call.userId, Arrays.asList(other),
                v -> backend.contactJson(other, call.userId));
        return Backend.ok();
    }

    private static boolean involves(JsonObject invitation, int userId) {
        return invitation.get("InviterUserId").getAsInt() == userId || invitation.get("InviteeUserId").getAsInt() == userId;
    }

    private void inviteNotice(JsonObject invitation, String eventType) {
        int inviterId = invitation.get("InviterUserId").getAsInt();
        backend.notice("Invite", eventType, invitation.get("Id").getAsInt(), inviterId,
                Arrays.asList(inviterId, invitation.get("InviteeUserId").getAsInt()),
                viewer -> invitationJson(invitation, viewer));
    }

    /**
     * An invitation as the viewer gets it, in the flat form Invitation reads: the invitation and
     * the other user as the viewer's contact. An invitation the viewer sent counts as read.
     */
    private JsonElement invitationJson(JsonObject invitation, int viewerId) {
        int inviterId = invitation.get("InviterUserId").getAsInt();
        int otherId = inviterId == viewerId ? invitation.get("InviteeUserId").getAsInt() : inviterId;
        JsonObject json = backend.contactJson(viewerId, otherId);
        for (Map.Entry<String, JsonElement> field : invitation.entrySet()) {
            json.add(field.getKey(), field.getValue());
        }
        json.addProperty("IconUserId", otherId);
        if (inviterId == viewerId) {
            json.addProperty("IsRead", true);
        }
        return json;
    }
}

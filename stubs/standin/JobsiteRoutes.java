package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the server stand-in (see Backend): jobsites. Creating one, its name, status and
 * address, its members (adding, quitting), and each user's own view of it (hidden, pinned,
 * muted). Every change reaches the users it concerns as a notice.
 */
final class JobsiteRoutes {

    /** What a jobsite's creator and members set: name, status, position and address. */
    private static final String[] FIELDS = {"Title", "Status", "Latitude", "Longitude",
            "Address", "City", "State", "Country", "ZipCode"};

    private final Backend backend;
    /** The statuses a jobsite can have, in the order GetProjectStatusList gives them. */
    private final List<String> statuses = Arrays.asList("New", "In Progress", "On Hold", "Completed");

    private JobsiteRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        JobsiteRoutes routes = new JobsiteRoutes(backend);
        backend.route("POST ServiceProV2/CreateProject", routes::create);
        backend.route("POST ServiceProV2/UpdateProject", routes::update);
        backend.route("GET ServiceProV2/GetProjectStatusList", c -> {
            JsonArray list = new JsonArray();
            for (String status : routes.statuses) {
                JsonObject pair = new JsonObject();
                pair.addProperty("Value", status);
                list.add(pair);
            }
            return Backend.ok(list);
        });
        backend.route("POST ServiceProV2/Hide", c -> routes.setOwnState(c, "IsHide", true));
        backend.route("POST ServiceProV2/StickTop",
                c -> routes.setOwnState(c, "StickTop", Boolean.parseBoolean(c.param("stickTop"))));
        backend.route("POST ServiceProV2/SetNoDisturb",
                c -> routes.setOwnState(c, "DoNotDisturb", Boolean.parseBoolean(c.param("noDisturb"))));
        backend.route("POST ServiceProV2/AddMembersToProject", routes::addMembers);
        backend.route("POST ServiceProV2/DeletProjectMember", routes::deleteMember);
    }

    /** A new jobsite of the caller with the members sent; all of them get it as a notice. */
    private MockResponse create(Backend.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject sent = body.getAsJsonObject("project");
        if (!sent.has("Title") || sent.get("Title").getAsString().trim().isEmpty()) {
            return Backend.error(400, "A jobsite needs a name.");
        }
        int id = backend.nextId();
        JsonObject project = new JsonObject();
        project.addProperty("ProjectId", id);
        project.addProperty("CreatorId", call.userId);
        project.addProperty("CreatedOn", Backend.now());
        project.addProperty("Status", statuses.get(0));
        project.addProperty("Latitude", 0);
        project.addProperty("Longitude", 0);
        project.addProperty("IsHide", false);
        copyFields(sent, project);
        backend.projects.put(id, project);
        backend.addMember(id, call.userId);
        for (JsonElement member : body.getAsJsonArray("Members")) {
            backend.addMember(id, member.getAsJsonObject().get("UserId").getAsInt());
        }
        backend.notice("Project", "Create", id, call.userId, backend.memberIds(id), viewer -> backend.projectJson(id, viewer));
        return Backend.ok(backend.projectJson(id, call.userId));
    }

    /** A member renames the jobsite or changes its status or address. */
    private MockResponse update(Backend.Call call) {
        JsonObject sent = call.json().getAsJsonObject();
        int id = sent.get("ProjectId").getAsInt();
        if (!backend.isMember(id, call.userId)) {
            return Backend.error(400, Backend.NOT_MEMBER);
        }
        copyFields(sent, backend.projects.get(id));
        backend.notice("Project", "Update", id, call.userId, backend.memberIds(id), viewer -> backend.projectJson(id, viewer));
        return Backend.ok(backend.projectJson(id, call.userId));
    }

    /** The fields that were sent. */
    private static void copyFields(JsonObject from, JsonObject to) {
        for (String key : FIELDS) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key));
            }
        }
    }

    /** The caller's own view of a jobsite (hidden, pinned, muted); the caller's notice feed follows. */
    private MockResponse setOwnState(Backend.Call call, String key, boolean value) {
        int id = call.intParam("projectId");
        if (!backend.isMember(id, call.userId)) {
            return Backend.error(400, Backend.NOT_MEMBER);
        }
        backend.projectState(call.userId, id).addProperty(key, value);
        backend.notice("Project", "Update", id, call.userId, Collections.singletonList(call.userId),
                viewer -> backend.projectJson(id, viewer));
        return Backend.ok();
    }

    /**
     * Adds the users sent as members and announces them in the chat with the add-member message.
     * Answers with the new member rows.
     */
    private MockResponse addMembers(Backend.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        int id = body.get("ProjectId").getAsInt();
        if (!backend.isMember(id, call.userId)) {
            return Backend.error(400, Backend.NOT_MEMBER);
        }
        JsonArray added = new JsonArray();
        for (JsonElement user : body.getAsJsonArray("Members")) {
            JsonObject row = backend.addMember(id, user.getAsJsonObject().get("UserId").getAsInt());
            added.add(backend.memberJson(row, call.userId));
        }
        backend.addMessage(id, call.userId, null, "addMember",
                Collections.singletonMap("EventLog", body.get("EventLog").getAsString()));
        backend.notice("ProjectMember", "Create", id, call.userId, backend.memberIds(id),
                viewer -> backend.projectJson(id, viewer));
        return Backend.ok(added);
    }

    /**
     * A member leaves the jobsite (or is removed by another member). The one who left gets the
     * jobsite as deleted, everyone the member row that quit. Answers with the delete-member
     * message.
     */
    private MockResponse deleteMember(Backend.Call call) {
        int id = call.intParam("ProjectId");
        int userId = call.intParam("UserId");
        if (!backend.isMember(id, call.userId) || !backend.isMember(id, userId)) {
            return Backend.error(400, Backend.NOT_MEMBER);
        }
        boolean removed = userId != call.userId;
        Map<String, String> fields = Collections.singletonMap("EventLog", call.param("EventLog"));
        // One removed by another is still a member when the message goes out, so that they read it.
        JsonObject message = removed ? backend.addMessage(id, call.userId, null, "deleteMember", fields) : null;
        backend.quit(id, userId);
        JsonObject row = backend.memberRow(id, userId);
        if (!removed) {
            message = backend.addMessage(id, call.userId, null, "deleteMember", fields);
        }
        // One removed by another also drops their own member row; one who leaves has done so.
        List<Integer> told = backend.memberIds(id);
        if (removed) {
            told.add(userId);
        }
        backend.notice("Project", "Delete", id, call.userId, Collections.singletonList(userId),
                viewer -> backend.projectJson(id, viewer));
        backend.notice("ProjectMember", "Delete", id, call.userId, told, viewer -> {
            JsonObject json = backend.projectJson(id, viewer);
            JsonArray members = new JsonArray();
            members.add(backend.memberJson(row, viewer));
            json.add("Members", members);
            return json;
        });
        return Backend.ok(message);
    }
}

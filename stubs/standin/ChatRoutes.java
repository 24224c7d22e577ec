package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the server stand-in (see Backend): a jobsite's chat. Messages are kept in
 * Backend.messages and reach the members through the hub as they are stored; uploaded files in
 * Backend.files. Who has read which message is kept here. Recalling a message stores a
 * "retrieved" message naming it. Signing an estimate (Backend.estimates) stores a "signEstimate"
 * message in the jobsite's chat and tells the estimate's company with an "Estimate" notice.
 */
final class ChatRoutes {

    /** A message can be recalled by its sender for this long. */
    private static final long RECALL_MILLIS = 2 * 60 * 60 * 1000;

    private final Backend backend;
    /** The users who have read each message, by message id; the sender is not among them. */
    private final Map<Integer, Set<Integer>> readers = new HashMap<>();

    private ChatRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        ChatRoutes routes = new ChatRoutes(backend);
        backend.route("GET ServiceProV2/GetEventLog", routes::eventLog);
        backend.route("GET ServiceProV2/GetAllEventLog", routes::allEventLog);
        backend.route("POST ServiceProV2/GetEventLogByUid", routes::eventLogByUid);
        backend.route("POST ServiceProV2/CreateEventLog", routes::create);
        backend.route("POST ServiceProV2/EventLogFile", routes::createFile);
        backend.route("POST ServiceProV2/RetrievedEventLog", routes::recall);
        backend.route("POST ServiceProV2/MarkAsRead", routes::markAsRead);
        backend.route("POST ServiceProV2/GetMsgReadCounts", routes::readCounts);
        backend.route("GET ServiceProV2/GetFile", routes::file);
        backend.route("GET ServiceProV2/GetEstimate", routes::estimate);
        backend.route("GET ServiceProV2/GetSignFile", routes::signFile);
        backend.route("POST ServiceProV2/SignEstimate", routes::sign);
    }

    private static MockResponse notMember() {
        return Backend.error(403, Backend.NOT_MEMBER);
    }

    private JsonObject findMessage(String key, String value) {
        for (JsonObject message : backend.messages) {
            if (message.get(key).getAsString().equals(value)) {
                return message;
            }
        }
        return null;
    }

    /** A message as the viewer gets it: IsRead tells whether the viewer has read it. */
    private JsonObject view(JsonObject message, int viewerId) {
        JsonObject copy = message.deepCopy();
        copy.addProperty("IsRead", message.get("CreatorId").getAsInt() == viewerId
                || readers.getOrDefault(message.get("Id").getAsInt(), new HashSet<>()).contains(viewerId));
        return copy;
    }

    /**
     * One page of a jobsite's messages, oldest first: with readBefore those before orderId (the
     * newest ones when orderId is not a message id), else those after it.
     */
    private MockResponse eventLog(Backend.Call call) {
        int projectId = call.intParam("projectId");
        if (!backend.isMember(projectId, call.userId)) {
            return notMember();
        }
        int orderId = call.intParam("orderId");
        boolean before = Boolean.parseBoolean(call.param("readBefore"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : backend.messages) {
            int id = message.get("Id").getAsInt();
            if (message.get("ProjectId").getAsInt() == projectId
                    && (before ? orderId <= 0 || id < orderId : id > orderId)) {
                found.add(message);
            }
        }
        int rows = call.intParam("rows");
        int skip = (Math.max(call.intParam("page"), 1) - 1) * rows;
        int from = before ? Math.max(found.size() - skip - rows, 0) : Math.min(skip, found.size());
        int to = before ? Math.max(found.size() - skip, 0) : Math.min(skip + rows, found.size());
        JsonArray list = new JsonArray();
        for (JsonObject message : found.subList(from, to)) {
            list.add(view(message, call.userId));
        }
        return Backend.ok(list);
    }

    /** The user's messages of all jobsites after orderId, oldest first (the sync after a hub connect). */
    private MockResponse allEventLog(Backend.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject message : backend.messages) {
            if (message.get("Id").getAsInt() > call.intParam("orderId") && list.size() < call.intParam("rows")
                    && backend.isMember(message.get("ProjectId").getAsInt(), call.userId)) {
                list.add(view(message, call.userId));
            }
        }
        return Backend.ok(list);
    }

    private MockResponse eventLogByUid(Backend.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement uid : call.json().getAsJsonArray()) {
            JsonObject message = findMessage("UId", uid.getAsString());
            if (message != null && backend.isMember(message.get("ProjectId").getAsInt(), call.userId)) {
                list.add(view(message, call.userId));
            }
        }
        return Backend.ok(list);
    }

    /**
     * A text, mention, location or other message whose content is the EventLog text. The users a
     * mention names get an "At" notice, then their unread counts again.
     */
    private MockResponse create(Backend.Call call) {
        int projectId = call.intParam("ProjectId");
        if (!backend.isMember(projectId, call.userId)) {
            return notMember();
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("EventLog", call.param("EventLog"));
        String logType = call.param("LogType");
        JsonObject message = backend.addMessage(projectId, call.userId, call.param("UId"), logType, fields);
        if ("at".equals(logType)) {
            JsonObject at = Backend.GSON.fromJson(call.param("EventLog"), JsonObject.class);
            List<Integer> named = new ArrayList<>();
            for (int memberId : backend.memberIds(projectId)) {
                boolean isNamed = at.get("atAll").getAsBoolean();
                for (JsonElement id : at.getAsJsonArray("contactIds")) {
                    isNamed |= id.getAsInt() == memberId;
                }
                if (isNamed && memberId != call.userId) {
                    named.add(memberId);
                }
            }
            backend.notice("At", "Create", message.get("Id").getAsInt(), call.userId, named,
                    viewer -> view(message, viewer));
            // The app takes an "At" notice as read, so the unread counts follow it.
            backend.statistic(projectId, call.userId, message, named);
        }
        return Backend.ok(message);
    }

    /**
     * A picture, video, voice or file message: the uploaded file is stored and the message holds
     * its address (FilePath), its name and what is known of it (FileInfo, as JSON text).
     */
    private MockResponse createFile(Backend.Call call) throws IOException {
        int projectId = call.intParam("projectId");
        if (!backend.isMember(projectId, call.userId)) {
            return notMember();
        }
        String name = Backend.uploadName(call);
        if (name == null) {
            return Backend.error(400, "No file.");
        }
        String path = backend.storeUpload(call);
        byte[] bytes = backend.files.get(path.substring(path.lastIndexOf('/') + 1));
        JsonObject info = new JsonObject();
        info.addProperty("type", call.param("logType"));
        info.addProperty("fileName", name);
        info.addProperty("fileSize", bytes.length);
        info.addProperty("fileMimeType", URLConnection.guessContentTypeFromName(name));
        BufferedImage picture = "image".equals(call.param("logType")) ? ImageIO.read(new ByteArrayInputStream(bytes)) : null;
        if (picture != null) {
            // A picture's size, and a copy of it as its thumbnail, served under /Files/ by name.
            info.addProperty("width", picture.getWidth());
            info.addProperty("height", picture.getHeight());
            String thumbnail = backend.storeFile(name, bytes);
            info.addProperty("thumbUrl", thumbnail.substring(thumbnail.lastIndexOf('/') + 1));
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("FilePath", path);
        fields.put("FileName", name);
        fields.put("FileInfo", info.toString());
        return Backend.ok(backend.addMessage(projectId, call.userId, call.param("UId"), call.param("logType"), fields));
    }

    /** The sender recalls a message within two hours; the members get a "retrieved" message. */
    private MockResponse recall(Backend.Call call) throws ParseException {
        JsonObject message = findMessage("UId", call.param("uid"));
        if (message == null || !backend.isMember(message.get("ProjectId").getAsInt(), call.userId)) {
            return Backend.error(400, "No such message.");
        }
        JsonObject answer = new JsonObject();
        long age = System.currentTimeMillis() - Backend.dateFormat().parse(message.get("CreatedOn").getAsString()).getTime();
        if (message.get("CreatorId").getAsInt() != call.userId) {
            answer.addProperty("Status", false);
            answer.addProperty("Msg", "Only the sender can recall a message.");
        } else if (age >= RECALL_MILLIS || message.get("IsRetrieved").getAsBoolean()) {
            answer.addProperty("Status", false);
            answer.addProperty("Msg", "This message can no longer be recalled.");
        } else {
            message.addProperty("IsRetrieved", true);
            JsonObject content = new JsonObject();
            content.addProperty("messageId", message.get("Id").getAsInt());
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("EventLog", content.toString());
            backend.addMessage(message.get("ProjectId").getAsInt(), call.userId, null, "retrieved", fields);
            answer.addProperty("Status", true);
            answer.addProperty("Msg", "");
        }
        return Backend.ok(answer);
    }

    /**
     * Marks the messages ({RefType "EventLog", RefId}) as read by the user, which also moves the
     * user's ReadId of their jobsites on, and invitations ({RefType "Invitee"}) as seen.
     */
    private MockResponse markAsRead(Backend.Call call) {
        for (JsonElement item : call.json().getAsJsonArray()) {
            JsonObject pair = item.getAsJsonObject();
            if ("Invitee".equals(pair.get("RefType").getAsString())) {
                ContactRoutes.markAsRead(backend, call.userId, pair.get("RefId").getAsInt());
            }
            JsonObject message = findMessage("Id", pair.get("RefId").getAsString());
            if ("EventLog".equals(pair.get("RefType").getAsString()) && message != null
                    && backend.isMember(message.get("ProjectId").getAsInt(), call.userId)
                    && message.get("CreatorId").getAsInt() != call.userId) {
                int id = message.get("Id").getAsInt();
                readers.computeIfAbsent(id, k -> new HashSet<>()).add(call.userId);
                JsonObject state = backend.projectState(call.userId, message.get("ProjectId").getAsInt());
                state.addProperty("ReadId", Math.max(state.get("ReadId").getAsInt(), id));
            }
        }
        return Backend.ok();
    }

    /** How many members have read each message, and whether all of them have. */
    private MockResponse readCounts(Backend.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement id : call.json().getAsJsonObject().getAsJsonArray("EventLogIds")) {
            JsonObject message = findMessage("Id", id.getAsString());
            int projectId = message == null ? 0 : message.get("ProjectId").getAsInt();
            if (message != null && backend.isMember(projectId, call.userId)) {
                int count = readers.getOrDefault(id.getAsInt(), new HashSet<>()).size();
                JsonObject status = new JsonObject();
                status.addProperty("EventLogId", id.getAsInt());
                status.addProperty("ProjectId", projectId);
                status.addProperty("Count", count);
                status.addProperty("IsAllRead", count >= backend.memberIds(projectId).size() - 1);
                list.add(status);
            }
        }
        return Backend.ok(list);
    }

    /** The file of a message (by its id). */
    private MockResponse file(Backend.Call call) {
        JsonObject message = findMessage("Id", call.param("id"));
        if (message == null || !backend.isMember(message.get("ProjectId").getAsInt(), call.userId)
                || !message.has("FilePath")) {
            return Backend.error(404, "No such file.");
        }
        return backend.file(message.get("FilePath").getAsString());
    }

    /** Whether the user's company made the estimate or it was sent into a jobsite of the user. */
    private boolean canSee(JsonObject estimate, int userId) {
        if (estimate.get("CorpId").getAsInt() == backend.corpOf(userId)) {
            return true;
        }
        for (JsonObject message : backend.messages) {
            if ("jsonedEstimate".equals(message.get("LogType").getAsString())
                    && message.get("RefId").getAsInt() == estimate.get("EstimateId").getAsInt()
                    && backend.isMember(message.get("ProjectId").getAsInt(), userId)) {
                return true;
            }
        }
        return false;
    }

    private MockResponse estimate(Backend.Call call) {
        JsonObject estimate = backend.estimates.get(call.intParam("EstimateId"));
        JsonArray list = new JsonArray();
        if (estimate != null && canSee(estimate, call.userId)) {
            list.add(estimate);
        }
        return Backend.ok(list);
    }

    /** The client's signature of a signed estimate. */
    private MockResponse signFile(Backend.Call call) {
        JsonObject estimate = backend.estimates.get(call.intParam("EstimateId"));
        if (estimate == null || !canSee(estimate, call.userId) || !estimate.has("Signature")) {
            return Backend.error(404, "No such file.");
        }
        return backend.file(estimate.get("Signature").getAsString());
    }

    /**
     * The uploaded signature signs the estimate; the jobsite gets a "signEstimate" message whose
     * content is the EventLog sent, and the estimate's company an "Estimate" notice.
     */
    private MockResponse sign(Backend.Call call) {
        JsonObject estimate = backend.estimates.get(call.intParam("EstimateId"));
        int projectId = call.intParam("ProjectId");
        if (!backend.isMember(projectId, call.userId)) {
            return notMember();
        }
        if (estimate == null || !canSee(estimate, call.userId)) {
            return Backend.error(400, "No such estimate.");
        }
        if ("signed".equals(estimate.get("Status").getAsString())) {
            return Backend.error(400, "This estimate is already signed.");
        }
        int estimateId = estimate.get("EstimateId").getAsInt();
        estimate.addProperty("Signature", backend.storeUpload(call));
        estimate.addProperty("Status", call.param("Status"));
        estimate.addProperty("Signer", call.userId);
        estimate.addProperty("StatusTime", Backend.now());
        estimate.addProperty("StatusMender", backend.users.get(call.userId).get("Name").getAsString());
        JsonObject copy = estimate.deepCopy();
        backend.notice("Estimate", "Update", estimateId, call.userId,
                backend.corpUsers(estimate.get("CorpId").getAsInt()), viewer -> copy);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("EventLog", call.param("EventLog"));
        fields.put("RefId", String.valueOf(estimateId));
        fields.put("EstimateNumber", estimate.get("EstimateNumber").getAsString());
        fields.put("Status", call.param("Status"));
        return Backend.ok(backend.addMessage(projectId, call.userId, null, "signEstimate", fields));
    }
}

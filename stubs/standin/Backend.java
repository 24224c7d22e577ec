package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend (network/ProService: paths under ServiceProV2/, fcb2bcrm/,
 * CorpUser/, CorpAccount/, Products/) and its SignalR hub, which can't be had here. An in-memory
 * server on 127.0.0.1 (OkHttp's MockWebServer with a Dispatcher): it keeps accounts, sessions and
 * everything the app creates, and computes each answer from what it was sent. Accounts are seeded
 * by the caller. Each change becomes a notice for the users it concerns (Notice/{startId}), in the
 * form the app's NoticeWriters read. The session travels in a cookie set at login.
 */
public class Backend extends Dispatcher {

    /** A route's handler: the answer to one request. */
    public interface Handler {
        MockResponse handle(Call call) throws Exception;
    }

    /**
     * One request, with its query, form fields, body, its session and the signed-in user (0 when
     * none).
     */
    public static class Call {
        public final RecordedRequest request;
        public final HttpUrl url;
        public final String body;
        /** The body as sent, for a file upload. */
        public final byte[] bytes;
        public final String session;
        public final int userId;
        private final HttpUrl form;

        Call(RecordedRequest request, String session, int userId) {
            this.request = request;
            this.session = session;
            this.url = request.getRequestUrl();
            this.bytes = request.getBody().readByteArray();
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.userId = userId;
            String type = request.getHeader("Content-Type");
            this.form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? HttpUrl.get("http://form/?" + body) : null;
        }

        /** A query parameter, or a form field when the query has none. */
        public String param(String name) {
            String value = url.queryParameter(name);
            return value == null && form != null ? form.queryParameter(name) : value;
        }

        public int intParam(String name) {
            String value = param(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        public JsonElement json() {
            return JsonParser.parseString(body);
        }
    }

    /** A change that the users in its audience fetch as a notice. */
    private static class Notice {
        final int id;
        final String refType;
        final String eventType;
        final int refId;
        final int creatorId;
        final Collection<Integer> audience;
        final Function<Integer, JsonElement> obj;

        Notice(int id, String refType, String eventType, int refId, int creatorId,
               Collection<Integer> audience, Function<Integer, JsonElement> obj) {
            this.id = id;
            this.refType = refType;
            this.eventType = eventType;
            this.refId = refId;
            this.creatorId = creatorId;
            this.audience = audience;
            this.obj = obj;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The refusal of a jobsite's request from a user who is not its member. */
    public static final String NOT_MEMBER = "You are not a member of this jobsite.";
    private static final String SESSION_COOKIE = "session";

    public final MockWebServer server = new MockWebServer();
    public final Hub hub = new Hub(this);
    /** Every request received, as "METHOD path?query", in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> companies = new HashMap<>();
    /** Device (push) tokens by user, from UpDeviceToken; logoutDevice removes them. */
    public final Map<Integer, String> deviceTokens = new HashMap<>();
    /** Uploaded files by name, served at /Files/{name} (as the app's getThumbUrl forms it). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Addresses that asked for a password reset. */
    public final List<String> passwordResets = new ArrayList<>();
    /** Jobsites by id, as ProjectEntity JSON (the address fields at the top level). */
    public final Map<Integer, JsonObject> projects = new LinkedHashMap<>();
    /** Project members, as ProjectMemberEntity JSON rows (Id, UserId, ProjectId, IsQuit, ...). */
    public final List<JsonObject> members = new ArrayList<>();
    /** Chat messages, as MessageEntity JSON, oldest first. */
    public final List<JsonObject> messages = new ArrayList<>();
    /** Estimates by id, as EstimateEntity JSON (OrderDetail as JSON text); see EstimateRoutes. */
    public final Map<Integer, JsonObject> estimates = new LinkedHashMap<>();
    /** Each user's contacts: user id to the contact's user id and its ContactId. */
    public final Map<Integer, Map<Integer, Integer>> contacts = new HashMap<>();
    /**
     * Invitations by id, as InvitationEntity JSON (Id, InviterUserId, InviteeUserId, IsAccepted,
     * CreatedOn, ...); IsRead tells whether the invitee has seen it (see ContactRoutes).
     */
    public final Map<Integer, JsonObject> invitations = new LinkedHashMap<>();
    /**
     * Each user's M2 projects, as M2Project JSON (ProjectId, Name, CreatorM2Id, UsedM2Id,
     * LastUpdatedOn); seeded by the caller.
     */
    public final Map<Integer, List<JsonObject>> m2Projects = new HashMap<>();
    /** The product catalog, as Product JSON (SKUId, StyleName, SKU, PriceList, ...); seeded by the caller. */
    public final List<JsonObject> products = new ArrayList<>();
    /** Each user's view of a project (IsHide, StickTop, DoNotDisturb, ReadId), by "user:project". */
    private final Map<String, JsonObject> projectStates = new HashMap<>();
    /** A project as each member who left it saw it then, by "user:project". */
    private final Map<String, JsonObject> leftProjects = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Integer> hubTokens = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private int lastId = 1000;

    public Backend() {
        server.setDispatcher(this);
        route("POST fcb2bcrm/login", c -> signIn(c.param("user"), c.param("pw")));
        route("POST fcb2bcrm/loginByThirdParty", this::signInByThirdParty);
        route("POST fcb2bcrm/webRegister", this::register);
        route("POST fcb2bcrm/Forgot", this::forgot);
        route("GET fcb2bcrm/logoutDevice", c -> {
            deviceTokens.remove(c.userId);
            sessions.remove(c.session);
            return ok();
        });
        route("GET ServiceProV2/UpDeviceToken", c -> {
            deviceTokens.put(c.userId, c.param("tokenStr"));
            return ok();
        });
        route("GET CorpUser/UserDetailInfo", c -> {
            JsonObject user = users.get(c.intParam("id") == 0 ? c.userId : c.intParam("id"));
            return user == null ? error(400, "No such user") : ok(user);
        });
        route("GET CorpAccount/CorpInfo", c -> {
            JsonObject company = companies.get(c.intParam("id"));
            return company == null ? error(400, "No such company") : ok(company);
        });
        route("GET ServiceProV2/GetCorpUserSignalRToken", c -> {
            String token = UUID.randomUUID().toString();
            hubTokens.put(token, c.userId);
            JsonObject json = new JsonObject();
            json.addProperty("Token", token);
            return ok(json);
        });
        route("GET ServiceProV2/GetLatestEventLogId", c -> ok(latestEventLogId(c.userId)));
        route("GET ServiceProV2/Notice", this::notices);
        ContactRoutes.register(this);
        JobsiteRoutes.register(this);
        M2Routes.register(this);
        ProfileRoutes.register(this);
        ChatRoutes.register(this);
        EstimateRoutes.register(this);
    }

    /** Starts the server on 127.0.0.1; url() is then the value of the app's "ApiUrl" setting. */
    public Backend start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void close() throws IOException {
        hub.close();
        server.shutdown();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Adds a route, e.g. "POST ServiceProV2/CreateProject"; a path without a parameter part. */
    public void route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    /**
     * Seeds an account that signs in with its e-mail and password; each account is its own
     * company, with the same id. Returns the user's JSON record.
     */
    public synchronized JsonObject addAccount(String email, String password, String firstName, String lastName) {
        int id = nextId();
        JsonObject user = new JsonObject();
        user.addProperty("UserId", id);
        user.addProperty("CorpId", id);
        user.addProperty("FirstName", firstName);
        user.addProperty("LastName", lastName);
        user.addProperty("Name", (firstName + " " + lastName).trim());
        user.addProperty("Email", email);
        user.addProperty("LoginAccount", email);
        user.addProperty("Phone", "");
        users.put(id, user);
        JsonObject company = new JsonObject();
        company.addProperty("CorpId", id);
        company.addProperty("Name", (firstName + " " + lastName).trim());
        company.addProperty("Email", email);
        company.addProperty("Phone", "");
        companies.put(id, company);
        passwords.put(email.toLowerCase(), password);
        return user;
    }

    public synchronized JsonObject findAccount(String loginAccount) {
        for (JsonObject user : users.values()) {
            if (user.get("LoginAccount").getAsString().equalsIgnoreCase(loginAccount)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Records a change for the users in audience; obj renders its payload ("Obj") for the user
     * who fetches it.
     */
    public synchronized void notice(String refType, String eventType, int refId, int creatorId,
                                    Collection<Integer> audience, Function<Integer, JsonElement> obj) {
        notices.add(new Notice(nextId(), refType, eventType, refId, creatorId, new ArrayList<>(audience), obj));
    }

    /** The id of the newest notice for the user, 0 when there is none. */
    public synchronized int lastNoticeId(int userId) {
        int id = 0;
        for (Notice notice : notices) {
            if (notice.audience.contains(userId)) {
                id = notice.id;
            }
        }
        return id;
    }

    /** The id of the newest message the user can read, as GetLatestEventLogId answers. */
    public synchronized int latestEventLogId(int userId) {
        int id = 0;
        for (JsonObject message : messages) {
            if (isMember(message.get("ProjectId").getAsInt(), userId)) {
                id = Math.max(id, message.get("Id").getAsInt());
            }
        }
        return id;
    }

    /** Dates as the server writes them (CreatedOn, ...). */
    public static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String now() {
        return dateFormat().format(new Date());
    }

    /** Stores a file and returns the address it is served at; the name keeps the extension. */
    public String storeFile(String fileName, byte[] content) {
        String name = nextId() + fileName.replaceFirst("^[^.]*", "");
        files.put(name, content);
        return url() + "/Files/" + name;
    }

    /**
     * The file name of the file part of a multipart upload (the app sends one), or null when it
     * has none.
     */
    public static String uploadName(Call call) {
        Matcher matcher = Pattern.compile("filename=\"([^\"]*)\"").matcher(call.body);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Stores the file part of a multipart upload under its file name and returns its address. */
    public String storeUpload(Call call) {
        String type = call.request.getHeader("Content-Type");
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the bytes.
        String text = new String(call.bytes, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("filename=\"")) + 4;
        return storeFile(uploadName(call), Arrays.copyOfRange(call.bytes, start, text.indexOf(boundary, start)));
    }

    /** A stored file, given its address, with the content type its name tells. */
    public MockResponse file(String address) {
        byte[] bytes = address == null ? null : files.get(address.substring(address.lastIndexOf('/') + 1));
        if (bytes == null) {
            return error(404, "No such file.");
        }
        String type = URLConnection.guessContentTypeFromName(address);
        return ok().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                .setBody(new Buffer().write(bytes));
    }

    public synchronized int corpOf(int userId) {
        return users.get(userId).get("CorpId").getAsInt();
    }

    /** The users of a company, who see its estimates, items, tax rates and terms. */
    public synchronized List<Integer> corpUsers(int corpId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject user : users.values()) {
            if (user.get("CorpId").getAsInt() == corpId) {
                ids.add(user.get("UserId").getAsInt());
            }
        }
        return ids;
    }

    /** The rows of a page, pages counting from 1. */
    public static <T> List<T> page(List<T> list, int page, int rows) {
        int from = Math.min((Math.max(page, 1) - 1) * rows, list.size());
        return list.subList(from, Math.min(from + rows, list.size()));
    }

    /** Makes two users each other's contacts; each gets the other as a "Contact" notice. */
    public synchronized void addContacts(int userId, int otherUserId) {
        contacts.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(otherUserId, nextId());
        contacts.computeIfAbsent(otherUserId, k -> new LinkedHashMap<>()).put(userId, nextId());
        notice("Contact", "Create", contacts.get(userId).get(otherUserId), userId,
                Collections.singletonList(userId), viewer -> contactJson(userId, otherUserId));
        notice("Contact", "Create", contacts.get(otherUserId).get(userId), userId,
                Collections.singletonList(otherUserId), viewer -> contactJson(otherUserId, userId));
    }

    /** A contact of the owner in ContactEntity JSON: the user's fields and ContactId. */
    public synchronized JsonObject contactJson(int ownerId, int userId) {
        JsonObject json = users.get(userId).deepCopy();
        Integer contactId = contacts.getOrDefault(ownerId, new HashMap<>()).get(userId);
        json.addProperty("ContactId", contactId == null ? 0 : contactId);
        return json;
    }

    /** The member row of a user in a project, also when the user quit; null when there is none. */
    public synchronized JsonObject memberRow(int projectId, int userId) {
        for (JsonObject row : members) {
            if (row.get("ProjectId").getAsInt() == projectId && row.get("UserId").getAsInt() == userId) {
                return row;
            }
        }
        return null;
    }

    /** Adds a member row to a project (or brings a member who quit back). */
    public synchronized JsonObject addMember(int projectId, int userId) {
        JsonObject row = memberRow(projectId, userId);
        if (row != null) {
            row.addProperty("IsQuit", false);
            leftProjects.remove(userId + ":" + projectId);
            return row;
        }
        row = new JsonObject();
        row.addProperty("Id", nextId());
        row.addProperty("UserId", userId);
        row.addProperty("ProjectId", projectId);
        row.addProperty("CreatedOn", now());
        row.addProperty("IsQuit", false);
        members.add(row);
        return row;
    }

    /** The member leaves the project, which they see from then on (projectJson) as it is now. */
    public synchronized void quit(int projectId, int userId) {
        JsonObject row = memberRow(projectId, userId);
        row.addProperty("IsQuit", true);
        row.addProperty("QuitTime", now());
        leftProjects.put(userId + ":" + projectId, projectJson(projectId, userId));
    }

    public synchronized boolean isMember(int projectId, int userId) {
        return memberIds(projectId).contains(userId);
    }

    /** The rows of a project's members who haven't quit. */
    public synchronized List<JsonObject> memberRows(int projectId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : members) {
            if (row.get("ProjectId").getAsInt() == projectId && !row.get("IsQuit").getAsBoolean()) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user ids of a project's members who haven't quit. */
    public synchronized List<Integer> memberIds(int projectId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject row : memberRows(projectId)) {
            ids.add(row.get("UserId").getAsInt());
        }
        return ids;
    }

    /** A member in the JSON that ProjectMemberTypeConverter reads: the row, the contact and the user. */
    public synchronized JsonObject memberJson(JsonObject row, int viewerId) {
        JsonObject json = contactJson(viewerId, row.get("UserId").getAsInt());
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            json.add(field.getKey(), field.getValue());
        }
        return json;
    }

    /** The user's own state of a project: IsHide, StickTop, DoNotDisturb and ReadId. */
    public synchronized JsonObject projectState(int userId, int projectId) {
        return projectStates.computeIfAbsent(userId + ":" + projectId, k -> {
            JsonObject state = new JsonObject();
            state.addProperty("IsHide", false);
            state.addProperty("StickTop", false);
            state.addProperty("DoNotDisturb", false);
            state.addProperty("ReadId", 0);
            return state;
        });
    }

    /**
     * A project as the viewer gets it, in the form ProjectTypeConverter reads: the project, its
     * members, the latest message, the viewer's unread count and own state.
     */
    public synchronized JsonObject projectJson(int projectId, int viewerId) {
        if (leftProjects.containsKey(viewerId + ":" + projectId)) {
            return leftProjects.get(viewerId + ":" + projectId).deepCopy();
        }
        JsonObject state = projectState(viewerId, projectId);
        JsonArray memberList = new JsonArray();
        for (JsonObject row : memberRows(projectId)) {
            memberList.add(memberJson(row, viewerId));
        }
        JsonObject recent = new JsonObject();
        int unread = 0;
        for (JsonObject message : messages) {
            if (message.get("ProjectId").getAsInt() == projectId) {
                recent = message;
                if (message.get("Id").getAsInt() > state.get("ReadId").getAsInt()
                        && message.get("CreatorId").getAsInt() != viewerId) {
                    unread++;
                }
            }
        }
        JsonObject json = new JsonObject();
        json.add("project", projects.get(projectId));
        json.add("Members", memberList);
        json.add("RecentEventLog", recent);
        json.addProperty("UnReadCount", unread);
        json.add("IsHide", state.get("IsHide"));
        json.add("StickTop", state.get("StickTop"));
        json.add("DoNotDisturb", state.get("DoNotDisturb"));
        return json;
    }

    /**
     * Stores a message of a project sent by creatorId, in MessageEntity JSON: fields maps the
     * message's own keys (EventLog, FilePath, FileInfo, ...). It reaches the members at once
     * through the hub's "receiveProjectEventLog".
     */
    public synchronized JsonObject addMessage(int projectId, int creatorId, String uid, String logType,
                                              Map<String, String> fields) {
        JsonObject message = new JsonObject();
        message.addProperty("Id", nextId());
        message.addProperty("UId", uid == null ? UUID.randomUUID().toString() : uid);
        message.addProperty("ProjectId", projectId);
        message.addProperty("CreatedOn", now());
        message.addProperty("LogType", logType);
        message.addProperty("CreatorId", creatorId);
        message.addProperty("CreatedBy", users.get(creatorId).get("Name").getAsString());
        message.addProperty("IsRead", false);
        message.addProperty("IsRetrieved", false);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            message.addProperty(field.getKey(), field.getValue());
        }
        messages.add(message);
        hub.push(memberIds(projectId), "receiveProjectEventLog", message);
        List<Integer> readers = memberIds(projectId);
        readers.remove((Integer) creatorId);
        statistic(projectId, creatorId, message, readers);
        return message;
    }

    /** A "Statistic" notice: the readers' unread counts of the project, with its latest message. */
    public synchronized void statistic(int projectId, int creatorId, JsonObject message, Collection<Integer> readers) {
        notice("Statistic", "Update", projectId, creatorId, readers, viewer -> {
            JsonObject statistic = new JsonObject();
            statistic.addProperty("ProjectId", projectId);
            statistic.addProperty("Count", projectJson(projectId, viewer).get("UnReadCount").getAsInt());
            statistic.add("Obj", message);
            return statistic;
        });
    }

    public static MockResponse ok() {
        return new MockResponse().setResponseCode(200);
    }

    public static MockResponse ok(Object json) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json instanceof JsonElement ? json.toString() : GSON.toJson(json));
    }

    /** A refusal in the form network/HttpResponseErrorUtil reads: the text in "Message". */
    public static MockResponse error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("Message", message);
        return ok(json).setResponseCode(code);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        received.add(request.getMethod() + " " + request.getPath());
        if (url.encodedPath().startsWith("/servicexhub")) {
            return hub.dispatch(request);
        }
        // Files are fetched without the session, as pictures are.
        if (url.encodedPath().startsWith("/Files/")) {
            return file(url.toString());
        }
        String path = url.encodedPath().replaceFirst("^/api/", "");
        Handler handler = routes.get(request.getMethod() + " " + path);
        // A path parameter: Notice/{startId}, GetProjectViewer/{projectId}.
        if (handler == null && path.indexOf('/') != path.lastIndexOf('/')) {
            handler = routes.get(request.getMethod() + " " + path.substring(0, path.lastIndexOf('/')));
        }
        if (handler == null) {
            return error(404, "Not found: " + path);
        }
        try {
            synchronized (this) {
                String session = session(request);
                if (session == null && !path.startsWith("fcb2bcrm/")) {
                    return error(401, "Not signed in");
                }
                return handler.handle(new Call(request, session, session == null ? 0 : sessions.get(session)));
            }
        } catch (Exception e) {
            return error(500, String.valueOf(e));
        }
    }

    /** The request's session token, when it names a session of this server. */
    private String session(RecordedRequest request) {
        String cookies = request.getHeader("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";\\s*")) {
                String token = cookie.replaceFirst("^" + SESSION_COOKIE + "=", "");
                if (cookie.startsWith(SESSION_COOKIE + "=") && sessions.containsKey(token)) {
                    return token;
                }
            }
        }
        return null;
    }

    private MockResponse startSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("UserId").getAsInt());
        return ok().setHeader("Set-Cookie", SESSION_COOKIE + "=" + token + "; Max-Age=2592000; Path=/; HttpOnly");
    }

    private MockResponse signIn(String account, String password) {
        JsonObject user = account == null ? null : findAccount(account);
        if (user == null || !password.equals(passwords.get(account.toLowerCase()))) {
            return error(400, "The e-mail or password is incorrect.");
        }
        return startSession(user);
    }

    /** A third-party account signs in to the account with its e-mail, made on first use. */
    private MockResponse signInByThirdParty(Call call) {
        JsonObject model = call.json().getAsJsonObject();
        String email = model.get("ThirdPartyEmail").getAsString();
        JsonObject user = findAccount(email);
        if (user == null) {
            String[] names = model.get("ThirdPartyUserName").getAsString().split(" ", 2);
            user = addAccount(email, UUID.randomUUID().toString(), names[0], names.length > 1 ? names[1] : "");
        }
        return startSession(user);
    }

    private MockResponse register(Call call) {
        String account = call.param("LoginAccount");
        if (findAccount(account) != null) {
            return error(400, "This e-mail is already registered.");
        }
        addAccount(account, call.param("Password"), account.replaceFirst("@.*", ""), "");
        return ok();
    }

    private MockResponse forgot(Call call) {
        String email = call.param("Email");
        if (findAccount(email) == null) {
            return error(400, "No account uses this e-mail.");
        }
        passwordResets.add(email);
        return ok();
    }

    private MockResponse notices(Call call) {
        String path = call.url.encodedPath();
        int startId = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        int rows = call.intParam("rows");
        JsonArray list = new JsonArray();
        for (Notice notice : notices) {
            if (notice.id > startId && notice.audience.contains(call.userId) && list.size() < rows) {
                JsonObject json = new JsonObject();
                json.addProperty("NoticeId", notice.id);
                json.addProperty("EventType", notice.eventType);
                json.addProperty("RefId", notice.refId);
                json.addProperty("RefType", notice.refType);
                json.addProperty("CreatorId", notice.creatorId);
                json.add("Obj", notice.obj.apply(call.userId));
                list.add(json);
            }
        }
        return ok(list);
    }
}

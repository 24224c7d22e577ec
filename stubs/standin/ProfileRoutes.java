package standin;

import static standin.Backend.error;
import static standin.Backend.ok;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Part of the server stand-in (see Backend): the signed-in user's profile (CorpUser/SaveUser,
 * CorpUser/UploadLogo) and company (CorpAccount/SaveMyCorp, CorpAccount/UploadCorpLogo). A change
 * of the user reaches the user's contacts as a "Contact" notice.
 */
final class ProfileRoutes {

    private static final String[] NAME_AND_PHONE = {"FirstName", "LastName", "Phone"};
    private static final String[] ADDRESS = {"Address", "Country", "State", "City", "ZipCode"};
    private static final String[] COMPANY = {"Name", "Phone", "Email", "Logo", "Address", "City", "State", "ZipCode", "Country"};

    private final Backend backend;

    private ProfileRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        ProfileRoutes routes = new ProfileRoutes(backend);
        // Two forms: UserId with name and phone, or the address of the signed-in user.
        backend.route("POST CorpUser/SaveUser", c -> {
            JsonObject user = backend.users.get(c.userId);
            boolean nameAndPhone = c.param("UserId") != null;
            if (nameAndPhone && c.intParam("UserId") != c.userId) {
                return error(400, "You can only change your own profile.");
            }
            for (String key : nameAndPhone ? NAME_AND_PHONE : ADDRESS) {
                user.addProperty(key, c.param(key));
            }
            if (nameAndPhone) {
                user.addProperty("Name", (c.param("FirstName") + " " + c.param("LastName")).trim());
            }
            routes.changed(user);
            return ok(user);
        });
        backend.route("POST CorpUser/UploadLogo", c -> {
            String url = backend.storeUpload(c);
            JsonObject user = backend.users.get(c.userId);
            user.addProperty("Logo", url);
            user.addProperty("IconUrl", url);
            routes.changed(user);
            return ok(imageFile(url));
        });
        backend.route("POST CorpAccount/SaveMyCorp", c -> {
            JsonObject sent = c.json().getAsJsonObject();
            JsonObject company = routes.ownCompany(c, sent.get("CorpId").getAsInt());
            if (company == null) {
                return error(400, "You can only change your own company.");
            }
            for (String key : COMPANY) {
                company.add(key, sent.get(key));
            }
            return ok(company);
        });
        backend.route("POST CorpAccount/UploadCorpLogo", c -> {
            JsonObject company = routes.ownCompany(c, c.intParam("id"));
            if (company == null) {
                return error(400, "You can only change your own company.");
            }
            String url = backend.storeUpload(c);
            company.addProperty("Logo", url);
            return ok(imageFile(url));
        });
    }

    /** The company of the signed-in user when it has the given id, else null. */
    private JsonObject ownCompany(Backend.Call call, int corpId) {
        return backend.corpOf(call.userId) == corpId ? backend.companies.get(corpId) : null;
    }

    /** Tells the user's contacts of the change: a "Contact" update with the user as their contact. */
    private void changed(JsonObject user) {
        int userId = user.get("UserId").getAsInt();
        backend.notice("Contact", "Update", userId, userId,
                backend.contacts.getOrDefault(userId, new HashMap<>()).keySet(),
                viewerId -> backend.contactJson(viewerId, userId));
    }

    /** The answer of the logo uploads, as model/ImageFileModel reads it. */
    private static JsonObject imageFile(String url) {
        JsonObject json = new JsonObject();
        json.addProperty("Url", url);
        return json;
    }
}

package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the server stand-in (see Backend): estimates (kept in Backend.estimates), the item
 * catalog, tax rates, contract terms, estimate photos and sending an estimate into a jobsite's
 * chat. Each record belongs to the company that created it; its users get an "Estimate",
 * "EstimateItem", "TaxRate" or "Term" notice of each change.
 */
final class EstimateRoutes {

    private final Backend backend;
    /** Catalog items, tax rates and terms by id, in the JSON the app reads, plus their CorpId. */
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> taxRates = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> terms = new LinkedHashMap<>();

    private EstimateRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        EstimateRoutes routes = new EstimateRoutes(backend);
        backend.route("POST ServiceProV2/CreateEstimate", routes::createEstimate);
        backend.route("POST ServiceProV2/UpdateEstimate", routes::updateEstimate);
        backend.route("POST ServiceProV2/DeleteEstimate", c -> routes.delete(c, backend.estimates,
                c.intParam("EstimateId"), "Estimate"));
        backend.route("POST ServiceProV2/EstimateFile", routes::uploadPhoto);
        backend.route("POST ServiceProV2/SendEstimate", routes::sendEstimate);
        backend.route("GET ServiceProV2/GetEstimateItem", c -> routes.list(c, routes.items));
        backend.route("POST ServiceProV2/CreateEstimateItem", c -> routes.create(c, routes.items,
                "EstimateItemId", "EstimateItem"));
        backend.route("POST ServiceProV2/UpdateEstimateItem", c -> routes.update(c, routes.items,
                "EstimateItemId", "EstimateItem"));
        backend.route("POST ServiceProV2/DeleteEstimateItem", c -> routes.delete(c, routes.items,
                c.intParam("ids"), "EstimateItem"));
        backend.route("GET ServiceProV2/GetTaxRate", c -> routes.list(c, routes.taxRates));
        backend.route("POST ServiceProV2/CreateTaxRate", c -> routes.create(c, routes.taxRates,
                "TaxRateId", "TaxRate"));
        backend.route("POST ServiceProV2/UpdateTaxRate", c -> routes.update(c, routes.taxRates,
                "TaxRateId", "TaxRate"));
        backend.route("POST ServiceProV2/DeleteTaxRate", c -> routes.delete(c, routes.taxRates,
                c.intParam("ids"), "TaxRate"));
        backend.route("GET ServiceProV2/GetTerm", c -> routes.list(c, routes.terms));
        backend.route("POST ServiceProV2/CreateTerm", c -> routes.create(c, routes.terms, "TermId", "Term"));
        backend.route("POST ServiceProV2/UpdateTerm", c -> routes.update(c, routes.terms, "TermId", "Term"));
        backend.route("POST ServiceProV2/DeleteTerm", c -> routes.delete(c, routes.terms,
                c.intParam("ids"), "Term"));
    }

    /** Tells the company's users of a change; the notice carries the record as it is now. */
    private void notice(String refType, String eventType, int refId, int creatorId, JsonObject record) {
        JsonObject copy = record.deepCopy();
        backend.notice(refType, eventType, refId, creatorId, backend.corpUsers(record.get("CorpId").getAsInt()),
                viewer -> copy);
    }

    /** A new estimate of the company, numbered after the company's last one; status as sent. */
    private MockResponse createEstimate(Backend.Call call) {
        int corpId = call.intParam("CorpId");
        int number = 0;
        for (JsonObject estimate : backend.estimates.values()) {
            if (estimate.get("CorpId").getAsInt() == corpId) {
                number = Math.max(number, estimate.get("EstimateNumber").getAsInt());
            }
        }
        JsonObject estimate = new JsonObject();
        int id = backend.nextId();
        estimate.addProperty("EstimateId", id);
        estimate.addProperty("EstimateNumber", number + 1);
        estimate.addProperty("Status", call.param("Status"));
        estimate.addProperty("CorpId", corpId);
        estimate.addProperty("ParentId", 0);
        estimate.addProperty("CreatedOn", Backend.now());
        estimate.addProperty("CreatedBy", backend.users.get(call.userId).get("Name").getAsString());
        estimate.addProperty("CreatorId", call.userId);
        estimate.addProperty("Version", 1);
        estimate.addProperty("OrderDetail", call.param("OrderDetail"));
        estimate.addProperty("UId", call.param("UId"));
        backend.estimates.put(id, estimate);
        notice("Estimate", "Create", id, call.userId, estimate);
        return Backend.ok(estimate);
    }

    /** A new version of the estimate's content. */
    private MockResponse updateEstimate(Backend.Call call) {
        JsonObject estimate = backend.estimates.get(call.intParam("EstimateId"));
        if (estimate == null || estimate.get("CorpId").getAsInt() != backend.corpOf(call.userId)) {
            return Backend.error(400, "No such estimate.");
        }
        estimate.addProperty("OrderDetail", call.param("OrderDetail"));
        estimate.addProperty("Version", estimate.get("Version").getAsInt() + 1);
        notice("Estimate", "Update", estimate.get("EstimateId").getAsInt(), call.userId, estimate);
        return Backend.ok(estimate);
    }

    /** The company's records after orderId, one page of rows (page counts from 1). */
    private MockResponse list(Backend.Call call, Map<Integer, JsonObject> records) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> record : records.entrySet()) {
            if (record.getKey() > call.intParam("orderId")
                    && record.getValue().get("CorpId").getAsInt() == backend.corpOf(call.userId)) {
                list.add(record.getValue());
            }
        }
        return Backend.ok(Backend.page(list, call.intParam("page"), call.intParam("rows")));
    }

    /** Stores the sent record under a new id for the user's company and answers it. */
    private MockResponse create(Backend.Call call, Map<Integer, JsonObject> records, String idKey,
                                String refType) {
        JsonObject record = call.json().getAsJsonObject();
        int id = backend.nextId();
        record.addProperty(idKey, id);
        record.addProperty("CorpId", backend.corpOf(call.userId));
        record.addProperty("CreatorId", call.userId);
        record.addProperty("CreatedOn", Backend.now());
        records.put(id, record);
        notice(refType, "Create", id, call.userId, record);
        return Backend.ok(record);
    }

    /** Replaces the sent fields of one of the company's records. */
    private MockResponse update(Backend.Call call, Map<Integer, JsonObject> records, String idKey,
                                String refType) {
        JsonObject sent = call.json().getAsJsonObject();
        JsonObject record = records.get(sent.get(idKey).getAsInt());
        if (record == null || record.get("CorpId").getAsInt() != backend.corpOf(call.userId)) {
            return Backend.error(400, "No such record.");
        }
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (!field.getKey().equals("CorpId") && !field.getKey().equals("CreatorId")
                    && !field.getKey().equals("CreatedOn")) {
                record.add(field.getKey(), field.getValue());
            }
        }
        notice(refType, "Update", record.get(idKey).getAsInt(), call.userId, record);
        return Backend.ok(record);
    }

    private MockResponse delete(Backend.Call call, Map<Integer, JsonObject> records, int id, String refType) {
        JsonObject record = records.get(id);
        if (record == null || record.get("CorpId").getAsInt() != backend.corpOf(call.userId)) {
            return Backend.error(400, "No such record.");
        }
        records.remove(id);
        notice(refType, "Delete", id, call.userId, record);
        return Backend.ok();
    }

    /**
     * Keeps the uploaded picture; answers its path under the server's address, which the app puts
     * in front of it. The same picture serves as its thumbnail.
     */
    private MockResponse uploadPhoto(Backend.Call call) {
        String path = backend.storeUpload(call).substring(backend.url().length());
        JsonObject json = new JsonObject();
        json.addProperty("Url", path);
        json.addProperty("ThumbnailUrl", path);
        return Backend.ok(json);
    }

    /**
     * Posts the estimate into a jobsite's chat as a "jsonedEstimate" message: EventLog holds the
     * card the app sent; RefId, EstimateNumber and Status come from the estimate.
     */
    private MockResponse sendEstimate(Backend.Call call) {
        JsonObject estimate = backend.estimates.get(call.intParam("EstimateId"));
        int projectId = call.intParam("ProjectId");
        if (estimate == null || estimate.get("CorpId").getAsInt() != backend.corpOf(call.userId)) {
            return Backend.error(400, "No such estimate.");
        }
        if (!backend.isMember(projectId, call.userId)) {
            return Backend.error(400, Backend.NOT_MEMBER);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("EventLog", call.param("EventLog"));
        fields.put("RefId", estimate.get("EstimateId").getAsString());
        fields.put("EstimateNumber", estimate.get("EstimateNumber").getAsString());
        fields.put("Status", estimate.get("Status").getAsString());
        return Backend.ok(backend.addMessage(projectId, call.userId, call.param("UId"), "jsonedEstimate", fields));
    }
}

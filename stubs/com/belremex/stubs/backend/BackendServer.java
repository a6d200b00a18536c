/*
 * Runs a JDK HTTP server on localhost that answers claim, survey, consent and shop-review requests
 * from memory, keeping one instance per port in a static map so that repeated start calls share
 * it. Data files in the data folder are read once at construction, and the Dispatcher sends each
 * request to the first registered route whose suffix ends the request path, answering 404 when
 * none does and 500 when a handler throws. Per-claim state (last names, details, survey responses
 * and consents) lives in maps guarded by the instance lock. claimOf binds each claim to the first
 * last name it arrives with, compared without case, and requireClaim answers 401 and returns null
 * when that check fails, so handlers return at once on null.
 */
package com.belremex.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the maker's back-end servers (the CCC API claim-contact and survey services, the
 * HSP survey portal, the consent document service and the appointment service's shop reviews),
 * which can't be had. A small JDK HTTP server on localhost that keeps what it is sent, per claim,
 * and answers from it: claim details and info, surveys by type (from data/surveys.json) and their
 * responses, HSP questions and signed results, consent documents (from data/consent.json) and
 * recorded consents, and pages of shop reviews.
 * <p>
 * Endpoints are matched by the end of the request path, so any ENV context pattern reaches them.
 * To add one, write an {@link HttpHandler} and add one {@code route(...)} line in {@link #routes()}.
 * A handler reads the caller's claim with {@link #claimOf(HttpExchange)}.
 */
public class BackendServer {

    /** Request header names, as the auth client services send them */
    public static final String HEADER_CLAIM = "Claim-Reference-Id";
    public static final String HEADER_LAST_NAME = "Claim-Last-Name";
    public static final String HEADER_USER_ROLE = "User-Role";
    public static final String HEADER_APP_CODE = "App-Code";
    public static final String HEADER_COMPANY_CODE = "Company-Code";
    public static final String HEADER_SIGNATURE = "Signature";
    public static final String HEADER_CORRELATION_ID = "Correlation-Id";
    public static final String HEADER_DOCUMENT_VERSION = "Document-Version";

    /** The data files' folder, unless the system property backend.data.dir names another */
    public static final String DATA_DIR = "stubs/com/belremex/stubs/backend/data";

    private static final Map<Integer, BackendServer> running = new HashMap<>();

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, HttpHandler> routes = new LinkedHashMap<>();
    private final File dataDir;
    private HttpServer server;

    /** Last name of each claim, as first sent */
    private final Map<String, String> claimLastNames = new HashMap<>();
    /** Claim details by claim reference */
    private final Map<String, ObjectNode> claims = new HashMap<>();
    /** Survey responses by claim reference and survey type */
    private final Map<String, JsonNode> surveyResponses = new HashMap<>();
    /** Consent documents: category, language, version, content */
    private final ArrayNode documents;
    /** Recorded consents by claim reference */
    private final Map<String, JsonNode> consents = new HashMap<>();
    private final JsonNode surveys;
    private final JsonNode contacts;
    private final byte[] hspKey;

    private BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        surveys = mapper.readTree(new File(dataDir, "surveys.json"));
        contacts = mapper.readTree(new File(dataDir, "contacts.json"));
        documents = (ArrayNode) mapper.readTree(new File(dataDir, "consent.json"));
        hspKey = new String(java.nio.file.Files.readAllBytes(new File(dataDir, "hsp_signing_key.txt").toPath()),
                StandardCharsets.UTF_8).trim().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Every endpoint, by the end of its path
     */
    private void routes() {
        route("/claim/contact", new ClaimContactEndpoint());
        route("/claim/details/save", new SaveClaimDetailsEndpoint());
        route("/claim/info", new ClaimInfoEndpoint());
        route("/claim/details/add", new AddClaimDetailsEndpoint());
        route("/survey/bytype", new GetSurveyEndpoint());
        route("/survey/response", new PostSurveyEndpoint());
        route("/hspsurvey/questions", new HspQuestionsEndpoint());
        route("/hspsurvey/result", new HspResultEndpoint());
        route("/consent/documents/latest/version", new DocumentVersionEndpoint());
        route("/consent/documents/latest", new DocumentEndpoint());
        route("/consent/userconsent", new SaveConsentEndpoint());
        route("/shop/reviews", new ShopReviewsEndpoint(this));
    }

    /**
     * Start a server on localhost at the port, or return the one this process already runs there.
     */
    public static synchronized BackendServer start(int port) throws IOException {
        BackendServer backend = running.get(port);
        if (backend == null) {
            backend = new BackendServer(new File(System.getProperty("backend.data.dir", DATA_DIR)));
            backend.routes();
            backend.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            backend.server.createContext("/", backend.new Dispatcher());
            backend.server.start();
            running.put(port, backend);
        }
        return backend;
    }

    /**
     * Stop the server and forget what it was sent
     */
    public synchronized void stop() {
        synchronized (BackendServer.class) {
            running.values().remove(this);
        }
        server.stop(0);
    }

    /**
     * Run the stand-in on its own: {@code BackendServer [port]}, 8089 by default.
     */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    /**
     * Publish a new consent document version, as the document service's owners would
     */
    public synchronized void publishDocument(String category, String language, String version, String content) {
        documents.addObject().put("category", category).put("language", language)
                .put("version", version).put("content", content);
    }

    /** Register a handler for paths that end with the suffix */
    public void route(String pathSuffix, HttpHandler handler) {
        routes.put(pathSuffix, handler);
    }

    public ObjectMapper getMapper() {
        return mapper;
    }

    public File getDataDir() {
        return dataDir;
    }

    /**
     * The claim reference that the request's auth headers name, or null when they name none or the
     * last name is not the one the claim was first seen with.
     */
    public synchronized String claimOf(HttpExchange exchange) {
        String claim = exchange.getRequestHeaders().getFirst(HEADER_CLAIM);
        String lastName = exchange.getRequestHeaders().getFirst(HEADER_LAST_NAME);
        if (claim == null || claim.isEmpty() || lastName == null || lastName.isEmpty()) {
            return null;
        }
        String known = claimLastNames.get(claim);
        if (known == null) {
            claimLastNames.put(claim, lastName);
        } else if (!known.equalsIgnoreCase(lastName)) {
            return null;
        }
        return claim;
    }

    /** The claim of the request, or null after answering 401 */
    public String requireClaim(HttpExchange exchange) throws IOException {
        String claim = claimOf(exchange);
        if (claim == null) {
            sendError(exchange, 401, "UNAUTHORIZED", "Not authorized", "The claim reference and last name do not match a claim");
        } else {
            String company = exchange.getRequestHeaders().getFirst(HEADER_COMPANY_CODE);
            synchronized (this) {
                ObjectNode details = claimDetails(claim);
                if (company != null && !details.hasNonNull("companyCode")) {
                    details.put("companyCode", company);
                }
            }
        }
        return claim;
    }

    /** The request body */
    public static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The request body as JSON; an empty object when there is none */
    public JsonNode json(HttpExchange exchange) throws IOException {
        byte[] body = body(exchange);
        return body.length == 0 ? mapper.createObjectNode() : mapper.readTree(body);
    }

    /** A query parameter, or null */
    public static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** Answer with a JSON body */
    public void send(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json", mapper.writeValueAsBytes(body));
    }

    /** Answer with the bytes */
    public static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Answer with a REST error body: {"errors":[{code,title,detail}]} */
    public void sendError(HttpExchange exchange, int status, String code, String title, String detail) throws IOException {
        ObjectNode error = mapper.createObjectNode();
        error.putArray("errors").addObject().put("code", code).put("title", title).put("detail", detail);
        send(exchange, status, error);
    }

    private class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            try {
                for (Map.Entry<String, HttpHandler> route : routes.entrySet()) {
                    if (path.endsWith(route.getKey())) {
                        route.getValue().handle(exchange);
                        return;
                    }
                }
                sendError(exchange, 404, "NOT_FOUND", "Not found", "No endpoint at " + path);
            } catch (Exception e) {
                sendError(exchange, 500, "SERVER_ERROR", "Server error", String.valueOf(e));
            }
        }
    }

    // Claim contact

    private class ClaimContactEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String claim = requireClaim(exchange);
            if (claim == null) return;
            ObjectNode details = claimDetails(claim);
            JsonNode contact = contacts.get(details.path("companyCode").asText(""));
            if (contact == null) {
                sendError(exchange, 404, "NO_CONTACT", "No contact", "No adjuster is assigned to claim " + claim);
            } else {
                send(exchange, 200, contact);
            }
        }
    }

    private synchronized ObjectNode claimDetails(String claim) {
        ObjectNode details = claims.get(claim);
        if (details == null) {
            details = mapper.createObjectNode();
            details.put("claimRefId", claim);
            details.put("lastName", claimLastNames.get(claim));
            claims.put(claim, details);
        }
        return details;
    }

    /** Keep every non-null field of the body as the claim's detail */
    private synchronized void merge(String claim, JsonNode body) {
        ObjectNode details = claimDetails(claim);
        java.util.Iterator<Map.Entry<String, JsonNode>> fields = body.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            if (!field.getValue().isNull()) {
                details.put(field.getKey(), field.getValue().asText());
            }
        }
    }

    private ObjectNode ok(String message) {
        ObjectNode response = mapper.createObjectNode();
        response.put("status", "SUCCESS");
        response.put("message", message);
        return response;
    }

    private class SaveClaimDetailsEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String claim = requireClaim(exchange);
            if (claim == null) return;
            merge(claim, json(exchange));
            send(exchange, 200, ok("Claim details saved"));
        }
    }

    private class ClaimInfoEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String claim = requireClaim(exchange);
            if (claim == null) return;
            synchronized (BackendServer.this) {
                send(exchange, 200, claimDetails(claim).deepCopy());
            }
        }
    }

    /** Staff add details to any claim: the role header authorizes, the body names the claim */
    private class AddClaimDetailsEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String role = exchange.getRequestHeaders().getFirst(HEADER_USER_ROLE);
            JsonNode body = json(exchange);
            String claim = body.path("claimRefId").asText("");
            if (role == null || role.isEmpty()) {
                sendError(exchange, 401, "UNAUTHORIZED", "Not authorized", "A staff role is required");
            } else if (claim.isEmpty()) {
                sendError(exchange, 400, "NO_CLAIM", "No claim", "claimRefId is required");
            } else {
                merge(claim, body);
                send(exchange, 200, ok("Claim details added by " + role));
            }
        }
    }

    // Surveys

    private class GetSurveyEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String claim = requireClaim(exchange);
            if (claim == null) return;
            String type = json(exchange).path("surveyType").asText("");
            JsonNode survey = surveys.get(type);
            if (survey == null) {
                sendError(exchange, 404, "NO_SURVEY", "Survey not found", "There is no survey of type " + type);
            } else {
                send(exchange, 200, survey);
            }
        }
    }

    private class PostSurveyEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String claim = requireClaim(exchange);
            if (claim == null) return;
            JsonNode body = json(exchange);
            String type = body.path("surveyType").asText("");
            if (!surveys.has(type)) {
                sendError(exchange, 404, "NO_SURVEY", "Survey not found", "There is no survey of type " + type);
                return;
            }
            ObjectNode response = mapper.createObjectNode();
            synchronized (BackendServer.this) {
                String key = claim + "|" + type;
                if (surveyResponses.containsKey(key)) {
                    response.putArray("errors").addObject().put("code", "SurveyAlreadySubmitted")
                            .put("title", "Survey already submitted")
                            .put("detail", "A " + type + " survey was already submitted for this claim");
                } else {
                    surveyResponses.put(key, body);
                }
            }
            send(exchange, 200, response);
        }
    }

    private class HspQuestionsEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String claim = claimOf(exchange);
            if (claim == null) {
                sendPortalError(exchange, 401, "The claim reference and last name do not match a claim");
            } else {
                send(exchange, 200, surveys.get("HSP"));
            }
        }
    }

    private void sendPortalError(HttpExchange exchange, int status, String message) throws IOException {
        ObjectNode error = mapper.createObjectNode();
        error.put("status", status);
        error.put("message", message);
        send(exchange, status, error);
    }

    /** Signed survey results: the signature header is the Base64 HMAC-SHA256 of the body */
    private class HspResultEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String claim = claimOf(exchange);
            byte[] body = body(exchange);
            String signature = exchange.getRequestHeaders().getFirst(HEADER_SIGNATURE);
            String correlationId = exchange.getRequestHeaders().getFirst(HEADER_CORRELATION_ID);
            if (claim == null) {
                sendPortalError(exchange, 401, "The claim reference and last name do not match a claim");
            } else if (signature == null || !signature.equals(sign(body))) {
                sendPortalError(exchange, 403, "The signature does not match the request");
            } else {
                synchronized (BackendServer.this) {
                    surveyResponses.put(claim + "|HSP|" + correlationId, mapper.readTree(body));
                }
                ObjectNode response = mapper.createObjectNode();
                response.put("correlationId", correlationId);
                response.put("status", "RECEIVED");
                send(exchange, 200, response);
            }
        }
    }

    private String sign(byte[] body) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(hspKey, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(body));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // Consent

    /** The newest document of a category and language, or null */
    private synchronized JsonNode latestDocument(String category, String language) {
        JsonNode latest = null;
        for (JsonNode document : documents) {
            if (document.path("category").asText().equals(category) && document.path("language").asText().equals(language)
                    && (latest == null || compareVersions(document.path("version").asText(), latest.path("version").asText()) > 0)) {
                latest = document;
            }
        }
        return latest;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private JsonNode requestedDocument(HttpExchange exchange) throws IOException {
        String category = query(exchange, "category");
        String language = query(exchange, "language");
        JsonNode document = latestDocument(category, language);
        if (document == null) {
            sendError(exchange, 404, "NO_DOCUMENT", "Document not found", "No " + category + " document in " + language);
        }
        return document;
    }

    private class DocumentVersionEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JsonNode document = requestedDocument(exchange);
            if (document == null) return;
            ObjectNode response = mapper.createObjectNode();
            response.put("consentDocumentVersion", document.path("version").asText());
            response.put("consentDocumentLanguage", document.path("language").asText());
            response.put("consentCategoryType", document.path("category").asText());
            response.put("contentType", "PDF");
            send(exchange, 200, response);
        }
    }

    private class DocumentEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JsonNode document = requestedDocument(exchange);
            if (document == null) return;
            exchange.getResponseHeaders().set(HEADER_DOCUMENT_VERSION, document.path("version").asText());
            send(exchange, 200, "application/pdf", document.path("content").asText().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A consent names the claim, its last name, the company and each existing document it accepts */
    private class SaveConsentEndpoint implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JsonNode body = json(exchange);
            String claim = body.path("claimRefId").asText("");
            if (claim.isEmpty() || body.path("lastName").asText("").isEmpty() || !body.path("documents").isArray()
                    || body.path("documents").size() == 0) {
                sendError(exchange, 400, "BAD_CONSENT", "Invalid consent", "A claim, last name and documents are required");
                return;
            }
            for (JsonNode document : body.path("documents")) {
                if (!documentExists(document)) {
                    sendError(exchange, 400, "UNKNOWN_DOCUMENT", "Invalid consent", "Unknown document " + document);
                    return;
                }
            }
            synchronized (BackendServer.this) {
                consents.put(claim, body);
            }
            send(exchange, 200, ok("Consent recorded"));
        }
    }

    private synchronized boolean documentExists(JsonNode consented) {
        for (JsonNode document : documents) {
            if (document.path("category").asText().equals(consented.path("consentCategoryType").asText(null))
                    && document.path("language").asText().equals(consented.path("consentDocumentLanguage").asText(null))
                    && document.path("version").asText().equals(consented.path("consentDocumentVersion").asText(null))) {
                return true;
            }
        }
        return false;
    }
}

package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Part of the backend stand-in: its in-memory documents, one collection per kind, seeded from
 * the JSON files of stubs/backend/seed (each maps collection names to documents), with the seeded images of stubs/backend/files served at "uploads/NAME".
 * Documents keep references as ids; answers copy them and fill the references in.
 */
public final class Store {
    static final Path SEED = Path.of("stubs/backend/seed");
    static final Path SEED_FILES = Path.of("stubs/backend/files");

    private final Map<String, Map<String, JSONObject>> collections = new LinkedHashMap<>();
    /** Session token -> user id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Served path -> bytes, for seeded images and uploads. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Mobile -> the last one-time code the SMS stand-in sent to it. */
    public final Map<String, String> sentCodes = new HashMap<>();
    private long counter;

    static Store seeded() throws IOException {
        Store store = new Store();
        try (Stream<Path> seeds = Files.list(SEED)) {
            for (Path file : (Iterable<Path>) seeds.sorted()::iterator) {
                JSONObject seed = new JSONObject(Files.readString(file, StandardCharsets.UTF_8));
                for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
                    String collection = it.next();
                    JSONArray docs = seed.getJSONArray(collection);
                    for (int i = 0; i < docs.length(); i++) {
                        JSONObject doc = docs.getJSONObject(i);
                        if (!doc.has("createdAt")) doc.put("createdAt", iso(new Date()));
                        store.collection(collection).put(doc.getString("_id"), doc);
                    }
                }
            }
        } catch (JSONException e) {
            throw new IOException("bad seed", e);
        }
        try (Stream<Path> images = Files.list(SEED_FILES)) {
            for (Path p : (Iterable<Path>) images::iterator) {
                store.files.put("uploads/" + p.getFileName(), Files.readAllBytes(p));
            }
        }
        return store;
    }

    Map<String, JSONObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The live documents of a collection, in insertion order. */
    public List<JSONObject> all(String collection) {
        return new ArrayList<>(collection(collection).values());
    }

    public List<JSONObject> filter(String collection, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject doc : collection(collection).values()) {
            if (test.test(doc)) out.add(doc);
        }
        return out;
    }

    public JSONObject find(String collection, Predicate<JSONObject> test) {
        List<JSONObject> found = filter(collection, test);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The live document, or null. */
    public JSONObject get(String collection, String id) {
        return id == null ? null : collection(collection).get(id);
    }

    /** The live document, or a 404 failure with this message. */
    public JSONObject require(String collection, String id, String notFound) {
        JSONObject doc = get(collection, id);
        if (doc == null) throw new Backend.Failure(404, notFound);
        return doc;
    }

    /** Stores a new document with a fresh _id and its timestamps. */
    public JSONObject insert(String collection, JSONObject doc) {
        try {
            doc.put("_id", newId());
            String now = iso(new Date());
            doc.put("createdAt", now).put("updatedAt", now);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        collection(collection).put(doc.optString("_id"), doc);
        return doc;
    }

    public void remove(String collection, String id) {
        collection(collection).remove(id);
    }

    public String newId() {
        return String.format(Locale.US, "%08x%016x", System.currentTimeMillis() / 1000, ++counter);
    }

    /** A deep copy, so an answer can be filled in without touching the stored document. */
    public static JSONObject copy(JSONObject doc) {
        try {
            return new JSONObject(doc.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the referenced document, or null when the id is empty or unknown. */
    public JSONObject ref(String collection, String id) {
        JSONObject doc = get(collection, id);
        return doc == null ? null : copy(doc);
    }

    /** Replaces the id stored under key with a copy of the document it names (or null). */
    public JSONObject populate(JSONObject doc, String key, String collection) {
        try {
            JSONObject ref = ref(collection, doc.optString(key, null));
            doc.put(key, ref == null ? JSONObject.NULL : ref);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return doc;
    }

    /** One page (of copies) in the shape the app reads: docs, totalDocs, page, hasNextPage, nextPage... */
    public static JSONObject page(List<JSONObject> docs, Backend.Request request) {
        int limit = Math.max(1, request.queryInt("limit", 10));
        int page = Math.max(1, request.queryInt("page", 1));
        int total = docs.size();
        int pages = Math.max(1, (total + limit - 1) / limit);
        List<JSONObject> slice = new ArrayList<>();
        for (JSONObject doc : docs.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit))) {
            slice.add(copy(doc));
        }
        try {
            return new JSONObject()
                    .put("docs", Backend.array(slice))
                    .put("totalDocs", total)
                    .put("limit", limit)
                    .put("page", page)
                    .put("totalPages", pages)
                    .put("hasPrevPage", page > 1)
                    .put("hasNextPage", page < pages)
                    .put("prevPage", page > 1 ? page - 1 : JSONObject.NULL)
                    .put("nextPage", page < pages ? page + 1 : JSONObject.NULL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}

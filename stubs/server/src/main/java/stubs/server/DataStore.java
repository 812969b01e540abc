package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the school backend's database and file storage. The seed file (stubs/server/seed.json)
 * is loaded at start: each top-level key is a collection (an array of objects, e.g. "users") or one
 * object (e.g. "tenant"). Everything written afterwards (profile changes, passwords, uploads, verify
 * codes) stays in memory for the life of the server. Seed files (avatars, videos) are read from the
 * "files" folder beside the seed file; uploaded files are kept in memory.
 */
public class DataStore {

    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final JsonObject data;

    private final File filesDir;

    private final Map<String, byte[]> uploadedFiles = new ConcurrentHashMap<String, byte[]>();

    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 100000L * 1000L);

    final VerifyCodes verifyCodes = new VerifyCodes();

    DataStore(JsonObject data, File filesDir) {
        this.data = data;
        this.filesDir = filesDir;
    }

    public static DataStore load(File seedFile) throws IOException {
        Reader reader = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8);
        try {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            return new DataStore(data, new File(seedFile.getAbsoluteFile().getParentFile(), "files"));
        } finally {
            reader.close();
        }
    }

    /** The collection of that name, created empty when the seed has none. */
    public JsonArray list(String name) {
        JsonElement element = data.get(name);
        if (element == null || !element.isJsonArray()) {
            element = new JsonArray();
            data.add(name, element);
        }
        return element.getAsJsonArray();
    }

    /** A single-object entry of the seed (e.g. "tenant"), created empty when absent. */
    public JsonObject object(String name) {
        JsonElement element = data.get(name);
        if (element == null || !element.isJsonObject()) {
            element = new JsonObject();
            data.add(name, element);
        }
        return element.getAsJsonObject();
    }

    /** The first item of the collection whose field equals value, or null. */
    public JsonObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : list(name)) {
            JsonObject item = element.getAsJsonObject();
            if (value.equals(text(item, field))) {
                return item;
            }
        }
        return null;
    }

    public List<JsonObject> findAll(String name, String field, String value) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonElement element : list(name)) {
            JsonObject item = element.getAsJsonObject();
            if (value != null && value.equals(text(item, field))) {
                result.add(item);
            }
        }
        return result;
    }

    public void add(String name, JsonObject item) {
        list(name).add(item);
    }

    /** Removes every item whose field equals value; returns how many were removed. */
    public int remove(String name, String field, String value) {
        JsonArray items = list(name);
        int removed = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (value != null && value.equals(text(items.get(i).getAsJsonObject(), field))) {
                items.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** A new id, unique within this server's life. */
    public String newId(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    public void putFile(String relativePath, byte[] content) {
        uploadedFiles.put(relativePath, content);
    }

    /** An uploaded file, else a seed file under the files folder, else null. */
    public byte[] getFile(String relativePath) throws IOException {
        byte[] content = uploadedFiles.get(relativePath);
        if (content != null) {
            return content;
        }
        File file = new File(filesDir, relativePath).getCanonicalFile();
        if (!file.getPath().startsWith(filesDir.getCanonicalPath() + File.separator) || !file.isFile()) {
            return null;
        }
        return Files.readAllBytes(file.toPath());
    }

    /** The field as a string, or null when absent or null. */
    public static String text(JsonObject item, String field) {
        JsonElement element = item.get(field);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public static int number(JsonObject item, String field) {
        JsonElement element = item.get(field);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }

    public static String now() {
        return new SimpleDateFormat(DATE_PATTERN).format(new Date());
    }
}

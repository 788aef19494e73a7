/*
 * Collects request parameters in three concurrent maps: plain strings, files with an optional MIME
 * type, and nested objects. The put methods ignore null keys, and where the value is an object,
 * null values too. toString renders the parameters as key=value pairs joined by "&".
 * toMultipartBuilder turns them into form-data parts. Both use flatten to turn maps, lists, arrays
 * and sets held in objectParams into bracketed keys with string values.
 */
package yusi.struct.paging;

import android.support.v4.util.Pair;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/*
    A collection of string, file and object parameters that are passed with a request
 */
public class RequestParams {

    protected final ConcurrentHashMap<String, String> stringParams = new ConcurrentHashMap<>();
    protected final ConcurrentHashMap<String, FileEntry> fileParams = new ConcurrentHashMap<>();
    protected final ConcurrentHashMap<String, Object> objectParams = new ConcurrentHashMap<>();

    /*new RequestParams(map);*/
    public RequestParams(Map<String, String> source) {
        // A null map gives empty parameters, and entries with a null key or value are dropped by
        // put.
        if (source != null) {
            for (Map.Entry<String, String> entry : source.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    /*new RequestParams("key", "value");*/
    public RequestParams(Object... keysAndValues) {
        int len = keysAndValues.length;
        // An odd number of arguments leaves a key without a value, so it is rejected before
        // anything is stored.
        if (len % 2 != 0) {
            throw new IllegalArgumentException("Supplied arguments must be even");
        }
        for (int i = 0; i < len; i += 2) {
            // Both sides pass through String.valueOf, so ("page", 2, "q", "x") stores page=2 and
            // q=x, and a null argument becomes the text "null".
            String key = String.valueOf(keysAndValues[i]);
            String val = String.valueOf(keysAndValues[i + 1]);
            put(key, val);
        }
    }
    
    /*new RequestParams(); *//*empty constructor*/
    public RequestParams() {
        // The cast picks the Map constructor, which builds empty parameters from null.
        this((Map<String, String>) null);
    }

    public RequestParams(final String key, final String value) {
        // The single pair goes through the Map constructor, so a null key or value leaves the
        // parameters empty.
        this(new SingleEntryMap(key, value));
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            stringParams.put(key, value);
        }
    }

    public void putFile(String key, File file) throws FileNotFoundException {
        putFile(key, file, null);
    }

    public void putFile(String key, File file, String mime) throws FileNotFoundException {
        // The existence check comes first, so a missing file throws even when the key is null.
        if (file == null || !file.exists()) {
            throw new FileNotFoundException();
        }
        if (key != null) {
            fileParams.put(key, new FileEntry(file, mime));
        }
    }

    public void putObject(String key, Object object) {
        if(key != null && object != null) {
            objectParams.put(key, object);
        }
    }

    public void putInt(String key, int value) {
        if (key != null) {
            // Numbers share the string map with put, so putInt("page", 2) replaces an earlier
            // put("page", "1").
            stringParams.put(key, String.valueOf(value));
        }
    }

    public void putLong(String key, long value) {
        if (key != null) {
            stringParams.put(key, String.valueOf(value));
        }
    }

    public void addValue(String key, String value) {
        if(key != null && value != null) {
            Object collection = objectParams.get(key);
            if(collection == null) {
                // The first value for a key creates a HashSet, so adding "a" twice keeps one "a",
                // and the flattened output repeats the key without an index.
                collection = new HashSet<String>();
                putObject(key, collection);
            }

            // An existing List gets the value appended; an object stored under the key that is
            // neither List nor Set is left unchanged.
            if(collection instanceof List) {
                ((List) collection).add(value);
            } else if(collection instanceof Set) {
                ((Set) collection).add(value);
            }
        }
    }

    /*removes the key from all maps*/
    public void remove(String key) {
        stringParams.remove(key);
        fileParams.remove(key);
        objectParams.remove(key);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Entries within each map come in the ConcurrentHashMap's iteration order, and a separator
        // goes only between entries.
        for (Map.Entry<String, String> entry : stringParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }

        for (Map.Entry<String, FileEntry> entry : fileParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            // Files appear by key only, with the fixed text FILE in place of their contents.
            result.append("FILE");
        }

        for (Pair<String, String> entry : flatten(null, objectParams)) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.first).append("=").append(entry.second);
        }

        return result.toString();
    }

    public MultipartBuilder toMultipartBuilder() {
        MultipartBuilder builder = new MultipartBuilder();
        builder.type(MultipartBuilder.FORM);

        for (Map.Entry<String, String> entry : stringParams.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        for (Pair<String, String> entry : flatten(null, objectParams)) {
            builder.addFormDataPart(entry.first, entry.second);
        }

        for (Map.Entry<String, FileEntry> entry : fileParams.entrySet()) {
            FileEntry fileEntry = entry.getValue();
            // A file stored without a MIME type gets a null media type for its part.
            MediaType mediaType = fileEntry.contentType == null ? null : MediaType.parse(fileEntry.contentType);
            builder.addFormDataPart(entry.getKey(), fileEntry.file.getName(), RequestBody.create(mediaType, fileEntry.file));
        }
        return builder;
    }

    /**
     * Walks obj recursively and returns key/value pairs, building each key from prefix. Called
     * with prefix null and objectParams, top-level keys stay bare, so {"user": {"name": "a"},
     * "ids": [1, 2]} yields ids[0]=1, ids[1]=2 and user[name]=a.
     */
    private List<Pair<String, String>> flatten(final String prefix, final Object obj) {
        final List<Pair<String, String>> result = new LinkedList<Pair<String, String>>();
        if (obj instanceof Map) {
            final Map<?, ?> map = (Map<?, ?>) obj;
            final List keys = new ArrayList<Object>(map.keySet());
            // Map keys are sorted, so nested map entries come out in a stable order.
            Collections.sort(keys);

            for (Object key : keys) {
                // Only String keys are emitted, and entries with null values are skipped.
                if (key instanceof String) {
                    Object value = map.get(key);
                    if (value != null) {
                        result.addAll(flatten(prefix == null ? (String) key : String.format("%s[%s]", prefix, key), value));
                    }
                }
            }
        } else if (obj instanceof List) {
            final List<?> list = (List<?>) obj;
            final int listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                result.addAll(flatten(String.format("%s[%d]", prefix, i), list.get(i)));
            }
        } else if (obj instanceof Object[]) {
            Object[] objects = (Object[]) obj;
            for (int i = 0, n = objects.length; i < n; i++) {
                result.addAll(flatten(String.format("%s[%d]", prefix, i), objects[i]));
            }
        } else if (obj instanceof Set) {
            // Set elements have no position, so each one reuses the prefix unchanged.
            for (Object o : (Set<?>) obj) {
                result.addAll(flatten(prefix, o));
            }
        } else {
            // Any other value is a leaf and is rendered with toString.
            result.add(new Pair<String, String>(prefix, obj.toString()));
        }
        return result;
    }

    /**
     * Pairs a file with the MIME type given for it; the type may be null.
     */
    public static class FileEntry {
        public final File file;
        public final String contentType;

        public FileEntry(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }

}

/*
 * A HashMap filled with exactly one pair on construction; the pair is also kept in the key and
 * value fields.
 */
package yusi.struct.paging;

import java.util.HashMap;

/* Map holding a single key/value pair */
class SingleEntryMap extends HashMap<String, String> {
    final String key;
    final String value;

    SingleEntryMap(String key, String value) {
        super();
        this.key = key;
        this.value = value;
        put(key, value);
    }
}

// Stand-in for a support-library internal not in the served support-v4 r7 (MapCollections): the
// static bulk checks and the entry/key/value views ArrayMap returns.
// The views here are copies taken when asked for.
package android.support.v4.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class MapCollections {

    /** The map the views are taken from. */
    abstract SimpleArrayMap colGetMap();

    public static boolean containsAllHelper(Map map, Collection collection) {
        for (Object key : collection) {
            if (!map.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public static boolean removeAllHelper(Map map, Collection collection) {
        int size = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        return size != map.size();
    }

    public static boolean retainAllHelper(Map map, Collection collection) {
        int size = map.size();
        for (Iterator it = map.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            if (!collection.contains(key)) {
                map.remove(key);
            }
        }
        return size != map.size();
    }

    private Map copy() {
        SimpleArrayMap map = colGetMap();
        Map copy = new LinkedHashMap();
        for (int i = 0; i < map.mSize; i++) {
            copy.put(map.mKeys[i], map.mValues[i]);
        }
        return copy;
    }

    /**
     * Removing through these sets or the values collection changes only the copy, not the
     * ArrayMap, whereas the library's views write through to the map.
     */
    public Set getEntrySet() {
        return copy().entrySet();
    }

    public Set getKeySet() {
        return copy().keySet();
    }

    public Collection getValues() {
        return copy().values();
    }
}

// Stand-in for a support-library internal served under no name (android.support.v4.l.j, the
// obfuscated MapCollections): the static bulk checks and the entry/key/value views a_2 returns.
// The views here are copies taken when asked for.
package android.support.v4.l;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class j {

    /** The map the views are taken from. */
    abstract u g();

    /** containsAll */
    public static boolean a(Map map, Collection collection) {
        for (Object key : collection) {
            if (!map.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /** removeAll */
    public static boolean b(Map map, Collection collection) {
        int size = map.size();
        for (Object key : collection) {
            map.remove(key);
        }
        return size != map.size();
    }

    /** retainAll */
    public static boolean c(Map map, Collection collection) {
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
        u map = g();
        Map copy = new LinkedHashMap();
        for (int i = 0; i < map.h; i++) {
            copy.put(map.f[i], map.g[i]);
        }
        return copy;
    }

    public Set d() {
        return copy().entrySet();
    }

    public Set e() {
        return copy().keySet();
    }

    public Collection f() {
        return copy().values();
    }
}

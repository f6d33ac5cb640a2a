// Stand-in for a support-library internal served under no name (android.support.v4.l.u, the
// obfuscated SimpleArrayMap): the members a_2 builds on; h is the size.
package android.support.v4.l;

public class u {

    Object[] f = new Object[0];
    Object[] g = new Object[0];
    int h;

    public u() {
    }

    public u(int capacity) {
        a(capacity);
    }

    public u(u map) {
        a(map.h);
        for (int i = 0; i < map.h; i++) {
            put(map.f[i], map.g[i]);
        }
    }

    /** Ensures room for the given number of entries. */
    public void a(int capacity) {
        if (f.length < capacity) {
            Object[] keys = new Object[capacity];
            Object[] values = new Object[capacity];
            System.arraycopy(f, 0, keys, 0, h);
            System.arraycopy(g, 0, values, 0, h);
            f = keys;
            g = values;
        }
    }

    int indexOf(Object key) {
        for (int i = 0; i < h; i++) {
            if (key == null ? f[i] == null : key.equals(f[i])) {
                return i;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        int i = indexOf(key);
        return i < 0 ? null : g[i];
    }

    public Object put(Object key, Object value) {
        int i = indexOf(key);
        if (i >= 0) {
            Object old = g[i];
            g[i] = value;
            return old;
        }
        a(h == f.length ? h * 2 + 4 : h);
        f[h] = key;
        g[h] = value;
        h++;
        return null;
    }

    public Object remove(Object key) {
        int i = indexOf(key);
        if (i < 0) {
            return null;
        }
        Object old = g[i];
        System.arraycopy(f, i + 1, f, i, h - i - 1);
        System.arraycopy(g, i + 1, g, i, h - i - 1);
        h--;
        f[h] = null;
        g[h] = null;
        return old;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < h; i++) {
            if (value == null ? g[i] == null : value.equals(g[i])) {
                return true;
            }
        }
        return false;
    }

    public int size() {
        return h;
    }

    public boolean isEmpty() {
        return h == 0;
    }

    public void clear() {
        f = new Object[0];
        g = new Object[0];
        h = 0;
    }
}

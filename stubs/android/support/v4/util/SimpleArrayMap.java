// Stand-in for a support-library class not in the served support-v4 r7 (SimpleArrayMap): the
// members ArrayMap builds on, keys and values in two arrays.
package android.support.v4.util;

/**
 * Keys and values are plain Object here, where the library class is generic in both.
 */
public class SimpleArrayMap {

    Object[] mKeys = new Object[0];
    Object[] mValues = new Object[0];
    int mSize;

    public SimpleArrayMap() {
    }

    public SimpleArrayMap(int capacity) {
        ensureCapacity(capacity);
    }

    public SimpleArrayMap(SimpleArrayMap map) {
        ensureCapacity(map.mSize);
        for (int i = 0; i < map.mSize; i++) {
            put(map.mKeys[i], map.mValues[i]);
        }
    }

    /** Ensures room for the given number of entries. */
    public void ensureCapacity(int capacity) {
        if (mKeys.length < capacity) {
            Object[] keys = new Object[capacity];
            Object[] values = new Object[capacity];
            System.arraycopy(mKeys, 0, keys, 0, mSize);
            System.arraycopy(mValues, 0, values, 0, mSize);
            mKeys = keys;
            mValues = values;
        }
    }

    /**
     * Keys are found by a linear equals scan in insertion order, so index order is insertion
     * order; the library keeps entries sorted by key hash code and binary-searches them.
     */
    int indexOf(Object key) {
        for (int i = 0; i < mSize; i++) {
            if (key == null ? mKeys[i] == null : key.equals(mKeys[i])) {
                return i;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        int i = indexOf(key);
        return i < 0 ? null : mValues[i];
    }

    public Object put(Object key, Object value) {
        int i = indexOf(key);
        if (i >= 0) {
            Object old = mValues[i];
            mValues[i] = value;
            return old;
        }
        ensureCapacity(mSize == mKeys.length ? mSize * 2 + 4 : mSize);
        mKeys[mSize] = key;
        mValues[mSize] = value;
        mSize++;
        return null;
    }

    public Object remove(Object key) {
        int i = indexOf(key);
        if (i < 0) {
            return null;
        }
        Object old = mValues[i];
        System.arraycopy(mKeys, i + 1, mKeys, i, mSize - i - 1);
        System.arraycopy(mValues, i + 1, mValues, i, mSize - i - 1);
        mSize--;
        mKeys[mSize] = null;
        mValues[mSize] = null;
        return old;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < mSize; i++) {
            if (value == null ? mValues[i] == null : value.equals(mValues[i])) {
                return true;
            }
        }
        return false;
    }

    public int size() {
        return mSize;
    }

    public boolean isEmpty() {
        return mSize == 0;
    }

    public void clear() {
        mKeys = new Object[0];
        mValues = new Object[0];
        mSize = 0;
    }
}

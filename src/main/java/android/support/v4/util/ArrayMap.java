/*
 * A SimpleArrayMap that also implements Map. Storage and lookup come from SimpleArrayMap. The
 * entry, key and value views and the bulk containsAll, removeAll and retainAll calls are delegated
 * to MapCollections.
 */
package android.support.v4.util;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap extends SimpleArrayMap implements Map {
	MapCollections mCollections;

	public ArrayMap() {
	}

	public ArrayMap(int capacity) {
		super(capacity);
	}

	public ArrayMap(SimpleArrayMap map) {
		super(map);
	}

	// Lazily creates the helper that backs the collection views
	private MapCollections getCollection() {
		// The helper is built on first use and then shared by entrySet, keySet and values.
		if (mCollections == null) {
			mCollections = new ArrayMapCollections(this);

		}
		return mCollections;
	}

    public boolean containsAll(Collection collection) {
        return MapCollections.containsAllHelper(this, collection);
    }


	public Set entrySet() {
		return getCollection().getEntrySet();
	}

    public Set keySet() {
        return getCollection().getKeySet();
    }

	public void putAll(Map map) {
		// ensureCapacity(int) gets mSize plus the incoming size before any entry is copied.
		ensureCapacity(mSize + map.size());
		// Each entry goes through put, so a key that is already present has its value replaced.
		// When keys overlap, the capacity reserved above can exceed what is used.
		for (Entry entry : (Set<Entry>) map.entrySet()) {
			this.put(entry.getKey(), entry.getValue());
		}
	}

    public Collection values() {
        return getCollection().getValues();
    }

	public boolean removeAll(Collection collection) {
		return MapCollections.removeAllHelper(this, collection);
	}

	public boolean retainAll(Collection collection) {
		return MapCollections.retainAllHelper(this, collection);
	}
}

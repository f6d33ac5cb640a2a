package android.support.v4.l;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class a_2 extends u implements Map {
	j a;

	public a_2() {
	}

	public a_2(int capacity) {
		super(capacity);
	}

	public a_2(u map) {
		super(map);
	}

	// Lazily creates the helper that backs the collection views
	private j b() {
		// The helper is built on first use and then shared by entrySet, keySet and values.
		if (a == null) {
			a = new b(this);

		}
		return a;
	}

    public boolean a(Collection collection) {
        return j.a(this, collection);
    }


	public Set entrySet() {
		return b().d();
	}

    public Set keySet() {
        return b().e();
    }

	public void putAll(Map map) {
		// a(int) gets h plus the incoming size before any entry is copied.
		a(h + map.size());
		for (Entry entry : (Set<Entry>) map.entrySet()) {
			this.put(entry.getKey(), entry.getValue());
		}
	}

    public Collection values() {
        return b().f();
    }

	public boolean b(Collection collection) {
		return j.b(this, collection);
	}

	public boolean c(Collection collection) {
		return j.c(this, collection);
	}
}

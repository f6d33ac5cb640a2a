// Stand-in for a support-library internal served under no name (android.support.v4.l.b): the
// MapCollections helper bound to one a_2.
package android.support.v4.l;

class b extends j {

    final a_2 map;

    b(a_2 map) {
        this.map = map;
    }

    @Override
    u g() {
        return map;
    }
}

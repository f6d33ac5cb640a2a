// Stand-in for a support-library internal not in the served support-v4 r7: the MapCollections
// helper bound to one ArrayMap (the library's own is an anonymous class inside ArrayMap).
package android.support.v4.util;

/**
 * Gives only the map; the library's helper also edits entries.
 */
class ArrayMapCollections extends MapCollections {

    final ArrayMap map;

    ArrayMapCollections(ArrayMap map) {
        this.map = map;
    }

    @Override
    SimpleArrayMap colGetMap() {
        return map;
    }
}

/*
 * Forwards map helpers by name: b and e go to MapsKt__MapsJVMKt, and the other seven go to
 * MapsKt__MapsKt. Each passes its arguments on unchanged and returns the target's result; none
 * calls the superclass MapsKt___MapsKt.
 */
package kotlin.collections;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import kotlin.Pair;

public final class MapsKt extends kotlin.collections.MapsKt___MapsKt {
    public static int b(int size) {
        return kotlin.collections.MapsKt__MapsJVMKt.b(size);
    }

    public static SortedMap e(Map map) {
        return kotlin.collections.MapsKt__MapsJVMKt.e(map);
    }

    public static Map f() {
        return kotlin.collections.MapsKt__MapsKt.f();
    }

    public static Object g(Map map, Object key) {
        return kotlin.collections.MapsKt__MapsKt.g(map, key);
    }

    /**
     * The varargs pairs arrive as one array, and that array is passed on as it is.
     */
    public static HashMap h(Pair... pairs) {
        return kotlin.collections.MapsKt__MapsKt.h(pairs);
    }

    public static Map i(Pair... pairs) {
        return kotlin.collections.MapsKt__MapsKt.i(pairs);
    }

    public static Map m(Iterable pairs) {
        return kotlin.collections.MapsKt__MapsKt.m(pairs);
    }

    public static Map o(Map map) {
        return kotlin.collections.MapsKt__MapsKt.o(map);
    }

    public static Map p(Map map) {
        return kotlin.collections.MapsKt__MapsKt.p(map);
    }
}

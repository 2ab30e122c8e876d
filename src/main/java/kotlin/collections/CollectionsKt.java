/*
 * Gathers list, collection and iterable helpers behind one static entry point, CollectionsKt.
 * Every method forwards its arguments unchanged to a same-named method in one of six holder
 * classes and returns that result, or nothing for the void ones. Most methods go to the superclass
 * CollectionsKt___CollectionsKt. c, f through l, n and o go to CollectionsKt__CollectionsKt, while
 * b, p, q, r, s and t go to the JVM, iterable and mutable-collection holders. Nothing is stored
 * between calls, so call order does not matter here, and all handling of empty or null input lives
 * in the targets.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class CollectionsKt extends kotlin.collections.CollectionsKt___CollectionsKt {
    /**
     * This and every other superclass forward is qualified with the holder's name: an unqualified
     * call with these argument types would resolve to this class's own method and recurse
     * endlessly.
     */
    public static Object B(List list) {
        return kotlin.collections.CollectionsKt___CollectionsKt.B(list);
    }

    public static Object C(List list) {
        return kotlin.collections.CollectionsKt___CollectionsKt.C(list);
    }

    public static Object D(List list, int index) {
        return kotlin.collections.CollectionsKt___CollectionsKt.D(list, index);
    }

    public static int F(List list, Object element) {
        return kotlin.collections.CollectionsKt___CollectionsKt.F(list, element);
    }

    /**
     * Ten arguments pass straight through in the same order, including mask and marker, which are
     * not inspected here; the Appendable returned is whatever the target returns.
     */
    public static Appendable H(Iterable iterable, Appendable appendable, CharSequence firstText, CharSequence secondText, CharSequence thirdText, int count, CharSequence fourthText, Function1 function, int mask, Object marker) {
        return kotlin.collections.CollectionsKt___CollectionsKt.H(iterable, appendable, firstText, secondText, thirdText, count, fourthText, function, mask, marker);
    }

    /**
     * Takes the same argument list as H minus the Appendable and returns a String instead.
     */
    public static String J(Iterable iterable, CharSequence firstText, CharSequence secondText, CharSequence thirdText, int count, CharSequence fourthText, Function1 function, int mask, Object marker) {
        return kotlin.collections.CollectionsKt___CollectionsKt.J(iterable, firstText, secondText, thirdText, count, fourthText, function, mask, marker);
    }

    public static Object K(Iterable iterable) {
        return kotlin.collections.CollectionsKt___CollectionsKt.K(iterable);
    }

    public static Object L(List list) {
        return kotlin.collections.CollectionsKt___CollectionsKt.L(list);
    }

    public static Comparable M(Iterable iterable) {
        return kotlin.collections.CollectionsKt___CollectionsKt.M(iterable);
    }

    public static List N(Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt___CollectionsKt.N(collection, elements);
    }

    public static List O(Collection collection, Object element) {
        return kotlin.collections.CollectionsKt___CollectionsKt.O(collection, element);
    }

    public static List P(Collection collection, Object[] elements) {
        return kotlin.collections.CollectionsKt___CollectionsKt.P(collection, elements);
    }

    public static Object Q(Iterable iterable) {
        return kotlin.collections.CollectionsKt___CollectionsKt.Q(iterable);
    }

    public static List S(Iterable iterable, Comparator comparator) {
        return kotlin.collections.CollectionsKt___CollectionsKt.S(iterable, comparator);
    }

    public static Set T(Iterable iterable, Iterable other) {
        return kotlin.collections.CollectionsKt___CollectionsKt.T(iterable, other);
    }

    public static List U(Iterable iterable, int count) {
        return kotlin.collections.CollectionsKt___CollectionsKt.U(iterable, count);
    }

    public static List X(Iterable iterable) {
        return kotlin.collections.CollectionsKt___CollectionsKt.X(iterable);
    }

    public static List Z(Collection collection) {
        return kotlin.collections.CollectionsKt___CollectionsKt.Z(collection);
    }

    /**
     * The only member routed to CollectionsKt__CollectionsJVMKt.
     */
    public static List b(Object element) {
        return kotlin.collections.CollectionsKt__CollectionsJVMKt.b(element);
    }

    public static Set b0(Iterable iterable) {
        return kotlin.collections.CollectionsKt___CollectionsKt.b0(iterable);
    }

    /**
     * A Java varargs call packs the elements into one array, and that same array reference is
     * handed on; passing an existing Object[] forwards it without wrapping. The declared return
     * type is ArrayList rather than List.
     */
    public static ArrayList c(Object... elements) {
        return kotlin.collections.CollectionsKt__CollectionsKt.c(elements);
    }

    public static List c0(Iterable iterable, Iterable other) {
        return kotlin.collections.CollectionsKt___CollectionsKt.c0(iterable, other);
    }

    /**
     * The trailing mask and marker are passed on untouched, and the other arguments keep their
     * order.
     */
    public static int f(List list, Comparable value, int startIndex, int endIndex, int mask, Object marker) {
        return kotlin.collections.CollectionsKt__CollectionsKt.f(list, value, startIndex, endIndex, mask, marker);
    }

    public static List g() {
        return kotlin.collections.CollectionsKt__CollectionsKt.g();
    }

    public static int h(List list) {
        return kotlin.collections.CollectionsKt__CollectionsKt.h(list);
    }

    public static List i(Object... elements) {
        return kotlin.collections.CollectionsKt__CollectionsKt.i(elements);
    }

    public static List j(Object... elements) {
        return kotlin.collections.CollectionsKt__CollectionsKt.j(elements);
    }

    public static List k(Object... elements) {
        return kotlin.collections.CollectionsKt__CollectionsKt.k(elements);
    }

    public static List l(List list) {
        return kotlin.collections.CollectionsKt__CollectionsKt.l(list);
    }

    /**
     * n and o take no arguments and return nothing, so their entire effect is whatever the target
     * does.
     */
    public static void n() {
        kotlin.collections.CollectionsKt__CollectionsKt.n();
    }

    public static void o() {
        kotlin.collections.CollectionsKt__CollectionsKt.o();
    }

    /**
     * The only member routed to CollectionsKt__IterablesKt.
     */
    public static int p(Iterable iterable, int size) {
        return kotlin.collections.CollectionsKt__IterablesKt.p(iterable, size);
    }

    /**
     * q and r go to CollectionsKt__MutableCollectionsJVMKt, and s and t below go to
     * CollectionsKt__MutableCollectionsKt.
     */
    public static void q(List list) {
        kotlin.collections.CollectionsKt__MutableCollectionsJVMKt.q(list);
    }

    public static void r(List list, Comparator comparator) {
        kotlin.collections.CollectionsKt__MutableCollectionsJVMKt.r(list, comparator);
    }

    public static boolean s(Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt__MutableCollectionsKt.s(collection, elements);
    }

    public static boolean t(Collection collection, Object[] elements) {
        return kotlin.collections.CollectionsKt__MutableCollectionsKt.t(collection, elements);
    }

    /**
     * Like the upper-case members, v through y go back to the superclass holder.
     */
    public static Sequence v(Iterable iterable) {
        return kotlin.collections.CollectionsKt___CollectionsKt.v(iterable);
    }

    public static boolean w(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt___CollectionsKt.w(iterable, element);
    }

    public static List x(List list, int count) {
        return kotlin.collections.CollectionsKt___CollectionsKt.x(list, count);
    }

    public static List y(Iterable iterable) {
        return kotlin.collections.CollectionsKt___CollectionsKt.y(iterable);
    }
}

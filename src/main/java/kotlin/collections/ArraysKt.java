/*
 * Exposes static array helpers under the name ArraysKt by forwarding each call, with its arguments
 * untouched and in order, to the same-named method in ArraysKt___ArraysJvmKt or in the superclass
 * ArraysKt___ArraysKt. Each method returns the target's result as it is. No state is kept and no
 * method does work of its own, so behaviour, exceptions and edge cases are those of the targets.
 */
package kotlin.collections;

import java.util.List;

import kotlin.ranges.IntRange;

public final class ArraysKt extends kotlin.collections.ArraysKt___ArraysKt {
    /**
     * The methods c through m forward to ArraysKt___ArraysJvmKt.
     */
    public static List c(Object[] array) {
        return kotlin.collections.ArraysKt___ArraysJvmKt.c(array);
    }

    public static byte[] d(byte[] bytes, byte[] otherBytes, int offset, int startIndex, int endIndex) {
        return kotlin.collections.ArraysKt___ArraysJvmKt.d(bytes, otherBytes, offset, startIndex, endIndex);
    }

    public static byte[] f(byte[] bytes, byte[] otherBytes, int offset, int startIndex, int endIndex, int mask, Object marker) {
        return kotlin.collections.ArraysKt___ArraysJvmKt.f(bytes, otherBytes, offset, startIndex, endIndex, mask, marker);
    }

    public static Object[] g(Object[] array, Object[] otherArray, int offset, int startIndex, int endIndex, int mask, Object marker) {
        return kotlin.collections.ArraysKt___ArraysJvmKt.g(array, otherArray, offset, startIndex, endIndex, mask, marker);
    }

    public static byte[] h(byte[] bytes, int startIndex, int endIndex) {
        return kotlin.collections.ArraysKt___ArraysJvmKt.h(bytes, startIndex, endIndex);
    }

    public static void j(Object[] array, Object element, int startIndex, int endIndex) {
        kotlin.collections.ArraysKt___ArraysJvmKt.j(array, element, startIndex, endIndex);
    }

    /**
     * Like f, g and l, this takes trailing mask and marker arguments that are handed on unchanged;
     * only the target reads them.
     */
    public static void k(int[] array, int value, int startIndex, int endIndex, int mask, Object marker) {
        kotlin.collections.ArraysKt___ArraysJvmKt.k(array, value, startIndex, endIndex, mask, marker);
    }

    public static void l(Object[] array, Object element, int startIndex, int endIndex, int mask, Object marker) {
        kotlin.collections.ArraysKt___ArraysJvmKt.l(array, element, startIndex, endIndex, mask, marker);
    }

    public static void m(Object[] array) {
        kotlin.collections.ArraysKt___ArraysJvmKt.m(array);
    }

    /**
     * The methods o through z forward to the superclass. The call is qualified with the
     * superclass's name because an unqualified call with these arguments would select this method
     * itself and recurse without end.
     */
    public static boolean o(Object[] array, Object element) {
        return kotlin.collections.ArraysKt___ArraysKt.o(array, element);
    }

    public static List p(Object[] array) {
        return kotlin.collections.ArraysKt___ArraysKt.p(array);
    }

    public static IntRange r(Object[] array) {
        return kotlin.collections.ArraysKt___ArraysKt.r(array);
    }

    public static int s(int[] array) {
        return kotlin.collections.ArraysKt___ArraysKt.s(array);
    }

    public static int t(Object[] array) {
        return kotlin.collections.ArraysKt___ArraysKt.t(array);
    }

    public static char v(char[] chars) {
        return kotlin.collections.ArraysKt___ArraysKt.v(chars);
    }

    public static Object w(Object[] array) {
        return kotlin.collections.ArraysKt___ArraysKt.w(array);
    }

    public static List y(Object[] array) {
        return kotlin.collections.ArraysKt___ArraysKt.y(array);
    }

    public static List z(Object[] array) {
        return kotlin.collections.ArraysKt___ArraysKt.z(array);
    }
}

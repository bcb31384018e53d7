package common

object CompareUtils {
    // Null-safe comparison: null sorts before any value.
    @JvmStatic
    fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
        // Identity check also covers two nulls, which compare equal.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return a.compareTo(b)
    }
}

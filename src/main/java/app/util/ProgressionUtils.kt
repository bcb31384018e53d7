package app.util

/**
 * Calculates the final element of a bounded arithmetic progression.
 * In general, the final element is the last value in the progression,
 * and is calculated based on the given [start] and [end] values and the [step].
 */
internal fun progressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // For example, start 1, end 9, step 3 gives 9 - mod(9 - 1, 3) = 7, the last value of 1, 4, 7.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

// (a - b) mod c
internal fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

/**
 * The result is in [0, b) for positive b, unlike %. For example, mod(-1, 3) = 2.
 */
internal fun mod(a: Int, b: Int): Int {
    val remainder = a % b
    return if (remainder < 0) remainder + b else remainder
}

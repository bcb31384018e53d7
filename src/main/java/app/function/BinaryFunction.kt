package app.function

/** A function of two arguments: Kotlin's own function type under the name its callers use. */
typealias BinaryFunction<A, B, R> = (A, B) -> R

package kotlin.core

/**
 * Constructs an instance of [Result] for the failed outcome.
 *
 * @param exception the exception that caused this failure.
 */
@Suppress("FunctionName")
fun createFailure(exception: Throwable): Any = Result.Failure(exception)

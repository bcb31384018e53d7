/*
 * Runs a block between beginTransaction and endTransaction, and ends the transaction even when the
 * block throws.
 */
package app.core

fun Transaction.runInTransaction(block: () -> Unit) {
    beginTransaction()
    try {
        block()
    } finally {
        endTransaction()
    }
}

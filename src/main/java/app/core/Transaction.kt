package app.core

/** Something whose changes are grouped between a begin and an end. */
interface Transaction {
    fun beginTransaction()

    fun endTransaction()
}

package app.database.dao

/**
 * Marks a holder of the type-converter class list that a DAO needs (see EmptyClassProvider).
 */
interface ClassProvider

package dao

/**
 * A DAO with no queries; its type-converter list comes from EmptyClassProvider.
 */
interface EmptyClassDao

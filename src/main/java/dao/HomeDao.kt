package dao

/**
 * DAO of the HomeData table; the app runs no query on it yet.
 */
interface HomeDao

package dao

/**
 * DAO of the editor_choice_result table; the app runs no query on it yet.
 */
interface EditorChoiceDao

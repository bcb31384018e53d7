/*
 * Names the two states a works list can be in: browsing or deleting.
 */
package app.works2

enum class ListMode {
    NORMAL, DELETE
}

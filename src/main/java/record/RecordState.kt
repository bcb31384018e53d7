/*
 * Two states, NORMAL and RECORDING, for recording code to switch between.
 */
package record

enum class RecordState { NORMAL, RECORDING }

/*
 * Two zoom states, IN and OUT, for zoom handling.
 */
package ui

enum class ZoomState { IN, OUT }

/*
 * Two states, IDLE and PLAYING, that a guide can be in.
 */
package ui

enum class GuideState { IDLE, PLAYING }

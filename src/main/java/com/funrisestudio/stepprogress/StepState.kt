/*
 * Four step states, each pairing done or undone with whether the step is selected.
 */
package com.funrisestudio.stepprogress

enum class StepState {
    UNDONE,
    DONE,
    SELECTED_DONE,
    SELECTED_UNDONE,
}

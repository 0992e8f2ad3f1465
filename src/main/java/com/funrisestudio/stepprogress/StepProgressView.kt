/*
 * Keeps one StepState per step and the index of the selected one, and rebuilds every child view
 * from that state after each change. setStepsCount resets the list with step 0 selected,
 * setStepTitles swaps the labels, and nextStep records how the selected step ended and selects the
 * next one. All three call render, except when nextStep is already past the last step. render
 * clears the row and lays out a connector, a circle and a title for each step.
 */
package com.funrisestudio.stepprogress

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of numbered step circles joined by connectors, each step with its title below.
 * Circles are TextViews tagged "stn_i" and connectors Views tagged "atn_i", so callers can restyle
 * them. nextStep moves the selection one step on, marking the step it leaves done or not.
 */
class StepProgressView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val drawableHelper = DrawableHelper()
    private var states = mutableListOf<StepState>()
    private var titles: List<String> = emptyList()
    /**
     * Index of the selected step. Once nextStep has passed the last step it equals states.size,
     * and then no step is selected.
     */
    private var current = 0

    private val doneColor = Color.parseColor("#1E5EFF")
    private val undoneColor = Color.parseColor("#BDBDBD")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.TOP
    }

    fun setStepsCount(count: Int) {
        // Step 0 starts selected. A count of 0 gives an empty row, and a negative count throws
        // from MutableList.
        states = MutableList(count) { if (it == 0) StepState.SELECTED_UNDONE else StepState.UNDONE }
        current = 0
        render()
    }

    fun setStepTitles(titles: List<String>) {
        this.titles = titles
        render()
    }

    fun nextStep(isDone: Boolean) {
        // Past the last step there is nothing left to mark, so later calls change nothing and do
        // not re-render.
        if (current >= states.size) return
        states[current] = if (isDone) StepState.DONE else StepState.UNDONE
        current++
        if (current < states.size) {
            // A step already DONE keeps its done look when it is selected, and any other state
            // becomes SELECTED_UNDONE. For 3 steps, calling nextStep(true) twice leaves DONE,
            // DONE, SELECTED_UNDONE with current at 2.
            states[current] = if (states[current] == StepState.DONE) StepState.SELECTED_DONE else StepState.SELECTED_UNDONE
        }
        render()
    }

    private fun render() {
        // Each view is recreated from states, so tags and colours match the list. Any restyling a
        // caller applied to the tagged views is lost at the next change.
        removeAllViews()
        val size = SViewUtils.toPx(44, context)
        for (i in states.indices) {
            if (i > 0) {
                val connector = View(context)
                connector.tag = "atn_${i - 1}"
                // The connector before step i takes the tag atn_(i-1) and the done colour only
                // when step i-1 is exactly DONE.
                connector.setBackgroundColor(if (states[i - 1] == StepState.DONE) doneColor else undoneColor)
                // Zero width with weight 1 splits the free width evenly among the connectors. The
                // top margin of half the circle size drops the 2 dp line to the circles'
                // mid-height, 22 dp for a 44 dp circle.
                addView(connector, LayoutParams(0, SViewUtils.toPx(2, context), 1f).apply {
                    topMargin = size / 2
                })
            }
            val column = LinearLayout(context)
            column.orientation = VERTICAL
            column.gravity = Gravity.CENTER_HORIZONTAL
            val circle = TextView(context)
            circle.tag = "stn_$i"
            circle.gravity = Gravity.CENTER
            when (states[i]) {
                // Done steps show the check drawable and no number, whether they are selected or
                // not.
                StepState.DONE, StepState.SELECTED_DONE -> {
                    circle.background = drawableHelper.createCheckDrawable(context, doneColor)
                }
                StepState.SELECTED_UNDONE -> {
                    circle.text = (i + 1).toString()
                    circle.setTextColor(doneColor)
                    circle.background = drawableHelper.createStrokeOvalDrawable(context, doneColor)
                }
                StepState.UNDONE -> {
                    circle.text = (i + 1).toString()
                    circle.setTextColor(undoneColor)
                    circle.background = drawableHelper.createStrokeOvalDrawable(context, undoneColor)
                }
            }
            column.addView(circle, LayoutParams(size, size))
            val title = TextView(context)
            // A missing title gives an empty label, so there may be fewer titles than steps.
            // Titles beyond the step count are never shown.
            title.text = titles.getOrNull(i) ?: ""
            title.textSize = 11f
            title.gravity = Gravity.CENTER
            column.addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}

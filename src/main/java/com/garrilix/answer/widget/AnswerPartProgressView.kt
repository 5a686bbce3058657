package com.garrilix.answer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The retain mode's time bar: a horizontal progress bar ([max], [progress]). */
class AnswerPartProgressView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)

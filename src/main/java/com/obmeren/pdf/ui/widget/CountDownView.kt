/*
 * Shows a remaining-time countdown in a single TextView taken from an inflated layout. The inner
 * CountDownTicker is a CountDownTimer that rewrites that text on every tick as HH:MM:SS, prefixed
 * with the day count when at least one whole day is left. The ticker is inner so it can reach
 * timeView; callers create it, keep it in timer and start it.
 */
package com.obmeren.pdf.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import pdf.document.scanner.pro.R

class CountDownView : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @JvmField
    var timer: CountDownTicker? = null
    private val timeView: TextView?
    @JvmField
    var isFinished: Boolean? = false

    init {
        val layoutInflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.item_countdown_layout, this)
        timeView = findViewById(R.id.time)
    }


    inner class CountDownTicker constructor(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // The text keeps the last value written by onTick; nothing is written at finish.
            this.cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Splits the remaining milliseconds into units, e.g. 90,061,000 ms gives 1 day, 1
            // hour, 1 minute, 1 second, shown as 01:01:01:01.
            val second = millisUntilFinished / 1000L % 60L
            val minute = millisUntilFinished / 1000L / 60L % 60L
            val hour = millisUntilFinished / 1000L / 60L / 60L % 24L
            val day = millisUntilFinished / 1000L / 60L / 60L / 24L

            val second2String = padTwoDigits(second)
            val minute2String = padTwoDigits(minute)
            val hour2String = padTwoDigits(hour)
            // The day field and its colon are dropped entirely when less than one day remains.
            val day2String = if(day == 0L) "" else padTwoDigits(day) + ":"
            timeView?.text = day2String + hour2String + ":" + minute2String + ":" + second2String
        }


        private fun padTwoDigits(value: Long): String {
            val string = value.toString()
            // Only single digits get a leading zero; a day count of 100 or more stays as it is.
            return if (string.length == 1) "0$string" else string
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}

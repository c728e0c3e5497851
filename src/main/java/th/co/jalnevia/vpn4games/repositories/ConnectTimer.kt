/*
 * Wraps a 20-second CountDownTimer that ticks once a second and forwards each tick and the finish
 * to an optional listener; start restarts the countdown from zero and stop cancels it.
 */
package th.co.jalnevia.vpn4games.repositories

import android.os.CountDownTimer
import th.co.jalnevia.vpn4games.utils.Logger

class ConnectTimer(val listener: ConnectTimerListener?) {
	private val classTag = ConnectTimer::class.toString()

	private val maxCountdown = 20L
	private val ms = 1000L

	private var mCountDownCounter = 0
	private var mIsConnecting: Boolean = false

	/**
	 * Total length is 20 × 1000 = 20000 ms with a 1000 ms interval, so the listener gets about one
	 * tick per second before onFinish.
	 */
	private val mCountDownTimer = object : CountDownTimer(maxCountdown * ms, ms) {
		override fun onTick(millisUntilFinished: Long) {
			mCountDownCounter -= 1
			listener?.onTimerTick()
		}

		override fun onFinish() {
			mCountDownCounter = 0
			listener?.onTimerFinish()
		}
	}

	fun start() {
		Logger.d(classTag, "countdown start timer called")
		mIsConnecting = true
		// reset timer
		mCountDownTimer.cancel()
		// start timer
		mCountDownTimer.start()
		mCountDownCounter = maxCountdown.toInt()
	}

	fun stop() {
		mIsConnecting = false
		mCountDownTimer.cancel()
	}
	interface ConnectTimerListener {
		fun onTimerTick()
		fun onTimerFinish()
	}
}

// Stand-in for networktools' Ping (not served): a real reachability check of the address
// (InetAddress.isReachable) with the time it took. Members the app calls only.
package com.stealthcopter.networktools

import java.net.InetAddress

class Ping private constructor(private val address: String) {

    /** Throws UnknownHostException when the name does not resolve; an unreachable host takes 0 ms. */
    fun doPing(): PingResult {
        val inetAddress = InetAddress.getByName(address)
        val start = System.nanoTime()
        val reachable = inetAddress.isReachable(TIMEOUT_MS)
        val timeTaken = (System.nanoTime() - start) / 1_000_000f
        return PingResult(reachable, if (reachable) timeTaken else 0f)
    }

    companion object {
        private const val TIMEOUT_MS = 1000

        @JvmStatic
        fun onAddress(address: String) = Ping(address)
    }
}

/** result: whether the address answered; timeTaken: milliseconds. */
class PingResult(val result: Boolean, val timeTaken: Float)

/*
 * Broadcast receiver that, on every broadcast it gets, checks the current network and calls the
 * listener's available or lost method. isConnected can also be called on its own to read the
 * state.
 */
package com.calnovo.baseapplication.common.presentation.common.view.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/** Tells its listener when the network comes back or goes away. */
class ConnectivityReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onConnectionAvailable()
        fun onConnectionLost()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The state is read fresh rather than from the intent, so each broadcast reports the
        // current state and repeated broadcasts can repeat a callback.
        if (isConnected(context)) listener.onConnectionAvailable() else listener.onConnectionLost()
    }

    companion object {
        @Suppress("DEPRECATION")
        fun isConnected(context: Context) =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
    }
}

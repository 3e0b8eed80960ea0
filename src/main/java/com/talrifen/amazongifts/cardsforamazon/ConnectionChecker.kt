/*
 * Reports whether the active network is connected; a missing active network counts as
 * disconnected.
 */
package com.talrifen.amazongifts.cardsforamazon

import android.content.Context
import android.net.ConnectivityManager

object ConnectionChecker {

    fun isConnected(context: Context) =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

/*
 * Answers every broadcast delivered to it, whatever the intent holds, with a long toast announcing
 * that the claim is ready.
 */
package com.talrifen.amazongifts.cardsforamazon.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

class ClaimTimerFinishReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Toast.makeText(context, "Your claim is ready", Toast.LENGTH_LONG).show()
    }
}

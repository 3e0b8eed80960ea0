/*
 * Counts elapsed claim time in a background service, one second at a time, storing minutes and
 * seconds through PreferencesManager rather than in fields. onStartCommand schedules a repeating
 * ClaimTimerTask only when a connection is available and the stored minutes are not exactly 30.
 * Each tick adds one second and rolls 59 seconds over into the next minute. Once minutes reach 30,
 * the task broadcasts to ClaimTimerFinishReceiver and stops the service. A flag in the companion
 * object records whether counting is under way, and stop and destroy both clear it.
 */
package com.talrifen.amazongifts.cardsforamazon.core.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.talrifen.amazongifts.cardsforamazon.ConnectionChecker
import com.talrifen.amazongifts.cardsforamazon.di.AppComponent
import com.talrifen.amazongifts.cardsforamazon.di.AppModule
import com.talrifen.amazongifts.cardsforamazon.core.MyApplication
import com.talrifen.amazongifts.cardsforamazon.core.utils.PreferencesManager
import com.talrifen.amazongifts.cardsforamazon.core.receiver.ClaimTimerFinishReceiver
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class ClaimService : Service() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private var timer = Timer()

    companion object {

        // This sits in the companion, so every instance shares it and other classes can read it
        // through isClaiming without binding to the service.
        private var claiming = false

        fun setClaiming(isClaiming: Boolean) {
            claiming = isClaiming
        }

        fun isClaiming(): Boolean {
            return claiming
        }
    }

    override fun onCreate() {
        // Injection must run before onStartCommand reads the lateinit preferencesManager,
        // otherwise that read throws.
        AppComponent.builder().appModule(AppModule(this)).dependency((application as MyApplication).getAppComponent()).build().inject(this)
    }

    override fun onDestroy() {
        setClaiming(false)
        timer.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // With no connection nothing is scheduled, but START_STICKY is still returned.
        if (ConnectionChecker.isConnected(applicationContext)) {
            // Exactly 30 stored minutes means the period is over, so the service stops; a missing
            // value defaults to 0 and starts the count.
            if (preferencesManager.get(PreferencesManager.Keys.claimMinutesKey(), 0) != 30) {
                startClaiming()
            } else {
                stopClaiming()
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again.
        return START_STICKY
    }

    // Advances the stored claim time by one second; after 30 minutes it notifies the receiver and stops.
    inner class ClaimTimerTask : TimerTask() {
        override fun run() {
            if (preferencesManager.get(PreferencesManager.Keys.claimMinutesKey(), 0) < 30) {
                // Example: at minute 4, second 59 the else branch stores minute 5 and second 0.
                if (preferencesManager.get(PreferencesManager.Keys.claimSecondsKey(), 0) < 59) {
                    preferencesManager.put(
                            PreferencesManager.Keys.claimSecondsKey(),
                            preferencesManager.get(PreferencesManager.Keys.claimSecondsKey(), 0) + 1)
                } else {
                    preferencesManager.put(
                            PreferencesManager.Keys.claimMinutesKey(),
                            preferencesManager.get(PreferencesManager.Keys.claimMinutesKey(), 0) + 1)
                    preferencesManager.put(PreferencesManager.Keys.claimSecondsKey(), 0)
                }
            } else {
                sendBroadcast(Intent(applicationContext, ClaimTimerFinishReceiver::class.java))
                stopClaiming()
            }
        }
    }

    private fun startClaiming() {
        setClaiming(true)
        // A delay of 0 runs the first tick at once, then one every 1000 ms on the Timer's own
        // thread.
        timer.schedule(ClaimTimerTask(), 0, 1000)
    }

    private fun stopClaiming() {
        setClaiming(false)
        // Cancelling discards every task scheduled on this Timer.
        timer.cancel()
        stopSelf()
    }
}

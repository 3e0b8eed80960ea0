/*
 * Robolectric tests of ClaimService. Each test seeds the stored claim minutes and seconds, starts
 * the service, and then checks self-stopping, the connection check, the finish toast or timer
 * cancellation.
 */
package com.talrifen.amazongifts.cardsforamazon.core.services

import android.net.ConnectivityManager
import android.os.Looper
import com.talrifen.amazongifts.cardsforamazon.core.utils.PreferencesManager
import com.talrifen.amazongifts.cardsforamazon.core.utils.PreferencesManager.Keys
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClaimServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesManager(context)

    /**
     * Preferences are written before create, so the service sees the seeded time from its first
     * start command.
     */
    private fun start(minutes: Int, seconds: Int): ClaimService {
        preferences.put(Keys.claimMinutesKey(), minutes)
        preferences.put(Keys.claimSecondsKey(), seconds)
        return Robolectric.buildService(ClaimService::class.java).create().startCommand(0, 1).get()
    }

    @Test
    fun lastTicksReachThirtyMinutesThenTellReceiverAndStop() {
        val service = start(29, 59)
        // Polls at most 50 times at 100 ms, about five seconds, until the service reports it is no
        // longer claiming.
        repeat(50) { if (ClaimService.isClaiming()) Thread.sleep(100) }
        // Starting from 29:59, the stored minutes must have reached 30 by the time claiming ends.
        assertEquals(30, preferences.get(Keys.claimMinutesKey(), 0))
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Running pending main-looper work delivers the finish broadcast, so the receiver's toast
        // exists before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun startWithThirtyStoredMinutesStops() {
        // A stored time already at 30 minutes makes the service stop itself right away.
        assertTrue(shadowOf(start(30, 0)).isStoppedBySelf)
    }

    @Test
    fun startWithoutConnectionDoesNotClaim() {
        // With no active network, ConnectionChecker reports the device as disconnected.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val service = start(0, 0)
        assertFalse(ClaimService.isClaiming())
        // Without a connection, the service neither claims nor stops itself.
        assertFalse(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun destroyCancelsTimer() {
        start(0, 0).onDestroy()
        // Waiting 1.5 s after destroy lets a live timer tick; a cancelled one leaves the stored
        // seconds below 2.
        Thread.sleep(1500)
        assertTrue(preferences.get(Keys.claimSecondsKey(), 0) < 2)
    }
}

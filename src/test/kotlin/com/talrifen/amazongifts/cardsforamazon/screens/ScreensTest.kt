/*
 * Robolectric tests of the screen flow: MainActivity starting ClaimService and opening
 * GiftCardsActivity, the gift card list and its dialog, and both back paths returning to
 * MainActivity.
 */
package com.talrifen.amazongifts.cardsforamazon.screens

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talrifen.amazongifts.cardsforamazon.R
import com.talrifen.amazongifts.cardsforamazon.core.services.ClaimService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun launcherStartsClaimServiceAndOpensGiftCards() {
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        // The first recorded service intent must target ClaimService, which holds only while no
        // claim is running.
        assertEquals(ClaimService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        // The content frame's only child is the button that MainActivity set as its view.
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        assertEquals(GiftCardsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun giftCardsShowTitleAndSixCardsAndOpenDialogWithPoints() {
        val activity = Robolectric.setupActivity(GiftCardsActivity::class.java)
        assertEquals("Gift Cards", activity.findViewById<TextView>(R.id.toolbarText).text)
        val recycler = activity.findViewById<RecyclerView>(R.id.giftCardsRecycler)
        // All six cards must be laid out as recycler children.
        assertEquals(6, recycler.childCount)
        recycler.getChildAt(3).performClick()
        // Idling the main looper runs the pending fragment transaction, so the dialog fragment is
        // added before lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's root holds the card image at index 0 and the points text at index 1.
        val dialog = activity.supportFragmentManager.findFragmentByTag("giftCard")!!.view as ViewGroup
        // The fourth card, at index 3, must show 36000 points.
        assertEquals("36000 points", (dialog.getChildAt(1) as TextView).text)
    }

    @Test
    fun backButtonAndSystemBackOpenMainAndFinish() {
        // Runs the same checks for the toolbar back view and for system back, each on a fresh
        // activity so that earlier starts do not interfere.
        listOf<(GiftCardsActivity) -> Unit>({ it.findViewById<View>(R.id.back).performClick() }, { it.onBackPressed() }).forEach { back ->
            val activity = Robolectric.setupActivity(GiftCardsActivity::class.java)
            back(activity)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            // The flags are compared exactly, so both must be set and no other flag may be.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
            // Besides opening MainActivity, each back path must also finish the gift cards screen.
            assertTrue(activity.isFinishing)
        }
    }
}

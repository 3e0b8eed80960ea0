/*
 * Launch screen that starts the claim service unless a claim is already running, then shows a
 * single button that opens the gift cards screen.
 */
package com.talrifen.amazongifts.cardsforamazon.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.talrifen.amazongifts.cardsforamazon.core.services.ClaimService

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipping the start while claiming avoids sending the running service a second start
        // command.
        if (!ClaimService.isClaiming()) {
            startService(Intent(this, ClaimService::class.java))
        }
        setContentView(Button(this).apply {
            text = "Gift Cards"
            setOnClickListener { startActivity(Intent(context, GiftCardsActivity::class.java)) }
        })
    }
}

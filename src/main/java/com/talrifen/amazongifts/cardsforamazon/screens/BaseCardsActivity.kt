/*
 * Gives screens shared helpers: binding views, an overridable data hook, loading the banner ad and
 * creating gift card dialogs.
 */
package com.talrifen.amazongifts.cardsforamazon.screens

import android.support.v4.app.FragmentActivity
import butterknife.ButterKnife
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.talrifen.amazongifts.cardsforamazon.R

open class BaseCardsActivity : FragmentActivity() {

    fun initViews() {
        // Call after setContentView so that the views to bind exist.
        ButterKnife.bind(this)
    }

    open fun initData() {}

    fun loadBannerAd() {
        // The content view must contain an AdView with id adView.
        findViewById<AdView>(R.id.adView).loadAd(AdRequest())
    }

    fun giftCardDialog() = GiftCardDialog()
}

/*
 * Shows a gift card image above its point count in a dialog. show stores both values as fragment
 * arguments before showing the dialog, and onCreateView reads them back.
 */
package com.talrifen.amazongifts.cardsforamazon.screens

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class GiftCardDialog : DialogFragment() {

    fun show(manager: FragmentManager, card: Int, points: Int) {
        // Arguments survive fragment recreation, unlike fields, so the view can be rebuilt from
        // them.
        arguments = Bundle().apply { putInt("card", card); putInt("points", points) }
        show(manager, "giftCard")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // The card value is used directly as a drawable resource id.
        addView(ImageView(context).apply { setImageResource(arguments!!.getInt("card")) })
        addView(TextView(context).apply { text = "${arguments!!.getInt("points")} points" })
    }
}

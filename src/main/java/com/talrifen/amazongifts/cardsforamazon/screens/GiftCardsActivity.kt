/*
 * Shows six gift card images in a two-column grid and opens a dialog for the tapped card. onCreate
 * sets the layout, calls initViews and initData, fills the RecyclerView through the inner adapter
 * and loads a banner ad. Each bound item gets a click listener that maps the card's drawable id to
 * a number and passes both values to giftCardDialog().show. Both the toolbar back button and the
 * system back key start MainActivity with clearing flags and finish this screen.
 */
package com.talrifen.amazongifts.cardsforamazon.screens

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.talrifen.amazongifts.cardsforamazon.R

class GiftCardsActivity : BaseCardsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.giftcards_activity)

        initViews()
        initData()
        setupRecycler()
        findViewById<TextView>(R.id.toolbarText).text  = "Gift Cards"
        loadBannerAd()
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.giftCardsRecycler).setHasFixedSize(true)
        // A span count of 2 lays the six cards out in three rows of two.
        val gridLayoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.giftCardsRecycler).setLayoutManager(gridLayoutManager)

        // Array order is display order, because onBindViewHolder indexes this array by adapter
        // position.
        val cards = arrayOf(R.drawable.card_25,
                R.drawable.card_50,
                R.drawable.card_75,
                R.drawable.card_100,
                R.drawable.card_150,
                R.drawable.card_200)

        findViewById<RecyclerView>(R.id.giftCardsRecycler).setAdapter(GiftCardsAdapter(cards))
        findViewById<RecyclerView>(R.id.giftCardsRecycler).getAdapter().notifyDataSetChanged()
    }

    /**
     * The adapter is inner so it can reach the activity's resources, its fragment manager and
     * giftCardDialog.
     */
    inner class GiftCardsAdapter(private val cards: Array<Int>) : RecyclerView.Adapter<GiftCardsAdapter.CardViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false for attachToRoot leaves it to RecyclerView to add the view to the
            // parent.
            return CardViewHolder(layoutInflater.inflate(R.layout.scroll_item, parent, false))
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {

            // The holder keeps no view references, so the ImageView is looked up again on every
            // bind.
            holder.itemView.findViewById<ImageView>(R.id.cardImage).setImageDrawable(resources.getDrawable(cards[position]))

            holder.itemView.findViewById<ImageView>(R.id.cardImage).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Example: tapping card_100 passes 36000, and any drawable not listed falls
                    // back to 12000, the card_25 value. The position used is the one captured at
                    // bind time.
                    giftCardDialog().show(getSupportFragmentManager(), cards[position], when (cards[position]) {
                        R.drawable.card_25 -> 12000
                        R.drawable.card_50 -> 20000
                        R.drawable.card_75 -> 28000
                        R.drawable.card_100 -> 36000
                        R.drawable.card_150 -> 48000
                        R.drawable.card_200 -> 60000

                        else -> 12000
                    })
                }
            })

        }

        override fun getItemCount(): Int {
            // The count follows the array passed in, six items here.
            return cards.size
        }

        inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }

    /**
     * ButterKnife calls this for clicks on the R.id.back view once views are bound.
     */
    @OnClick(R.id.back)
    fun back(view: View) {
        // MainActivity is started and this screen finished.
        startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    override fun onBackPressed() {
        // The navigation matches back(), so the system back key does not just pop this activity.
        startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }


}

/*
 * Stores integers in the private "preferences" file. get falls back to the given default, and put
 * uses apply, which updates memory at once and disk asynchronously.
 */
package com.talrifen.amazongifts.cardsforamazon.core.utils

import android.content.Context

class PreferencesManager(context: Context) {

    private val preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    fun get(key: String, default: Int) = preferences.getInt(key, default)

    fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    object Keys {
        fun claimMinutesKey() = "claimMinutes"

        fun claimSecondsKey() = "claimSeconds"
    }
}

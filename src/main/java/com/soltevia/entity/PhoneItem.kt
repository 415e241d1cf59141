/*
 * Holds one JSON entry of title and iconUrl strings, nested inside ZujiItem.
 */
package com.soltevia.entity

import com.google.gson.annotations.SerializedName

data class PhoneItem(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("iconUrl") val iconUrl: String,
)

/*
 * Holds one JSON entry pairing an id string with a url string.
 */
package com.soltevia.entity

import com.google.gson.annotations.SerializedName

data class AlipayUrl(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("url") val url: String,
)

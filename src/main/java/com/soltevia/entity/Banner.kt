/*
 * Holds one JSON banner entry: an alipayUrlId string and an iconUrl string.
 */
package com.soltevia.entity

import com.google.gson.annotations.SerializedName

data class Banner(
    @field:SerializedName("alipayUrlId") val alipayUrlId: String,
    @field:SerializedName("iconUrl") val iconUrl: String,
)

/*
 * Holds one JSON zuji item: its id, title and icon, an alipayUrlId string, and nested PhoneItem
 * entries.
 */
package com.soltevia.entity

import com.google.gson.annotations.SerializedName

data class ZujiItem(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("iconUrl") val iconUrl: String,
    @field:SerializedName("alipayUrlId") val alipayUrlId: String,
    @field:SerializedName("phoneItems") val phoneItems: Array<PhoneItem>,
)

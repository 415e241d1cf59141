/*
 * Top-level Gson object that holds the banner, zuji item and alipay URL arrays.
 */
package com.soltevia.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RootData(
    @field:SerializedName("banners") val banners: Array<Banner>,
    @field:SerializedName("zujiItems") val zujiItems: Array<ZujiItem>,
    @field:SerializedName("alipayUrls") val alipayUrls: Array<AlipayUrl>,
)

/*
 * Holds product lists for four VIP pages, plus single close-page and back products and optional
 * avatar products, and picks one page's list from a stored preference.
 */
package com.tellevo.videomake.models

import app.prefs.AppPreferences
import app.prefs.getNewUserPurchaseType2
import java.io.Serializable

data class ProductConfig(
    var currentConfig: String,
    var currentConfig2: String,
    var currentConfig3: String,
    var VIPpage1: MutableList<Product> ,
    var VIPpage2: MutableList<Product> ,
    var VIPpage3: MutableList<Product> ,
    var VIPpage4: MutableList<Product>,
    var CloseVIPageProduct: Product?=null,
    var VIPBackProductPro: Product?=null,
    var AvatarProducts: MutableList<Product>?=null,
) : Serializable {
    fun getCurrentProductList() : MutableList<Product> {
        // Reads the preference once per comparison; any value other than VIPpage2, VIPpage3 or
        // VIPpage4 returns VIPpage1, including unknown strings.
        return if (AppPreferences.getNewUserPurchaseType2() == "VIPpage1") VIPpage1
        else if (AppPreferences.getNewUserPurchaseType2() == "VIPpage2") VIPpage2
        else if (AppPreferences.getNewUserPurchaseType2() == "VIPpage3") VIPpage3
        else if (AppPreferences.getNewUserPurchaseType2() == "VIPpage4") VIPpage4
        else VIPpage1
    }

}

/*
 * Finds a lowercase two-letter country code for the device. It tries the SIM country first. Then,
 * for CDMA phones, it reads a system property's leading digits, and for other phones it uses the
 * network country. Next it tries the first configured locale and finally falls back to "us".
 * countryCodes maps six codes to small integer ids. toCountryId and getSupportedCountry use that
 * map and fall back to id 2 or "us" for codes it does not list.
 */
package app.media

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale

object CountryDetector {
    val countryCodes: Map<String, Int> = mapOf(
        "cn" to 1,
        "us" to 2,
        "jp" to 3,
        "kr" to 4,
        "tw" to 5,
        "hk" to 6
    )

    /**
     * Reads a system property through reflection. A value shorter than three characters gives
     * "US", and a listed three-digit prefix gives an uppercase code. An unlisted prefix gives
     * null, and so does any exception, such as a missing class or a non-numeric prefix.
     */
    fun getCountryFromSystemProperty(): String? {
        try {
            val spClass = Class.forName("android.os.SystemProperties")
            val spMethodGet = spClass.getMethod("get", String::class.java)
            val plmn = spMethodGet.invoke(spClass, "ro.cdma.home.operator.numeric") as String
            if (plmn.length < 3) {
                return "US"
            }
            // Only the first three digits are matched; for example "310260" becomes 310, which
            // gives "US".
            val mcc = plmn.substring(0, 3)
            when (Integer.parseInt(mcc)) {
                204 -> return "NL"
                232 -> return "AT"
                247 -> return "LV"
                255 -> return "UA"
                262 -> return "DE"
                283 -> return "AM"
                310, 311, 312, 316 -> return "US"
                330 -> return "PR"
                414 -> return "MM"
                434 -> return "UZ"
                450 -> return "KR"
                455 -> return "MO"
                460 -> return "CN"
                619 -> return "SL"
                634 -> return "SD"
            }
        } catch (e: Exception) {
        }
        return null
    }


    /**
     * The lookup ignores case: "JP" gives 3, while an unlisted code such as "de" gives the default
     * 2.
     */
    fun toCountryId(countryCode: String): Int {
        val countryId: Int? = countryCodes[countryCode.lowercase()]
        return if (countryId != null) {
            countryId
        } else {
            2
        }
    }

    /**
     * The result is always lowercase, because detectCountry lowercases every code it returns; an
     * unlisted country such as "fr" becomes "us".
     */
    fun getSupportedCountry(context: Context): String {
        val country = detectCountry(context)
        return if (countryCodes[country.lowercase()] != null) {
            country
        } else {
            "us"
        }
    }

    fun detectCountry(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var isoCountryCode = tm.simCountryIso
        if (isoCountryCode != null && isoCountryCode.length == 2) {
            return isoCountryCode.lowercase(Locale.getDefault())
        }
        // Reached only when the SIM country is missing or not two characters long.
        isoCountryCode = if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
            getCountryFromSystemProperty()
        } else {
            tm.networkCountryIso
        }
        if (isoCountryCode != null && isoCountryCode.length == 2) {
            return isoCountryCode.lowercase(Locale.getDefault())
        }
        // API 24 and later expose a locale list, so the first entry is used there; older versions
        // use the single locale field.
        isoCountryCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0].country
        } else {
            context.resources.configuration.locale.country
        }
        if (isoCountryCode != null && isoCountryCode.length == 2) {
            return isoCountryCode.lowercase(Locale.getDefault())
        }
        return "us"
    }
}

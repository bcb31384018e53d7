/*
 * Each function or property here only forwards to the accessor of the matching name on
 * BaseSharedPreference, or returns AppPreferences itself, adding no checks or state of its own.
 */
package app.prefs

/*
 * The getter and setter forms in which callers use the accessors of PreferenceAccessors.kt
 * (getX2() reads x, setX(v) writes x).
 */
fun BaseSharedPreference.setAvatarGroup(value: Int) { avatarGroup = value }
fun BaseSharedPreference.setCountryCode(value: Int) { countryCode = value }
fun BaseSharedPreference.setCountryCodeName(value: String) { countryCodeName = value }
fun BaseSharedPreference.setLanguageCountryCode(value: String) { languageCountryCode = value }
fun BaseSharedPreference.setFirstLaunch(value: Boolean) { firstLaunch = value }
fun BaseSharedPreference.setAndroidId(value: String) { androidId = value }
/**
 * getIsVip2 and the isVip2 property and call below all read the same isVip value.
 */
fun BaseSharedPreference.getIsVip2() = isVip
fun BaseSharedPreference.setAlreadyAgreeTerms(value: Boolean) { alreadyAgreeTerms = value }
fun BaseSharedPreference.getNewUserPurchaseType2() = newUserPurchaseType
fun BaseSharedPreference.setAvatarFromCamera(value: Boolean) { avatarFromCamera = value }
fun BaseSharedPreference.setCurrentChangeFaceAvatarPath(value: String) { currentChangeFaceAvatarPath = value }
/**
 * Three forms of one read: a property, a call and a plain function taking the preferences; the
 * JvmName values give the two functions distinct JVM names.
 */
val BaseSharedPreference.isLogin2 get() = isLogin
@JvmName("isLogin2Call") fun BaseSharedPreference.isLogin2() = isLogin
@JvmName("isLogin2Of") fun isLogin2(preferences: BaseSharedPreference) = preferences.isLogin
fun BaseSharedPreference.setIsLogin(value: Boolean) { isLogin = value }
fun BaseSharedPreference.setIsVip(value: Boolean) { isVip = value }
/**
 * Returns AppPreferences itself, so sharedInstance.x and AppPreferences.x read the same value.
 */
val AppPreferences.sharedInstance get() = this
val BaseSharedPreference.isVip2 get() = isVip
@JvmName("isVip2Call") fun BaseSharedPreference.isVip2() = isVip
/**
 * Read-only aliases named after the accessor with a suffix; below, yuisin12 reads yuisin1 and
 * yuisin22 reads yuisin2.
 */
val BaseSharedPreference.orderId2 get() = orderId
fun BaseSharedPreference.setOrderId(value: String) { orderId = value }
fun BaseSharedPreference.setFromWhere(value: String) { fromWhere = value }
fun BaseSharedPreference.setProductPrice(value: String) { productPrice = value }
fun BaseSharedPreference.setStartPurchaseUserLevel(value: Int) { startPurchaseUserLevel = value }
fun BaseSharedPreference.setNeedShowSuggestVipEntrance(value: Boolean) { needShowSuggestVipEntrance = value }
fun BaseSharedPreference.setVipClickUrl(value: String) { vipClickUrl = value }
val BaseSharedPreference.countryVipUrl2 get() = countryVipUrl
val BaseSharedPreference.userResultPath2 get() = userResultPath
val BaseSharedPreference.yuisin3 get() = yuisin
val BaseSharedPreference.yuisin12 get() = yuisin1
val BaseSharedPreference.yuisin22 get() = yuisin2
/**
 * Kotlin callers write getAndroidId() and the like; from Java these are reached under their
 * JvmName, ending in Call.
 */
@JvmName("getAndroidIdCall") fun BaseSharedPreference.getAndroidId() = androidId
@JvmName("getUIdCall") fun BaseSharedPreference.getUId() = uId
@JvmName("getTDidCall") fun BaseSharedPreference.getTDid() = tdid
@JvmName("getCountryCodeCall") fun BaseSharedPreference.getCountryCode() = countryCode
@JvmName("getAccountIdCall") fun BaseSharedPreference.getAccountId() = accountId

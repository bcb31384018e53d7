package app.prefs

/*
 * The getter and setter forms in which callers use the accessors of PreferenceAccessors.kt
 * (getX2() reads x, setX(v) writes x).
 */
fun BaseSharedPreference.getAvatarGroup2() = avatarGroup
fun BaseSharedPreference.setAvatarGroup(value: Int) { avatarGroup = value }
fun BaseSharedPreference.setCountryCode(value: Int) { countryCode = value }
fun BaseSharedPreference.getCountryCodeName2() = countryCodeName
fun BaseSharedPreference.setCountryCodeName(value: String) { countryCodeName = value }
fun BaseSharedPreference.setLanguageCountryCode(value: String) { languageCountryCode = value }
fun BaseSharedPreference.getFirstLaunch2() = firstLaunch
fun BaseSharedPreference.setFirstLaunch(value: Boolean) { firstLaunch = value }
fun BaseSharedPreference.getAndroidId2() = androidId
fun BaseSharedPreference.setAndroidId(value: String) { androidId = value }
fun BaseSharedPreference.getIsVip2() = isVip
fun BaseSharedPreference.getMaterialName2() = materialName
fun BaseSharedPreference.getTdid2() = tdid
fun BaseSharedPreference.getUId2() = uId
fun BaseSharedPreference.setAlreadyAgreeTerms(value: Boolean) { alreadyAgreeTerms = value }
fun BaseSharedPreference.getCountryCode2() = countryCode
fun BaseSharedPreference.getNewUserPurchaseType2() = newUserPurchaseType
fun BaseSharedPreference.setAvatarFromCamera(value: Boolean) { avatarFromCamera = value }
fun BaseSharedPreference.getCurrentChangeFaceAvatarPath2() = currentChangeFaceAvatarPath
fun BaseSharedPreference.setCurrentChangeFaceAvatarPath(value: String) { currentChangeFaceAvatarPath = value }

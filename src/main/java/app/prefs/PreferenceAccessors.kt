/*
 * Declares named preference values as extension properties on BaseSharedPreference, each delegated
 * with `by` to an Observable*Pref object built from a key string and a default value. Reading or
 * assigning a property calls that delegate's getValue or setValue, which receives the
 * BaseSharedPreference instance as its receiver. Each property here is a top-level extension
 * property, so Kotlin creates its delegate once and shares it across every receiver; anything that
 * differs per instance has to come through the receiver. Each property's type comes from the
 * delegate kind (Long, Boolean, Int, String or string set) and its default.
 */
package app.prefs

/**
 * The key string, not the property name, is what reaches the delegate, so renaming a property here
 * leaves its key unchanged, while editing the string points the property at a different key.
 */
var BaseSharedPreference.launchTime by ObservableLongPref("launchTime", 0L)

var BaseSharedPreference.alreadyLogFirstLaunch by ObservableBooleanPref(
    "alreadyLogFirstLaunch",
    false
)

var BaseSharedPreference.isVip by ObservableBooleanPref("isVip", false)
var BaseSharedPreference.purchaseUserLevel by ObservableIntPref("purchaseUserLevel", 0)
var BaseSharedPreference.startPurchaseUserLevel by ObservableIntPref("startPurchaseUserLevel", 0)
var BaseSharedPreference.alreadyInitialPurchaseLevel by ObservableBooleanPref(
    "alreadyInitialPurchaseLevel",
    false
)
var BaseSharedPreference.alreadyClosePurchaseInterfaceCount by ObservableIntPref(
    "alreadyClosePurchaseInterfaceCount",
    0
)

var BaseSharedPreference.showSwipeUpGuide by ObservableBooleanPref(
    "showSwipeUpGuide",
    false
)

var BaseSharedPreference.showReplaceGuide by ObservableBooleanPref("showReplaceGuide", false)
var BaseSharedPreference.showTapGuide by ObservableBooleanPref("showTapGuide", false)
var BaseSharedPreference.autoClearCache by ObservableBooleanPref("autoClearCache", false)

/**
 * The key "faces" differs from the property name. The LinkedHashSet default is one instance, built
 * when this delegate is created, and it keeps insertion order.
 */
var BaseSharedPreference.facesPath by ObservableStringSetPref("faces", LinkedHashSet())
/**
 * Defaults to the text "[]" rather than an empty string. The same holds for the other list-like
 * string properties below, such as lastFaceCategories, alreadySuggestModel and readedJobIds.
 */
var BaseSharedPreference.searchHistoryNames by ObservableStringPref(
    "searchHistoryNames",
    "[]"
)

var BaseSharedPreference.oldPurchaseToken by ObservableStringPref("oldPurchaseToken", "")
var BaseSharedPreference.avatar by ObservableStringPref("avatar", "")
var BaseSharedPreference.name by ObservableStringPref("name", "")
var BaseSharedPreference.openId by ObservableStringPref("openId", "")
/**
 * The key is "Uid" with a capital U, which differs from the property name uId, so any code reading
 * this key directly must use "Uid".
 */
var BaseSharedPreference.uId by ObservableStringPref("Uid", "")
var BaseSharedPreference.orderId by ObservableStringPref("orderId", "")
var BaseSharedPreference.productId by ObservableStringPref("productId", "")
var BaseSharedPreference.productPrice by ObservableStringPref("productPrice", "")
var BaseSharedPreference.accountId by ObservableStringPref("accountId", "")

var BaseSharedPreference.isLogin by ObservableBooleanPref("isLogin", false)
/**
 * Defaults to "{}" rather than an empty string, unlike the plain text properties above it.
 */
var BaseSharedPreference.loginInfo by ObservableStringPref("loginInfo", "{}")

var BaseSharedPreference.currentChangeFaceAvatarPath by ObservableStringPref(
    "currentChangeFaceAvatarPath",
    ""
)

var BaseSharedPreference.alreadyAgreeTerms by ObservableBooleanPref("alreadyAgreeTerms", false)
var BaseSharedPreference.snapselfieDialogShow by ObservableBooleanPref("snapselfieDialogShow", false)
/**
 * Unlike most boolean flags in this file, this one defaults to true, so it reads true until
 * something assigns false.
 */
var BaseSharedPreference.avatarFromCamera by ObservableBooleanPref("avatarFromCamera", true)
/**
 * The default 1 is passed to a Long delegate, so the property reads 1 until it is assigned, not 0
 * like launchTime.
 */
var BaseSharedPreference.countDown by ObservableLongPref("countDown", 1)

var BaseSharedPreference.changeFaceTaskRecord by ObservableStringPref(
    "changeFaceTaskRecord",
    ""
)

var BaseSharedPreference.animeAITaskRecord by ObservableStringPref(
    "animeAITaskRecord",
    ""
)

var BaseSharedPreference.lastFaceCategories by ObservableStringPref(
    "lastFaceCategories",
    "[]"
)

var BaseSharedPreference.lastFxCategories by ObservableStringPref(
    "lastFxCategories",
    "[]"
)

var BaseSharedPreference.lastPicFaceCategories by ObservableStringPref(
    "lastPicFaceCategories",
    "[]"
)

var BaseSharedPreference.lastSlideCategories by ObservableStringPref(
    "lastSlideCategories",
    "[]"
)

var BaseSharedPreference.showFirstVIPPage by ObservableBooleanPref("showFirstVIPPage", false)

var BaseSharedPreference.fromWhere by ObservableStringPref("fromWhere", "")

var BaseSharedPreference.videoName by ObservableStringPref("videoName", "")
var BaseSharedPreference.videoType by ObservableStringPref("videoType", "")

var BaseSharedPreference.showKeyFrameGuide by ObservableBooleanPref(
    "showKeyFrameGuide",
    false
)

var BaseSharedPreference.extractNameCount by ObservableIntPref(
    "extractNameCount",
    0
)

var BaseSharedPreference.showReplaceTextTip by ObservableBooleanPref(
    "showReplaceTextTip",
    false
)

var BaseSharedPreference.showSaveGuide by ObservableBooleanPref("showSaveGuide", false)
var BaseSharedPreference.showEditorChoiceGuide by ObservableBooleanPref(
    "showEditorChoiceGuide",
    false
)

var BaseSharedPreference.needCheckTextContent by ObservableBooleanPref(
    "needCheckTextContent",
    true
)

/**
 * The key "needCheckSlidesImageContent" is longer than the property name. Like
 * needCheckTextContent, this flag defaults to true.
 */
var BaseSharedPreference.needCheckSlidesImage by ObservableBooleanPref(
    "needCheckSlidesImageContent",
    true
)

var BaseSharedPreference.firstLaunch by ObservableBooleanPref(
    "firstLaunch",
    false
)


var BaseSharedPreference.yuisin by ObservableIntPref("yuisin", 0)
var BaseSharedPreference.yuisin1 by ObservableIntPref("yuisin1", 0)
var BaseSharedPreference.yuisin2 by ObservableIntPref("yuisin2", 0)

var BaseSharedPreference.showWarningCategoryToast by ObservableBooleanPref("showWarningCategoryToast", false)

/**
 * These three scores default to -1 rather than 0, so a score of 0 that has been assigned differs
 * from the default. The same holds for rateUsDetailPageScore and rateUsSaveWorkScore.
 */
var BaseSharedPreference.rateUsHomePageScore by ObservableLongPref("rateUsHomePageScore", -1)
var BaseSharedPreference.rateUsDetailPageScore by ObservableLongPref("rateUsDetailPageScore", -1)
var BaseSharedPreference.rateUsSaveWorkScore by ObservableLongPref("rateUsSaveWorkScore", -1)

/**
 * Defaults to 1, not 0, so reading this count before any assignment gives one.
 */
var BaseSharedPreference.imageFaceMaxConcurrence by ObservableIntPref("imageFaceMaxConcurrence", 1)

var BaseSharedPreference.tdid by ObservableStringPref("tdid", "")

var BaseSharedPreference.lastShowSuggestPurchaseTime by ObservableLongPref("lastShowSuggestPurchaseTime", 0L)
var BaseSharedPreference.needShowSuggestVipEntrance by ObservableBooleanPref("needShowSuggestVipEntrance", false)

var BaseSharedPreference.shareFunctionWork by ObservableBooleanPref("shareFunctionWork", true)
var BaseSharedPreference.isFirstChangeFace by ObservableBooleanPref("isFirstChangeFace", true)

/**
 * Both ownShareTimes and rewardShareCount start at 2 rather than 0.
 */
var BaseSharedPreference.ownShareTimes by ObservableIntPref("ownShareTimes", 2)
var BaseSharedPreference.rewardShareCount by ObservableIntPref("rewardShareCount", 2)
/**
 * The default is the three-character string given here, not an empty string.
 */
var BaseSharedPreference.dayInform by ObservableStringPref("dayInform", "111")
var BaseSharedPreference.ntpTime by ObservableLongPref("ntpTime", 0L)
var BaseSharedPreference.userPurchaseType by ObservableStringPref("userPurchaseType", "")
var BaseSharedPreference.newUserPurchaseType by ObservableStringPref("newUserPurchaseType", "")

var BaseSharedPreference.materialName by ObservableStringPref("materialName", "")

var BaseSharedPreference.alreadyShowInduceDialog by ObservableBooleanPref("alreadyShowInduceDialog", false)

var BaseSharedPreference.vipClickUrl by ObservableStringPref("vipClickUrl", "")

var BaseSharedPreference.isInitAlarm by ObservableBooleanPref("isInitAlarm", false)

/**
 * The key string "andoridId" differs in spelling from the property name androidId, and only the
 * key string reaches the delegate. Its default is a fixed non-empty string, so an unset value does
 * not read as empty.
 */
var BaseSharedPreference.androidId by ObservableStringPref("andoridId", "AAAAABBBBB")
var BaseSharedPreference.countryCode by ObservableIntPref("countryCode", 0)
var BaseSharedPreference.countryCodeName by ObservableStringPref("countryCodeName", "")

var BaseSharedPreference.countryVipUrl by ObservableStringPref("countryVipUrl", "")
var BaseSharedPreference.languageCountryCode by ObservableStringPref("languageCountryCode", "")
var BaseSharedPreference.openGuidePage by ObservableBooleanPref("openGuidePage", false)

var BaseSharedPreference.purchaseButtonStyle by ObservableIntPref("purchaseButtonStyle", 0)
var BaseSharedPreference.threeDayTrialLimitedOfferSupport by ObservableBooleanPref("threeDayTrialLimitedOfferSupport", false)
var BaseSharedPreference.userWorkUploadConfirm by ObservableBooleanPref("userWorkUploadConfirm", false)
var BaseSharedPreference.showDoubleClickGuide by ObservableBooleanPref("showDoubleClickGuide", false)

var BaseSharedPreference.purchaseAvatarState by ObservableIntPref("purchaseAvatarState", 0)

var BaseSharedPreference.showInpaintGuide by ObservableBooleanPref("showInpaintGuide", false)
var BaseSharedPreference.showSelectGuide by ObservableBooleanPref("showSelectGuide", false)
var BaseSharedPreference.showAvatarVideoGuide by ObservableBooleanPref("showAvatarVideoGuide", false)
var BaseSharedPreference.avatarPacketId by ObservableStringPref("avatarPacketId",
    ""
)
var BaseSharedPreference.popupCover by ObservableStringPref("popupCover",
    ""
)
/**
 * Defaults to -1, outside the non-negative range that a count or index would take, so a group that
 * has never been assigned differs from group 0.
 */
var BaseSharedPreference.avatarGroup by ObservableIntPref("avatarGroup",
    -1
)

var BaseSharedPreference.alreadySuggestModel by ObservableStringPref("alreadySuggestModel", "[]")
var BaseSharedPreference.alreadyDoneModel by ObservableStringPref("alreadyDoneModel", "[]")

/**
 * The property suggestTime uses the key "suggestDay"; the two names differ, and it holds a Long
 * defaulting to 0.
 */
var BaseSharedPreference.suggestTime by ObservableLongPref("suggestDay", 0)
var BaseSharedPreference.dontSuggestToady by ObservableBooleanPref("dontSuggestToady", false)
var BaseSharedPreference.dontSuggestForever by ObservableBooleanPref("dontSuggestForever", false)

var BaseSharedPreference.openAppTime by ObservableIntPref("openAppTime", 0)
var BaseSharedPreference.userResultPath by ObservableStringPref("userResultPath", "")

var BaseSharedPreference.recommendPosition by ObservableIntPref("recommendPosition", 0)

/**
 * Defaults to -1, so an id of 0 that has been assigned differs from the default.
 */
var BaseSharedPreference.alreadyShowPrivacyId by ObservableIntPref("alreadyShowPrivacyId", -1)

var BaseSharedPreference.readedJobIds by ObservableStringPref("readedJobIds", "[]")

/** 是否展示AI头像说明弹框 */
var BaseSharedPreference.showAIProfileGuide by ObservableBooleanPref(
    "showAIProfileGuide",
    false
)

var BaseSharedPreference.purchaseSingleProductState by ObservableIntPref(
    "purchaseSingleProductState", 0
)

var BaseSharedPreference.alreadyInstallDefaultTemplate by ObservableBooleanPref("alreadyInstallDefaultTemplate", false)
var BaseSharedPreference.alreadyTakeMedia by ObservableBooleanPref("alreadyTakeMedia", false)

var BaseSharedPreference.popVIPTime by ObservableLongPref("popVIPTime", 0)
/**
 * The explicit Boolean type here must match what the boolean delegate supplies; the other
 * properties leave their type to inference from the delegate.
 */
var BaseSharedPreference.clearTaskOnce: Boolean by ObservableBooleanPref("clearTaskOnce", false)

/**
 * Defaults to an empty string, like the other text values such as openId and accountId.
 */
var BaseSharedPreference.token by ObservableStringPref("token", "")

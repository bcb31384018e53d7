package wechat

/** WeChat Open Platform settings. The tree holds no app id: this one is a placeholder. */
object Configs {
    const val APP_ID = "wx0000000000000000"
}

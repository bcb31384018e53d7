package com.tellevo.videomake.network

import app.prefs.AppPreferences
import com.tellevo.videomake.models.WXRequestOrderModel
import io.reactivex.rxjava3.core.Observable

// 创建支付订单
fun TellevoApi.createPaymentOrderWithLogin(request: PaymentOrderRequest): Observable<PaymentOrderResponse> {
    // Success here is errno 200; 401 clears the login flag before failing, so later reads of
    // AppPreferences.isLogin treat the user as logged out.
    return createPaymentOrder(request)
        .flatMap { response ->
            if (response.errno == 200) {
                Observable.just(response.data)
            } else if (response.errno == 401) {
                // 处理登录错误
                AppPreferences.isLogin = false
                Observable.error(Exception("需要重新登录"))
            } else {
                Observable.error(Exception(response.message))
            }
        }
}

// 微信支付订单
fun TellevoApi.orderWithLogin(map: Map<String, Any>): Observable<WXRequestOrderModel> {
    // This endpoint uses different codes: errno 0 is success and 501 means the login expired.
    return order(AppPreferences.getUId(), map)
        .flatMap { response ->
            if (response.errno == 0) {
                Observable.just(response.data)
            } else if (response.errno == 501) {
                // 处理登录错误
                AppPreferences.isLogin = false
                Observable.error(Exception("需要重新登录"))
            } else {
                Observable.error(Exception(response.message))
            }
        }
}

package app.analytics

import com.tellevo.videomake.models.WXRequestOrderModel

/** Events of the login and purchase steps, logged through AnalyticsTracker. */
object EventHelper {

    /** Login was tapped before the user agreement was ticked. */
    fun logAgreementRequired() {
        AnalyticsTracker.logEvent("AgreementRequired")
    }

    /** A purchase was started without a login. */
    fun logLoginRequired() {
        AnalyticsTracker.logEvent("LoginRequired")
    }

    /** An order was created on the server for WeChat Pay. */
    fun logOrder(order: WXRequestOrderModel) {
        AnalyticsTracker.logEvent("Order", mapOf("OrderId" to order.order_id, "PrepayId" to order.prepayid))
    }
}

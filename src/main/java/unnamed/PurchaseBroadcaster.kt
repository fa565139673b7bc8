package unnamed

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcast

/**
 * The purchase-state broadcast of NetworkUtils (which can't be built), in a class of its own.
 */
object PurchaseBroadcaster {
        @JvmStatic
        fun broadcastPurchaseState(context: Context, pStatus: Int, pPrice: Float, pCurrency: String?, pSubId: String?, pOrderId: String?, pOriginalJson: String?, pSignature: String?) {
            // Receivers must register for this exact action and these extra keys.
            val intent = Intent("purchaseStateChange")
            intent.putExtra("state", pStatus)
            intent.putExtra("price", pPrice)
            intent.putExtra("currency", pCurrency)
            intent.putExtra("subscriptionId", pSubId)
            intent.putExtra("orderId", pOrderId)
            intent.putExtra("originalJson", pOriginalJson)
            intent.putExtra("signature", pSignature)

            LocalBroadcast.getInstance(context).sendBroadcast(intent)
        }
}

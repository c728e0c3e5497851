/*
 * Holds one store purchase; PurchaseRequest sends its productId and token to the server.
 */
package th.co.jalnevia.vpn4games.api

data class PurchaseItem(
    var token: String,
    var orderId: String,
    var currency: String,
    var price: String,
    var productId: String,
    var purchaseTime: Long,
    var state: Int
)

/*
 * Response item pairing an alternate domain's url with a name.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote.response

data class AlternateDomain(
    val url: String,
    val name: String
)

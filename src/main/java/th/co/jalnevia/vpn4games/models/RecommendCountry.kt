/*
 * Models a recommended country: its name, abbreviation, a mutable server list, and disabled and
 * premium flags.
 */
package th.co.jalnevia.vpn4games.models

data class RecommendCountry(val name: String, val abbr: String, var recommendServer: ArrayList<RecommendServer> = ArrayList(), var isDisabled: Boolean = false, var isPremium:Boolean = false) {

    fun addServer(server: ArrayList<RecommendServer>) {
        // Appends after any servers already present; duplicates are kept.
        recommendServer.addAll(server)
    }
}

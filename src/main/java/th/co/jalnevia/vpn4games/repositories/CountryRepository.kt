/*
 * Builds the country groups shown for server selection by reading countries, servers and private
 * servers through the database DAOs and merging them in memory. Private servers, when any exist,
 * form a leading group. Each public server is grouped by country abbreviation and attached to its
 * matching country, in the country table's order.
 */
package th.co.jalnevia.vpn4games.repositories

import javax.inject.Inject
import th.co.jalnevia.vpn4games.db.AppDatabase
import th.co.jalnevia.vpn4games.db.Country
import th.co.jalnevia.vpn4games.db.PrivateServer
import th.co.jalnevia.vpn4games.db.Server
import th.co.jalnevia.vpn4games.models.RecommendCountry
import th.co.jalnevia.vpn4games.models.RecommendServer
import th.co.jalnevia.vpn4games.utils.Logger

class CountryRepository @Inject constructor(
	private val db: AppDatabase
) {
	private val classTag = "RecommendCountryRepository"

	fun getRecommendedCountry(): List<RecommendCountry> {
		val list = ArrayList<RecommendCountry>()
		val countryList = db.countryDao().getAll()
		val serverList = db.serverDao().getAll()
		val privateList = db.privateServerDao().getAll()

		list.addAll(combineData(countryList, serverList, privateList))
		return list
	}

	/**
	 * Returns an empty list when any of the three lists is null, so a caller sees nothing rather
	 * than partial data. A null ip, name, countryAbbr or abbr field throws through !!.
	 */
	private fun combineData(countryList: List<Country>?, allServer: List<Server>?, privateServerList: List<PrivateServer>?): List<RecommendCountry> {
		val list = mutableListOf<RecommendCountry>()

		// make sure all arguments are not null
		if (countryList == null || allServer == null || privateServerList == null) {
			Logger.d(classTag, "some data is waiting")
			return list
		}

		// all of args are not null
		val blackList = ArrayList<String>()

		// combine privateServerList to Private category
		if (privateServerList.isNotEmpty()) {
			val privateCountry = RecommendCountry("Private", "private")
			privateServerList.forEach {
				val ip = it.ip!!
				val disabled = blackList.contains(ip)
				Logger.d(classTag, "private ip $ip start ${it.start} end ${it.end}")
				// Each private server is added through its own single-item addServer call, with
				// sort 0 and type "private".
				val privateServer = RecommendServer(it.name!!, ip, 0, disabled, "private", true)
				privateCountry.addServer(arrayListOf(privateServer))
			}
			list.add(privateCountry)
		}

		// Maps each country abbreviation to its servers, keeping database order within each
		// abbreviation; for example, servers TH-a, JP-b, TH-c give TH → [a, c] and JP → [b].
		val tempServerList = HashMap<String, ArrayList<RecommendServer>>()
		allServer.forEach {
			val abbr = it.countryAbbr!!
			val ip = it.ip!!
			var servers = ArrayList<RecommendServer>()
			if (tempServerList.containsKey(abbr)) {
				servers = tempServerList[abbr]!!
			}
			val disabled = blackList.contains(ip)

			val newServer = RecommendServer(it.name!!, ip, it.sort, disabled, abbr)
			newServer.isPremium = (it.userType == "pay")
			newServer.pingValue = it.pingValue
			// isDisabled is overwritten here, so a server is disabled exactly when its userType is
			// "pay", whatever the blackList check gave.
			newServer.isDisabled = newServer.isPremium

			servers.add(newServer)
			tempServerList[abbr] = servers
		}

		// combine countryList with servers list
		countryList.forEach {
			val countryAbbr = it.abbr!!
			val category = RecommendCountry(it.name!!, countryAbbr)

			// Countries with no servers still appear, with no servers added. Servers whose
			// abbreviation matches no country are left out.
			if (tempServerList.containsKey(countryAbbr)) {
				category.addServer(tempServerList[countryAbbr]!!)
			}

			list.add(category)
		}
		Logger.d(classTag, "combine data success")
		return list
	}
}

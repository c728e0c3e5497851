/*
 * Thin suspend wrappers that run DomainDao reads and bulk inserts on the IO dispatcher, so callers
 * on any coroutine context do not block their own thread.
 */
package th.co.jalnevia.vpn4games.repositories

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.db.Domain
import th.co.jalnevia.vpn4games.db.DomainDao

class DomainRepository @Inject constructor(
	private val domainDao: DomainDao
) {
	suspend fun getDomainList(): List<Domain> {
		return withContext(Dispatchers.IO) {
			domainDao.getAllSync()
		}
	}

	suspend fun insertDomainList(domainList: Array<Domain>) {
		withContext(Dispatchers.IO) {
			domainDao.insertMultiple(domainList)
		}
	}
}

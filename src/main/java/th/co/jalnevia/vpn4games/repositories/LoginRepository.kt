/*
 * Logs in by trying each stored API domain in turn until one gives a final answer, then records
 * the domain that answered in UserPreferences. The domain list comes from DomainRepository and is
 * seeded from Domain.seedData when the table is empty. It is copied into two parallel lists of
 * URLs and names. fetchAndUpdateData points HttpManager at each domain before calling the
 * inherited requestUserInfo, so list order decides which domain is used.
 */
package th.co.jalnevia.vpn4games.repositories

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.api.UserServiceResponse
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.db.Domain
import th.co.jalnevia.vpn4games.utils.AsyncTaskResult
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResponseError

class LoginRepository @Inject constructor(
	@ApplicationContext context: Context,
	private val domainRepo: DomainRepository,
	httpManager: HttpManager
): UserRepository(context, httpManager) {
	private val classTag = "LoginRepository"
	/**
	 * mDomainList and mDomainNameList are parallel: the same index gives a domain's URL and its
	 * name, and the preference update after the loop relies on this.
	 */
	private val mDomainList = ArrayList<String>()
	private val mDomainNameList = ArrayList<String>()
	private var mIsCustomDomain = false

	private suspend fun prepareDomainList(context: Context) {
		// When the table is empty, the list is read again after the seed insert, so it holds the
		// stored rows rather than the seed objects.
		var domainList = domainRepo.getDomainList()

		Logger.d(classTag, "domain list received ${domainList.size}")

		if (domainList.isEmpty()) {
			// saved seed data
			val initDataList = Domain.seedData(context)
			domainRepo.insertDomainList(initDataList)

			// get again and make domainList
			domainList = domainRepo.getDomainList()
		}

		domainList.forEach {
			Logger.d(classTag, "domain url ${it.url}")
			mDomainList.add(it.url)
			mDomainNameList.add(it.name)
		}
	}

	override suspend fun fetchAndUpdateData(username: String, password: String): AsyncTaskResult<UserServiceResponse> {
	 	return withContext(Dispatchers.IO) {
		 // try every domain
			 val context = mContextRef.get() ?: return@withContext AsyncTaskResult(ResponseError("Context is null"))
			 prepareDomainList(context)
			 val size = mDomainList.size
			 Logger.d(classTag, "domain list size $size")
			 if (size == 0) {
				 return@withContext AsyncTaskResult(ResponseError("Domain list is empty"))
			 }
			 var index = 0
			 var result: AsyncTaskResult<UserServiceResponse>? = null
			 var domain: String
			 // true when a domain gave a final answer before the list ran out
			 var isRequestDone = false
			 // Only an error with status 900 moves on to the next domain; any other outcome ends
			 // the loop. With three domains that all return 900, index reaches 3 after the third
			 // try, and the result is replaced by a generic error.
			 while (true) {
				 domain = mDomainList[index]
				 httpManager.changeDomain(domain)
				 result = requestUserInfo(username, password)
				 index += 1
				 // A null result with any status other than 900 is still treated as final: the
				 // password is saved and the loop stops.
				 if (result.result == null) {
					 // request is failed
					 if (result.error?.status != 900) {
						 // not a domain error so return this result
						 UserPreferences.password = password
						 if (!result.isError) {
							 Logger.d(classTag, "request success")
							 // success
							 setUserData(result.result!!)
						 }
						 isRequestDone = true
						 break
					 }
					 else if (index > (size-1)) {
						 // not success and max index and return this result
						 Logger.d(classTag, "index ran out")
						 result = AsyncTaskResult(ResponseError("Try every domain but still failed"))
						 break
					 }
					 continue
				 }
				 else {
					 UserPreferences.password = password
					 if (!result.isError) {
						 Logger.d(classTag, "request success")
						 // success
						 setUserData(result.result!!)
					 }
					 isRequestDone = true
					 break
				 }
			 }
			 // domain holds the last one tried. After a failure on every domain, isRequestDone
			 // stays false, so neither preference branch runs and the generic error is returned.
			 val indexInList = mDomainList.indexOf(domain)
			 if (result != null) {
				 if (isRequestDone && indexInList > -1) {
					 Logger.d(classTag, "success and found in db")
					 // domain is in db so use this domain
					 UserPreferences.customAPIDomain = domain
					 UserPreferences.customAPIName = mDomainNameList[indexInList]
				 }
				 else if (isRequestDone && !mIsCustomDomain) {
					 Logger.d(classTag, "success and not custom domain")
					 UserPreferences.customAPIDomain = null
					 UserPreferences.customAPIType = "NONE"
				 }
			 } else {
				 return@withContext AsyncTaskResult(ResponseError("Can not select domain to request"))
			 }
			 return@withContext result
	 	}
	}
}

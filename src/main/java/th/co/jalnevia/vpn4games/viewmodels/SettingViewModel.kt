/*
 * Backs a settings screen where the user picks a bypass proxy, protocol, port, IPv6 switch and API
 * domain. It exposes the option lists and selected positions as LiveData, and one-off toast string
 * resource ids through a SharedFlow. On creation it builds the protocol and port lists from saved
 * ConnectPreferences and loads proxy names and domains from the DAOs on the IO dispatcher. It then
 * maps the saved values to list positions and refreshes from the repository when the last update
 * is older than a day. save writes the choices back to the preferences and switches the HTTP
 * domain.
 */
package th.co.jalnevia.vpn4games.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.db.Domain
import th.co.jalnevia.vpn4games.db.DomainDao
import th.co.jalnevia.vpn4games.db.ProxyDao
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.models.Protocol
import th.co.jalnevia.vpn4games.repositories.SettingsRepository
import th.co.jalnevia.vpn4games.utils.DateUtils
import th.co.jalnevia.vpn4games.utils.Logger
import java.util.ArrayList
import java.util.Date
import java.util.Locale

@HiltViewModel
class SettingViewModel @Inject constructor(
    application: Application,
    private val repo: SettingsRepository,
    private val proxyDao: ProxyDao,
    private val domainDao: DomainDao,
    private val httpManager: HttpManager
) :
    AndroidViewModel(application) {

    /**
     * Guards the one-time mapping of saved bypass, protocol and port to positions. Later reloads
     * from updateData replace the bypass list but leave the current selections alone.
     */
    private var isInit = false
    private val classTag = SettingViewModel::class.java.simpleName
    /**
     * True only while updateData's coroutine runs; this class never reads it.
     */
    var isRequesting = false

    /**
     * No replay and no buffer, so emit suspends until a collector takes the value, and a message
     * emitted with no collector is dropped.
     */
    private val _toastMessage = MutableSharedFlow<Int>()
    val toastMessage: SharedFlow<Int> = _toastMessage.asSharedFlow()


    private val _selectedIpv6 = MutableLiveData<Boolean>()
    val selectedIpv6: LiveData<Boolean> = _selectedIpv6

    private val _selectedPortPosition = MutableLiveData<Int>()
    val selectedPortPosition: LiveData<Int> = _selectedPortPosition

    private val _selectedProtoPosition = MutableLiveData<Int>()
    val selectedProtoPosition: LiveData<Int> = _selectedProtoPosition

    private val _selectedBypassPosition = MutableLiveData<Int>()
    val selectedBypassPosition: LiveData<Int> = _selectedBypassPosition

    private val _portList = MutableLiveData<List<String>>()
    val portList: LiveData<List<String>> = _portList

    private val _protocolList = MutableLiveData<List<Protocol>>()
    val protocolList: LiveData<List<Protocol>> = _protocolList

    private val _selectedDomainPosition = MutableLiveData<Int>()
    val selectedDomainPosition: LiveData<Int> = _selectedDomainPosition

    private val _bypassList = MutableLiveData<List<String>>()
    val bypassList: LiveData<List<String>> = _bypassList

    private val _domainNameList = MutableLiveData<List<String>>()
    val domainNameList: LiveData<List<String>> = _domainNameList

    /**
     * Kept parallel to _domainNameList: index i in both lists comes from the same Domain, so a
     * selected name position is also the URL index in save.
     */
    private val domainUrlList = mutableListOf<String>()

    private val _showLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    /**
     * Entry 0 is always "NONE", followed by the DAO's proxy names in order. A proxy with a null
     * name throws at the !! and ends the loading coroutine.
     */
    suspend private fun doGetProxyList(): ArrayList<String> {
        return withContext(Dispatchers.IO) {
            val proxies = ArrayList<String>()
            val proxyList = proxyDao.getAllSync()
            proxies.add("none".uppercase(Locale.getDefault()))
            for (proxy in proxyList) {
                proxies.add(proxy.name!!)
            }
            return@withContext proxies
        }
    }

    suspend private fun doGetDomainNameList(): List<Domain> {
        return withContext(Dispatchers.IO) {
            return@withContext domainDao.getAllSync()
        }
    }

    private fun initIpv6() {
        _selectedIpv6.value = ConnectPreferences.isDisabledIPV6
    }

    /**
     * Finds the saved port string in the current port list. If the list is unset or lacks the
     * port, the position stays unset. For example, list ["443", "1194"] with saved "1194" selects
     * position 1.
     */
    private fun initPortData() {
        val port = ConnectPreferences.portString
        val indexPort = _portList.value?.indexOf(port)
        if (indexPort != null && indexPort > -1) {
            _selectedPortPosition.value = indexPort
        }
    }


    private fun initProtoData() {
        val proto = Protocol.getProtocol(ConnectPreferences.proto)
        val indexProto = _protocolList.value?.indexOf(proto)
        if (indexProto != null && indexProto > -1) {
            _selectedProtoPosition.value = indexProto
        }
    }

    private fun initBypassData() {
        val bypass = ConnectPreferences.proxy
        val indexBypass = _bypassList.value?.indexOf(bypass)
        if (indexBypass != null && indexBypass > -1) {
            _selectedBypassPosition.value = indexBypass
        }
    }

    /**
     * Replaces the port list with the given protocol's ports. It does not change
     * _selectedPortPosition.
     */
    fun setPortData(protocol: Protocol) {
        val portList = protocol.port()
        _portList.value = portList
    }


    /**
     * Any bypass other than null or exactly "none" limits the choice to TCP. Otherwise every
     * Protocol entry is offered.
     */
    fun setProtocolData(bypass: String?) {
        _protocolList.value = if (bypass != null && bypass != "none") {
            Protocol.TCP.run { listOf(this) }
        } else {
            Protocol.entries
        }
    }

    /**
     * The saved URL is used only when the API type is "ALTERNATE". With URLs [a, b, c], a saved b
     * selects 1, while a saved d or any other type falls back to 0.
     */
    private fun initDomainData() {
        val apiType = UserPreferences.customAPIType
        val apiDomain = UserPreferences.customAPIDomain

        val position =
            if (apiType == "ALTERNATE" && apiDomain != null) {
                val indexDomain = domainUrlList.indexOf(apiDomain)
                if (indexDomain > -1) indexDomain else 0
            } else {
                0
            }
        _selectedDomainPosition.value = position

    }

    /**
     * Clears the last-connect values, leaving IPv6 marked as disabled.
     */
    fun reset() {
        ConnectPreferences.lastConnectProxy = null
        ConnectPreferences.lastConnectProxyPort = 0
        ConnectPreferences.lastConnectProto = null
        ConnectPreferences.lastConnectPort = 0
        ConnectPreferences.lastConnectDisabledIPV6 = true
    }

    /**
     * Sets LiveData.value directly, so it must resume on the main thread. The viewModelScope
     * callers do, because withContext returns to their dispatcher.
     */
    suspend private fun setBypassData() {
        val proxies = doGetProxyList()
        _bypassList.value = proxies
        if (!isInit) {
            isInit = true
            initBypassData()
            initProtoData()
            initPortData()
        }
    }

    /**
     * Rebuilds both parallel lists on every call and then reapplies the saved domain. Unlike the
     * bypass data, this happens on every refresh, not only the first.
     */
    suspend private fun setDomainData() {
        val domains = doGetDomainNameList()
        domainUrlList.clear()
        val domainNames = mutableListOf<String>()
        for (domain in domains) {
            domainUrlList.add(domain.url)
            domainNames.add(domain.name)
        }
        _domainNameList.value = domainNames
        initDomainData()
    }

    /**
     * An empty or missing name list, or a negative position, emits update_failed and writes
     * nothing. Otherwise the IPv6 setting is written first, then the domain, port, protocol name
     * and proxy.
     */
    fun save(bypass: String?, protocol: Protocol, port: String?, isDisabledIPV6: Boolean, domainSelectedPosition: Int) {
        val domainNames = _domainNameList.value
        if (domainNames == null || domainNames.isEmpty() || domainSelectedPosition <= -1) {
            viewModelScope.launch {
                _toastMessage.emit(R.string.update_failed)
            }
            return
        }
        val saveIPV6 = ConnectPreferences.setIsDisabledIPV6(isDisabledIPV6)
        // Forcing "ALTERNATE" is what lets initDomainData restore this domain on the next load.
        UserPreferences.customAPIType = "ALTERNATE"
        val domainName = _domainNameList.value?.get(domainSelectedPosition)
        UserPreferences.customAPIName = domainName

        val domainUrl = domainUrlList[domainSelectedPosition]
        UserPreferences.customAPIDomain = domainUrl
        httpManager.changeDomain(domainUrl)
        Logger.d(classTag, "save v6 result $saveIPV6")
        ConnectPreferences.setPort(port)
        ConnectPreferences.proto = protocol.name
        ConnectPreferences.proxy = bypass
        Logger.d(classTag, "byPass $bypass, proto $protocol, port $port, v6 $isDisabledIPV6")
        viewModelScope.launch {
            _toastMessage.emit(R.string.update_success)
        }
    }


    /**
     * Reloads the bypass and domain lists only when the repository reports success. The date is
     * stamped either way, so a failure is not retried by isShouldUpdate until the stored date is a
     * day behind.
     */
    fun updateData() {
        viewModelScope.launch {
            _showLoading.value = true
            isRequesting = true
            val response = repo.updateData()
            Logger.d(classTag, "${response.result}")
            if (response.result == true) {
                setBypassData()
                setDomainData()
                _toastMessage.emit(R.string.update_success)
                ConnectPreferences.settingLastUpdated = DateUtils.currentDate()
            } else {
                _toastMessage.emit(R.string.update_failed)
                ConnectPreferences.settingLastUpdated = DateUtils.currentDate()
            }
            isRequesting = false
            _showLoading.value = false
        }
    }

    /**
     * Returns true when no update was ever recorded. Otherwise it parses the stored yyyy-MM-dd
     * date and updates when DateUtils.dateDiff against now is positive; with a stored date of
     * yesterday that is 1.
     */
    private fun isShouldUpdate(): Boolean {
        val lastUpdate = ConnectPreferences.settingLastUpdated ?: return true
        val oldDate = DateUtils.convertStringToDate(lastUpdate, "yyyy-MM-dd")
        val newDate = Date()
        val diffInDays = DateUtils.dateDiff(newDate, oldDate)
        return diffInDays > 0
    }

    /**
     * The protocol list must exist before the port list, which derives from the saved protocol.
     * Both must be filled before setBypassData, whose first run looks up saved values in them.
     * When an update is due, updateData launches its own coroutine and clears the loading flag
     * itself.
     */
    init {
        _showLoading.value = true
        viewModelScope.launch {
            setProtocolData(ConnectPreferences.proxy)
            setPortData(Protocol.getProtocol(ConnectPreferences.proto))
            initIpv6()
            setBypassData()
            setDomainData()
            if (isShouldUpdate()) {
                Logger.d(classTag, "isShouldUpdate")
                updateData()
            } else {
                _showLoading.value = false
            }
        }
    }
}

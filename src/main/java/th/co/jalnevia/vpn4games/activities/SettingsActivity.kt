/*
 * Drives a settings screen whose choices (bypass, protocol, port, API domain, IPv6) are held and
 * saved by SettingViewModel. Lists and selected positions come from the view model's LiveData and
 * fill four ArrayAdapters behind the spinners. User choices go back through setProtocolData and
 * setPortData, which rebuild the dependent lists: a bypass choice reloads the protocols and then
 * the ports, and a protocol choice reloads the ports. Save reads the current widget values and
 * passes them to save. Reset selects the first entries, calls reset and then saves.
 */
package th.co.jalnevia.vpn4games.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager
import th.co.jalnevia.vpn4games.databinding.ActivitySettingsBinding
import th.co.jalnevia.vpn4games.models.Protocol
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.viewmodels.SettingViewModel
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {
    private val classTag = "SettingsActivity"
    private val mSettingViewModel: SettingViewModel by viewModels()

    @Inject
    lateinit var httpManager: HttpManager

    /**
     * The protocol spinner's text is compared with this ignoring case, so "Auto" or "AUTO" also
     * disable the port spinner.
     */
    private val auto = "auto"

    /**
     * The adapters are assigned in onCreate before the observers that fill them are registered;
     * reading one earlier throws because it is not yet initialized.
     */
    private lateinit var mBypassAdapter: ArrayAdapter<String>
    private lateinit var mDomainAdapter: ArrayAdapter<String>
    private lateinit var mPortAdapter: ArrayAdapter<String>
    private lateinit var mProtoAdapter: ArrayAdapter<Protocol>

    /**
     * Inflation waits until the first access, which is setContentView in onCreate, when
     * layoutInflater is usable.
     */
    private val binding by lazy { ActivitySettingsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.settingsToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        binding.backBtn.setOnClickListener {
            finish()
        }

        mBypassAdapter = ArrayAdapter(this, R.layout.simple_list_item)
        binding.settingsSpnBypass.adapter = mBypassAdapter
        binding.settingsSpnBypass.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // getBypass may return null when the spinner is empty, and that null goes to the
                // view model unchanged.
                mSettingViewModel.setProtocolData(this@SettingsActivity.getBypass())

                // Port data follows the selected protocol; an empty protocol list falls back to
                // Protocol.Auto.
                mSettingViewModel.setPortData(this@SettingsActivity.getProto())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        mProtoAdapter = ArrayAdapter(this, R.layout.simple_list_item)
        binding.settingsSpnProto.adapter = mProtoAdapter
        binding.settingsSpnProto.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The item's toString text decides the auto check, so the result depends on how
                // Protocol renders itself.
                val selected = binding.settingsSpnProto.selectedItem.toString()
                binding.settingsSpnPort.isEnabled =
                    !selected.equals(auto, true)
                Logger.d(classTag, "proto selected $selected")
                mSettingViewModel.setPortData(this@SettingsActivity.getProto())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        mPortAdapter = ArrayAdapter(this, R.layout.simple_list_item)
        binding.settingsSpnPort.adapter = mPortAdapter

        mDomainAdapter = ArrayAdapter(this, R.layout.simple_list_item)
        binding.settingsSpnApiDomain.adapter = mDomainAdapter

        mSettingViewModel.selectedIpv6.observe(this) {
            binding.settingsSwitchEnableV6.isChecked = it
        }

        // setSelection can fire the spinner's OnItemSelectedListener, so a position pushed here
        // may cascade into setProtocolData or setPortData calls.
        mSettingViewModel.selectedPortPosition.observe(this) {
            binding.settingsSpnPort.setSelection(it)
        }

        mSettingViewModel.selectedProtoPosition.observe(this) {
            binding.settingsSpnProto.setSelection(it)
        }

        mSettingViewModel.selectedBypassPosition.observe(this) {
            binding.settingsSpnBypass.setSelection(it)
        }

        // clear followed by addAll replaces the whole list, so stale entries never mix with new
        // ones.
        mSettingViewModel.portList.observe(this) {
            mPortAdapter.clear()
            mPortAdapter.addAll(it)
            mPortAdapter.notifyDataSetChanged()
        }

        mSettingViewModel.protocolList.observe(this) {
            mProtoAdapter.clear()
            mProtoAdapter.addAll(it)
            mProtoAdapter.notifyDataSetChanged()
        }

        mSettingViewModel.selectedDomainPosition.observe(this) {
            binding.settingsSpnApiDomain.setSelection(it)
        }

        mSettingViewModel.bypassList.observe(this) {
            mBypassAdapter.clear()
            mBypassAdapter.addAll(it)
            mBypassAdapter.notifyDataSetChanged()
        }

        mSettingViewModel.domainNameList.observe(this) {
            mDomainAdapter.clear()
            mDomainAdapter.addAll(it)
            mDomainAdapter.notifyDataSetChanged()
        }

        mSettingViewModel.showLoading.observe(this) {
            binding.settingsLoadingContainer.visibility = if (it) View.VISIBLE else View.GONE
            // Block touches on the window while loading
            if (it) {
                // Passing the same value as flag and mask sets only FLAG_NOT_TOUCHABLE and leaves
                // the window's other flags as they were.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }

        // The collection runs in lifecycleScope without repeatOnLifecycle, so it is cancelled only
        // when the activity is destroyed and keeps collecting while the screen is stopped.
        lifecycleScope.launch {
            mSettingViewModel.toastMessage.collect() {
                Toast.makeText(this@SettingsActivity, it, Toast.LENGTH_SHORT).show()
            }
        }

        binding.settingsBtnReset.setOnClickListener { this.resetSettings() }
        binding.settingsBtnSave.setOnClickListener { this.onSaveButtonClick() }

    }

    /**
     * The order matters: the bypass is chosen before protocols are requested, and the protocol
     * before ports are requested, because getBypass and getProto read the spinners at call time.
     * The final save persists the defaults at once.
     */
    private fun resetSettings() {
        binding.settingsSpnBypass.setSelection(0)
        mSettingViewModel.setProtocolData(this.getBypass())
        binding.settingsSpnProto.setSelection(0)
        mSettingViewModel.setPortData(this.getProto())
        binding.settingsSpnPort.setSelection(0)
        // The port spinner is disabled here whatever protocol sits at position 0, unlike the
        // protocol listener, which checks the text against auto.
        binding.settingsSpnPort.isEnabled = false
        binding.settingsSwitchEnableV6.isChecked = true
        binding.settingsSpnApiDomain.setSelection(0)
        // reset runs after the widgets are set, and onSaveButtonClick then reads those widgets,
        // not values from the view model.
        mSettingViewModel.reset()
        this.onSaveButtonClick()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.settings_menu_refresh -> {
                // While a request is running, the tap shows a warning instead of starting a second
                // updateData. Returning true marks the item as handled either way.
                if (mSettingViewModel.isRequesting) {
                    Toast.makeText(this, R.string.warning_requesting, Toast.LENGTH_SHORT).show()
                    return true
                }
                mSettingViewModel.updateData()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns null when the port list is empty; save receives that null as is.
     */
    private fun getPort(): String? {
        return binding.settingsSpnPort.selectedItem?.toString()
    }

    private fun getProto(): Protocol {
        val pos = binding.settingsSpnProto.selectedItemPosition
        // No selected item (an empty list) falls back to Protocol.Auto.
        return if (pos in 0 until mProtoAdapter.count) mProtoAdapter.getItem(pos)!! else Protocol.Auto
    }

    /**
     * A case-insensitive match on "none" returns lowercase "none". For example, "None" becomes
     * "none", while any other text is returned unchanged and null stays null.
     */
    private fun getBypass(): String? {
        val bypass = binding.settingsSpnBypass.selectedItem?.toString()
        return when (bypass?.lowercase(Locale.getDefault())) {
            "none" -> {
                "none"
            }

            else -> {
                bypass
            }
        }
    }

    /**
     * This is AdapterView.INVALID_POSITION (-1) when the domain list is empty, and that value is
     * passed to save unchecked.
     */
    private fun getDomainSelectedPosition(): Int {
        return binding.settingsSpnApiDomain.selectedItemPosition
    }

    private fun onSaveButtonClick() {
        val port = this.getPort()
        val proto = this.getProto()
        val bypass = this.getBypass()
        val isIPv6Enabled = binding.settingsSwitchEnableV6.isChecked
        val apiDomainPosition = this.getDomainSelectedPosition()
        // The domain goes to save as a position in domainNameList, not as text, while port,
        // protocol and bypass go as values.
        mSettingViewModel.save(bypass, proto, port, isIPv6Enabled, apiDomainPosition)
    }
}

/*
 * Hosts DomainSettingsFragment under a toolbar with its own back button. The fragment is added
 * only on first creation.
 */
package th.co.jalnevia.vpn4games.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import th.co.jalnevia.vpn4games.databinding.ActivityDomainSettingsBinding
import th.co.jalnevia.vpn4games.fragments.DomainSettingsFragment
import th.co.jalnevia.vpn4games.viewmodels.DomainViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class DomainSettingsActivity : Hilt_DomainSettingsActivity() {

    private val classTag = DomainSettingsActivity::class.java.simpleName
    private val domainViewModel: DomainViewModel by viewModels()
    /**
     * The binding is inflated lazily on first access, which happens in setContentView.
     */
    private val binding by lazy { ActivityDomainSettingsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            finish()
        }
        //toolbar
        setSupportActionBar(binding.dsToolbar)
        // The default home, up and title views are hidden, so btnBack is the only way back from
        // the toolbar.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        // On recreation the fragment manager restores the existing fragment, so replacing again
        // would create a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.frameMain.id, DomainSettingsFragment()).commit()
        }
    }
}

package th.co.jalnevia.vpn4games.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import th.co.jalnevia.vpn4games.databinding.ActivityContactBinding

/**
 * The contact screen; its links are ContactUsFragment, placed by the layout.
 */
class ContactUsActivity : AppCompatActivity() {

    private val binding by lazy { ActivityContactBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
    }
}

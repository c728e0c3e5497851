package th.co.jalnevia.vpn4games.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.databinding.FragmentContactUsBinding
import th.co.jalnevia.vpn4games.utils.APIUtil
import th.co.jalnevia.vpn4games.utils.DateUtils

class ContactUsFragment : Fragment() {

    private lateinit var binding: FragmentContactUsBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentContactUsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvCopyRight.text = this.getString(R.string.copyright, DateUtils.year)

        binding.tvVersion.text = "8.1"

        // make all link

        binding.apply {
            contactTvPhone.setOnClickListener { phoneCall() }
            contactTvEmail.setOnClickListener { openEmail() }
            contactTvLine.setOnClickListener { openLine() }
            contactTvWebsite.setOnClickListener { openWebsite() }
            contactTvFb.setOnClickListener { openFacebook() }

            btnTermAndPolicy.setOnClickListener { startTermActivity() }

        }


    }

    private fun phoneCall() {
        val phone = getString(R.string.phone_support)

        // ACTION_DIAL only pre-fills the dialer with the support number, so the user confirms the
        // call and no call permission is needed.
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
        }
        try {
            startActivity(callIntent)
        } catch (e: ActivityNotFoundException) {
            // The toast is skipped when the fragment no longer has a context.
            context?.apply {
                Toast.makeText(this, R.string.no_app_handle_action, Toast.LENGTH_SHORT).show()
            }

        }
    }

    private fun openLink(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context?.apply {
                Toast.makeText(this, R.string.no_app_handle_action, Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun openLine() {
        val uri = Uri.parse("https://line.me/R/ti/p/~@sample_support")
        openLink(uri)
    }

    private fun openWebsite() {
        val url =
            resources.getString(R.string.webpage_url)
        val uri = Uri.parse("https://$url")
        openLink(uri)
    }

    private fun openEmail() {
        val email = getString(R.string.email_support)

        // A mailto URI with ACTION_SENDTO limits the chooser to email apps; the address goes in as
        // the scheme-specific part, with no fragment.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        try {
            startActivity(Intent.createChooser(intent, "Support"))
        } catch (e: ActivityNotFoundException) {
            context?.apply {
                Toast.makeText(this, R.string.no_app_handle_action, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openFacebook() {

        val intent: Intent =
            try {
                // getPackageInfo throws NameNotFoundException when the social app is not
                // installed, which switches from the in-app deep link to the web page.
                requireContext().packageManager.getPackageInfo("com.facebook.katana", 0)
                Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")).apply {
                    setPackage("com.facebook.katana")
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sample.support"))
            }
        startActivity(intent)
    }

    private fun startTermActivity() {
        // The terms address comes from APIUtil given the url_term resource, and it then opens
        // through openLink like the other web entries.
        val termUrl = APIUtil.getWebUrl(requireContext(), R.string.url_term, true)
        val term = Uri.parse(termUrl)
        openLink(term)
    }
}

/*
 * Shows a grid list of countries with a search box and mirrors what the user types into a
 * CountryViewModel shared with the host activity. Each edit writes the text into the view model's
 * searchText. An observer bound to the view's lifecycle then copies the value into mQuery. The
 * starting IP and country are read once from ConnectPreferences when the fragment is created. The
 * list's adapter and grid layout are attached on every start.
 */
package th.co.jalnevia.vpn4games.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.models.ConnectPreferences
import th.co.jalnevia.vpn4games.models.RecommendCountry
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.viewmodels.CountryViewModel

class CountryFragment : Fragment(), TextWatcher {

    private lateinit var rvList: RecyclerView
    private lateinit var edtSearch: EditText
    private val mCountryViewModel: CountryViewModel by activityViewModels()
    private val mCountry = ArrayList<RecommendCountry>()
    private val mAdapter = GroupAdapter<ViewHolder>()
    private var mQuery: String? = null
    private var mIgnoreRefresh = false

    private var mSelectedIP: String? = null
    private var mSelectedCountry: String? = null

    private val classTag = "CountryFragment"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fails early when the fragment is not attached
        requireContext()
        // Prefers the last connected pair. Only when no last country is stored does it fall back
        // to the selected pair, so the IP and country always come from the same source.
        mSelectedIP = ConnectPreferences.lastConnectIP
        mSelectedCountry = ConnectPreferences.lastConnectCountry
        if (mSelectedCountry == null) {
            mSelectedIP = ConnectPreferences.selectedIP
            mSelectedCountry = ConnectPreferences.selectedCountry
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_country, container, false)
        rvList = view.findViewById(R.id.rv_country)
        edtSearch = view.findViewById(R.id.rv_edt_search)
        edtSearch.addTextChangedListener(this)
        // Bound to viewLifecycleOwner, so this observer is removed when the view is destroyed and
        // recreating the view does not stack observers.
        mCountryViewModel.searchText.observe(viewLifecycleOwner, searchObserver)
        return view
    }

    /**
     * Runs on every start, so the adapter and a new GridLayoutManager are set again each time.
     */
    override fun onStart() {
        super.onStart()
        (activity as AppCompatActivity?)!!.let {

            it.supportActionBar?.setTitle(R.string.select_country)

            // setup list
            rvList.adapter = mAdapter
            // Span count and span size lookup come from the Groupie adapter, so each item decides
            // how many grid columns it fills.
            val glmanager = GridLayoutManager(it, mAdapter.spanCount)
            glmanager.spanSizeLookup = mAdapter.spanSizeLookup
            rvList.layoutManager = glmanager
        }
    }

    /**
     * Because the view model is scoped to the activity, mQuery also follows values set from
     * elsewhere, not only text typed here.
     */
    private val searchObserver = Observer<String> {
        Logger.d(classTag, "search observer change $it")
        mQuery = it
    }

    /**
     * Reads the EditText rather than s and runs after every edit, so clearing the box sets an
     * empty string.
     */
    override fun afterTextChanged(s: Editable?) {
        mCountryViewModel.searchText.value = edtSearch.text.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}

/*
 * Backs an Android list view with a list of Domain rows, showing each row's name in a single
 * inflated TextView in the secondary text color. The list starts unset, so count and row ids fall
 * back to zero. setDomainList replaces the list and calls notifyDataSetChanged, so the attached
 * view asks again for the count and rows.
 */
package th.co.jalnevia.vpn4games.views

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.db.Domain

class DomainListAdapter : BaseAdapter() {
    private var domainList: List<Domain>? = null
    /**
     * A null list and an empty one both report empty.
     */
    override fun isEmpty(): Boolean {
        return domainList.isNullOrEmpty()
    }

    override fun getCount(): Int {
        return if (domainList != null) domainList!!.size else 0
    }

    override fun getItem(position: Int): Any {
        // Unlike getCount and getItemId, this has no fallback for an unset list; getView uses it
        // to fetch the Domain for a position.
        return domainList!![position]
    }

    override fun getItemId(position: Int): Long {
        // The row id is the Domain's own id widened to Long.
        return if (domainList != null) domainList!![position].id.toLong() else 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        // A recycled row is reused as it is. A new one is inflated only when none is given, and it
        // is not attached to the parent, because the list view adds it itself.
        if (convertView == null) {
            if (parent != null) {
                convertView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_list_item, parent, false)
            }
        }
        val view = convertView as TextView
        val domain = getItem(position) as Domain

        // Populate the data into the template view using the data object
        view.text = domain.name

        //set text color
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            view.setTextColor(view.resources.getColor(R.color.text_secondary))
        } else {
            view.setTextColor(view.resources.getColor(R.color.text_secondary, null))
        }

        // Return the completed view to render on screen
        return convertView
    }

    fun setDomainList(domainList: List<Domain>) {
        this.domainList = domainList
        this.notifyDataSetChanged()
    }
}

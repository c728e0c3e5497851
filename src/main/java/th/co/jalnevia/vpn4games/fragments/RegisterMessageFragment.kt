/*
 * Shows a registration message screen whose login button forwards the click to the hosting
 * activity. The activity is captured as the listener in onAttach and released in onDetach, so
 * clicks reach it only while attached.
 */
package th.co.jalnevia.vpn4games.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.interfaces.RegisterActionInterface

class RegisterMessageFragment : Fragment(), View.OnClickListener {

    private var listener: RegisterActionInterface? = null

    override fun onClick(v: View?) {
        // Only the login button id is handled; clicks from any other view do nothing.
        when (v?.id) {
            R.id.btn_login -> listener?.onLoginClick()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_register_message, container, false)
        rootView.findViewById<Button>(R.id.btn_login)?.setOnClickListener(this)
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails at attach time rather than silently
        // dropping login clicks.
        if (context is RegisterActionInterface) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implements RegisterActionInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}

/*
 * Shows the VPN log in a list and the latest connection state in a text view, with IP addresses in
 * both rewritten into names from two observed database lists. The inner adapter copies VpnStatus's
 * log buffer, receives new entries as a log listener and sends every change through its own
 * Handler, so buffer edits and observer notifications happen on the thread that built it. onCreate
 * fills three lookup maps that getView and updateState read when rewriting text. The options menu
 * clears, shares or screenshots the log; a screenshot may first ask for storage permission and
 * resume in onRequestPermissionsResult.
 */
package th.co.jalnevia.vpn4games.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.database.DataSetObserver
import android.content.Intent
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Vector

import javax.inject.Inject

import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.core.ConnectionStatus
import th.co.jalnevia.vpn4games.core.LogItem
import th.co.jalnevia.vpn4games.core.VpnStatus
import th.co.jalnevia.vpn4games.db.ProxyDao
import th.co.jalnevia.vpn4games.utils.DateUtils
import th.co.jalnevia.vpn4games.utils.Logger
import th.co.jalnevia.vpn4games.utils.ResourcesUtils

@AndroidEntryPoint(Fragment::class)
class LogsFragment : Hilt_LogsFragment(), VpnStatus.StateListener {

    /**
     * Created in onCreateView and unregistered from VpnStatus in onDestroy; the menu actions and
     * onResume dereference it with !!, so they assume the view has been created.
     */
    private var mListAdapter: LogWindowListAdapter? = null
    private lateinit var mList: ListView
    private var mTvState: TextView? = null

    @Inject
    lateinit var proxyDao: ProxyDao

    @Inject
    lateinit var serverDao: ProxyDao

    /**
     * Three lookups for rewriting text: "ip:port" to name for log lines, "ip,port" to name for the
     * state line, and bare IP to name for both.
     */
    private val mLogsProxyMap = HashMap<String, String>()
    private val mProxyMap = HashMap<String, String>()
    private val mServerName = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Each emission rebuilds both proxy maps from scratch; the list and each entry's ip and
        // name are asserted non-null here.
        proxyDao.all.observe(this) {
            mLogsProxyMap.clear()
            mProxyMap.clear()
            it!!.forEach {
                val ip = it.ip!!
                val name = it.name!!
                val logKey = "$ip:${it.proxyPort}"
                val stateKey = "$ip,${it.proxyPort}"
                mLogsProxyMap[logKey] = name

                mProxyMap[stateKey] = name
            }
        }
        // Entries without an ip or a name are skipped; when two entries share an ip, the later
        // one's name wins.
        serverDao.all.observe(this) {
            mServerName.clear()
            it!!.forEach {
                val ip = it.ip ?: return@forEach
                val name = it.name ?: return@forEach
                mServerName[ip] = name
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_logs, menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_clear -> {
                mListAdapter!!.clearLog()
                true
            }

            R.id.menu_copy -> {
                mListAdapter!!.shareLog()
                true
            }
            R.id.screen_capture -> {
                takeScreenShot()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_logs, container, false)
        mList = v.findViewById<View>(R.id.list) as ListView
        mTvState = v.findViewById<View>(R.id.tv_state) as TextView
        // A recreated view gets a new adapter; the old one stops listening.
        mListAdapter?.let { VpnStatus.removeLogListener(it) }
        mListAdapter = LogWindowListAdapter()
        // init already filtered at level 3; this posts a message that later refilters to entries
        // with verbosityLevel <= 1.
        mListAdapter!!.setLogLevel(1)
        mListAdapter!!.setTimeFormat(TIME_FORMAT_SHORT)
        mList.adapter = mListAdapter

        return v
    }

    private fun isHavePermissionToWrite(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Deletes two fixed substrings, ignoring case, before a log line is shown.
     */
    private fun removeUsedText(msg: String): String {
        return msg.replace("OpenVPN 2.5-icsopenvpn", "", true)
            .replace("[git:icsopenvpn/v0.7.14-0-gb3eb7a46]", "", true)
    }

    /**
     * Replacements run one after another on the growing result, so a later key can also match text
     * produced by an earlier replacement.
     */
    private fun formatServerName(msg: String): String {
        var state = msg
        mServerName.entries.forEach {
            state = state.replace(it.key, it.value, true)
        }
        return state
    }

    /**
     * Matches the comma-separated "ip,port" keys case-sensitively and logs every pair and the
     * final text.
     */
    private fun formatProxyState(msg: String): String {
        var state = msg
        mProxyMap.entries.forEach {
            Logger.d("formatProxyState", "ip ${it.key}, name ${it.value}")
            state = state.replace(it.key, it.value, ignoreCase = false)
        }
        Logger.d("formatProxyState", "result $state")
        return state
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request is handled, and only the first grant result is checked.
        if (requestCode == REQUEST_WRITE_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takeScreenShot()
            } else {
                context?.let { context ->
                    Toast.makeText(
                        context,
                        "Please grant write storage permission",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }
        }
    }

    private fun requestPermission() {
        // Asked through the fragment, so its onRequestPermissionsResult takes the screenshot.
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_WRITE_STORAGE
        )
    }

    /**
     * The capture goes to the app's own external files directory, which needs the write permission
     * only before KitKat. Without it there, this only asks for it; onRequestPermissionsResult
     * calls back in here once it is granted.
     */
    private fun takeScreenShot() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !isHavePermissionToWrite()) {
            requestPermission()
            return
        }

        // createBitmap rejects a zero width or height, so this relies on the window already being
        // laid out.
        val v = requireActivity().window.decorView.rootView
        val context = context ?: return
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)

        try {
            // The timestamp includes milliseconds, so captures taken within the same second still
            // get different file names.
            val imgFileName = "vpn4games-screenshot-" +
                DateUtils.convertDateToStringFormat(Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS") +
                ".jpg"
            val imageFile = File(context.getExternalFilesDir(null), imgFileName)

            val c = Canvas(b)
            v.draw(c)
            val outputStream = FileOutputStream(imageFile)
            // Full-quality JPEG; the share intent starts before the Success toast is shown.
            b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            openScreenshot(imageFile)
            this.context?.let {
                Toast.makeText(it, "Success", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            this.context?.let {
                Toast.makeText(it, "Failed to take screenshot", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shares the file directly with ACTION_SEND and no chooser; getUriForFile needs a FileProvider
     * declared with the package name as its authority.
     */
    private fun openScreenshot(imageFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        val activity = this.activity!!
        val uri = FileProvider.getUriForFile(
            activity,
            activity.applicationContext.packageName,
            imageFile
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        startActivity(intent)
    }

    /**
     * A hand-written ListAdapter: allEntries holds the whole log, currentLevelEntries holds the
     * subset at or below mLogLevel that the list shows, and handleMessage is where both change and
     * observers are told.
     */
    inner class LogWindowListAdapter : ListAdapter, VpnStatus.LogListener, Handler.Callback {
        /**
         * Starts at level 3 and TIME_FORMAT_NONE until setLogLevel and setTimeFormat take effect.
         */
        private var mLogLevel = 3
        private var mTimeFormat = 0
        /**
         * A var because addLogMessage swaps in a new, trimmed Vector.
         */
        private var allEntries = Vector<LogItem>()
        private val currentLevelEntries = Vector<LogItem>()
        private val observers =
            Vector<DataSetObserver>()
        private val TAG = "LogWindowListAdapter"
        private var mHandler: Handler? = null

        init {
            initLogBuffer()
            // Handler(Callback) binds to the looper of the constructing thread, which is the main
            // thread here, so newLog calls from any thread are handled there.
            if (mHandler == null) mHandler = Handler(this)
            VpnStatus.addLogListener(this)
        }

        internal fun shareLog() {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, logStr)
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.log_file))
            sharingIntent.type = "text/plain"
            startActivity(Intent.createChooser(sharingIntent, "Send Logfile"))
        }

        /**
         * Always uses ISO times and covers allEntries, so the shared text includes lines hidden by
         * the current log level.
         */
        private val logStr: String
            get() {
                var shareLog = ""
                for (le in allEntries) {
                    shareLog += getTime(
                        le,
                        TIME_FORMAT_ISO
                    ) + le.getString(activity) + "\n"
                }
                return shareLog
            }

        /**
         * Replaces the local copy with a fresh snapshot of VpnStatus's buffer, then refilters for
         * the current level.
         */
        private fun initLogBuffer() {
            allEntries.clear()
            val entries = VpnStatus.getlogbuffer()
            allEntries.addAll(listOf(*entries))
            initCurrentMessages()
        }

        override fun registerDataSetObserver(observer: DataSetObserver) {
            observers.addElement(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            observers.remove(observer)
        }

        override fun getCount(): Int {
            return currentLevelEntries.size
        }

        override fun getItem(position: Int): Any {
            return currentLevelEntries[position]
        }

        /**
         * The id comes from the entry's hashCode, which hasStableIds reports as stable.
         */
        override fun getItemId(position: Int): Long {
            val le = currentLevelEntries[position]
            return le.hashCode().toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        private fun formatProxyName(msg: String): String {
            var state = msg
            mLogsProxyMap.entries.forEach {
                state = state.replace(it.key, it.value, ignoreCase = false)
            }
            return state
        }

        /**
         * Reuses the recycled TextView when one is given; only a new view gets its text color set.
         */
        override fun getView(position: Int, conView: View?, parent: ViewGroup): View {
            val tv: TextView
            if (conView == null) {
                tv = TextView(activity)
                tv.setTextColor(ResourcesUtils.getColor(R.color.text_light, resources, null))
            } else {
                tv = conView as TextView
            }

            val le = currentLevelEntries[position]
            var msg = le.getString(activity)
            val time = getTime(le, mTimeFormat)
            msg = removeUsedText(msg!!)
            // Proxy "ip:port" keys must be replaced before bare IPs; otherwise formatServerName
            // would rewrite the IP part first and the "ip:port" key would no longer match.
            msg = formatProxyName(msg)
            msg = formatServerName(msg)
            msg = time + msg

            tv.text = SpannableString(msg)

            return tv
        }

        /**
         * Returns an empty string for TIME_FORMAT_NONE. Otherwise it returns the time plus a
         * trailing space: "yyyy-MM-dd HH:mm:ss " for ISO, or the device's short time format for
         * any other value.
         */
        private fun getTime(le: LogItem, timeFormat: Int): String {
            var time = ""
            if (timeFormat != TIME_FORMAT_NONE) {
                val dateFormat: DateFormat
                dateFormat = if (timeFormat == TIME_FORMAT_ISO) {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                } else {
                    android.text.format.DateFormat.getTimeFormat(
                        activity
                    )
                }
                val start = Date(le.logtime)
                time = dateFormat.format(start) + " "
            }
            return time
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun isEmpty(): Boolean {
            return currentLevelEntries.isEmpty()
        }

        override fun areAllItemsEnabled(): Boolean {
            return true
        }

        override fun isEnabled(position: Int): Boolean {
            return true
        }

        /**
         * Can be called off the main thread; the item travels as a Parcelable in the message
         * Bundle and is read back in handleMessage.
         */
        override fun newLog(logMessage: LogItem) {
            val msg = Message.obtain()
            msg.what = MESSAGE_NEWLOG
            val b = Bundle()
            b.putParcelable("logmessage", logMessage)
            msg.data = b

            mHandler!!.sendMessage(msg)
        }

        override fun handleMessage(inputMessage: Message): Boolean {
            if (inputMessage.what == MESSAGE_NEWLOG) {
                val mb = inputMessage.data
                // Observers are told only when the visible list changed.
                if (addLogMessage(
                        mb.getParcelable("logmessage")!!
                    )
                ) {
                    for (ado in observers) {
                        ado.onChanged()
                    }
                }
            } else if (inputMessage.what == MESSAGE_CLEARLOG) {
                // A clear invalidates the list first, then reloads from VpnStatus after its buffer
                // was emptied.
                for (ado in observers) {
                    ado.onInvalidated()
                }
                initLogBuffer()
            } else if (inputMessage.what == MESSAGE_NEWTS) {
                // A time format change alters only how rows are drawn, so invalidating is enough.
                for (ado in observers) {
                    ado.onInvalidated()
                }
            } else if (inputMessage.what == MESSAGE_NEWLOGLEVEL) {
                // A level change refilters the existing entries without reloading from VpnStatus.
                initCurrentMessages()
                for (ado in observers) {
                    ado.onChanged()
                }
            }
            return true
        }

        private fun initCurrentMessages() {
            currentLevelEntries.clear()
            for (le in allEntries) {
                if (le.verbosityLevel <= mLogLevel) {
                    currentLevelEntries.add(le)
                }
            }
        }

        /**
         * Appends to allEntries. On passing the limit, for example at 1001 entries, the oldest 50
         * are dropped, leaving 951, and the visible list is rebuilt.
         */
        private fun addLogMessage(logmessage: LogItem): Boolean {
            allEntries.add(logmessage)
            if (allEntries.size > MAX_STORED_LOG_ENTRIES) {
                val oldlist = allEntries
                allEntries =
                    Vector(oldlist.size)
                // Drop the 50 oldest entries
                for (i in 50 until oldlist.size) {
                    allEntries.add(oldlist.elementAt(i))
                }
                initCurrentMessages()
                return true
            }

            // Only messages within the current log level are shown
            if (logmessage.verbosityLevel <= mLogLevel) {
                currentLevelEntries.add(logmessage)
                return true
            }
            // Returns false when the entry is stored but hidden by the current level, so no redraw
            // is needed.
            return false
        }

        fun clearLog() {
            // VpnStatus's buffer is cleared first so that the MESSAGE_CLEARLOG reload picks up
            // only what is logged afterwards.
            VpnStatus.clearLog()

            VpnStatus.logInfo(R.string.logCleared)
            mHandler!!.sendEmptyMessage(MESSAGE_CLEARLOG)
        }

        /**
         * Both setters post a message, so the new value shows only after the handler runs.
         */
        fun setTimeFormat(newTimeFormat: Int) {
            mTimeFormat = newTimeFormat
            mHandler!!.sendEmptyMessage(MESSAGE_NEWTS)
        }

        fun setLogLevel(logLevel: Int) {
            mLogLevel = logLevel
            mHandler!!.sendEmptyMessage(MESSAGE_NEWLOGLEVEL)
        }
    }

    /**
     * State updates are received only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        VpnStatus.addStateListener(this)
        // Posted so the selection happens after the list is laid out; it scrolls to the last row,
        // and an empty adapter gives -1.
        mList.post { mList.setSelection(mListAdapter!!.count - 1) }
    }

    override fun onPause() {
        super.onPause()
        VpnStatus.removeStateListener(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mListAdapter != null) {
            VpnStatus.removeLogListener(mListAdapter!!)
        }
    }

    override fun setConnectedVPN(uuid: String?) {
    }

    /**
     * The incoming parameters are not used; the shown text is VpnStatus's last clean log message,
     * with "ip,port" keys replaced before bare IPs.
     */
    override fun updateState(
        state: String,
        logmessage: String,
        localizedResId: Int,
        level: ConnectionStatus,
        intent: Intent?
    ) {

        // May be called after the fragment is detached; the UI update is then moved onto the
        // activity's UI thread.
        if (!isAdded) return
        val activity = this.activity
        val msg = VpnStatus.getLastCleanLogMessage(activity)
        activity!!.runOnUiThread {
            mTvState?.let {
                val state = formatProxyState(msg!!)
                val result = formatServerName(state)
                Logger.d("LogsFragment", "state after replace $result")
                it.text = result
            }

        }
    }

    companion object {
        /**
         * MAX_STORED_LOG_ENTRIES caps allEntries, the TIME_FORMAT values select the getTime
         * branch, and the MESSAGE values are the handler's message codes.
         */
        private const val MAX_STORED_LOG_ENTRIES = 1000
        const val TIME_FORMAT_NONE = 0
        const val TIME_FORMAT_SHORT = 1
        const val TIME_FORMAT_ISO = 2
        private const val MESSAGE_NEWLOG = 0
        private const val MESSAGE_CLEARLOG = 1
        private const val MESSAGE_NEWTS = 2
        private const val MESSAGE_NEWLOGLEVEL = 3

        private const val REQUEST_WRITE_STORAGE = 100
    }
}

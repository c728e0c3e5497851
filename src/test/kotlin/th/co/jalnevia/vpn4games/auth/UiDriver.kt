/*
 * Helpers for driving app screens under Robolectric. waitFor advances the paused main looper in 20
 * ms steps with short real sleeps, so results from background threads reach the UI. nodes collects
 * every Compose semantics node under a view tree. texts, type and click build on nodes to read
 * texts, fill editable fields in order and press the node showing a label. registerScreen and
 * register combine them to fill in and submit the register screen.
 */
package th.co.jalnevia.vpn4games.auth

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import th.co.jalnevia.vpn4games.AppTestSupport
import th.co.jalnevia.vpn4games.R
import th.co.jalnevia.vpn4games.activities.RegisterActivity
import th.co.jalnevia.vpn4games.core.VPNApplication
import java.time.Duration

/** Drives the app's screens in these tests: the main looper's clock, Compose nodes, the register screen. */
object UiDriver {
    val app: VPNApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Called at the start of each test: it makes sure the API server is running and grants the
     * notification permission to the application.
     */
    fun start() {
        AppTestSupport.startServer()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Lets the main looper's clock run (frames, toasts) while the app's IO threads work, until [done]. */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        // The timeout counts wall-clock time, not looper time. Callers that ignore the Boolean
        // simply wait up to the full timeout.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // idleFor advances the looper's fake clock and runs due messages such as frames and
            // toast timeouts. done is checked after each step, and the sleep gives real IO threads
            // time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Depth-first with the parent before its children, so the list keeps tree order. Unmerged
        // nodes keep each text and action on its own node.
        fun add(node: SemanticsNode) { out += node; node.children.forEach(::add) }
        fun walk(v: View) {
            // A Compose root view may also be a ViewGroup, so the walk still descends into its
            // children after adding its semantics tree.
            if (v is RootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Only shown TextViews count. Compose texts are appended after all views, so the list
            // is not in screen order across the two kinds.
            if (v is TextView && v.isShown) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        nodes(root).forEach { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text } }
        return out
    }

    /** Types into the editable fields in screen order. */
    fun type(root: View, vararg values: String) {
        val fields = nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // The i-th value goes to the i-th editable node, and more values than fields throws
        // IndexOutOfBoundsException. For example, registerScreen passes email, username and
        // password to match the screen's three fields.
        values.forEachIndexed { i, v -> fields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(v)) }
    }

    /** Clicks the clickable node that shows [text]. */
    fun click(root: View, text: String) {
        fun shows(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any(::shows)
        // shows also matches a clickable ancestor of the text. In the pre-order list, nested
        // matches come after their ancestors, so last prefers the innermost one. Throws
        // NoSuchElementException when nothing clickable shows the text.
        nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }
            .config[SemanticsActions.OnClick].action!!()
    }

    /** Fills in the register screen and presses its button; returns the screen. */
    fun registerScreen(username: String, email: String = "$username@example.com", password: String = "secret1"): RegisterActivity {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Waits for Compose to build its semantics tree; without it, type would find no fields.
        waitFor { nodes(screen.window.decorView).isNotEmpty() }
        type(screen.window.decorView, email, username, password)
        click(screen.window.decorView, screen.getString(R.string.register))
        return screen
    }

    /** Registers a new account on the register screen, which signs it in; returns the finished screen. */
    fun register(username: String, email: String = "$username@example.com", password: String = "secret1"): RegisterActivity =
        registerScreen(username, email, password).also { screen -> waitFor { screen.isFinishing } }

    /**
     * The remainder keeps the name at most ten characters. Two calls with the same nanoTime
     * remainder would produce the same name.
     */
    fun newName() = "u" + (System.nanoTime() % 1_000_000_000)
}

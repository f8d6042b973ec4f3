/*
 * Builds the profile screen and its sub-lists as plain views in code. The presenter that the
 * factory returns for the intent's screen calls setup with list items, and each item becomes a row
 * whose taps go back into the item's own callbacks. The activity is also the view for loading,
 * errors, version, test-mode toasts, library sync and the sign-out dialog. onRestart asks the
 * presenter to refresh, and that again ends in setup.
 */
package app.common.presentation.profile.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.common.ui.extensions.view.createSnackbar
import app.common.ui.extensions.view.hideLoadingDialog
import app.common.ui.extensions.view.showLoadingDialog
import app.profile.presenter.AccountPresenter
import app.profile.presenter.NavigationListPresenter
import app.profile.presenter.ProfilePresenter
import app.profile.view.AboutVersionView
import app.profile.view.AboutView
import app.profile.view.ActionItem
import app.profile.view.AppVersionItem
import app.profile.view.AutoDownloadSection
import app.profile.view.DeleteDownloadsSection
import app.profile.view.Icon
import app.profile.view.ListItem
import app.profile.view.SectionTitleItem
import app.profile.view.SyncLibrarySection
import app.profile.view.navigation.NavigationListScreen
import app.profile.view.navigation.SignOutDialogView
import app.reader.ui.extensions.view.hide
import app.ui.binding.ClickableNavigationItemBinding
import app.ui.binding.VersionNavigationItemBinding
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.CalnovoPro
import com.google.android.material.snackbar.Snackbar
import com.watercolor.artist.R

/**
 * The profile list, and each list it opens: the intent's screen picks the presenter, none is the profile.
 * A URL icon is kept as its row's tag (the app loads no images).
 */
class ProfileActivity : AppCompatActivity(), AboutView, AboutVersionView, SignOutDialogView {

    /**
     * Chosen once in onCreate; it may be a ProfilePresenter or an AccountPresenter, and the code
     * checks or casts for those where it needs one.
     */
    private lateinit var presenter: NavigationListPresenter
    /**
     * The vertical container inside the scroll view; setup empties and refills it.
     */
    private lateinit var list: LinearLayout

    override val sourceScreen: String
        get() = getString(R.string.an_screen_profile)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NavigationListScreen.valueOf throws IllegalArgumentException for a name that is not a
        // constant, so EXTRA_SCREEN must hold an exact constant name.
        val screen = intent.getStringExtra(EXTRA_SCREEN)?.let { NavigationListScreen.valueOf(it) }
        title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.tab_profile)
        // The up arrow appears only on sub-lists; the profile root (null screen) has none.
        supportActionBar?.setDisplayHomeAsUpEnabled(screen != null)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        // The factory receives the screen and this activity twice, as the views the presenter
        // reports to.
        presenter = (application as CalnovoApplication).applicationComponent.navigationListPresenterFactory()
            .create(screen, this, this)
        (presenter as? ProfilePresenter)?.trackProfileScreenEvent()
        presenter.onViewCreated()
    }

    /**
     * onRestart runs only when the activity comes back from being stopped, not on first creation,
     * so the list is refreshed after returning from another screen.
     */
    override fun onRestart() {
        super.onRestart()
        presenter.onRefresh()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The whole list is rebuilt on each call, so a refresh never duplicates rows; null items are
     * dropped.
     */
    override fun setup(items: List<ListItem?>) {
        list.removeAllViews()
        items.filterNotNull().forEach { list.addView(row(it)) }
    }

    /**
     * Each item type maps to one row layout; the when has a branch for each ListItem type handled
     * here.
     */
    private fun row(item: ListItem): View = when (item) {
        is ActionItem -> ClickableNavigationItemBinding.inflate(layoutInflater, list, false).apply {
            layoutText.title.text = item.title
            layoutText.subtitle.text = item.secondaryText
            // The subtitle is hidden rather than left as an empty line when there is no secondary
            // text.
            if (item.secondaryText == null) layoutText.subtitle.hide()
            when (val icon = item.icon) {
                is Icon.ItemIcon -> layoutText.title.setCompoundDrawablesWithIntrinsicBounds(icon.resourceId, 0, 0, 0)
                is Icon.UrlIcon -> root.tag = icon.url
                null -> Unit
            }
            // Rows without an onClick get no listener, so they are not clickable.
            item.onClick?.let { onClick -> root.setOnClickListener { onClick() } }
        }.root
        is AppVersionItem -> VersionNavigationItemBinding.inflate(layoutInflater, list, false).apply {
            title.text = item.title
            subtitle.text = item.subtitle
            root.setOnClickListener { item.onClick() }
        }.root
        is SectionTitleItem -> TextView(this).apply {
            text = item.title
            // The current typeface is kept and only made bold.
            setTypeface(typeface, Typeface.BOLD)
        }
        is AutoDownloadSection -> lines(SwitchCompat(this).apply {
            text = item.title
            isChecked = item.checked
            setOnCheckedChangeListener { _, checked -> item.onSelected(checked) }
        }, text(item.description))
        is SyncLibrarySection -> lines(text(item.title), text(item.description)).apply {
            setOnClickListener { item.onClick() }
        }
        is DeleteDownloadsSection -> choice(item)
    }

    /** The section's choice is shown under its texts; a tap lists the menu's items or the options. */
    private fun choice(item: DeleteDownloadsSection): View {
        // Starts empty and shows the selected option's title once it is known.
        val selected = text(null)
        val row = lines(text(item.title), text(item.description), selected)
        // The popup anchors to the whole row, so it opens next to the tapped section.
        val popup = PopupMenu(this, row)
        // A menu resource and an options list may both be present; their items end up in the same
        // popup.
        item.menuRes?.let { popup.menuInflater.inflate(it, popup.menu) }
        // Each option's value becomes its menu item id and its index the order. For example,
        // options [(7,"All")] add item id 7 at order 0.
        item.options?.forEachIndexed { order, option -> popup.menu.add(Menu.NONE, option.value, order, option.title) }
        // The initial label comes from the item whose id equals item.selected; with no such item
        // the label stays empty.
        selected.text = popup.menu.findItem(item.selected)?.title
        // Returning true marks the tap as handled; the label updates locally right after the
        // callback.
        popup.setOnMenuItemClickListener { menuItem ->
            item.onSelected(menuItem.itemId)
            selected.text = menuItem.title
            true
        }
        row.setOnClickListener { popup.show() }
        return row
    }

    private fun text(value: String?) = TextView(this).apply { text = value }

    /**
     * Stacks the given views vertically in the order passed.
     */
    private fun lines(vararg views: View) = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        views.forEach { addView(it) }
    }

    override fun showLoading() = showLoadingDialog(true)

    override fun hideLoading() = hideLoadingDialog()

    override fun onUnexpectedError() = snackbar(R.string.unexpected_error)

    override fun onNetworkError() = snackbar(R.string.network_error)

    /**
     * Error snackbars here carry no action and no retry.
     */
    private fun snackbar(message: Int) {
        createSnackbar(getString(message), Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines), null, null)
            ?.show()
    }

    override fun stopLibrarySync() = CalnovoPro.sdk().library.stopSync()

    /**
     * versionName can be null, which is returned as an empty string.
     */
    override fun getVersion(): String = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

    override fun showTestModeEnabled() = Toast.makeText(this, R.string.test_mode_enabled, Toast.LENGTH_SHORT).show()

    override fun showTestModeDisabled() = Toast.makeText(this, R.string.test_mode_disabled, Toast.LENGTH_SHORT).show()

    /**
     * Cancel has no listener, so it only dismisses; the positive button casts the presenter to
     * AccountPresenter before signing out.
     */
    override fun showSignOutDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.profile_account_signout_question)
            .setPositiveButton(R.string.profile_account_signout) { _, _ -> (presenter as AccountPresenter).signOut() }
            .setNegativeButton(R.string.profile_account_signout_cancel, null)
            .show()
    }

    companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_SCREEN = "EXTRA_SCREEN"

        /**
         * screen must be a NavigationListScreen constant name, because onCreate passes it to
         * valueOf.
         */
        fun intent(context: Context, title: String, screen: String): Intent =
            Intent(context, ProfileActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SCREEN, screen)
    }
}

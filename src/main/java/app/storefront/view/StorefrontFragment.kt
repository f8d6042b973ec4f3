/*
 * Shows the storefront as a list of lists supplied by an injected presenter, passes user actions
 * back to it and sends analytics events for clicks and screen views. onActivityCreated builds the
 * injection component, which sets the presenter, then creates the dataset and adapter, wires
 * swipe-to-refresh and asks for the first load. The presenter answers through the StorefrontView
 * callbacks: loadStorefrontLists replaces the dataset contents, and the error callbacks show a
 * full error view when the recycler has no children or a retry snackbar otherwise. The
 * subscription dialog is kept in a field so that purchase completions and activity results can
 * reach it.
 */
package app.storefront.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.watercolor.artist.R
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.CampaignIssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.CategoryBannerEntity
import com.calnovo.baseapplication.common.domain.model.DeepLinkBannerEntity
import com.calnovo.baseapplication.common.domain.model.IssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.ProductBannerEntity
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.domain.model.UrlBannerEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem
import com.calnovo.baseapplication.common.presentation.common.view.connectivity.ConnectivityReceiver
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultisubscriptionDialog
import com.calnovo.baseapplication.common.presentation.issue.view.custom.PurchaseListener
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.sdk.R as SdkR
import app.core.analytics.tracking.events.AnalyticsTracker
import app.common.reader.main.ui.di.fragment.component.StorefrontComponent
import app.reader.main.common.presentation.core.di.module.FragmentModule
import app.common.reader.main.ui.di.fragment.module.StorefrontModule
import app.core.base.common.presentation.issue.model.IssueRecyclerItem
import app.common.reader.main.ui.shop.storefront.StorefrontPresenter
import app.common.reader.main.ui.shop.storefront.StorefrontView
import app.common.reader.main.ui.shop.storefront.adapter.StorefrontAdapter
import app.common.reader.main.ui.shop.storefront.adapter.listener.RecyclerItemClickListener
import app.common.reader.main.ui.base.fragment.BaseMvpFragment
import app.ui.binding.StorefrontBinding
import app.common.ui.extensions.view.createSnackbar
import app.common.ui.extensions.view.hideGhostItems
import app.common.ui.extensions.view.hideLoadingDialog
import app.common.ui.extensions.view.initGhostItems
import app.common.ui.extensions.view.showGhostItems
import app.common.ui.extensions.view.showLoadingDialog
import javax.inject.Inject

/**
 * The fragment is its own listener for list clicks, banner clicks, "view all" clicks, dialog
 * cancellation, purchases and connectivity, and passes itself three times to the adapter.
 */
class StorefrontFragment : BaseMvpFragment<StorefrontBinding>(), StorefrontView, ConnectivityReceiver.Listener, RecyclerItemClickListener,
        BaseTitledRecyclerView.ViewAllClickListener, DialogInterface.OnCancelListener, PurchaseListener {

    /**
     * Set by setupComponent in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException, which is why refresh checks isInitialized first.
     */
    @Inject override lateinit var presenter: StorefrontPresenter

    /**
     * Null until initRecyclerView runs. The same list object is handed to the adapter, and
     * loadStorefrontLists mutates it in place before notifying the adapter.
     */
    private var dataset: MutableList<BaseListEntity>? = null
    private var adapter: StorefrontAdapter? = null

    /**
     * Assigned only in onSubscriptionDeeplinkOpened; while it is null, onPurchaseCompleted and
     * onActivityResult skip it.
     */
    private var multisubscriptionDialog: MultisubscriptionDialog? = null

    companion object {
        /**
         * Bundle key under which onSaveInstanceState writes the dataset.
         */
        private const val RECYCLER_VIEW_DATASET_KEY = "recyclers_dataset"
    }

    /**
     * The getter reads the error view from the binding's view stub on every access, and the setter
     * discards assigned values, so the view always comes from the layout.
     */
    override var errorView: View?
        set(errorView) {}
        get() = binding.viewstubErrorView.errorView

    /**
     * The same string resource is sent as the source screen in trackClickStorefrontCard.
     */
    override fun getSourceScreen(): String {
        return getString(R.string.an_storefront)
    }

    override fun attachBinding(list: MutableList<StorefrontBinding>, layoutInflater: LayoutInflater,
                               container: ViewGroup?, shouldAttachToContainer: Boolean) {
        // Exactly one binding is added; the base class receives it through the list.
        list.add(StorefrontBinding.inflate(layoutInflater, container, shouldAttachToContainer))
    }

    override fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
        presenter.onViewAllClicked(code, listTitle, listType, position)
    }

    /**
     * The presenter handles the click before the analytics event is built. The banner id is always
     * sent; type and destination are added only for the subclasses checked below, so any other
     * banner is tracked with its id alone.
     */
    override fun onBannerClickedListener(bannerItem: BaseBanner) {
        presenter.onClickBannerItem(bannerItem)

        val params = HashMap<String, String>()
        params[getString(SdkR.string.an_param_banner_id)] = bannerItem.id.toString()
        if (bannerItem is CategoryBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type1)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }
        if (bannerItem is IssueListBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }
        // Shares the banner type value with issue-list banners and adds the campaign id; a null
        // campaignCode is sent as an empty string.
        if (bannerItem is CampaignIssueListBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type3)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
            params[getString(SdkR.string.an_param_banner_campaign_id)] = bannerItem.campaignCode ?: ""
        }
        if (bannerItem is UrlBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type4)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.targetResource ?: ""
        }
        // Product banners report the fixed product-page screen name as their destination rather
        // than a target field.
        if (bannerItem is ProductBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type2)
            params[getString(R.string.an_param_banner_dest_screen)] = getString(R.string.an_screen_product_page)
        }
        if (bannerItem is DeepLinkBannerEntity) {
            params[getString(R.string.an_param_banner_type)] = getString(R.string.an_param_banner_type5)
            params[getString(R.string.an_param_banner_dest_screen)] = bannerItem.destScreen
        }
        AnalyticsTracker.trackEvent(getString(R.string.an_click_banner_top), params)
    }

    override fun onClickRecyclerItem(view: View, calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem, listCode: String, position: Int, listType: String, listTitle: String) {
        // The list type decides the cast: "article" items must be StoryEntity and every other type
        // must be IssueRecyclerItem, or the cast throws ClassCastException.
        when (listType) {
            "article" -> {
                presenter.onClickStoryItem(calnovoBaseRecyclerItem as StoryEntity)
                // Article cards are the only ones tracked with a real article id.
                trackClickStorefrontCard(listCode,
                        calnovoBaseRecyclerItem.publicationId.toString(),
                        calnovoBaseRecyclerItem.issueId.toString(),
                        calnovoBaseRecyclerItem.id.toString(),
                        position,
                        listType,
                        listTitle,
                        null)
            }
            "recommendation" -> {
                presenter.onClickRecommendationItem(view, calnovoBaseRecyclerItem as
                        IssueRecyclerItem, getString(R.string.an_value_open_issue_profile_source_screen_shop))
                // Passing the recommended-issues name as visibleListName makes it replace
                // listTitle in the event's clicked-list-name parameter.
                trackClickStorefrontCard(listCode,
                        calnovoBaseRecyclerItem.publicationId.toString(),
                        calnovoBaseRecyclerItem.issueId.toString(),
                        "",
                        position,
                        listType,
                        listTitle,
                        getString(R.string.an_list_recommended_issues))
            }
            else -> {
                presenter.onClickIssueItem(view, calnovoBaseRecyclerItem as
                        IssueRecyclerItem, getString(R.string.an_value_open_issue_profile_source_screen_shop))
                // The article id is an empty string rather than null, so the parameter is still
                // sent, with an empty value.
                trackClickStorefrontCard(listCode,
                        calnovoBaseRecyclerItem.publicationId.toString(),
                        calnovoBaseRecyclerItem.issueId.toString(),
                        "",
                        position,
                        listType,
                        listTitle,
                        null)
            }
        }
    }

    /**
     * Each call creates a new empty list and adapter, so it is meant to run once per view
     * creation, before any data arrives.
     */
    private fun initRecyclerView() {
        dataset = ArrayList()
        adapter = StorefrontAdapter(requireContext(), dataset as ArrayList, this, this, this)
        withBinding {
            recyclerView.adapter = adapter
            recyclerView.initGhostItems()
        }
    }

    private fun initSwipeToRefresh() {
        withBinding { setupSwipeRefreshLayout() }
    }

    /**
     * Pulling to refresh goes through refresh(), which reaches the presenter only after injection
     * has happened.
     */
    private fun StorefrontBinding.setupSwipeRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
    }

    /**
     * onPreDraw clears the spinners, ghost placeholders and error view before the new lists
     * replace the old ones. If initRecyclerView has not run yet, the null-safe calls make this a
     * no-op apart from onPreDraw.
     */
    override fun loadStorefrontLists(storefrontEntity: List<BaseListEntity>) {
        onPreDraw()
        dataset?.clear()
        dataset?.addAll(storefrontEntity)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The fragment is passed along; it implements DialogInterface.OnCancelListener, and its
     * onCancel reports cancellation to the presenter.
     */
    override fun showLoading(loading: Boolean) {
        (activity as? AppCompatActivity)?.showLoadingDialog(loading, this)
    }

    /**
     * Clears all three loading indicators in one place: the swipe spinner, the ghost placeholder
     * items and the loading dialog.
     */
    override fun hideLoading() {
        withBinding {
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            recyclerView.hideGhostItems()
            (activity as? AppCompatActivity)?.hideLoadingDialog()
        }
    }

    /**
     * The error view is hidden first so that the placeholders are not covered by a previous error.
     */
    override fun showGhostMode() {
        hideErrorView()
        binding.recyclerView.showGhostItems()
    }

    private fun onPreDraw() {
        hideLoading()
        hideErrorView()
    }

    /**
     * Building and injecting the component assigns presenter; this has to happen before any
     * presenter call.
     */
    private fun setupComponent() {
        StorefrontComponent.builder()
                .applicationComponent(applicationComponent())
                .fragmentModule(FragmentModule(this))
                .storefrontModule(StorefrontModule(this))
                .build()
                .inject(this)
    }

    /**
     * Order matters: injection first because presenter is lateinit, then the dataset and adapter
     * so that loadStorefrontLists has somewhere to put the results, and only then the load
     * request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupComponent()
        initRecyclerView()
        initSwipeToRefresh()
        presenter.loadStorefront()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment into the host's options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null dataset is written as null. A non-null dataset is written as a parcelable list,
        // so its items must be Parcelable at runtime.
        outState.putParcelableArrayList(RECYCLER_VIEW_DATASET_KEY, dataset as ArrayList<Parcelable>?)
        super.onSaveInstanceState(outState)
    }

    /**
     * With no attached context nothing is shown. childCount of 0 means nothing is on screen: for
     * example, a failed first load gets the full error view, while a failure after lists are
     * displayed gets a snackbar. Both retry by reloading the storefront.
     */
    override fun onUnexpectedError() {
        context?.let {
            if (binding.recyclerView.childCount == 0) {
                showUnexpectedErrorView(View.OnClickListener { presenter.loadStorefront() })
            } else {
                showSnackbar(getString(R.string.unexpected_error),
                        getString(R.string.retry),
                        View.OnClickListener { presenter.loadStorefront() })
            }
        }
    }

    override fun onNetworkError() {
        context?.let {
            if (binding.recyclerView.childCount == 0) {
                showNetworkErrorView(View.OnClickListener { presenter.loadStorefront() })
            } else {
                showSnackbar(getString(R.string.network_error),
                        getString(R.string.retry),
                        View.OnClickListener { presenter.loadStorefront() })
            }
        }
    }

    override fun getViewContext(): Context? {
        return context
    }

    override fun showMagazineSubscriptionError() {
        // A long snackbar with no action, its line count capped by an integer resource.
        activity?.createSnackbar(getString(R.string.unexpected_error), Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines),
                null, null)?.show()
    }

    override fun onGetStoryNetworkError(storyEntity: StoryEntity) {
        onGetStoryError(storyEntity, getString(R.string.network_error), null)
    }

    override fun onGetStoryUnexpectedError(storyEntity: StoryEntity) {
        onGetStoryError(storyEntity, getString(R.string.unexpected_error), null)
    }

    /**
     * Logs with the throwable when one is given, otherwise just the message; both callers above
     * pass null. The loading dialog is hidden before the snackbar appears, and its retry
     * re-requests the same story through the presenter.
     */
    fun onGetStoryError(storyEntity: StoryEntity, message: String, throwable: Throwable?) {
        throwable?.let { Log.e(TAG, "Story request error", it) }
                ?: Log.e(TAG, "Story request error")
        context?.let {
            showLoading(false)
            showSnackbar(message, getString(R.string.retry), View.OnClickListener { presenter
                    .onClickStoryItem(storyEntity) }, 2)
        }
    }

    /**
     * Regaining connectivity triggers the same path as a swipe-to-refresh.
     */
    override fun onConnectionAvailable() {
        refresh()
    }

    override fun onConnectionLost() {
        // Not used in this fragment
    }

    override fun onPurchaseCompleted() {
        // The dialog is dismissed only while it is attached to a fragment manager; a stale or
        // never-shown instance is left alone.
        multisubscriptionDialog?.let {
            if (it.isAdded) {
                it.dismissDialog()
            }
        }
    }

    /**
     * For example, request code 1011 with RESULT_CANCELED does not reload the lists but is still
     * forwarded to the subscription dialog below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the lists for the handled request and result codes
        if ((resultCode == Activity.RESULT_OK || resultCode == 1000 || resultCode == 1001)
                && (requestCode == 1001 || requestCode == 1011 || requestCode == 1012)) {
            presenter.loadStorefront()
        }
        // Forwarded whether or not the lists were reloaded, so the dialog sees every result while
        // it exists.
        multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen is tracked as a separate screen
        // view.
        trackScreen()
    }

    /**
     * Every call creates and shows a new dialog and replaces the stored reference.
     * requireFragmentManager throws if the fragment is not attached.
     */
    fun onSubscriptionDeeplinkOpened(deepLinkSubscriptionSelected: Int) {
        multisubscriptionDialog = MultisubscriptionDialog.newInstance(null,
                deepLinkSubscriptionSelected, null, null)
        multisubscriptionDialog?.show(requireFragmentManager(), MultisubscriptionDialog.TAG)
    }

    fun refresh() {
        // Connectivity or swipe events can arrive before onActivityCreated has injected the
        // presenter; without this check they would throw.
        if (this::presenter.isInitialized) {
            presenter.onSwipedToRefresh()
        }
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        presenter.onLoadingCancelled()
    }

    fun trackScreen(vararg params: String) {
        // Sends the fixed shop and storefront screen names.
        AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_storefront))
    }

    /**
     * Builds the card-click event; the source screen is always the storefront.
     */
    private fun trackClickStorefrontCard(listCode: String, publicationId: String, issueId: String, articleId: String?,
                                         clickedCardPosition: Int, clickedCardType: String, clickedListName: String,
                                         visibleListName: String?) {
        val params = HashMap<String, String>()
        params[getString(R.string.an_param_publication_id)] = publicationId
        params[getString(SdkR.string.an_param_list_id)] = listCode
        params[getString(R.string.an_param_issue_id)] = issueId
        // A null article id is left out of the map, while an empty string is still sent.
        if (articleId != null) {
            params[getString(R.string.an_param_article_id)] = articleId
        }
        params[getString(R.string.an_param_clicked_card_position)] = clickedCardPosition.toString()
        params[getString(R.string.an_param_clicked_list_name)] = clickedListName
        params[getString(R.string.an_param_clicked_card_type)] = clickedCardType
        params[getString(SdkR.string.an_param_source_screen)] = getString(R.string.an_storefront)
        // A non-null visibleListName is written under the same key as clickedListName, so it wins:
        // a recommendation card clicked in a list titled "Top" is reported with the
        // recommended-issues name instead.
        if (visibleListName != null) {
            params[getString(R.string.an_param_clicked_list_name)] = visibleListName
        }
        AnalyticsTracker.trackEvent(getString(R.string.an_click_storefront_card), params)
    }
}

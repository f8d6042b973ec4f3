/*
 * Checks that each view binding inflates its layout and links its views. For each binding, one
 * field must carry the expected id, and some of those fields are reached through the binding of an
 * included layout. The inflater comes from a ContextThemeWrapper over the app theme, so theme
 * attributes in the layouts resolve without an activity. The second test covers bind on a view
 * that lacks the required children: it must throw a NullPointerException that gives the missing
 * id's full resource name.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.common.binding.ToolbarBinding
import com.watercolor.artist.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyBindingInflatesAndBindsItsViews() {
        // Included layouts expose their own bindings, so this check goes one level deeper, through
        // billingInfoFormViewId.root.
        assertEquals(R.id.billing_info_form_view_id, ActivityAddPaymentMethodBinding.inflate(inflater).billingInfoFormViewId.root.id)
        assertEquals(R.id.fragment_container, ActivityAuthenticationBinding.inflate(inflater).fragmentContainer.id)
        assertEquals(R.id.toolbar_thank_you, ActivityBundleThankYouBinding.inflate(inflater).toolbarThankYou.toolbar.id)
        assertEquals(R.id.old_password_field, ActivityChangePasswordBinding.inflate(inflater).oldPasswordField.id)
        assertEquals(R.id.btn_positive, AddIssueDialogBinding.inflate(inflater).btnPositive.id)
        assertEquals(R.id.bookmark_checkbox, BookmarkCheckableLayerBinding.inflate(inflater).bookmarkCheckbox.id)
        assertEquals(R.id.subtitle, ClickableNavigationItemBinding.inflate(inflater).layoutText.subtitle.id)
        assertEquals(R.id.loading_progress, CouponLoadingButtonBinding.inflate(inflater).loadingProgress.id)
        // This layout has no children, so only its child count is checked.
        assertEquals(0, DeeplinkActivityBinding.inflate(inflater).root.childCount)
        assertEquals(R.id.toolbar_container, FeaturedListActivityBinding.inflate(inflater).toolbarContainer.root.id)
        assertEquals(R.id.empty_state_view_cta_b, FragmentLibraryItemsBinding.inflate(inflater).viewstubErrorView.emptyStateViewCtaB.id)
        assertEquals(R.id.view_pager, FragmentSearchBinding.inflate(inflater).viewPager.id)
        assertEquals(R.id.viewstub_empty_view, FragmentSearchContainerBinding.inflate(inflater).viewstubEmptyView.errorView.id)
        assertEquals(R.id.tv_state, PaymentInformationViewBinding.inflate(inflater).tvState.id)
        assertEquals(R.id.tv_country, PaymentSummaryViewBinding.inflate(inflater).paymentInformationViewId.tvCountry.id)
        assertEquals(R.id.tv_email_paypal, PaypalFormViewBinding.inflate(inflater).tvEmailPaypal.id)
        assertEquals(R.id.tv_total, PurchaseCartSummaryViewBinding.inflate(inflater).purchaseCartViewId.tvTotal.id)
        assertEquals(R.id.delete_coupon, PurchaseCartViewBinding.inflate(inflater).deleteCoupon.id)
        // This field is checked by class, not by id: it must still be a plain ViewStub after
        // inflation.
        assertEquals(ViewStub::class.java, SearchResultFragmentBinding.inflate(inflater).viewstubEmtpySearchSearchResult.javaClass)
        assertEquals(R.id.fragment_signin_auth_options_rv, SignInFragmentBinding.inflate(inflater).fragmentSigninAuthOptionsRv.id)
        assertEquals(R.id.sort_title, SortDialogRowBinding.inflate(inflater).sortTitle.id)
        assertEquals(R.id.view_third_party_library_item_license_tv, ThirdPartyLibraryItemBinding.inflate(inflater).viewThirdPartyLibraryItemLicenseTv.id)
        assertEquals(R.id.title, VersionNavigationItemBinding.inflate(inflater).title.id)
        assertEquals(R.id.fb_login_button_from_fb_framework, ViewFacebookButtonBinding.inflate(inflater).fbLoginButtonFromFbFramework.id)
        assertEquals(R.id.text_progress_button, ViewProgressButtonBinding.inflate(inflater).textProgressButton.id)
        // Unlike the other bindings, ToolbarBinding comes from the app.common.binding package and
        // is imported.
        assertEquals(R.id.toolbar, ToolbarBinding.inflate(inflater).toolbar.id)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        // A bare LinearLayout has none of the binding's views. The message names
        // progressbar_progress_button, so that is the first required view that bind looks up and
        // fails to find.
        val e = assertThrows(NullPointerException::class.java) { ViewProgressButtonBinding.bind(LinearLayout(context)) }
        assertEquals("Missing required view with ID: com.watercolor.artist:id/progressbar_progress_button", e.message)
    }
}

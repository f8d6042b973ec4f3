/*
 * Holds typed references to the views of the add-payment-method screen layout, so callers read
 * fields instead of searching the view tree. Callers either inflate the layout through one of the
 * two inflate overloads, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up each view by id in a fixed order. It wraps the app bar and three included
 * sub-layouts in their own binding classes, and it builds an instance only when every lookup
 * succeeds. If a lookup fails, it throws and names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

import app.common.binding.ToolbarBinding;

/**
 * All fields are final and set once by the private constructor, so instances come only from bind
 * and cannot be rebound to another tree.
 */
public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root view: bind casts the root itself into this field instead of looking it
   * up, so this field can never fail the null check.
   */
  @NonNull
  public final CoordinatorLayout activityPaymentInfoRoot;

  /**
   * Nested binding for the included app bar, built from whatever view carries the app bar id.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final LinearLayout billingInfoFormContainer;

  @NonNull
  public final BillingInfoFormBinding billingInfoFormViewId;

  @NonNull
  public final RelativeLayout billingInfoRl;

  @NonNull
  public final LinearLayout cardFormContainer;

  @NonNull
  public final CardFormBinding cardFormViewId;

  @NonNull
  public final LinearLayout cardHeaderContainer;

  @NonNull
  public final RelativeLayout creditCardRl;

  @NonNull
  public final CardView mainContent;

  @NonNull
  public final LinearLayout paymentInfoFooter;

  @NonNull
  public final LinearLayout paypalFormContainer;

  @NonNull
  public final PaypalFormViewBinding paypalFormViewId;

  @NonNull
  public final RelativeLayout paypalHeaderContainer;

  @NonNull
  public final RelativeLayout paypalRl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioCards;

  @NonNull
  public final RadioButton radioPaypal;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBillingTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance comes through bind, which has already checked each argument
   * against null.
   */
  private ActivityAddPaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityPaymentInfoRoot, @NonNull ToolbarBinding appBar,
      @NonNull LinearLayout billingInfoFormContainer,
      @NonNull BillingInfoFormBinding billingInfoFormViewId,
      @NonNull RelativeLayout billingInfoRl, @NonNull LinearLayout cardFormContainer,
      @NonNull CardFormBinding cardFormViewId, @NonNull LinearLayout cardHeaderContainer,
      @NonNull RelativeLayout creditCardRl, @NonNull CardView mainContent,
      @NonNull LinearLayout paymentInfoFooter, @NonNull LinearLayout paypalFormContainer,
      @NonNull PaypalFormViewBinding paypalFormViewId,
      @NonNull RelativeLayout paypalHeaderContainer, @NonNull RelativeLayout paypalRl,
      @NonNull ProgressBar progressBar, @NonNull RadioButton radioCards,
      @NonNull RadioButton radioPaypal, @NonNull ScrollView scrollView,
      @NonNull TextView tvBillingTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityPaymentInfoRoot = activityPaymentInfoRoot;
    this.appBar = appBar;
    this.billingInfoFormContainer = billingInfoFormContainer;
    this.billingInfoFormViewId = billingInfoFormViewId;
    this.billingInfoRl = billingInfoRl;
    this.cardFormContainer = cardFormContainer;
    this.cardFormViewId = cardFormViewId;
    this.cardHeaderContainer = cardHeaderContainer;
    this.creditCardRl = creditCardRl;
    this.mainContent = mainContent;
    this.paymentInfoFooter = paymentInfoFooter;
    this.paypalFormContainer = paypalFormContainer;
    this.paypalFormViewId = paypalFormViewId;
    this.paypalHeaderContainer = paypalHeaderContainer;
    this.paypalRl = paypalRl;
    this.progressBar = progressBar;
    this.radioCards = radioCards;
    this.radioPaypal = radioPaypal;
    this.scrollView = scrollView;
    this.tvBillingTitle = tvBillingTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root that bind received; callers attach or display this view, not the
    // binding object.
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is
    // always false here and is done separately below, so the returned view is the layout root, not
    // the parent.
    View root = inflater.inflate(com.watercolor.artist.R.layout.activity_add_payment_method, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of any other type fails with
      // ClassCastException before a missing-view error can occur.
      CoordinatorLayout activityPaymentInfoRoot = (CoordinatorLayout) rootView;

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind is reached only after the null check, so it always receives a view that
      // was found.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = com.watercolor.artist.R.id.billing_info_form_container;
      LinearLayout billingInfoFormContainer = rootView.findViewById(id);
      if (billingInfoFormContainer == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.billing_info_form_view_id;
      View billingInfoFormViewId = rootView.findViewById(id);
      if (billingInfoFormViewId == null) {
        break missingId;
      }
      BillingInfoFormBinding binding_billingInfoFormViewId = BillingInfoFormBinding.bind(billingInfoFormViewId);

      id = com.watercolor.artist.R.id.billing_info_rl;
      RelativeLayout billingInfoRl = rootView.findViewById(id);
      if (billingInfoRl == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.card_form_container;
      LinearLayout cardFormContainer = rootView.findViewById(id);
      if (cardFormContainer == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.card_form_view_id;
      View cardFormViewId = rootView.findViewById(id);
      if (cardFormViewId == null) {
        break missingId;
      }
      CardFormBinding binding_cardFormViewId = CardFormBinding.bind(cardFormViewId);

      id = com.watercolor.artist.R.id.card_header_container;
      LinearLayout cardHeaderContainer = rootView.findViewById(id);
      if (cardHeaderContainer == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.credit_card_rl;
      RelativeLayout creditCardRl = rootView.findViewById(id);
      if (creditCardRl == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.main_content;
      CardView mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.payment_info_footer;
      LinearLayout paymentInfoFooter = rootView.findViewById(id);
      if (paymentInfoFooter == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.paypal_form_container;
      LinearLayout paypalFormContainer = rootView.findViewById(id);
      if (paypalFormContainer == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.paypal_form_view_id;
      View paypalFormViewId = rootView.findViewById(id);
      if (paypalFormViewId == null) {
        break missingId;
      }
      PaypalFormViewBinding binding_paypalFormViewId = PaypalFormViewBinding.bind(paypalFormViewId);

      id = com.watercolor.artist.R.id.paypal_header_container;
      RelativeLayout paypalHeaderContainer = rootView.findViewById(id);
      if (paypalHeaderContainer == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.paypal_rl;
      RelativeLayout paypalRl = rootView.findViewById(id);
      if (paypalRl == null) {
        break missingId;
      }

      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.radio_cards;
      RadioButton radioCards = rootView.findViewById(id);
      if (radioCards == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.radio_paypal;
      RadioButton radioPaypal = rootView.findViewById(id);
      if (radioPaypal == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.tv_billing_title;
      TextView tvBillingTitle = rootView.findViewById(id);
      if (tvBillingTitle == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the private
      // field and is the same object as activityPaymentInfoRoot.
      return new ActivityAddPaymentMethodBinding((CoordinatorLayout) rootView,
          activityPaymentInfoRoot, binding_appBar, billingInfoFormContainer,
          binding_billingInfoFormViewId, billingInfoRl, cardFormContainer, binding_cardFormViewId,
          cardHeaderContainer, creditCardRl, mainContent, paymentInfoFooter, paypalFormContainer,
          binding_paypalFormViewId, paypalHeaderContainer, paypalRl, progressBar, radioCards,
          radioPaypal, scrollView, tvBillingTitle, tvTitle);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // billing_info_rl and tv_title are both absent, the checks stop at billing_info_rl, so only
    // that name is reported. getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception, never a null return, so callers cannot receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

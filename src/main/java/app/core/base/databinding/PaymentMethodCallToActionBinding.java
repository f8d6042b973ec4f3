/*
 * inflate inflates the layout unattached and calls bind, which requires the add-payment button and
 * reuses the root view itself as paymentMethodCallToActionRoot, so that field and getRoot return
 * the same LinearLayout.
 */
package app.core.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

/**
 * Typed references to the payment_method_call_to_action layout; its root is
 * paymentMethodCallToActionRoot, whatever id an include gives it.
 */
public final class PaymentMethodCallToActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addPaymentButton;

  @NonNull
  public final LinearLayout paymentMethodCallToActionRoot;

  private PaymentMethodCallToActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button addPaymentButton, @NonNull LinearLayout paymentMethodCallToActionRoot) {
    this.rootView = rootView;
    this.addPaymentButton = addPaymentButton;
    this.paymentMethodCallToActionRoot = paymentMethodCallToActionRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodCallToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached so bind gets the layout's root rather than the parent; attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.payment_method_call_to_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodCallToActionBinding bind(@NonNull View rootView) {
    // Only the button is looked up; when it is missing, NullPointerException names its id.
    Button addPaymentButton = rootView.findViewById(R.id.add_payment_button);
    if (addPaymentButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.add_payment_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root needs no lookup, since it is the view passed in; bind fails with ClassCastException
    // when that view is not a LinearLayout.
    LinearLayout paymentMethodCallToActionRoot = (LinearLayout) rootView;
    return new PaymentMethodCallToActionBinding((LinearLayout) rootView, addPaymentButton,
        paymentMethodCallToActionRoot);
  }
}

/*
 * Gives typed access to the paypal_form_view layout under a CardView root: an image button, an
 * inner RelativeLayout, a progress bar and a text view. bind finds the four children in order
 * (btn_paypal, paypal_form_id, paypal_progress, tv_email_paypal) and builds the binding only when
 * all exist. The root is cast to CardView only at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

public final class PaypalFormViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnPaypal;

  /**
   * Found by ID inside the card; it cannot be the root itself, because the root must be a CardView
   * and RelativeLayout is not one.
   */
  @NonNull
  public final RelativeLayout paypalFormId;

  @NonNull
  public final ProgressBar paypalProgress;

  @NonNull
  public final TextView tvEmailPaypal;

  /**
   * Private, so instances come only from bind after all four lookups pass.
   */
  private PaypalFormViewBinding(@NonNull CardView rootView, @NonNull ImageButton btnPaypal,
      @NonNull RelativeLayout paypalFormId, @NonNull ProgressBar paypalProgress,
      @NonNull TextView tvEmailPaypal) {
    this.rootView = rootView;
    this.btnPaypal = btnPaypal;
    this.paypalFormId = paypalFormId;
    this.paypalProgress = paypalProgress;
    this.tvEmailPaypal = tvEmailPaypal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaypalFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; the caller receives a detached CardView root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaypalFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the CardView root comes back instead of parent; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.paypal_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaypalFormViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first absent ID stops the search. For example, with only tv_email_paypal missing, the
      // three earlier lookups succeed and the exception names tv_email_paypal.
      ImageButton btnPaypal = rootView.findViewById(R.id.btn_paypal);
      if (btnPaypal == null) {
        id = R.id.btn_paypal;
        break missingId;
      }
      RelativeLayout paypalFormId = rootView.findViewById(R.id.paypal_form_id);
      if (paypalFormId == null) {
        id = R.id.paypal_form_id;
        break missingId;
      }
      ProgressBar paypalProgress = rootView.findViewById(R.id.paypal_progress);
      if (paypalProgress == null) {
        id = R.id.paypal_progress;
        break missingId;
      }
      TextView tvEmailPaypal = rootView.findViewById(R.id.tv_email_paypal);
      if (tvEmailPaypal == null) {
        id = R.id.tv_email_paypal;
        break missingId;
      }
      // The CardView cast happens here, after all four lookups.
      return new PaypalFormViewBinding((CardView) rootView, btnPaypal, paypalFormId, paypalProgress,
          tvEmailPaypal);
    }
    // The resource name makes the thrown message readable instead of carrying the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

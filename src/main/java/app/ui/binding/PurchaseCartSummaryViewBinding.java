/*
 * Binds the purchase_cart_summary_view layout: a cover image, an optional guideline, and a nested
 * cart view wrapped in PurchaseCartViewBinding. bind requires the cover and the nested view,
 * throwing a NullPointerException naming the first missing id, and stores leftGuide even when it
 * is null. The root is kept as a plain View, so any root type is accepted here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

public final class PurchaseCartSummaryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * May be null; check it before use.
   */
  @Nullable
  public final Guideline leftGuide;

  @NonNull
  public final View purchaseCartSummaryView;

  @NonNull
  public final PurchaseCartViewBinding purchaseCartViewId;

  private PurchaseCartSummaryViewBinding(@NonNull View rootView, @NonNull ImageView ivCover,
      @Nullable Guideline leftGuide, @NonNull View purchaseCartSummaryView,
      @NonNull PurchaseCartViewBinding purchaseCartViewId) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.leftGuide = leftGuide;
    this.purchaseCartSummaryView = purchaseCartSummaryView;
    this.purchaseCartViewId = purchaseCartViewId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCartSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCartSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; attaching manually needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.purchase_cart_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCartSummaryViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first, so a layout missing both required ids reports iv_cover.
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      // Optional: the guideline is absent in some layout variants.
      Guideline leftGuide = rootView.findViewById(R.id.left_guide);

      // The same object as rootView, exposed under a second field; no lookup or check is done for
      // it.
      View purchaseCartSummaryView = rootView;

      id = R.id.purchase_cart_view_id;
      View purchaseCartViewId = rootView.findViewById(R.id.purchase_cart_view_id);
      if (purchaseCartViewId == null) {
        break missingId;
      }
      // The nested bind must find all of its own views on this child. If it fails, it throws its
      // own exception, which names an id inside that child.
      PurchaseCartViewBinding binding_purchaseCartViewId = PurchaseCartViewBinding.bind(purchaseCartViewId);

      // No cast here, unlike the sibling bindings, because the root field is typed as View.
      return new PurchaseCartSummaryViewBinding(rootView, ivCover, leftGuide,
          purchaseCartSummaryView, binding_purchaseCartViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the coupon_loading_button layout: a button, a progress bar and an icon
 * under a ConstraintLayout root. inflate delegates to bind, which checks the three IDs in order
 * (icon, button, progress bar) and constructs the binding only if all are present. No visibility
 * or state is set here; the caller drives these views through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

public final class CouponLoadingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView couponAddedIcon;

  @NonNull
  public final Button couponLoadingButton;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Private, so every instance comes from bind with all three children already checked for null.
   */
  private CouponLoadingButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView couponAddedIcon, @NonNull Button couponLoadingButton,
      @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.couponAddedIcon = couponAddedIcon;
    this.couponLoadingButton = couponLoadingButton;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate returns the inflated root, not parent; attaching, if asked for,
    // is done explicitly on the next line.
    View root = inflater.inflate(R.layout.coupon_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponLoadingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result type is inferred from the variable, so a non-ImageView at this ID fails with
      // ClassCastException rather than the missing-view error.
      ImageView couponAddedIcon = rootView.findViewById(R.id.coupon_added_icon);
      if (couponAddedIcon == null) {
        id = R.id.coupon_added_icon;
        break missingId;
      }
      Button couponLoadingButton = rootView.findViewById(R.id.coupon_loading_button);
      if (couponLoadingButton == null) {
        id = R.id.coupon_loading_button;
        break missingId;
      }
      ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        id = R.id.loading_progress;
        break missingId;
      }
      // The root cast happens only here, after all three lookups.
      return new CouponLoadingButtonBinding((ConstraintLayout) rootView, couponAddedIcon,
          couponLoadingButton, loadingProgress);
    }
    // The ID is turned into its resource name so the message identifies the missing view, e.g. one
    // ending in id/loading_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

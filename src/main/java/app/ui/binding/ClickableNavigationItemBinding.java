/*
 * Wraps the clickable_navigation_item layout: a divider view and an included subtree bound through
 * LayoutTextBinding. Inflation always ends in bind, which finds both children by ID and composes
 * the nested binding. Callers reach the included layout's views through layoutText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

public final class ClickableNavigationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so no widget-specific cast is applied to whatever sits at this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LayoutTextBinding layoutText;

  private ClickableNavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull LayoutTextBinding layoutText) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutText = layoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickableNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickableNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout's own ConstraintLayout root comes back and
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.clickable_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickableNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast to ConstraintLayout only in the constructor call below, so a wrong root
      // type fails with ClassCastException after both lookups succeed.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      View layoutText = rootView.findViewById(R.id.layoutText);
      if (layoutText == null) {
        id = R.id.layoutText;
        break missingId;
      }
      // The nested bind runs on the found view, so its own findViewById calls search only that
      // view and its descendants.
      LayoutTextBinding binding_layoutText = LayoutTextBinding.bind(layoutText);

      return new ClickableNavigationItemBinding((ConstraintLayout) rootView, divider,
          binding_layoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

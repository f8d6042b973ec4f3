package app.ui.binding;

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
 * Typed references to the error_view layout; errorView is the root itself, hidden until shown,
 * and emptyStateViewCtaB is its retry button.
 */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emptyStateViewCtaB;

  @NonNull
  public final LinearLayout errorView;

  private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull Button emptyStateViewCtaB,
      @NonNull LinearLayout errorView) {
    this.rootView = rootView;
    this.emptyStateViewCtaB = emptyStateViewCtaB;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // A single lookup, so its id is named directly when it is missing.
    Button emptyStateViewCtaB = rootView.findViewById(R.id.empty_state_view_cta_b);
    if (emptyStateViewCtaB == null) {
      String missingId = rootView.getResources().getResourceName(R.id.empty_state_view_cta_b);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root doubles as errorView, whatever id an include gives it; another root class throws
    // ClassCastException.
    LinearLayout errorView = (LinearLayout) rootView;

    return new ErrorViewBinding((LinearLayout) rootView, emptyStateViewCtaB, errorView);
  }
}

/*
 * Binds the authentication screen layout, whose only child reference is the container that holds
 * fragments. The inflate overloads inflate the layout and pass its root to bind. bind casts the
 * root and looks up that one child, throwing with the resource name if the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout authenticationContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authenticationContainer,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.authenticationContainer = authenticationContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // This field is the root itself, cast, so a root of another type fails here with
    // ClassCastException before the lookup runs.
    ConstraintLayout authenticationContainer = (ConstraintLayout) rootView;

    FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
    // With a single lookup there is no shared id variable, so the id constant is repeated in the
    // error message.
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragment_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityAuthenticationBinding((ConstraintLayout) rootView, authenticationContainer,
        fragmentContainer);
  }
}

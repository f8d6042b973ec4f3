/*
 * Binds the view_facebook_button layout, whose root is a LinearLayout. Both inflate overloads
 * inflate without attaching and pass the root to bind. bind requires both button IDs, checking
 * fb_login_button_from_fb_framework before view_auth_button_b, and throws NullPointerException
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.login.widget.LoginButton;
import com.watercolor.artist.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Typed references to the view_facebook_button layout: the LoginButton widget and a
 * CalnovoConversionButton alongside it.
 */
public final class ViewFacebookButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at this ID must be a LoginButton or a subclass, or bind fails with ClassCastException
   * at the lookup.
   */
  @NonNull
  public final LoginButton fbLoginButtonFromFbFramework;

  @NonNull
  public final CalnovoConversionButton viewAuthButtonB;

  /**
   * Private, so instances come only from bind, which has already null-checked both buttons.
   */
  private ViewFacebookButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LoginButton fbLoginButtonFromFbFramework,
      @NonNull CalnovoConversionButton viewAuthButtonB) {
    this.rootView = rootView;
    this.fbLoginButtonFromFbFramework = fbLoginButtonFromFbFramework;
    this.viewAuthButtonB = viewAuthButtonB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFacebookButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root with no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFacebookButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root that bind casts, rather than
    // parent.
    View root = inflater.inflate(R.layout.view_facebook_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFacebookButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LoginButton fbLoginButtonFromFbFramework = rootView.findViewById(R.id.fb_login_button_from_fb_framework);
      if (fbLoginButtonFromFbFramework == null) {
        id = R.id.fb_login_button_from_fb_framework;
        break missingId;
      }
      // Checked only after the login button is found, so when both are missing the message names
      // the login button's ID.
      CalnovoConversionButton viewAuthButtonB = rootView.findViewById(R.id.view_auth_button_b);
      if (viewAuthButtonB == null) {
        id = R.id.view_auth_button_b;
        break missingId;
      }
      // The root is cast to LinearLayout only here, after both lookups succeed.
      return new ViewFacebookButtonBinding((LinearLayout) rootView, fbLoginButtonFromFbFramework,
          viewAuthButtonB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

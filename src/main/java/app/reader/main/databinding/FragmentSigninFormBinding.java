/*
 * View binding for the fragment_signin_form layout. inflate creates the layout detached and hands
 * its root to bind, which looks up each child view by id in field order and passes them to the
 * private constructor. Lookups stop at the first missing id, and that id's resource name goes into
 * the exception message. The root must be a ScrollView, otherwise the cast in bind throws
 * ClassCastException. The fields are final, so a binding keeps the views found when bind ran.
 */
package app.reader.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.recyclerview.widget.RecyclerView;
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

/**
 * Typed references into fragment_signin_form; every field is required, so bind throws for a missing view.
 */
public final class FragmentSigninFormBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ScrollView because bind casts the root to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputLayout emailTip;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout passwordTip;

  @NonNull
  public final PasswordTextInputEditText passwordField;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button forgotButton;

  @NonNull
  public final RecyclerView fragmentSigninFormExtraAuthOptionsRv;

  private FragmentSigninFormBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton closeButton,
      @NonNull TextInputLayout emailTip,
      @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout passwordTip,
      @NonNull PasswordTextInputEditText passwordField,
      @NonNull Button signInButton,
      @NonNull Button forgotButton,
      @NonNull RecyclerView fragmentSigninFormExtraAuthOptionsRv) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailTip = emailTip;
    this.emailField = emailField;
    this.passwordTip = passwordTip;
    this.passwordField = passwordField;
    this.signInButton = signInButton;
    this.forgotButton = forgotButton;
    this.fragmentSigninFormExtraAuthOptionsRv = fragmentSigninFormExtraAuthOptionsRv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with the parent used only for layout params, so inflate returns
    // the layout's own root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_signin_form, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninFormBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the missing view's id,
    // so the code after the block can name it.
    missingId: {
      id = R.id.close_button;
      // findViewById searches the whole subtree, including the root itself, so nested views are
      // found too.
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.email_tip;
      TextInputLayout emailTip = rootView.findViewById(id);
      if (emailTip == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.password_tip;
      TextInputLayout passwordTip = rootView.findViewById(id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.password_field;
      PasswordTextInputEditText passwordField = rootView.findViewById(id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      Button forgotButton = rootView.findViewById(id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.fragment_signin_form_extra_auth_options_rv;
      RecyclerView fragmentSigninFormExtraAuthOptionsRv = rootView.findViewById(id);
      if (fragmentSigninFormExtraAuthOptionsRv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new FragmentSigninFormBinding((ScrollView) rootView, closeButton, emailTip, emailField, passwordTip, passwordField, signInButton, forgotButton, fragmentSigninFormExtraAuthOptionsRv);
    }
    // Example: if email_field is absent, id still holds R.id.email_field, and the message ends
    // with that resource's full name in package:id/email_field form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

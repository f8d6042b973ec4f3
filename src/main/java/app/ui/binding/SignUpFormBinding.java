/*
 * View binding for the sign_up_form layout. inflate creates the layout detached and passes the
 * root to bind, which resolves all seventeen child views by id in field order and builds the
 * binding through the private constructor. A missing view ends the lookups and raises a
 * NullPointerException naming its resource. A root that is not a ScrollView raises
 * ClassCastException at the final cast. The fields are assigned once and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

/**
 * Typed references into sign_up_form; every field is required, so bind throws for a missing view.
 */
public final class SignUpFormBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ScrollView because bind casts the root to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView fragmentSignupFormExtraAuthOptionsRv;

  /**
   * An edit field with no matching TextInputLayout in this binding, unlike the name, email and
   * password fields, which each come with a tip layout.
   */
  @NonNull
  public final TextInputEditText accountIdField;

  /**
   * The Tip fields are TextInputLayout wrappers, the type that shows hint and error text; the
   * matching Field fields hold the edited text.
   */
  @NonNull
  public final TextInputLayout firstNameTip;

  @NonNull
  public final TextInputEditText firstNameField;

  @NonNull
  public final TextInputLayout lastNameTip;

  @NonNull
  public final TextInputEditText lastNameField;

  @NonNull
  public final TextInputLayout emailTip;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout passwordTip;

  /**
   * Both password entries use PasswordTextInputEditText, a custom edit text type, rather than the
   * plain TextInputEditText of the other fields.
   */
  @NonNull
  public final PasswordTextInputEditText passwordField;

  @NonNull
  public final TextInputLayout confirmPasswordTip;

  @NonNull
  public final PasswordTextInputEditText confirmPasswordField;

  @NonNull
  public final CheckBox optOutMarketingCheckbox;

  @NonNull
  public final TextView checkboxDescription;

  /**
   * Bound as a TextView, so only TextView members are available on it.
   */
  @NonNull
  public final TextView termsOfServiceButton;

  @NonNull
  public final Button createAccountButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private SignUpFormBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton closeButton,
      @NonNull RecyclerView fragmentSignupFormExtraAuthOptionsRv,
      @NonNull TextInputEditText accountIdField,
      @NonNull TextInputLayout firstNameTip,
      @NonNull TextInputEditText firstNameField,
      @NonNull TextInputLayout lastNameTip,
      @NonNull TextInputEditText lastNameField,
      @NonNull TextInputLayout emailTip,
      @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout passwordTip,
      @NonNull PasswordTextInputEditText passwordField,
      @NonNull TextInputLayout confirmPasswordTip,
      @NonNull PasswordTextInputEditText confirmPasswordField,
      @NonNull CheckBox optOutMarketingCheckbox,
      @NonNull TextView checkboxDescription,
      @NonNull TextView termsOfServiceButton,
      @NonNull Button createAccountButton) {
    // Plain assignments only; the views are neither checked again nor modified here.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fragmentSignupFormExtraAuthOptionsRv = fragmentSignupFormExtraAuthOptionsRv;
    this.accountIdField = accountIdField;
    this.firstNameTip = firstNameTip;
    this.firstNameField = firstNameField;
    this.lastNameTip = lastNameTip;
    this.lastNameField = lastNameField;
    this.emailTip = emailTip;
    this.emailField = emailField;
    this.passwordTip = passwordTip;
    this.passwordField = passwordField;
    this.confirmPasswordTip = confirmPasswordTip;
    this.confirmPasswordField = confirmPasswordField;
    this.optOutMarketingCheckbox = optOutMarketingCheckbox;
    this.checkboxDescription = checkboxDescription;
    this.termsOfServiceButton = termsOfServiceButton;
    this.createAccountButton = createAccountButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when requested, so inflate returns the layout's root and
    // not the parent; attaching is done just below.
    View root = inflater.inflate(R.layout.sign_up_form, parent, false);
    // Passing a null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpFormBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the missing view's id, so no
    // later lookup runs.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragment_signup_form_extra_auth_options_rv;
      RecyclerView fragmentSignupFormExtraAuthOptionsRv = rootView.findViewById(id);
      if (fragmentSignupFormExtraAuthOptionsRv == null) {
        break missingId;
      }

      id = R.id.account_id_field;
      TextInputEditText accountIdField = rootView.findViewById(id);
      if (accountIdField == null) {
        break missingId;
      }

      id = R.id.firstName_tip;
      TextInputLayout firstNameTip = rootView.findViewById(id);
      if (firstNameTip == null) {
        break missingId;
      }

      id = R.id.firstName_field;
      TextInputEditText firstNameField = rootView.findViewById(id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.lastName_tip;
      TextInputLayout lastNameTip = rootView.findViewById(id);
      if (lastNameTip == null) {
        break missingId;
      }

      id = R.id.lastName_field;
      TextInputEditText lastNameField = rootView.findViewById(id);
      if (lastNameField == null) {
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

      id = R.id.confirm_password_tip;
      TextInputLayout confirmPasswordTip = rootView.findViewById(id);
      if (confirmPasswordTip == null) {
        break missingId;
      }

      id = R.id.confirm_password_field;
      PasswordTextInputEditText confirmPasswordField = rootView.findViewById(id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      // Order matters only for the error: if both the checkbox and its description are missing,
      // the exception names opt_out_marketing_checkbox, the earlier lookup.
      id = R.id.opt_out_marketing_checkbox;
      CheckBox optOutMarketingCheckbox = rootView.findViewById(id);
      if (optOutMarketingCheckbox == null) {
        break missingId;
      }

      id = R.id.checkbox_description;
      TextView checkboxDescription = rootView.findViewById(id);
      if (checkboxDescription == null) {
        break missingId;
      }

      id = R.id.terms_of_service_button;
      TextView termsOfServiceButton = rootView.findViewById(id);
      if (termsOfServiceButton == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      Button createAccountButton = rootView.findViewById(id);
      if (createAccountButton == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found views; the ScrollView cast throws
      // ClassCastException for any other root type.
      return new SignUpFormBinding((ScrollView) rootView, closeButton, fragmentSignupFormExtraAuthOptionsRv, accountIdField, firstNameTip, firstNameField, lastNameTip, lastNameField, emailTip, emailField, passwordTip, passwordField, confirmPasswordTip, confirmPasswordField, optOutMarketingCheckbox, checkboxDescription, termsOfServiceButton, createAccountButton);
    }
    // Example: if confirm_password_field alone is missing, the twelve lookups before it succeed,
    // id stays R.id.confirm_password_field, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

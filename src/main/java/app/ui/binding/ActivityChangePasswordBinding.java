/*
 * Binds the activity_change_password layout: three password fields, each with its own
 * TextInputLayout, plus a title, cancel and confirm views and two containers. Both inflate
 * overloads end in bind, which resolves ten child IDs in a fixed order. It builds the instance
 * only when every one is present; otherwise it throws NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.R;
import com.google.android.material.textfield.TextInputLayout;
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root LinearLayout itself, so this field and getRoot()
   * are the same view.
   */
  @NonNull
  public final LinearLayout authenticationContainer;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final PasswordTextInputEditText confirmPasswordField;

  @NonNull
  public final TextInputLayout confirmPasswordTip;

  @NonNull
  public final PasswordTextInputEditText newPasswordField;

  @NonNull
  public final TextInputLayout newPasswordTip;

  @NonNull
  public final PasswordTextInputEditText oldPasswordField;

  @NonNull
  public final TextInputLayout oldPasswordTip;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authenticationContainer, @NonNull TextView cancelButton,
      @NonNull TextView changePasswordTitle, @NonNull TextView confirmButton,
      @NonNull PasswordTextInputEditText confirmPasswordField,
      @NonNull TextInputLayout confirmPasswordTip,
      @NonNull PasswordTextInputEditText newPasswordField, @NonNull TextInputLayout newPasswordTip,
      @NonNull PasswordTextInputEditText oldPasswordField, @NonNull TextInputLayout oldPasswordTip,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.authenticationContainer = authenticationContainer;
    this.cancelButton = cancelButton;
    this.changePasswordTitle = changePasswordTitle;
    this.confirmButton = confirmButton;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmPasswordTip = confirmPasswordTip;
    this.newPasswordField = newPasswordField;
    this.newPasswordTip = newPasswordTip;
    this.oldPasswordField = oldPasswordField;
    this.oldPasswordTip = oldPasswordTip;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate with attachment returns parent instead of the
    // inflated root, and bind needs the layout's own root.
    View root = inflater.inflate(com.watercolor.artist.R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its ID and breaks out of this block, so the
    // constructor call is reached only when all ten lookups succeed.
    missingId: {
      // The root cast comes first, so a root that is not a LinearLayout fails with
      // ClassCastException before any ID lookup.
      LinearLayout authenticationContainer = (LinearLayout) rootView;

      // findViewById's generic result type is inferred from the variable, so a view of an
      // unrelated type at this ID fails here with ClassCastException, not with the missing-view
      // error.
      TextView cancelButton = rootView.findViewById(R.id.cancel_button);
      if (cancelButton == null) {
        id = R.id.cancel_button;
        break missingId;
      }
      TextView changePasswordTitle = rootView.findViewById(com.watercolor.artist.R.id.change_password_title);
      if (changePasswordTitle == null) {
        id = com.watercolor.artist.R.id.change_password_title;
        break missingId;
      }
      // This ID constant comes from com.calnovo.sdk.R, so the lookup matches whatever view in the
      // inflated tree carries that value.
      TextView confirmButton = rootView.findViewById(com.calnovo.sdk.R.id.confirm_button);
      if (confirmButton == null) {
        id = com.calnovo.sdk.R.id.confirm_button;
        break missingId;
      }
      // Checked in declaration order: confirm field, confirm tip, new field, new tip, old field,
      // old tip. For example, if new_password_tip and old_password_field are both absent, the
      // exception names new_password_tip.
      PasswordTextInputEditText confirmPasswordField = rootView.findViewById(com.watercolor.artist.R.id.confirm_password_field);
      if (confirmPasswordField == null) {
        id = com.watercolor.artist.R.id.confirm_password_field;
        break missingId;
      }
      TextInputLayout confirmPasswordTip = rootView.findViewById(com.watercolor.artist.R.id.confirm_password_tip);
      if (confirmPasswordTip == null) {
        id = com.watercolor.artist.R.id.confirm_password_tip;
        break missingId;
      }
      PasswordTextInputEditText newPasswordField = rootView.findViewById(com.watercolor.artist.R.id.new_password_field);
      if (newPasswordField == null) {
        id = com.watercolor.artist.R.id.new_password_field;
        break missingId;
      }
      TextInputLayout newPasswordTip = rootView.findViewById(com.watercolor.artist.R.id.new_password_tip);
      if (newPasswordTip == null) {
        id = com.watercolor.artist.R.id.new_password_tip;
        break missingId;
      }
      PasswordTextInputEditText oldPasswordField = rootView.findViewById(com.watercolor.artist.R.id.old_password_field);
      if (oldPasswordField == null) {
        id = com.watercolor.artist.R.id.old_password_field;
        break missingId;
      }
      TextInputLayout oldPasswordTip = rootView.findViewById(com.watercolor.artist.R.id.old_password_tip);
      if (oldPasswordTip == null) {
        id = com.watercolor.artist.R.id.old_password_tip;
        break missingId;
      }
      // Last lookup; passing this check means all ten IDs were found.
      RelativeLayout titleContainer = rootView.findViewById(com.watercolor.artist.R.id.title_container);
      if (titleContainer == null) {
        id = com.watercolor.artist.R.id.title_container;
        break missingId;
      }
      // rootView is passed twice, once as the root and once as authenticationContainer.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, authenticationContainer,
          cancelButton, changePasswordTitle, confirmButton, confirmPasswordField,
          confirmPasswordTip, newPasswordField, newPasswordTip, oldPasswordField, oldPasswordTip,
          titleContainer);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

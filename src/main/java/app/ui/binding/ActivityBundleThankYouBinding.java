/*
 * Gives typed, non-null access to the views of the activity_bundle_thank_you layout. Callers
 * either inflate the layout through one of the two inflate overloads or pass an already inflated
 * tree to bind. Both paths end in bind, which looks up each required child by ID and wraps the
 * toolbar in a ToolbarBinding before building the instance. The fields are final and set once in
 * the private constructor, so a binding keeps referring to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.watercolor.artist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.binding.ToolbarBinding;

public final class ActivityBundleThankYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityThankYou;

  @NonNull
  public final ToolbarBinding toolbarThankYou;

  @NonNull
  public final TextView tvReadyMessage;

  @NonNull
  public final TextView tvWelcomeMessage;

  @NonNull
  public final Button tyExploreButton;

  private ActivityBundleThankYouBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityThankYou, @NonNull ToolbarBinding toolbarThankYou,
      @NonNull TextView tvReadyMessage, @NonNull TextView tvWelcomeMessage,
      @NonNull Button tyExploreButton) {
    this.rootView = rootView;
    this.activityThankYou = activityThankYou;
    this.toolbarThankYou = toolbarThankYou;
    this.tvReadyMessage = tvReadyMessage;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.tyExploreButton = tyExploreButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBundleThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the returned
    // root is detached and carries no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBundleThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and inflate
    // returns the layout's own root rather than parent. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bundle_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBundleThankYouBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup stores its ID and breaks out, skipping the constructor and
    // falling through to the throw. Only the first missing ID in this order is reported; e.g. if
    // tv_ready_message and ty_explore_button are both absent, the message names tv_ready_message.
    missingId: {
      // Runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any ID is checked.
      RelativeLayout activityThankYou = (RelativeLayout) rootView;

      View toolbarThankYou = rootView.findViewById(R.id.toolbar_thank_you);
      if (toolbarThankYou == null) {
        id = R.id.toolbar_thank_you;
        break missingId;
      }
      // Reached only after the null check, so ToolbarBinding.bind never receives null.
      ToolbarBinding binding_toolbarThankYou = ToolbarBinding.bind(toolbarThankYou);

      TextView tvReadyMessage = rootView.findViewById(R.id.tv_ready_message);
      if (tvReadyMessage == null) {
        id = R.id.tv_ready_message;
        break missingId;
      }
      TextView tvWelcomeMessage = rootView.findViewById(R.id.tv_welcome_message);
      if (tvWelcomeMessage == null) {
        id = R.id.tv_welcome_message;
        break missingId;
      }
      Button tyExploreButton = rootView.findViewById(R.id.ty_explore_button);
      if (tyExploreButton == null) {
        id = R.id.ty_explore_button;
        break missingId;
      }
      return new ActivityBundleThankYouBinding((RelativeLayout) rootView, activityThankYou,
          binding_toolbarThankYou, tvReadyMessage, tvWelcomeMessage, tyExploreButton);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the error
    // names the layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

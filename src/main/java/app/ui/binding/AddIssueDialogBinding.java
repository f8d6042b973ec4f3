/*
 * Gives typed access to the views of the dialog_add_issue layout. inflate builds the view tree and
 * hands its root to bind, which looks up nine child views by id in a fixed order and stores them,
 * with the root, in one holder whose fields never change. bind stops at the first view it cannot
 * find and throws a NullPointerException naming that id's resource. Callers read the public final
 * fields directly, and getRoot returns the top ConstraintLayout for the dialog to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

/**
 * The constructor is private, so instances come only from inflate or bind, and every field is set
 * once from a lookup that was checked for null.
 */
public final class AddIssueDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalnovoConversionButton btnCancel;

  @NonNull
  public final CalnovoConversionButton btnPositive;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
   * references at once.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ProgressBar pbFreePurchaseLoading;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private AddIssueDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalnovoConversionButton btnCancel, @NonNull CalnovoConversionButton btnPositive,
      @NonNull Group contentGroup, @NonNull ImageView ivCover, @NonNull Guideline leftGuide,
      @NonNull ProgressBar pbFreePurchaseLoading, @NonNull Guideline rightGuide,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPositive = btnPositive;
    this.contentGroup = contentGroup;
    this.ivCover = ivCover;
    this.leftGuide = leftGuide;
    this.pbFreePurchaseLoading = pbFreePurchaseLoading;
    this.rightGuide = rightGuide;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIssueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIssueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // then casts; parent only supplies layout params here. When attachToParent is true, the root
    // is added by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_add_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIssueDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CalnovoConversionButton btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      CalnovoConversionButton btnPositive = rootView.findViewById(R.id.btn_positive);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = rootView.findViewById(R.id.content_group);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = rootView.findViewById(R.id.left_guide);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.pb_free_purchase_loading;
      ProgressBar pbFreePurchaseLoading = rootView.findViewById(R.id.pb_free_purchase_loading);
      if (pbFreePurchaseLoading == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = rootView.findViewById(R.id.right_guide);
      if (rightGuide == null) {
        break missingId;
      }

      // This id comes from a separate library R class rather than the app's R, but the lookup and
      // the error path treat it the same way as the other ids.
      id = com.calnovo.sdk.R.id.tv_message;
      TextView tvMessage = rootView.findViewById(com.calnovo.sdk.R.id.tv_message);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast works only if the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown even though all nine lookups passed.
      return new AddIssueDialogBinding((ConstraintLayout) rootView, btnCancel, btnPositive,
          contentGroup, ivCover, leftGuide, pbFreePurchaseLoading, rightGuide, tvMessage, tvTitle);
    }
    // Reached only through a break, so id holds the first id not found. For example, if btn_cancel
    // is found and btn_positive is not, id is left at R.id.btn_positive. getResourceName turns
    // that id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

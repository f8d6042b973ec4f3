/*
 * Provides typed access to the view_progress_button layout: a progress bar and a text view inside
 * a LinearLayout root. inflate delegates to bind, which looks up the progress bar before the text
 * and then builds the binding. Neither view's visibility or content is changed here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.watercolor.artist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewProgressButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarProgressButton;

  @NonNull
  public final TextView textProgressButton;

  /**
   * Private, so every instance comes from bind with both children non-null.
   */
  private ViewProgressButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarProgressButton, @NonNull TextView textProgressButton) {
    this.rootView = rootView;
    this.progressbarProgressButton = progressbarProgressButton;
    this.textProgressButton = textProgressButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind receives the layout's own root; with attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_progress_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both IDs are missing, the exception names progressbar_progress_button, because this
      // lookup runs first.
      ProgressBar progressbarProgressButton = rootView.findViewById(R.id.progressbar_progress_button);
      if (progressbarProgressButton == null) {
        id = R.id.progressbar_progress_button;
        break missingId;
      }
      TextView textProgressButton = rootView.findViewById(R.id.text_progress_button);
      if (textProgressButton == null) {
        id = R.id.text_progress_button;
        break missingId;
      }
      // The cast to LinearLayout happens only here, after both lookups.
      return new ViewProgressButtonBinding((LinearLayout) rootView, progressbarProgressButton,
          textProgressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

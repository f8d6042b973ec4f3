/*
 * Binds one row of the custom_sort_dialog_row layout, exposing a selection marker, an icon, a
 * title and a vertical guideline. inflate builds the row and calls bind. bind checks each id in
 * order and throws a NullPointerException naming the first one missing. The ids are split between
 * two R classes: the imported one supplies selected, and the fully qualified one supplies the
 * layout and the rest.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

public final class SortDialogRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView sortTitle;

  /**
   * Required here, so a row layout without this guideline fails in bind.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private SortDialogRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selected,
      @NonNull ImageView sortIcon, @NonNull TextView sortTitle,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.selected = selected;
    this.sortIcon = sortIcon;
    this.sortTitle = sortTitle;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R class. Inflation is unattached so that bind
    // receives the row root, and a manual attach needs a non-null parent.
    View root = inflater.inflate(com.watercolor.artist.R.layout.custom_sort_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortDialogRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken from the imported R class, unlike the other three ids.
      id = R.id.selected;
      ImageView selected = rootView.findViewById(R.id.selected);
      if (selected == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.sort_icon;
      ImageView sortIcon = rootView.findViewById(com.watercolor.artist.R.id.sort_icon);
      if (sortIcon == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.sort_title;
      TextView sortTitle = rootView.findViewById(com.watercolor.artist.R.id.sort_title);
      if (sortTitle == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.vertical_guideline;
      Guideline verticalGuideline = rootView.findViewById(com.watercolor.artist.R.id.vertical_guideline);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all four lookups pass.
      return new SortDialogRowBinding((ConstraintLayout) rootView, selected, sortIcon, sortTitle,
          verticalGuideline);
    }
    // id names the first lookup that failed, for example sort_title when selected and sort_icon
    // were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

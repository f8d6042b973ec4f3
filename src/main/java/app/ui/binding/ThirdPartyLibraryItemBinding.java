/*
 * Binds the view_third_party_library_item layout, a ConstraintLayout row with a name text and a
 * license text. inflate creates the row and passes its root to bind. bind looks up both texts,
 * license first, and throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

public final class ThirdPartyLibraryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewThirdPartyLibraryItemLicenseTv;

  @NonNull
  public final TextView viewThirdPartyLibraryItemNameTv;

  private ThirdPartyLibraryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewThirdPartyLibraryItemLicenseTv,
      @NonNull TextView viewThirdPartyLibraryItemNameTv) {
    this.rootView = rootView;
    this.viewThirdPartyLibraryItemLicenseTv = viewThirdPartyLibraryItemLicenseTv;
    this.viewThirdPartyLibraryItemNameTv = viewThirdPartyLibraryItemNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes bind see the row root. If attachToParent is true, a null parent
    // throws when addView is called.
    View root = inflater.inflate(R.layout.view_third_party_library_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyLibraryItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked before the name text, so a row missing both reports the license id.
      id = R.id.view_third_party_library_item_license_tv;
      TextView viewThirdPartyLibraryItemLicenseTv = rootView.findViewById(R.id.view_third_party_library_item_license_tv);
      if (viewThirdPartyLibraryItemLicenseTv == null) {
        break missingId;
      }

      id = R.id.view_third_party_library_item_name_tv;
      TextView viewThirdPartyLibraryItemNameTv = rootView.findViewById(R.id.view_third_party_library_item_name_tv);
      if (viewThirdPartyLibraryItemNameTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new ThirdPartyLibraryItemBinding((ConstraintLayout) rootView,
          viewThirdPartyLibraryItemLicenseTv, viewThirdPartyLibraryItemNameTv);
    }
    // Reached only through a break, with id holding the failed lookup's id, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

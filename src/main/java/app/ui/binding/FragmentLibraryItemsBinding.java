/*
 * Binds the library items fragment layout: a list, its swipe-to-refresh wrapper, and two included
 * sub-layouts that are each wrapped in their own binding. Callers either inflate through the
 * overloads or bind an existing root. bind resolves the children in order and constructs the
 * object only when all of them are present. The root also serves as the coordinatorLayout field,
 * so that field and getRoot are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

public final class FragmentLibraryItemsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EmptyLibraryBinding viewstubEmptyLibrary;

  @NonNull
  public final ErrorViewBinding viewstubErrorView;

  private FragmentLibraryItemsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull EmptyLibraryBinding viewstubEmptyLibrary,
      @NonNull ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewstubEmptyLibrary = viewstubEmptyLibrary;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library_items, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_library;
      // Whatever view carries this id is passed as-is to EmptyLibraryBinding.bind, so it must be
      // the view that binding expects.
      View viewstubEmptyLibrary = rootView.findViewById(id);
      if (viewstubEmptyLibrary == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never receives null.
      EmptyLibraryBinding binding_viewstubEmptyLibrary = EmptyLibraryBinding.bind(viewstubEmptyLibrary);

      id = R.id.viewstub_error_view;
      View viewstubErrorView = rootView.findViewById(id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      // Same pattern as the empty-state view: the found view goes unchanged to
      // ErrorViewBinding.bind.
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      return new FragmentLibraryItemsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          recyclerView, swipeRefreshLayout, binding_viewstubEmptyLibrary, binding_viewstubErrorView);
    }
    // Example: if recycler_view is absent, id still holds it when the block is left, so the
    // message names recycler_view even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

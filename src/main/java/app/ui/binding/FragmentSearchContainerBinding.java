/*
 * Exposes the fragment_search_container layout: a FrameLayout child and a nested ErrorViewBinding
 * for the view at viewstub_empty_view. bind resolves both IDs in order, wraps the second in its
 * own binding and builds the instance. A missing ID produces a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.watercolor.artist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentSearchContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout searchFragmentContainer;

  /**
   * Same ErrorViewBinding type the search layout uses for its error view, here bound over the view
   * at viewstub_empty_view.
   */
  @NonNull
  public final ErrorViewBinding viewstubEmptyView;

  private FragmentSearchContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout searchFragmentContainer, @NonNull ErrorViewBinding viewstubEmptyView) {
    this.rootView = rootView;
    this.searchFragmentContainer = searchFragmentContainer;
    this.viewstubEmptyView = viewstubEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this ID is missing, the empty-view lookup is never attempted and the message names
      // search_fragment_container.
      FrameLayout searchFragmentContainer = rootView.findViewById(R.id.search_fragment_container);
      if (searchFragmentContainer == null) {
        id = R.id.search_fragment_container;
        break missingId;
      }
      View viewstubEmptyView = rootView.findViewById(R.id.viewstub_empty_view);
      if (viewstubEmptyView == null) {
        id = R.id.viewstub_empty_view;
        break missingId;
      }
      // Exceptions from the nested bind pass through unchanged, since nothing here catches them.
      ErrorViewBinding binding_viewstubEmptyView = ErrorViewBinding.bind(viewstubEmptyView);

      // The FrameLayout cast happens only here, after both lookups succeed.
      return new FragmentSearchContainerBinding((FrameLayout) rootView, searchFragmentContainer,
          binding_viewstubEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

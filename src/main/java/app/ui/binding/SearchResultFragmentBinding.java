/*
 * Binds the fragment_search_result layout: a RecyclerView, the RelativeLayout root exposed again
 * as searchContainer, an empty-state ViewStub, and an error view wrapped in a nested
 * ErrorViewBinding. inflate builds the tree and calls bind. bind checks the three child ids in
 * order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

public final class SearchResultFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Kept as a ViewStub, so its content is not inflated by this binding.
   */
  @NonNull
  public final ViewStub viewstubEmtpySearchSearchResult;

  /**
   * A nested binding built from the view found under the error id, not the raw view itself.
   */
  @NonNull
  public final ErrorViewBinding viewstubErrorViewSearchResult;

  private SearchResultFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchContainer,
      @NonNull ViewStub viewstubEmtpySearchSearchResult,
      @NonNull ErrorViewBinding viewstubErrorViewSearchResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.viewstubEmtpySearchSearchResult = viewstubEmtpySearchSearchResult;
    this.viewstubErrorViewSearchResult = viewstubErrorViewSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets this layout's root; a manual attach needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the root itself, with no lookup. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout searchContainer = (RelativeLayout) rootView;

      id = R.id.viewstub_emtpy_search_search_result;
      // The stub must still be in the tree when bind runs, because an inflated ViewStub leaves the
      // hierarchy.
      ViewStub viewstubEmtpySearchSearchResult = rootView.findViewById(R.id.viewstub_emtpy_search_search_result);
      if (viewstubEmtpySearchSearchResult == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view_search_result;
      View viewstubErrorViewSearchResult = rootView.findViewById(R.id.viewstub_error_view_search_result);
      if (viewstubErrorViewSearchResult == null) {
        break missingId;
      }
      // Exceptions from ErrorViewBinding.bind pass straight out of this method.
      ErrorViewBinding binding_viewstubErrorViewSearchResult = ErrorViewBinding.bind(viewstubErrorViewSearchResult);

      return new SearchResultFragmentBinding((RelativeLayout) rootView, recyclerView,
          searchContainer, viewstubEmtpySearchSearchResult, binding_viewstubErrorViewSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_search layout: a tab strip, a LockableViewPager, a search container and a
 * nested ErrorViewBinding for the view at viewstub_error_view. Both inflate overloads end in bind,
 * which checks the four IDs in order and composes the nested binding before constructing the
 * instance. searchRoot and the binding's root are the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.watercolor.artist.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.LockableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Assigned from the root cast in bind, not from a lookup, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout searchRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LockableViewPager viewPager;

  /**
   * Built by ErrorViewBinding.bind over the view found at viewstub_error_view.
   */
  @NonNull
  public final ErrorViewBinding viewstubErrorView;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchContainer, @NonNull RelativeLayout searchRoot,
      @NonNull TabLayout tabLayout, @NonNull LockableViewPager viewPager,
      @NonNull ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchRoot = searchRoot;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own RelativeLayout that bind expects;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout searchContainer = rootView.findViewById(R.id.search_container);
      if (searchContainer == null) {
        id = R.id.search_container;
        break missingId;
      }
      // Placed after the first lookup, so a non-RelativeLayout root passes the search_container
      // check and then fails here with ClassCastException.
      RelativeLayout searchRoot = (RelativeLayout) rootView;
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }
      LockableViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }
      // Held as a plain View; only its null check happens here, and its structure is validated by
      // the nested bind below.
      View viewstubErrorView = rootView.findViewById(R.id.viewstub_error_view);
      if (viewstubErrorView == null) {
        id = R.id.viewstub_error_view;
        break missingId;
      }
      // Nothing here catches exceptions, so a failure inside ErrorViewBinding.bind propagates out
      // of this method unchanged.
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      return new FragmentSearchBinding((RelativeLayout) rootView, searchContainer, searchRoot,
          tabLayout, viewPager, binding_viewstubErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_signin layout, whose LinearLayout root holds a ScrollView, a RecyclerView of
 * auth options, and title and subtitle texts. bind looks up the four ids in order and throws a
 * NullPointerException naming the first one that is missing. The ids come from two R classes: the
 * one imported at the top supplies content, and the fully qualified one supplies the layout and
 * the other ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

public final class SignInFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final RecyclerView fragmentSigninAuthOptionsRv;

  @NonNull
  public final TextView signInSubtitle;

  @NonNull
  public final TextView signInTitle;

  private SignInFragmentBinding(@NonNull LinearLayout rootView, @NonNull ScrollView content,
      @NonNull RecyclerView fragmentSigninAuthOptionsRv, @NonNull TextView signInSubtitle,
      @NonNull TextView signInTitle) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentSigninAuthOptionsRv = fragmentSigninAuthOptionsRv;
    this.signInSubtitle = signInSubtitle;
    this.signInTitle = signInTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R, not the imported one, so changing the import
    // would not move this reference.
    View root = inflater.inflate(com.watercolor.artist.R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The only id taken from the imported R class. A layout using a same-named id from the other
      // R class would not match this lookup.
      id = R.id.content;
      ScrollView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      // The other three lookups use the fully qualified R class.
      id = com.watercolor.artist.R.id.fragment_signin_auth_options_rv;
      RecyclerView fragmentSigninAuthOptionsRv = rootView.findViewById(com.watercolor.artist.R.id.fragment_signin_auth_options_rv);
      if (fragmentSigninAuthOptionsRv == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.sign_in_subtitle;
      TextView signInSubtitle = rootView.findViewById(com.watercolor.artist.R.id.sign_in_subtitle);
      if (signInSubtitle == null) {
        break missingId;
      }

      id = com.watercolor.artist.R.id.sign_in_title;
      TextView signInTitle = rootView.findViewById(com.watercolor.artist.R.id.sign_in_title);
      if (signInTitle == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws ClassCastException after all lookups
      // succeed.
      return new SignInFragmentBinding((LinearLayout) rootView, content, fragmentSigninAuthOptionsRv,
          signInSubtitle, signInTitle);
    }
    // Reached only through a break. getResourceName resolves the id from either R class, since it
    // asks the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime is not served here):
// the one member that the hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}

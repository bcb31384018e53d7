/*
 * Holds the views of a bar layout whose root is a LinearLayout with a child ll_save.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/** Binding of the result screen's bottom bar (included in activity_export): the save button. */
public final class BottomShareChinaDiggBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout llSave;

  private BottomShareChinaDiggBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSave) {
    this.rootView = rootView;
    this.llSave = llSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShareChinaDiggBinding bind(@NonNull View rootView) {
    // Looks for ll_save among rootView's children and throws a NullPointerException naming the
    // missing id. rootView itself is cast to LinearLayout, so passing any other view type throws a
    // ClassCastException.
    int id = R.id.ll_save;
    LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
    if (llSave == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return new BottomShareChinaDiggBinding((LinearLayout) rootView, llSave);
  }
}

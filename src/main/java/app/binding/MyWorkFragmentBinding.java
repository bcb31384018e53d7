/*
 * Binds the my-work fragment's layout to an empty-state image, an empty-state text and a
 * CustomRecyclerView list. The single inflate overload loads the layout detached, adds it to the
 * parent on request, and calls bind. bind finds the three children in order and throws a
 * NullPointerException naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellevo.videomake.customviews.CustomRecyclerView;

import tellevo.xqys.videomake.R;

public final class MyWorkFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyHolder;

  /**
   * The declared type decides the cast in bind, so the view under rv_data must be a
   * CustomRecyclerView.
   */
  @NonNull
  public final CustomRecyclerView dataList;

  @NonNull
  public final TextView emptyText;

  public MyWorkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyHolder, @NonNull CustomRecyclerView dataList,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyHolder = emptyHolder;
    this.dataList = dataList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No parent-free overload exists here, so callers pass parent explicitly; a null parent is
    // allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.mywork_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWorkFragmentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Each lookup saves its id first; e.g. with rv_data absent, iv_empty_holder is found, id is
    // R.id.rv_data, and tv_empty is skipped.
    missingId: {
      id = R.id.iv_empty_holder;
      ImageView emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.rv_data;
      CustomRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast is unchecked and needs a
      // ConstraintLayout.
      return new MyWorkFragmentBinding((ConstraintLayout) rootView, emptyHolder, dataList,
          emptyText);
    }
    // id still holds the failed lookup, turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

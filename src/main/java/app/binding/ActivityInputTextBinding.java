/*
 * Binds the text input screen's layout, including an included sub-layout that gets its own
 * TextInputBinding. inflate loads the layout detached, adds it to a parent on request, and passes
 * the root to bind. bind finds the header first, then the included layout's root, which it wraps
 * with TextInputBinding.bind, then the remaining text and image views. The first absent id is
 * reported by resource name in a NullPointerException.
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

import tellevo.xqys.videomake.R;

public final class ActivityInputTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Holds a nested binding rather than a view; its root is the view found under edit_text_layout.
   */
  @NonNull
  public final TextInputBinding editText;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView center;

  @NonNull
  public final TextView title;

  /**
   * Stores the arguments directly; passing a TextInputBinding from another tree is not detected
   * here.
   */
  public ActivityInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull TextInputBinding editText,
      @NonNull ImageView back, @NonNull TextView center, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.editText = editText;
    this.back = back;
    this.center = center;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputTextBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      // Looked up as a plain View because only its presence matters here; typing its children is
      // left to TextInputBinding.bind.
      View editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }
      // Runs only once the included root is found; any missing view inside it is left to that call
      // rather than to this block's error path.
      TextInputBinding editText = TextInputBinding.bind(editTextLayout);

      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached when all five lookups succeed; the root is cast to ConstraintLayout without a
      // prior check.
      return new ActivityInputTextBinding((ConstraintLayout) rootView, header, editText, back,
          center, title);
    }
    // id still holds the lookup that came back null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

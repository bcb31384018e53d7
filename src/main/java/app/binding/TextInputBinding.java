/*
 * Binds a view tree that already exists and holds an EditText, a LinearLayout and a TextView under
 * a ConstraintLayout root. There are no inflate methods, so the caller must inflate or obtain the
 * root itself and pass it to bind. bind resolves the three children by ID and throws with the
 * first missing ID's name.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputText;

  /**
   * Looked up under R.id.ll_font_selection, so the field name and the ID differ.
   */
  @NonNull
  public final LinearLayout fontSelection;

  /**
   * Looked up under R.id.tv_confirm. Only this root's descendants are searched, so other layouts
   * using the same ID do not interfere.
   */
  @NonNull
  public final TextView confirm;

  public TextInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputText,
      @NonNull LinearLayout fontSelection, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.fontSelection = fontSelection;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The given root must already contain the three IDs below and be a ConstraintLayout.
   */
  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.input_text;
      EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.ll_font_selection;
      LinearLayout fontSelection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fontSelection == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // All three found. The root is cast here, so a non-ConstraintLayout root throws
      // ClassCastException.
      return new TextInputBinding((ConstraintLayout) rootView, inputText, fontSelection, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

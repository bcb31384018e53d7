package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

/**
 * ViewBinding class for dialog_give_up layout.
 */
public final class DialogGiveUpBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivContact;

  /**
   * bind passes the one view only when it is non-null.
   */
  public DialogGiveUpBinding(ConstraintLayout rootView,
      ImageView ivContact) {
    this.rootView = rootView;
    this.ivContact = ivContact;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of dialog_give_up layout.
   *
   * @param inflater LayoutInflater
   * @return instance of DialogGiveUpBinding
   */
  public static DialogGiveUpBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of dialog_give_up layout.
   *
   * @param inflater LayoutInflater
   * @param parent ViewGroup
   * @param attachToParent Whether to attach to parent
   * @return instance of DialogGiveUpBinding
   */
  public static DialogGiveUpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the dialog layout itself. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_give_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to DialogGiveUpBinding.
   *
   * @param rootView The view which should be bound
   * @return instance of DialogGiveUpBinding
   */
  public static DialogGiveUpBinding bind(View rootView) {
    int id;
    missingId: {
      // The field is ivContact, but the id looked up is R.id.contact, so the layout must keep the
      // id contact.
      id = R.id.contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      // With a single lookup, the cast runs as soon as contact is found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogGiveUpBinding((ConstraintLayout) rootView, ivContact);
    }
    // If contact is absent, the message carries its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

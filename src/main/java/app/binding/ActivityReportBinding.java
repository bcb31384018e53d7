/*
 * Holds typed references to the views of the report screen, built either by inflating
 * R.layout.activity_report or by binding a view tree that was inflated elsewhere. Both inflate
 * overloads end in bind. bind fetches sixteen required children by id in a fixed order, casts each
 * one to its field's type, and passes them with the root to the constructor. The binding keeps no
 * state beyond these final references, so an instance stays tied to the one view tree it was built
 * from. The root must be a ConstraintLayout; any other root type fails with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.robertlevonyan.views.chip.Chip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tellevo.xqys.videomake.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chip chipAttack;

  @NonNull
  public final Chip chipIllegal;

  @NonNull
  public final Chip chipPatent;

  @NonNull
  public final Chip chipSex;

  @NonNull
  public final Chip chipViolent;

  @NonNull
  public final Chip chipYoung;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etOtherQuestion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvContactWay;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEffectName;

  @NonNull
  public final TextView tvOtherQuestion;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Despite its tv prefix, tvSubmit is a MaterialButton, because bind casts the view at
   * R.id.tv_submit to that type; the layout must declare a MaterialButton or a subclass there.
   */
  @NonNull
  public final MaterialButton tvSubmit;

  /**
   * Stores the given views without any check. bind is the path that guarantees each view is
   * non-null and of the right type, so code that calls this constructor directly takes on that
   * duty.
   */
  public ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipAttack,
      @NonNull Chip chipIllegal, @NonNull Chip chipPatent, @NonNull Chip chipSex,
      @NonNull Chip chipViolent, @NonNull Chip chipYoung, @NonNull ConstraintLayout clHeader,
      @NonNull EditText etContact, @NonNull EditText etOtherQuestion, @NonNull ImageView ivBack,
      @NonNull TextView tvContactWay, @NonNull TextView tvCount, @NonNull TextView tvEffectName,
      @NonNull TextView tvOtherQuestion, @NonNull TextView tvQuestion,
      @NonNull MaterialButton tvSubmit) {
    this.rootView = rootView;
    this.chipAttack = chipAttack;
    this.chipIllegal = chipIllegal;
    this.chipPatent = chipPatent;
    this.chipSex = chipSex;
    this.chipViolent = chipViolent;
    this.chipYoung = chipYoung;
    this.clHeader = clHeader;
    this.etContact = etContact;
    this.etOtherQuestion = etOtherQuestion;
    this.ivBack = ivBack;
    this.tvContactWay = tvContactWay;
    this.tvCount = tvCount;
    this.tvEffectName = tvEffectName;
    this.tvOtherQuestion = tvOtherQuestion;
    this.tvQuestion = tvQuestion;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view object that bind received and cast, not a copy, so it is the top of
    // the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached to anything and LayoutInflater
    // has no parent from which to resolve the root's own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach. If it attached here,
    // inflate would return the parent rather than the layout root, and bind would then search and
    // cast the wrong view. Here parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order written, so when several views are missing the message names the
   * first one. For example, if both chip_attack and tv_submit are absent, the message reports
   * chip_attack. Each cast throws a ClassCastException if the id belongs to a view of another
   * type.
   */
  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.chip_attack;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so a non-ViewGroup root fails at this first id.
      Chip chipAttack = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipAttack == null) {
        break missingId;
      }

      id = R.id.chip_illegal;
      Chip chipIllegal = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipIllegal == null) {
        break missingId;
      }

      id = R.id.chip_patent;
      Chip chipPatent = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipPatent == null) {
        break missingId;
      }

      id = R.id.chip_sex;
      Chip chipSex = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipSex == null) {
        break missingId;
      }

      id = R.id.chip_violent;
      Chip chipViolent = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipViolent == null) {
        break missingId;
      }

      id = R.id.chip_young;
      Chip chipYoung = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipYoung == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_other_question;
      EditText etOtherQuestion = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtherQuestion == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_contact_way;
      TextView tvContactWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactWay == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_effect_name;
      TextView tvEffectName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      id = R.id.tv_other_question;
      TextView tvOtherQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      MaterialButton tvSubmit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrong root type shows up here
      // as a ClassCastException rather than as the missing-view error.
      return new ActivityReportBinding((ConstraintLayout) rootView, chipAttack, chipIllegal,
          chipPatent, chipSex, chipViolent, chipYoung, clHeader, etContact, etOtherQuestion,
          ivBack, tvContactWay, tvCount, tvEffectName, tvOtherQuestion, tvQuestion, tvSubmit);
    }
    // The numeric id becomes a readable name for the message, in the form "package:id/entry", for
    // example tellevo.xqys.videomake:id/chip_attack.
    String missingId = rootView.getResources().getResourceName(id);
    // Although the message describes a layout mismatch, the failure is a NullPointerException, so
    // code that wants to catch a layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

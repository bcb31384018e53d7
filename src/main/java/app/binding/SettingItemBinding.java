/*
 * Gives typed access to a setting row whose root is a ConstraintLayout. The row holds a divider,
 * an icon, a right arrow, a Switch, right-hand text and a title. Only bind is offered, so the
 * caller must supply a root that was already inflated. bind looks up six ids in order and throws a
 * NullPointerException naming the first one absent. Every one of the six is required, so a row
 * layout that leaves out, for example, the switch or the arrow cannot be bound at all.
 */
package app.binding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class SettingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so a view of any class under R.id.divider satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView rightArrow;

    @NonNull
    public final Switch rightSwitch;

    @NonNull
    public final AppCompatTextView rightText;

    @NonNull
    public final AppCompatTextView title;

    public SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull AppCompatImageView icon, @NonNull AppCompatImageView rightArrow,
            @NonNull Switch rightSwitch, @NonNull AppCompatTextView rightText,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.rightArrow = rightArrow;
        this.rightSwitch = rightSwitch;
        this.rightText = rightText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingItemBinding bind(@NonNull View rootView) {
        // findChildViewById scans only descendants of rootView. A rootView that is not a ViewGroup
        // makes the first lookup fail, and the error names divider.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // This id constant comes from the com.youth.banner R class rather than the app's own
            // R. The icon view in the layout must carry the id value held by this constant, or the
            // lookup returns null and the error names this resource.
            id = com.youth.banner.R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.right_arrow;
            AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }
            id = R.id.right_switch;
            // The view under right_switch must be an android.widget.Switch or a subclass.
            // Otherwise the assignment throws ClassCastException.
            Switch rightSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rightSwitch == null) {
                break missingId;
            }
            id = R.id.right_text;
            AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }
            // Like icon, this id is read from the com.youth.banner R class, so the title view must
            // carry that id value.
            id = com.youth.banner.R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the root is a ConstraintLayout. icon and
            // rightArrow share a type, as do rightText and title, so the argument order must match
            // the constructor.
            return new SettingItemBinding((ConstraintLayout) rootView, divider, icon, rightArrow,
                    rightSwitch, rightText, title);
        }
        // If right_arrow is found but right_switch is not, id is R.id.right_switch here, and
        // right_text and title are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

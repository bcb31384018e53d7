package com.robertlevonyan.views.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the chip view of com.robertlevonyan.views:chip, which no registry here serves: a
 * text view that, once made selectable, toggles its selected state on each tap and tells its
 * select listener. Only the members the app calls.
 */
public class Chip extends TextView {

    public interface OnSelectClickListener {
        void onSelectClick(View v, boolean selected);
    }

    public interface OnCloseClickListener {
        void onCloseClick(View v);
    }

    private boolean selectable;
    private OnSelectClickListener onSelectClickListener;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!selectable) return;
            setSelected(!isSelected());
            if (onSelectClickListener != null) onSelectClickListener.onSelectClick(this, isSelected());
        });
    }

    /** Makes taps toggle the selection (the real chip shows no check icon then). */
    public void setChipSelectableWithoutIcon(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean getChipSelected() {
        return isSelected();
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        onSelectClickListener = listener;
    }

    /** The stand-in shows no close icon, so this listener is kept but never called. */
    public void setOnCloseClickListener(OnCloseClickListener listener) {
    }
}

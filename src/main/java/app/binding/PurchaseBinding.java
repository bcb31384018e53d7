/*
 * Gives typed access to R.layout.activity_purchase through seventeen child views. They include a
 * continue text, three product containers, three PurchaseViewOverSea views, back, background and
 * top images, two LinearLayouts and four link texts. inflate creates the tree and passes its root
 * to bind. bind searches the ids in alphabetical order of their names and stops at the first
 * absent one, throwing a NullPointerException with that name. Once built, the binding lets callers
 * reach every part of the screen through final fields with no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellevo.videomake.customviews.PurchaseViewOverSea;

import tellevo.xqys.videomake.R;

public final class PurchaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final ConstraintLayout clHeader;

    /**
     * The three product containers are declared in the order one, three, two, not numerically.
     * Both the constructor parameters and the lookups in bind follow that order, so positional
     * arguments must keep it.
     */
    @NonNull
    public final ConstraintLayout cslProductOne;

    @NonNull
    public final ConstraintLayout cslProductThree;

    @NonNull
    public final ConstraintLayout cslProductTwo;

    /**
     * Unlike ivBg and ivTop, this is an AppCompatImageView. The view under iv_back must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final LinearLayout llFeatures;

    @NonNull
    public final LinearLayout llPurchaseView;

    /**
     * The three PurchaseViewOverSea fields are each bound to their own id. bind only checks that a
     * view exists there and that it casts to this class.
     */
    @NonNull
    public final PurchaseViewOverSea purchaseMonthly;

    @NonNull
    public final PurchaseViewOverSea purchaseWeekly;

    @NonNull
    public final PurchaseViewOverSea purchaseYearly;

    @NonNull
    public final TextView tvPp;

    @NonNull
    public final TextView tvRestore;

    @NonNull
    public final TextView tvTou;

    @NonNull
    public final TextView tvVipContract;

    public PurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContinue,
            @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout cslProductOne,
            @NonNull ConstraintLayout cslProductThree, @NonNull ConstraintLayout cslProductTwo,
            @NonNull AppCompatImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivTop,
            @NonNull LinearLayout llFeatures, @NonNull LinearLayout llPurchaseView,
            @NonNull PurchaseViewOverSea purchaseMonthly,
            @NonNull PurchaseViewOverSea purchaseWeekly,
            @NonNull PurchaseViewOverSea purchaseYearly, @NonNull TextView tvPp, @NonNull TextView tvRestore,
            @NonNull TextView tvTou, @NonNull TextView tvVipContract) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.clHeader = clHeader;
        this.cslProductOne = cslProductOne;
        this.cslProductThree = cslProductThree;
        this.cslProductTwo = cslProductTwo;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivTop = ivTop;
        this.llFeatures = llFeatures;
        this.llPurchaseView = llPurchaseView;
        this.purchaseMonthly = purchaseMonthly;
        this.purchaseWeekly = purchaseWeekly;
        this.purchaseYearly = purchaseYearly;
        this.tvPp = tvPp;
        this.tvRestore = tvRestore;
        this.tvTou = tvTou;
        this.tvVipContract = tvVipContract;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and no attachment. The root then gets no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root is returned, not parent. It is added by hand
        // only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first sets id, so a break leaves id naming the view that failed. Later ids
        // are never searched.
        missingId: {
            id = R.id.btn_continue;
            // findChildViewById scans only descendants of rootView. A rootView that is not a
            // ViewGroup fails here, and the error names btn_continue.
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }
            id = R.id.cl_header;
            ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }
            id = R.id.csl_product_one;
            ConstraintLayout cslProductOne = ViewBindings.findChildViewById(rootView, id);
            if (cslProductOne == null) {
                break missingId;
            }
            id = R.id.csl_product_three;
            ConstraintLayout cslProductThree = ViewBindings.findChildViewById(rootView, id);
            if (cslProductThree == null) {
                break missingId;
            }
            id = R.id.csl_product_two;
            ConstraintLayout cslProductTwo = ViewBindings.findChildViewById(rootView, id);
            if (cslProductTwo == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }
            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }
            id = R.id.ll_features;
            LinearLayout llFeatures = ViewBindings.findChildViewById(rootView, id);
            if (llFeatures == null) {
                break missingId;
            }
            id = R.id.ll_purchase_view;
            // Both LinearLayouts are required. If ll_features is found but ll_purchase_view is
            // not, the error names ll_purchase_view.
            LinearLayout llPurchaseView = ViewBindings.findChildViewById(rootView, id);
            if (llPurchaseView == null) {
                break missingId;
            }
            id = R.id.purchase_monthly;
            // The result is cast to PurchaseViewOverSea at this assignment. A view of a different
            // class under purchase_monthly throws ClassCastException instead of reaching the error
            // path.
            PurchaseViewOverSea purchaseMonthly = ViewBindings.findChildViewById(rootView, id);
            if (purchaseMonthly == null) {
                break missingId;
            }
            id = R.id.purchase_weekly;
            PurchaseViewOverSea purchaseWeekly = ViewBindings.findChildViewById(rootView, id);
            if (purchaseWeekly == null) {
                break missingId;
            }
            id = R.id.purchase_yearly;
            PurchaseViewOverSea purchaseYearly = ViewBindings.findChildViewById(rootView, id);
            if (purchaseYearly == null) {
                break missingId;
            }
            id = R.id.tv_pp;
            TextView tvPp = ViewBindings.findChildViewById(rootView, id);
            if (tvPp == null) {
                break missingId;
            }
            id = R.id.tv_restore;
            TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }
            id = R.id.tv_tou;
            TextView tvTou = ViewBindings.findChildViewById(rootView, id);
            if (tvTou == null) {
                break missingId;
            }
            id = R.id.tv_vip_contract;
            TextView tvVipContract = ViewBindings.findChildViewById(rootView, id);
            if (tvVipContract == null) {
                break missingId;
            }
            // Many of these arguments share a type: four TextViews among the links, four
            // ConstraintLayouts and three PurchaseViewOverSea views. A reordering would still
            // compile, so the order must match the constructor exactly.
            return new PurchaseBinding((ConstraintLayout) rootView, btnContinue, clHeader,
                    cslProductOne, cslProductThree, cslProductTwo, ivBack, ivBg, ivTop, llFeatures,
                    llPurchaseView, purchaseMonthly, purchaseWeekly, purchaseYearly, tvPp, tvRestore,
                    tvTou, tvVipContract);
        }
        // The name comes from the last id assigned. For example, a missing tv_tou is reported as
        // "tellevo.xqys.videomake:id/tv_tou" even if tv_vip_contract is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout made of four ranking entries, each wrapped in its own HotRankItemBinding. inflate
 * creates item_hot_home and calls bind. For rank1 to rank4 in turn, bind finds the entry's root
 * under this view and at once binds that entry's children. The four entries share child ids, and
 * binding each one against its own root keeps those ids from colliding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tellevo.xqys.videomake.R;

public final class ItemHotHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final HotRankItemBinding rank1Item;

  @NonNull
  public final HotRankItemBinding rank2Item;

  @NonNull
  public final HotRankItemBinding rank3Item;

  @NonNull
  public final HotRankItemBinding rank4Item;

  public ItemHotHomeBinding(@NonNull ConstraintLayout root, @NonNull HotRankItemBinding rank1Item,
      @NonNull HotRankItemBinding rank2Item, @NonNull HotRankItemBinding rank3Item,
      @NonNull HotRankItemBinding rank4Item) {
    this.root = root;
    this.rank1Item = rank1Item;
    this.rank2Item = rank2Item;
    this.rank3Item = rank3Item;
    this.rank4Item = rank4Item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without attaching, so the returned root is the layout itself rather than the parent.
   * Passing attachToParent as true with a null parent fails at addView.
   */
  @NonNull
  public static ItemHotHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each rankN root is checked for null before its nested bind runs, so a missing entry is
   * reported by its own id. Each entry is fully bound before the next one is looked up, so a
   * problem inside rank1 surfaces before rank2 is examined.
   */
  @NonNull
  public static ItemHotHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.rank1;
      View rank1;
      rank1 = ViewBindings.findChildViewById(rootView, id);
      if (rank1 == null) {
        break missingId;
      }
      HotRankItemBinding binding_rank1;
      // Child views inside the entry are resolved by HotRankItemBinding.bind against rank1 alone.
      binding_rank1 = HotRankItemBinding.bind(rank1);

      id = R.id.rank2;
      View rank2;
      rank2 = ViewBindings.findChildViewById(rootView, id);
      if (rank2 == null) {
        break missingId;
      }
      HotRankItemBinding binding_rank2;
      binding_rank2 = HotRankItemBinding.bind(rank2);

      id = R.id.rank3;
      View rank3;
      rank3 = ViewBindings.findChildViewById(rootView, id);
      if (rank3 == null) {
        break missingId;
      }
      HotRankItemBinding binding_rank3;
      binding_rank3 = HotRankItemBinding.bind(rank3);

      id = R.id.rank4;
      View rank4;
      rank4 = ViewBindings.findChildViewById(rootView, id);
      if (rank4 == null) {
        break missingId;
      }
      HotRankItemBinding binding_rank4;
      binding_rank4 = HotRankItemBinding.bind(rank4);

      // The arguments are matched by position: binding_rank1 to binding_rank4 become rank1Item to
      // rank4Item.
      return new ItemHotHomeBinding((ConstraintLayout) rootView, binding_rank1, binding_rank2,
          binding_rank3, binding_rank4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

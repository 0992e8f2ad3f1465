/*
 * Lists product categories vertically. Each row holds a title, a shimmer placeholder, a see-all
 * link and a horizontal nested RecyclerView of products. A row shows its products only when the
 * adapter-wide allLoaded flag and the category's own isLoaded are both true; otherwise it shows
 * the shimmer. Callers drive it through setAllLoaded and updateCategories, and both rebind every
 * row. When the see-all link is active, it puts a FilterPageFragment for that category into the
 * host activity's fragment_container.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britelor.gheteyab.Fragment.FilterPageFragment;
import com.britelor.gheteyab.Model.CategoryModel;
import com.britelor.gheteyab.R;

import java.util.List;

public class Category extends RecyclerView.Adapter<Category.CategoryViewHolder> {
    /**
     * Replaced as a whole by updateCategories; it may be null, which getItemCount treats as empty.
     */
    private List<CategoryModel> categories;
    private Context context;
    /**
     * Gate for all rows: until it is set to true, every row stays in the shimmer state whatever
     * its own isLoaded says.
     */
    private boolean allLoaded = false;
    private Product lastProductAdapter = null;

    public Category(List<CategoryModel> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    public void setAllLoaded(boolean loaded) {
        allLoaded = loaded;
        // Rebinds every row, since the flag changes the state of all of them.
        notifyDataSetChanged();
    }

    public void updateCategories(List<CategoryModel> newCategories) {
        this.categories = newCategories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryModel category = categories.get(position);

        holder.categoryTitle.setText(category.getName());
        // Tags the row view with the position it is bound to.
        holder.itemView.setTag(position);

        if (allLoaded && category.isLoaded()) {
            holder.shimmerLayout.stopShimmer();
            holder.shimmerLayout.setVisibility(View.GONE);
            holder.seeAll.setVisibility(View.VISIBLE);

            if (category.getProductList() == null || category.getProductList().isEmpty()) {
                holder.recyclerProducts.setVisibility(View.GONE);
            } else {
                holder.recyclerProducts.setVisibility(View.VISIBLE);

                // The nested adapter and its horizontal layout manager are created once per view
                // holder. When the holder is recycled for another category, updateProducts swaps
                // in that category's list instead.
                if (holder.recyclerProducts.getAdapter() == null) {
                    Product adapter = new Product(category.getProductList(), context);
                    holder.recyclerProducts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    holder.recyclerProducts.setAdapter(adapter);
                    holder.recyclerProducts.setHasFixedSize(true);
                    holder.recyclerProducts.setNestedScrollingEnabled(false);
                } else {
                    ((Product) holder.recyclerProducts.getAdapter()).updateProducts(category.getProductList());
                }
            }
        } else {
            // The shimmer is restarted whenever a row enters this state, because a recycled holder
            // may have had it stopped and hidden.
            holder.recyclerProducts.setVisibility(View.GONE);
            holder.shimmerLayout.setVisibility(View.VISIBLE);
            holder.shimmerLayout.startShimmer();
            holder.seeAll.setVisibility(View.GONE);
        }

        // Same conditions as the product branch plus a non-empty list, so a loaded category with
        // no products shows see-all but gives it no action.
        if (allLoaded && category.isLoaded() && category.getProductList() != null && !category.getProductList().isEmpty()) {
            holder.seeAll.setOnClickListener(v -> {
                FilterPageFragment filterPage = new FilterPageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", category.getId());
                bundle.putString("categoryName", category.getName());
                filterPage.setArguments(bundle);

                // Navigation runs only when the context is an AppCompatActivity; with any other
                // context the tap does nothing.
                if (context instanceof AppCompatActivity) {
                    ((AppCompatActivity) context).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, filterPage)
                            .addToBackStack(null)
                            .commit();
                }
            });
        } else {
            // Removing the listener leaves the view clickable from an earlier setOnClickListener
            // on this recycled holder, so clickable is turned off explicitly.
            holder.seeAll.setOnClickListener(null);
            holder.seeAll.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns the position for a null list, an out-of-range position or a null id; otherwise
        // the id string's hashCode becomes the item id.
        if (categories == null || position >= categories.size()) return position;
        String id = categories.get(position).getId();
        return id != null ? id.hashCode() : position;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView categoryTitle, seeAll;
        RecyclerView recyclerProducts;
        ShimmerFrameLayout shimmerLayout;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryTitle = itemView.findViewById(R.id.category);
            recyclerProducts = itemView.findViewById(R.id.recyclerproduct);
            seeAll = itemView.findViewById(R.id.Sees);
            shimmerLayout = itemView.findViewById(R.id.shimmerLayout);
        }
    }
}

/*
 * Drives an AutoCompleteTextView popup that shows categories as a tree which opens and closes in
 * place. The adapter keeps every category in one list and the rows now on screen in a second list.
 * Expanding a row inserts its children, the ones not already shown, right after it; collapsing
 * removes its shown descendants at every depth. Only one top-level category (one with no parent
 * id) is open at a time, tracked in currentlyExpandedMain. Rows with children toggle and keep the
 * popup open; leaf rows report the choice to the listener and close the popup.
 */
package com.britelor.gheteyab.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britelor.gheteyab.Model.Category;
import com.britelor.gheteyab.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryDropdownAdapter extends ArrayAdapter<Category> {
    /**
     * Used to inflate rows and to find the host dropdown, which works only when it is an Activity.
     */
    private Context context;
    private List<Category> allCategories;       // همه دسته‌ها
    private List<Category> displayedCategories; // فقط دسته‌هایی که در منو باید دیده شوند
    private OnCategorySelectedListener listener;

    /**
     * The top-level category whose children are currently inserted, or null when none is open;
     * addAll resets it.
     */
    private Category currentlyExpandedMain = null;

    public interface OnCategorySelectedListener {
        void onCategorySelected(Category category);
    }

    public CategoryDropdownAdapter(Context context, List<Category> allCats, List<Category> displayedCats, OnCategorySelectedListener listener) {
        // getView and getDropDownView are overridden, so the layout id passed here does not decide
        // how rows are built.
        super(context, 0, displayedCats);
        this.context = context;
        this.listener = listener;
        // Copies, so expanding and collapsing edit these lists and never the caller's.
        this.allCategories = new ArrayList<>(allCats);
        this.displayedCategories = new ArrayList<>(displayedCats);
    }

    @Override
    public int getCount() {
        // The count grows and shrinks as branches open and close, because it follows the displayed
        // list and not the list handed to super.
        return displayedCategories.size();
    }

    @Nullable
    @Override
    public Category getItem(int position) {
        return displayedCategories.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent, true);
    }

    /**
     * The field and the popup use the same row layout and the same click handling.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
        if (convertView == null) {
            // استفاده از layout اصلی
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_categoryy, parent, false);
        }

        Category category = displayedCategories.get(position);

        TextView tvName = convertView.findViewById(R.id.tvCategoryName);
        ImageView ivExpand = convertView.findViewById(R.id.ivExpandIcon);

        // مدیریت جداکننده گره زیردسته
        View viewIndent = convertView.findViewById(R.id.viewIndent);
        // A non-empty parent id marks a subcategory, which shows the indent spacer; null or empty
        // means top level. toggleExpandCategory uses the same test to pick its branch.
        if (category.getParentId() != null && !category.getParentId().isEmpty()) {
            viewIndent.setVisibility(View.VISIBLE);
        } else {
            viewIndent.setVisibility(View.GONE);
        }

        tvName.setText(category.getName());

        // مدیریت آیکون باز و بسته شدن
        if (category.hasChildren()) {
            ivExpand.setVisibility(View.VISIBLE);
            // An up arrow means the category is open; the down arrow means it is closed.
            ivExpand.setImageResource(category.isExpanded() ? R.drawable.arrow_up : R.drawable.down);

            // افزودن event listener برای هر سه المان
            ivExpand.setOnClickListener(v -> {
                // The icon, the name and the whole row all toggle. The listeners are set again on
                // every bind because convertView may be a recycled row that belonged to another
                // category.
                toggleExpandCategory(category);
                // بعد از toggle، دراپ‌داون را باز نگه دار
                keepDropdownOpen();
            });

            tvName.setOnClickListener(v -> {
                toggleExpandCategory(category);
                // بعد از toggle، دراپ‌داون را باز نگه دار
                keepDropdownOpen();
            });

            convertView.setOnClickListener(v -> {
                toggleExpandCategory(category);
                // بعد از toggle، دراپ‌داون را باز نگه دار
                keepDropdownOpen();
            });
        } else {
            ivExpand.setVisibility(View.GONE);
            // Leaf rows hide the arrow and select on tap, then close the popup.
            View.OnClickListener selectListener = v -> {
                if (listener != null) {
                    listener.onCategorySelected(category);
                }
                dismissDropDown();
            };
            convertView.setOnClickListener(selectListener);
            tvName.setOnClickListener(selectListener);
        }

        return convertView;
    }

    // باز نگه داشتن دراپ‌داون
    private void keepDropdownOpen() {
        try {
            // This does anything only when the context is an Activity whose layout contains a view
            // with id dropdownModiriat.
            if (context instanceof android.app.Activity) {
                AutoCompleteTextView dropdown = ((android.app.Activity) context)
                        .findViewById(R.id.dropdownModiriat);
                if (dropdown != null) {
                    // با تاخیر کوتاه دراپ‌داون را دوباره باز کن
                    dropdown.postDelayed(() -> {
                        // The 100 ms delay lets the click finish first. If the popup closed in the
                        // meantime, it is shown again.
                        if (!dropdown.isPopupShowing()) {
                            dropdown.showDropDown();
                        }
                    }, 100);
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so a tap on a row never throws.
            e.printStackTrace();
        }
    }

    private void dismissDropDown() {
        try {
            if (context instanceof android.app.Activity) {
                AutoCompleteTextView dropdown = ((android.app.Activity) context)
                        .findViewById(R.id.dropdownModiriat);
                if (dropdown != null) {
                    dropdown.dismissDropDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by id rather than by reference. It returns -1 when the category is not displayed,
     * and the callers then insert nothing.
     */
    private int findParentIndex(Category parent) {
        for (int i = 0; i < displayedCategories.size(); i++) {
            if (displayedCategories.get(i).getId().equals(parent.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Children are the entries in allCategories whose parent id equals this id, kept in that
     * list's order. Entries already displayed are skipped, so expanding twice never duplicates
     * rows.
     */
    private List<Category> findChildren(Category parent) {
        List<Category> children = new ArrayList<>();
        for (Category cat : allCategories) {
            if (parent.getId().equals(cat.getParentId())) {
                boolean alreadyExists = false;
                for (Category displayed : displayedCategories) {
                    if (displayed.getId().equals(cat.getId())) {
                        alreadyExists = true;
                        break;
                    }
                }
                if (!alreadyExists) {
                    children.add(cat);
                }
            }
        }
        return children;
    }

    private void removeChildrenRecursive(Category parent) {
        List<Category> toRemove = new ArrayList<>();
        // Iterates over a copy because the recursive call removes rows from displayedCategories
        // during the loop. Children that were open are marked closed and their subtrees removed
        // first, so the whole branch disappears.
        for (Category cat : new ArrayList<>(displayedCategories)) {
            if (parent.getId().equals(cat.getParentId())) {
                toRemove.add(cat);
                if (cat.isExpanded()) {
                    cat.setExpanded(false);
                    removeChildrenRecursive(cat);
                }
            }
        }
        displayedCategories.removeAll(toRemove);
    }

    @Override
    public void clear() {
        // Unlike addAll, this leaves currentlyExpandedMain and the refresh to the caller.
        displayedCategories.clear();
        allCategories.clear();
    }

    /**
     * Replaces both lists, forgets the open top-level category and refreshes the popup.
     */
    public void addAll(List<Category> allCats, List<Category> displayedCats) {
        allCategories.clear();
        allCategories.addAll(allCats);
        displayedCategories.clear();
        displayedCategories.addAll(displayedCats);
        currentlyExpandedMain = null;
        notifyDataSetChanged();
    }

    private void toggleExpandCategory(Category category) {
        // اگر این یک فرزند (زیردسته) است، فقط toggle همان را انجام بده
        if (category.getParentId() != null && !category.getParentId().isEmpty()) {
            // Subcategories toggle on their own, so several of them can be open at once inside one
            // top-level branch.
            category.setExpanded(!category.isExpanded());

            if (category.isExpanded()) {
                // باز کردن: اضافه کردن فرزندان این زیردسته بعد از آن
                int parentIndex = findParentIndex(category);
                if (parentIndex != -1) {
                    List<Category> children = findChildren(category);
                    // Example: displayed [A, B], with sub S at index 1 having children s1 and s2;
                    // opening S gives [A, S, s1, s2, B].
                    displayedCategories.addAll(parentIndex + 1, children);
                }
            } else {
                // بستن: حذف فرزندان این زیردسته
                removeChildrenRecursive(category);
            }
        } else {
            // دسته اصلی است
            // اگر دسته دیگری باز است، آن را ببند
            if (currentlyExpandedMain != null && !currentlyExpandedMain.getId().equals(category.getId())) {
                // Opening top-level B while A is open first closes A and removes its whole
                // subtree, so only B's branch remains.
                currentlyExpandedMain.setExpanded(false);
                removeChildrenRecursive(currentlyExpandedMain);
            }

            // toggle دسته فعلی
            category.setExpanded(!category.isExpanded());

            if (category.isExpanded()) {
                // The same insertion as for subcategories, and it also records this category as
                // the one open top-level branch.
                currentlyExpandedMain = category;
                int parentIndex = findParentIndex(category);
                if (parentIndex != -1) {
                    List<Category> children = findChildren(category);
                    displayedCategories.addAll(parentIndex + 1, children);
                }
            } else {
                removeChildrenRecursive(category);
                currentlyExpandedMain = null;
            }
        }

        // One refresh after all the list edits, whichever branch ran.
        notifyDataSetChanged();
    }
}

/*
 * Describes one category node: id, name, a JSON array of specifications and an optional parent id,
 * plus tree-view state for whether it has children, is expanded and which subcategories it holds.
 * Two categories are equal when their ids match, which lets hash-based collections collapse
 * duplicates by id.
 */
package com.britelor.gheteyab.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Category {
    private String id;
    private String name;
    private JSONArray specifications;
    /**
     * Stays null when the three-argument constructor is used.
     */
    private String parentId; // برای زیرشاخه‌ها

    // خصوصیات ساختار درختی
    private boolean hasChildren = false;
    private boolean isExpanded = false;
    /**
     * Starts as an empty list, so getSubCategories returns a list unless setSubCategories is given
     * null.
     */
    private List<Category> subCategories = new ArrayList<>();

    public Category(String id, String name, JSONArray specifications) {
        this.id = id;
        this.name = name;
        this.specifications = specifications;
    }

    public Category(String id, String name, JSONArray specifications, String parentId) {
        this.id = id;
        this.name = name;
        this.specifications = specifications;
        this.parentId = parentId;
    }

    // Getters and Setters
    public String getId() { return id; }
    public String getName() { return name; }
    public JSONArray getSpecifications() { return specifications; }
    public String getParentId() { return parentId; }

    /**
     * Stored separately from subCategories; setting the list does not update this flag.
     */
    public boolean hasChildren() { return hasChildren; }
    public void setHasChildren(boolean hasChildren) { this.hasChildren = hasChildren; }

    public boolean isExpanded() { return isExpanded; }
    public void setExpanded(boolean expanded) { isExpanded = expanded; }

    public List<Category> getSubCategories() { return subCategories; }
    public void setSubCategories(List<Category> subCategories) {
        this.subCategories = subCategories;
    }

    // بررسی وجود ویژگی‌ها
    public boolean hasSpecifications() {
        // False both for a null array and for an empty one.
        return specifications != null && specifications.length() > 0;
    }

    // متد کمکی برای نمایش اطلاعات ویژگی‌ها
    public String getSpecificationsInfo() {
        // Only null gets the no-specifications label; an empty array yields the count 0 followed
        // by the label.
        if (specifications == null) {
            return "بدون ویژگی";
        }
        return specifications.length() + " ویژگی";
    }

    @Override
    public String toString() {
        return name != null ? name : "بدون نام";
    }

    /**
     * Compares ids only, and two null ids count as equal; the exact class must match, so a
     * subclass instance never equals a Category.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Category category = (Category) obj;
        return id != null ? id.equals(category.id) : category.id == null;
    }

    /**
     * Consistent with equals: equal ids give equal hashes, and a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

}

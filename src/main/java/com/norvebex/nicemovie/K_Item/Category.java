/*
 * Holds a category's int id, name and image URL as mutable fields with accessors; the id reads 0
 * and the strings null until set.
 */
package com.norvebex.nicemovie.K_Item;

public class Category {
    public Category() {
    }

    private int CategoryId;
    private String CategoryName;
    private String CategoryImageUrl;
    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        this.CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    /**
     * The image accessors read and write CategoryImageUrl, so the stored value is whatever string
     * the caller passed.
     */
    public String getCategoryImage() {
        return CategoryImageUrl;
    }

    public void setCategoryImage(String CategoryImageUrl) {
        this.CategoryImageUrl = CategoryImageUrl;
    }
}

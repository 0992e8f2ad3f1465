/*
 * Holds one cart line: a Product bought through a Branch, with its seller id, a count, two line
 * totals and a loading flag for display. Product carries price, discount, the discounted price,
 * sarial_nambar, an image URL and a nested Point score, and Branch carries an id and name. The
 * title and description helpers read the product and branch names and fall back to an empty string
 * when either object is null. Count, both totals and the loading flag can change after
 * construction, while id, sellerId, product and branch stay as built.
 */
package com.britelor.gheteyab.Model;

public class CartItem {
    /**
     * Starts false and changes only through setLoading.
     */
    private boolean isLoading = false;
    private String id;
    private String sellerId;
    private int count;
    private Product product;
    private Branch branch;
    private int totalItemPrice;
    /**
     * Not a constructor parameter, so it reads 0 until setTotalItemOriginalPrice is called.
     */
    private int totalItemOriginalPrice;

    /**
     * Sets every field except totalItemOriginalPrice and isLoading, which keep their defaults of 0
     * and false.
     */
    public CartItem(String id, String sellerId, int count, Product product, Branch branch, int totalItemPrice) {
        this.id = id;
        this.sellerId = sellerId;
        this.count = count;
        this.product = product;
        this.branch = branch;
        this.totalItemPrice = totalItemPrice;
    }

    public boolean isLoading() { return isLoading; }
    public void setLoading(boolean loading) { isLoading = loading; }

    public String getId() { return id; }
    public String getSellerId() { return sellerId; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public Product getProduct() { return product; }
    public Branch getBranch() { return branch; }
    public int getTotalItemPrice() { return totalItemPrice; }
    public void setTotalItemPrice(int totalItemPrice) { this.totalItemPrice = totalItemPrice; }
    public int getTotalItemOriginalPrice() { return totalItemOriginalPrice; }
    public void setTotalItemOriginalPrice(int totalItemOriginalPrice) { this.totalItemOriginalPrice = totalItemOriginalPrice; }
    // متدهای کمکی
    public String getTitle() { return product != null ? product.getName() : ""; }
    /**
     * Like getTitle for the product, returns "" instead of failing when branch is null, so callers
     * can bind the result directly.
     */
    public String getDesc() { return branch != null ? branch.getName() : ""; }
    /**
     * Returns the constant 5.0 for every item; it does not read product.getPoint().
     */
    public float getStars() { return 5.0F; }
    /**
     * The constructor takes discount before price, unlike the field order, so positional arguments
     * must follow the parameter list: for example new Product(id, name, 10, 500, 450, ...) stores
     * discount 10 and price 500.
     */
    public static class Product {
        private String id;
        private String name;
        private int price;
        private int discount;
        private int originalPriceWithDiscount;
        private String sarial_nambar;
        private String imageUrl;
        private Point point;
        public Product(String id, String name, int discount, int price, int originalPriceWithDiscount,String sarial_nambar,String imageUrl,Point point) {
            this.id = id;
            this.name = name;
            this.discount = discount;
            this.price = price;
            this.originalPriceWithDiscount = originalPriceWithDiscount;
            this.sarial_nambar=sarial_nambar;
            this.imageUrl = imageUrl;
            this.point=point;
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public int getPrice() { return price; }
        public int getDiscount() { return discount; }
        public int getOriginalPriceWithDiscount() { return originalPriceWithDiscount; }
        public String getImageUrl() { return imageUrl; }

        public Point getPoint() { return point; }

        public void setPoint(Point point) { this.point = point; }

        public String getSarial_nambar() { return sarial_nambar; }

        public void setSarial_nambar(String sarial_nambar) { this.sarial_nambar = sarial_nambar; }
        /**
         * Holds a double score together with a count and an id; only the score has a getter and
         * setter, so the score can be changed in place on an existing Product.
         */
        public static class Point{
            private double point;
            private int count;
            private String id;

            public Point(double point, int count, String id) {
                this.point = point;
                this.count = count;
                this.id = id;
            }

            public double getPoint() { return point; }

            public void setPoint(double point) { this.point = point; }
        }
    }

    /**
     * An id and name pair with no setters; its name is what getDesc returns for the cart line.
     */
    public static class Branch {
        private String id;
        private String name;
        public Branch(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() { return id; }
        public String getName() { return name; }
    }
}

/*
 * Product card that is read-only apart from price and size, which have setters. Every value, price
 * and count included, is a String, so arithmetic needs parsing first.
 */
package com.selmevex.service.model;

/**
 * A product card; all values are Strings.
 */
public class ProductModel {

    private String imgPath;
    private String price;
    private String material;
    private String count;
    private String size;

    public String getImgPath() {
        return imgPath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMaterial() {
        return material;
    }

    public String getCount() {
        return count;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}

/*
 * Plain holder that pairs an image URL with an int size. They stay null and 0 until their setters
 * run, and toString prints them as Image{imageUrl='…', size=…}.
 */
package com.yd.imagechanges.entity;

public class ImageInfo {
    private String imageUrl;
    private int size;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "Image{" +
                "imageUrl='" + imageUrl + '\'' +
                ", size=" + size +
                '}';
    }
}

package com.yd.imagechanges.entity;

import java.util.ArrayList;

/**
 * Wrapper that holds one ArrayList of ItemEntity. getItems returns that same list, or null before
 * setItems, and toString prints it labelled Dicum.
 */
public class ItemList {

    private ArrayList<ItemEntity> items;

    public ArrayList<ItemEntity> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemEntity> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "Dicum{" +
                "items=" + items +
                '}';
    }
}

// Replacement for BaseRecyclerViewAdapterHelper 2.x (not served by a registry): own code, called members only.
package com.chad.library.adapter.base.entity;

/** A list row that tells the adapter which of its layouts to use. */
public interface MultiItemEntity {
    int getItemType();
}

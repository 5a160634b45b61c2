/*
 * Compares two int fields, value and parentId, so instances can serve as hash keys; equals and
 * hashCode use the same pair.
 */
package com.selmevex.service.utils;

public class ViewInfo {
    public int value;
    public int parentId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ViewInfo viewInfo = (ViewInfo) o;

        if (value != viewInfo.value) return false;
        return parentId == viewInfo.parentId;

    }

    @Override
    public int hashCode() {
        // Mixes the fields with 31, so value 2 and parentId 5 give 31*2+5 = 67.
        int result = value;
        result = 31 * result + parentId;
        return result;
    }
}

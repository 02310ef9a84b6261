package com.selberio.statistics.models;

/**
 * 页面名和实例的 hashCode：同名的两个实例是两个页面
 */
public class PageInfo {
    public final String name;
    public final int hashCode;

    public PageInfo(String name, int hashCode) {
        this.name = name;
        this.hashCode = hashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PageInfo)) {
            return false;
        }
        PageInfo other = (PageInfo) o;
        return hashCode == other.hashCode && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
}

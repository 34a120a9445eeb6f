/*
 * Holds a type, a child string, an isSelect flag and a position, with constructors that fill two,
 * three or all four of them. Equality and hashing look only at child, so two beans that differ in
 * type, isSelect or position but share child count as equal, and a HashSet keeps just one of them.
 */
package com.selverio.pgf.ldzg.entity;

import com.blankj.utilcode.util.StringUtils;

public class SaveFrequencyBean {
    public String type;
    public String child;
    public boolean isSelect;
    public int position;

    /**
     * isSelect stays false and position stays 0 here.
     */
    public SaveFrequencyBean(String type, String child) {
        this.type = type;
        this.child = child;

    }

    public SaveFrequencyBean(String type, String child, boolean isSelect) {
        this.type = type;
        this.child = child;
        this.isSelect = isSelect;
    }

    public SaveFrequencyBean(String type, String child, boolean isSelect, int position) {
        this.type = type;
        this.child = child;
        this.isSelect = isSelect;
        this.position = position;
    }

    @Override
    public int hashCode() {
        // Result is 31 plus child's hash, or 31 when child is null.
        int result = 31;
        result += null == child ? 0 : child.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }
        // Only child is compared; the other fields are ignored.
        if (obj instanceof SaveFrequencyBean) {
            SaveFrequencyBean entity = (SaveFrequencyBean) obj;
            return equalsStr(this.child, entity.child);
        }
        return false;
    }

    /**
     * Two strings that StringUtils.isEmpty finds empty are treated as equal. If only str1 matches, the
     * result is false. Otherwise String.equals decides.
     */
    private boolean equalsStr(String str1, String str2) {
        if (StringUtils.isEmpty(str1) && StringUtils.isEmpty(str2)) {
            return true;
        }
        if (StringUtils.isEmpty(str1)) {
            return false;
        }
        return str1.equals(str2);
    }
}

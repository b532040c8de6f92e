/*
 * Has the same grouping shape as SortDepartmentsModel, holding HealthModel entries. HealthModel
 * keeps its raw value string and, once setValues is called, the parts of that string split on "_"
 * in values. setValue alone does not update values, so setValues must follow it.
 */
package com.torletia.mryd.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public class SortHealthModel {
    public ArrayList<HealthModel> list = new ArrayList<>();
    public int parentId;
    public HealthModel model;

    @Override
    public String toString() {
        return "SortHealthModel{" +
                "parentId=" + parentId +
                ", model=" + model +
                ", list=" + list +
                '}';
    }

    public static class HealthModel {
        private int id;
        private int kind;
        private String name;
        private int parentId;
        private int sort;
        private int type;
        private String desc;
        private int isValid;
        private String value;
        /**
         * Underscore has no special meaning in a regular expression, so split treats it literally.
         */
        public static final String divider = "_";
        private ArrayList<String> values = new ArrayList<>();

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public int getIsValid() {
            return isValid;
        }

        public int getKind() {
            return kind;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public int getSort() {
            return sort;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the live list, so changes made by the caller show up here and can be cleared by
         * the next setValues.
         */
        public ArrayList<String> getValues() {
            return values;
        }

        /**
         * An empty or null value leaves values as it was. For example, "a" gives [a], "a_b" gives
         * [a, b] and "a__b" gives [a, , b] with an empty middle entry. "_a" gives [, a], and "a_"
         * gives [a] because split drops trailing empty strings.
         */
        public void setValues() {
            if (!TextUtils.isEmpty(value)) {
                if (!value.contains(divider)) {//不包含分割线直接添加
                    values.clear();
                    values.add(value);
                } else {
                    String[] temp = value.split(divider);
                    // A value made only of underscores, such as "___", splits to nothing, and
                    // values then keeps its old contents.
                    if (temp.length == 0) return;
                    values.clear();
                    Collections.addAll(values, temp);
                }
            }
        }
    }
}

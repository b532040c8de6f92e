/*
 * Pairs one DepartmentsModel in model with a list of further DepartmentsModel entries and an int
 * parentId. toString prints the group and, through each DepartmentsModel's own toString, every
 * entry in list, so logging a group shows the whole set.
 */
package com.torletia.mryd.model;

import java.util.ArrayList;

public class SortDepartmentsModel {
    /**
     * Starts as an empty list, so callers can add to it without a null check, while model starts
     * null.
     */
    public ArrayList<DepartmentsModel> list = new ArrayList<>();
    /**
     * Kept apart from model's own parentId, and nothing here makes them agree.
     */
    public int parentId;
    public DepartmentsModel model;

    @Override
    public String toString() {
        return "SortDepartmentsModel{" +
                "parentId=" + parentId +
                ", model=" + model +
                ", list=" + list +
                '}';
    }

    /**
     * Plain record of one department entry, with seven private fields, each with a setter and
     * getter, and a toString that prints every field.
     */
    public static class DepartmentsModel {
        private int id;
        private int isValid;
        private int kind;
        private String name;
        private int parentId;
        private int sort;
        private int type;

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

        /**
         * Prints all seven fields, so the outer toString shows full detail for model and for each
         * list entry.
         */
        @Override
        public String toString() {
            return "DepartmentsModel{" +
                    "id=" + id +
                    ", isValid=" + isValid +
                    ", kind=" + kind +
                    ", name='" + name + '\'' +
                    ", parentId=" + parentId +
                    ", sort=" + sort +
                    ", type=" + type +
                    '}';
        }
    }
}

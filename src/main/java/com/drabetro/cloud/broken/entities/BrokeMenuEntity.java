/*
 * Holds a menu item's name and a selected flag that the UI can toggle through setSelect.
 */
package com.drabetro.cloud.broken.entities;

public class BrokeMenuEntity {
    public static class BrokeMenuItem {
        private String name;
        private boolean select;

        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}

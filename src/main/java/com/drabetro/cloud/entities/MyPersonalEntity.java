/*
 * Personal page settings: two SwitchEntity switches under one Setting object, each exposing an
 * integer isEnable. Any level left unset stays null.
 */
package com.drabetro.cloud.entities;

public class MyPersonalEntity {
    private Setting setting;

    public Setting getSetting() { return setting; }

    public static class Setting {
        private SwitchEntity appReport, appWmsj;

        public SwitchEntity getAppReport() { return appReport; }
        public SwitchEntity getAppWmsj() { return appWmsj; }
    }

    public static class SwitchEntity {
        private int isEnable;

        public int getIsEnable() { return isEnable; }
    }
}

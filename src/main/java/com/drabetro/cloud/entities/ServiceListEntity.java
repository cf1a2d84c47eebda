/*
 * Serializable holder of a single url, so it can be put in an Intent or Bundle as a Serializable.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ServiceListEntity {
    public static class Trs implements Serializable {
        private String url;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}

// Stand-in for the TRS analytics account record: id, name and extras.
package com.trs.ta.entity;

import java.util.HashMap;
import java.util.Map;

public class TRSUserAccount {
    public final String id;
    public String name;
    public final Map<String, String> extras = new HashMap<>();

    public TRSUserAccount(String id) {
        this.id = id;
    }

    public void name(String name) {
        this.name = name;
    }

    public void addExtra(String key, String value) {
        extras.put(key, value);
    }
}

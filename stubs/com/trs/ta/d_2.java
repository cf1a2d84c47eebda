// Stand-in for the TRS analytics agent (under the name its callers use): records the account events it is given.
package com.trs.ta;

import com.trs.ta.entity.TRSAccountEventType;
import com.trs.ta.entity.TRSUserAccount;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class d_2 {
    private static final d_2 instance = new d_2();
    public final List<Map.Entry<TRSAccountEventType, TRSUserAccount>> events = new ArrayList<>();

    public static d_2 a() {
        return instance;
    }

    public void onEvent(TRSAccountEventType type, TRSUserAccount account) {
        events.add(new SimpleEntry<>(type, account));
    }
}

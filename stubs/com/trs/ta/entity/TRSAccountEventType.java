// Stand-in for the TRS analytics account event kinds.
package com.trs.ta.entity;

public enum TRSAccountEventType {
    LOGOUT, MODIFY
}

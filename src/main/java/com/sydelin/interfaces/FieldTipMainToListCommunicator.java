/*
 * Single-method callback that hands a FieldTip to its implementer for a list-view update.
 */
package com.sydelin.interfaces;

import com.sydelin.gson.FieldTip;

public interface FieldTipMainToListCommunicator {
    void updateListView(FieldTip fieldTip);
}

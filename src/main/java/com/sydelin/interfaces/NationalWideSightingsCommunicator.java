/*
 * Callback that passes a FieldTip to its implementer when a database update is signalled.
 */
package com.sydelin.interfaces;

import com.sydelin.gson.FieldTip;

public interface NationalWideSightingsCommunicator {
    void onDbUpdated(FieldTip fieldTip);
}

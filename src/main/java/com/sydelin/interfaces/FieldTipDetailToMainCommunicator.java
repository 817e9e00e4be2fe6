/*
 * Single-method callback that passes one FieldTip to whoever implements it.
 */
package com.sydelin.interfaces;

import com.sydelin.gson.FieldTip;

public interface FieldTipDetailToMainCommunicator {
    void updateBean(FieldTip fieldTip);
}

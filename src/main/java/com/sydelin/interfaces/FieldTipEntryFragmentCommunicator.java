/*
 * Single-method callback that passes an image path string to its implementer.
 */
package com.sydelin.interfaces;

public interface FieldTipEntryFragmentCommunicator {
    void selectedImage(String path);
}

/*
 * Callback that passes one MyPhotos record to its implementer through descriptionUpdated.
 */
package com.sydelin.interfaces;

import com.sydelin.db.dao.MyPhotos;

public interface PhotoInformationToMainCommunicator {
    void descriptionUpdated(MyPhotos myPhoto);
}

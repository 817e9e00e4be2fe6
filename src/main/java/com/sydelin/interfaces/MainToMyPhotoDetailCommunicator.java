/*
 * Callback that passes one MyPhotos record to its implementer on a description update.
 */
package com.sydelin.interfaces;

import com.sydelin.db.dao.MyPhotos;

public interface MainToMyPhotoDetailCommunicator {
    void onDescriptionUpdated(MyPhotos myPhoto);
}

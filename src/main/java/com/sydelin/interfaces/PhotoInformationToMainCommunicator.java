package com.sydelin.interfaces;

import com.sydelin.pojo.MyPhotos;

/**
 * Sends an edited photo description back to the main screen.
 */
public interface PhotoInformationToMainCommunicator {
    void descriptionUpdated(MyPhotos myPhoto);
}

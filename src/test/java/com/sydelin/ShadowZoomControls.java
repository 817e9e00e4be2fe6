package com.sydelin;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowZoomButtonsController;

/**
 * Host fix: Robolectric's own shadow skips ZoomButtonsController's constructor, so the framework's
 * zoom buttons don't exist and osmdroid's MapView crashes when it enables them on every zoom.
 */
@Implements(ZoomButtonsController.class)
public class ShadowZoomControls extends ShadowZoomButtonsController {
    /**
     * Both are left empty on purpose. The zoom buttons they would change are never made here.
     */
    @Implementation
    protected void setZoomInEnabled(boolean enabled) {
    }

    @Implementation
    protected void setZoomOutEnabled(boolean enabled) {
    }
}

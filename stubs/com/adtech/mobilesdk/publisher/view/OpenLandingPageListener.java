// Stand-in for the ADTECH ad SDK: the opening of an ad's landing page.
package com.adtech.mobilesdk.publisher.view;

public interface OpenLandingPageListener {

    interface NonModalLandingPageHandlerCallback {
    }
}

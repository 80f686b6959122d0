// Stand-in for the Facebook Audience Network SDK (not served here): an ad as the app's listeners see it.
package com.facebook.ads;

/**
 * Only isAdInvalidated here; the SDK's Ad also has destroy and getPlacementId.
 */
public interface Ad {
    boolean isAdInvalidated();
}

// Stand-in for the Facebook Audience Network SDK (not served here): a failed load; the stand-in never fails.
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries an error code and message.
 */
public class AdError {
}

// Stand-in for Facebook Audience Network (not served here): the ad marker interface.
package com.facebook.ads;

public interface Ad {
}

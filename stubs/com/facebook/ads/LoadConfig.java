// Stand-in for Facebook Audience Network (not served here): the ad load configuration and its builder.
package com.facebook.ads;

public class LoadConfig<L> {
    private L listener;

    public LoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadConfig<L> build() {
        return this;
    }

    L getListener() {
        return listener;
    }
}

// Stand-in for the ad-mediation SDK's (com.zendeza.mediation) load parameters: the size an ad should take.
package com.zendeza.mediation;

import android.view.ViewGroup;

public class AdParam {
    public final Number width;
    public final Number height;

    AdParam(Number width, Number height) {
        this.width = width;
        this.height = height;
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private Number width = ViewGroup.LayoutParams.MATCH_PARENT;
        private Number height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder setSize(Number width, Number height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdParam build() {
            return new AdParam(width, height);
        }
    }
}

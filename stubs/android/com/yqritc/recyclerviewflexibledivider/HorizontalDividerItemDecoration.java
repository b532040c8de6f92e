// Stand-in for the yqritc flexible divider library, which cannot be had here: a line of the given
// colour and size below each item but the last.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

public class HorizontalDividerItemDecoration extends DividerDecoration {

    private HorizontalDividerItemDecoration(int color, int size) {
        super(color, size, true);
    }

    public static class Builder {
        /**
         * Defaults to colour 0, which is transparent; the library falls back to the theme's
         * listDivider.
         */
        private int color;
        private int size = 1;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(color, size);
        }
    }
}

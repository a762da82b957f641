// Stand-in for SectionParameters of luizgrp's SectionedRecyclerViewAdapter: the layouts of a
// section's header and items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {

    final int headerResourceId;
    final int itemResourceId;

    private SectionParameters(Builder builder) {
        headerResourceId = builder.headerResourceId;
        itemResourceId = builder.itemResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private int headerResourceId;
        private int itemResourceId;

        public Builder headerResourceId(int resourceId) {
            headerResourceId = resourceId;
            return this;
        }

        public Builder itemResourceId(int resourceId) {
            itemResourceId = resourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}

/*
 * Tagged item for ad units, with a single static slot for a shared instance.
 */
package com.obmeren.pdf.ad;

import unnamed.TaggedItemBase;

public final class AdUnit extends TaggedItemBase {

    public static AdUnit instance;

    public AdUnit(int index, String source, String categories, String content) {
        super(index, source, categories, content);
    }
}

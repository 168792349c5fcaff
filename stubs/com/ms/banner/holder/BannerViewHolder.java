package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/** Stand-in for the banner library's page-view holder. */
public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}

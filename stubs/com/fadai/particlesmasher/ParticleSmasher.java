package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for ParticleSmasher: an empty overlay on the activity's decor view (draws no particles). */
public class ParticleSmasher extends View {
    public ParticleSmasher(Activity activity) {
        super(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SmashAnimator with(View target) {
        return new SmashAnimator(this, target);
    }
}

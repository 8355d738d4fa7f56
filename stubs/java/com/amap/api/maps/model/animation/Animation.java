// Stand-in for the AMap SDK type com.amap.api.maps.model.animation.Animation: a marker animation; the stand-in map runs it to its end at once.
package com.amap.api.maps.model.animation;

public abstract class Animation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}

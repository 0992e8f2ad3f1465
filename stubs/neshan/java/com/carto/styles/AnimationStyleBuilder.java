// Stand-in for the Carto AnimationStyleBuilder used by the Neshan SDK (the SDK is not served):
// collects animation values and builds an AnimationStyle from them.
package com.carto.styles;

public class AnimationStyleBuilder {
    private AnimationType fadeAnimationType;
    private AnimationType sizeAnimationType;
    private float phaseInDuration;
    private float phaseOutDuration;

    public void setFadeAnimationType(AnimationType type) {
        this.fadeAnimationType = type;
    }

    public void setSizeAnimationType(AnimationType type) {
        this.sizeAnimationType = type;
    }

    /** Seconds. */
    public void setPhaseInDuration(float seconds) {
        this.phaseInDuration = seconds;
    }

    /** Seconds. */
    public void setPhaseOutDuration(float seconds) {
        this.phaseOutDuration = seconds;
    }

    public AnimationStyle buildStyle() {
        return new AnimationStyle(fadeAnimationType, sizeAnimationType, phaseInDuration, phaseOutDuration);
    }
}

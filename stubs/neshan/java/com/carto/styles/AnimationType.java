// Stand-in for the Carto AnimationType used by the Neshan SDK (the SDK is not served): the
// animation curve values the app names. The stand-in map does not animate.
package com.carto.styles;

public enum AnimationType {
    ANIMATION_TYPE_SMOOTHSTEP
}

package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * A keyframe animation whose value comes from one keyframe at a time: the progress picks the keyframe, and
 * getValue(keyframe, progress within it) gives the value.
 */
public abstract class KeyframeAnimationBase<T> {
    private final List<Keyframe<T>> keyframes;
    private float progress;

    protected KeyframeAnimationBase(List<Keyframe<T>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public T getValue() {
        if (keyframes.isEmpty()) return null;
        Keyframe<T> keyframe = keyframes.get(keyframes.size() - 1);
        for (Keyframe<T> k : keyframes) {
            if (progress < k.getEndProgress()) {
                keyframe = k;
                break;
            }
        }
        float span = keyframe.getEndProgress() - keyframe.getStartProgress();
        float inKeyframe = span <= 0 ? 1f : Math.max(0f, Math.min(1f, (progress - keyframe.getStartProgress()) / span));
        if (keyframe.interpolator != null) inKeyframe = keyframe.interpolator.getInterpolation(inKeyframe);
        return getValue(keyframe, inKeyframe);
    }

    abstract T getValue(Keyframe<T> keyframe, float keyframeProgress);
}

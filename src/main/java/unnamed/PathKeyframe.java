/*
 * Lottie point keyframe that precomputes a Path from its start point to its end point. The curve
 * is shaped by the control points of the keyframe it wraps. The path is built once in the
 * constructor, and getPath returns null when no path applies.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

/**
 * Keyframe that computes a path between its start and end points.
 */
public class PathKeyframe extends Keyframe<PointF> {

  @Nullable private Path path;

  private final Keyframe<PointF> originalKeyframe;

  public PathKeyframe(com.airbnb.lottie.LottieComposition composition, Keyframe<PointF> keyframe) {
    super(composition,
        keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator,
        keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
    originalKeyframe = keyframe;
    createPath();
  }

  @Nullable Path getPath() {
    return path;
  }

  public void createPath() {
    boolean endValueIsSameAsStart = endValue != null && startValue != null
        && startValue.equals(endValue.x, endValue.y);
    // No path is built when either point is null or both points coincide, so path stays null in
    // those cases.
    boolean noPath = startValue == null || endValue == null || endValueIsSameAsStart;
    if (noPath) {
      return;
    }

    PointF startPoint = startValue;
    PointF endPoint = endValue;
    // The control points are read from the wrapped keyframe because the super constructor call
    // does not pass them along.
    path = Utils.createPath(
        startPoint, endPoint, originalKeyframe.pathCp1, originalKeyframe.pathCp2);
  }
}

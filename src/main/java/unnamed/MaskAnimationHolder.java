/*
 * Builds one path animation and one opacity animation for each Lottie mask and keeps them in lists
 * parallel to the mask list. The getters hand out the same list instances with no copy.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimationHolder {
  private final List<BaseKeyframeAnimation<Integer, Integer>> opacities;
  private final List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.ShapeData, Path>> maskPaths;
  private final List<Mask> masks;

  public MaskAnimationHolder(List<Mask> masks) {
    this.masks = masks;
    this.maskPaths = new ArrayList<>(masks.size());
    this.opacities = new ArrayList<>(masks.size());

    // Index i in maskPaths and opacities always belongs to masks.get(i); callers depend on this
    // alignment.
    for (int i = 0; i < masks.size(); i++) {
      this.maskPaths.add(masks.get(i).getMaskPath().createAnimation());
      this.opacities.add(masks.get(i).getOpacity().createAnimation());
    }
  }

  public List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.ShapeData, Path>> getMaskPaths() {
    return maskPaths;
  }

  public List<Mask> getMasks() {
    return masks;
  }

  public List<BaseKeyframeAnimation<Integer, Integer>> getOpacities() {
    return opacities;
  }
}

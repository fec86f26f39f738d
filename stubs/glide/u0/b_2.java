// The image library glide (served, in the build) names its request transition com.bumptech.glide.request.transition
// .Transition; the app's code calls it under this short name, which glide does not serve: the same type.
package u0;

import com.bumptech.glide.request.transition.Transition;

public interface b_2<R> extends Transition<R> {
}
